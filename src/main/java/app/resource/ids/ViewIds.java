/*
 * Holds a fixed table of named integer identifiers and nothing else, with no method here that
 * reads or changes them. The names run in ascending order of character codes. The values climb by
 * exactly one from each name to the next, from 2131296256 to 2131296699. Because of that pairing,
 * a constant's value is the first value plus its position in the list, and its place in the list
 * follows from its spelling alone.
 */
package app.resource.ids;

/**
 * Has only static members, so nothing needs an instance. With no constructor written, Java still
 * supplies a default public one, and any object made from it carries no state. Each field is a
 * static final int set by a literal, which makes it a constant expression that can serve as a case
 * label in a switch. Since no two values here repeat, a switch over any set of these names has no
 * duplicate labels.
 */
public final class ViewIds {

    /**
     * Starts the sequence at 2131296256, position zero. Every later constant equals this value
     * plus the number of entries above it, so ALT plus 9 gives TOP_START at 2131296265, and ALT
     * plus 443 gives the last one. Java copies the value of a constant like this into any class
     * that uses it when that class is compiled. A changed number here therefore reaches callers
     * only once they are rebuilt as well.
     */
    public static final int ALT = 2131296256;
    /**
     * BOTTOM_END precedes BOTTOM_START because the comparison stops at the first differing
     * character, 'E' (69) against 'S' (83). The same rule places TOP_END before TOP_START at the
     * end of this block.
     */
    public static final int BOTTOM_END = 2131296257;
    public static final int BOTTOM_START = 2131296258;
    public static final int CTRL = 2131296259;
    public static final int FUNCTION = 2131296260;
    public static final int META = 2131296261;
    /**
     * SHIFT comes before SYM on 'H' (72) against 'Y' (89), giving them 2131296262 and 2131296263.
     */
    public static final int SHIFT = 2131296262;
    public static final int SYM = 2131296263;
    public static final int TOP_END = 2131296264;
    /**
     * TOP_START, at 2131296265, closes a block of ten all-capital names. They sit ahead of every
     * lowercase name because capitals use codes 65 to 90 while lowercase letters use 97 to 122, so
     * the first character alone settles it. Renaming one of them to lowercase would move it into
     * the lower block and, with the step of one kept, shift the values in between.
     */
    public static final int TOP_START = 2131296265;
    /**
     * aac takes 2131296266 and opens the lowercase names. A name that is a prefix of another comes
     * first, which is why aac precedes aacEld and, further down, end precedes end_padder.
     */
    public static final int aac = 2131296266;
    public static final int aacEld = 2131296267;
    public static final int accessibility_action_clickable_span = 2131296268;
    /**
     * The 32 custom action names, suffixes 0 to 31, fill 2131296269 to 2131296300, but their order
     * follows the text of the suffix, not its number. Tracing it: _0 is 2131296269 and _1 is
     * 2131296270, then _10 through _19 take 2131296271 to 2131296280 before _2 appears at
     * 2131296281. A value cannot be found by adding the suffix to the value of _0, so look up the
     * name.
     */
    public static final int accessibility_custom_action_0 = 2131296269;
    public static final int accessibility_custom_action_1 = 2131296270;
    public static final int accessibility_custom_action_10 = 2131296271;
    public static final int accessibility_custom_action_11 = 2131296272;
    public static final int accessibility_custom_action_12 = 2131296273;
    public static final int accessibility_custom_action_13 = 2131296274;
    public static final int accessibility_custom_action_14 = 2131296275;
    public static final int accessibility_custom_action_15 = 2131296276;
    public static final int accessibility_custom_action_16 = 2131296277;
    public static final int accessibility_custom_action_17 = 2131296278;
    public static final int accessibility_custom_action_18 = 2131296279;
    public static final int accessibility_custom_action_19 = 2131296280;
    /**
     * _2 lands 12 places after _0, not 2, because the ten names _10 to _19 begin with '1' and sort
     * ahead of '2'. The same happens at _3 (2131296292), which follows the eleven names _2 and _20
     * to _29.
     */
    public static final int accessibility_custom_action_2 = 2131296281;
    public static final int accessibility_custom_action_20 = 2131296282;
    public static final int accessibility_custom_action_21 = 2131296283;
    public static final int accessibility_custom_action_22 = 2131296284;
    public static final int accessibility_custom_action_23 = 2131296285;
    public static final int accessibility_custom_action_24 = 2131296286;
    public static final int accessibility_custom_action_25 = 2131296287;
    public static final int accessibility_custom_action_26 = 2131296288;
    public static final int accessibility_custom_action_27 = 2131296289;
    public static final int accessibility_custom_action_28 = 2131296290;
    public static final int accessibility_custom_action_29 = 2131296291;
    public static final int accessibility_custom_action_3 = 2131296292;
    public static final int accessibility_custom_action_30 = 2131296293;
    public static final int accessibility_custom_action_31 = 2131296294;
    /**
     * _31 is the last two-digit suffix, at 2131296294, so _4 follows immediately at 2131296295. _4
     * to _9 then run without interruption to 2131296300.
     */
    public static final int accessibility_custom_action_4 = 2131296295;
    public static final int accessibility_custom_action_5 = 2131296296;
    public static final int accessibility_custom_action_6 = 2131296297;
    public static final int accessibility_custom_action_7 = 2131296298;
    public static final int accessibility_custom_action_8 = 2131296299;
    public static final int accessibility_custom_action_9 = 2131296300;
    /**
     * action0 at 2131296301 is position 45. It sorts before action_bar because '0' (48) is lower
     * than '_' (95), and digits come before capitals, underscores and lowercase letters alike.
     */
    public static final int action0 = 2131296301;
    public static final int action_bar = 2131296302;
    public static final int action_bar_activity_content = 2131296303;
    public static final int action_bar_container = 2131296304;
    public static final int action_bar_root = 2131296305;
    public static final int action_bar_spinner = 2131296306;
    public static final int action_bar_subtitle = 2131296307;
    public static final int action_bar_title = 2131296308;
    public static final int action_container = 2131296309;
    public static final int action_context_bar = 2131296310;
    public static final int action_divider = 2131296311;
    public static final int action_image = 2131296312;
    public static final int action_menu_divider = 2131296313;
    public static final int action_menu_presenter = 2131296314;
    public static final int action_mode_bar = 2131296315;
    public static final int action_mode_bar_stub = 2131296316;
    public static final int action_mode_close_button = 2131296317;
    public static final int action_text = 2131296318;
    /**
     * actions follows all the action_ names since '_' (95) is below 's' (115). It still precedes
     * activity_chooser_view_content because 'o' (111) is below 'v' (118) at the fifth character.
     */
    public static final int actions = 2131296319;
    public static final int activity_chooser_view_content = 2131296320;
    /**
     * adPlacement precedes add because at the third character 'P' (80) is below 'd' (100). Mixed
     * naming styles interleave this way throughout, so camel-case and underscore forms of similar
     * names need not sit side by side.
     */
    public static final int adPlacement = 2131296321;
    public static final int add = 2131296322;
    public static final int adjust_height = 2131296323;
    public static final int adjust_width = 2131296324;
    /**
     * alertTitle precedes alert_body_container because '_' (95) sits between the capitals and the
     * lowercase letters. The same rule puts exposureCorrection before exposure_hint_arrow and
     * iconImageView before icon_group.
     */
    public static final int alertTitle = 2131296325;
    public static final int alert_body_container = 2131296326;
    public static final int alert_footer_container = 2131296327;
    public static final int alert_header_container = 2131296328;
    public static final int all = 2131296329;
    public static final int always = 2131296330;
    public static final int appBarLayout = 2131296331;
    public static final int appVersionTextView = 2131296332;
    public static final int async = 2131296333;
    public static final int authorNameTextView = 2131296334;
    public static final int auto = 2131296335;
    public static final int autoFocus = 2131296336;
    public static final int back = 2131296337;
    public static final int banner = 2131296338;
    public static final int barrier = 2131296339;
    public static final int beginning = 2131296340;
    public static final int bidirectional = 2131296341;
    public static final int blocking = 2131296342;
    public static final int bottom = 2131296343;
    public static final int bottomCard = 2131296344;
    public static final int bottom_indicator_bar = 2131296345;
    public static final int browser_actions_header_text = 2131296346;
    public static final int browser_actions_menu_item_icon = 2131296347;
    public static final int browser_actions_menu_item_text = 2131296348;
    public static final int browser_actions_menu_items = 2131296349;
    public static final int browser_actions_menu_view = 2131296350;
    public static final int buttonPanel = 2131296351;
    /**
     * camera1 and camera2 come before camera_button since digits (48 to 57) rank below '_'. The
     * same ordering puts chip1 to chip3 ahead of chip_group.
     */
    public static final int camera1 = 2131296352;
    public static final int camera2 = 2131296353;
    public static final int camera_button = 2131296354;
    public static final int cancel_action = 2131296355;
    public static final int cancel_button = 2131296356;
    public static final int center = 2131296357;
    public static final int center_horizontal = 2131296358;
    public static final int center_vertical = 2131296359;
    public static final int cfdialog_cardview = 2131296360;
    public static final int cfdialog_scrollview = 2131296361;
    public static final int chains = 2131296362;
    public static final int checkbox = 2131296363;
    public static final int checked = 2131296364;
    public static final int chip = 2131296365;
    public static final int chip1 = 2131296366;
    public static final int chip2 = 2131296367;
    public static final int chip3 = 2131296368;
    public static final int chip_group = 2131296369;
    public static final int chronometer = 2131296370;
    public static final int circular = 2131296371;
    public static final int clear_text = 2131296372;
    public static final int click = 2131296373;
    public static final int clip_horizontal = 2131296374;
    public static final int clip_vertical = 2131296375;
    public static final int cloudy = 2131296376;
    public static final int collapseActionView = 2131296377;
    public static final int confirm_button = 2131296378;
    public static final int container = 2131296379;
    public static final int content = 2131296380;
    public static final int contentPanel = 2131296381;
    public static final int coordinator = 2131296382;
    public static final int custom = 2131296383;
    public static final int customPanel = 2131296384;
    public static final int cut = 2131296385;
    public static final int dark = 2131296386;
    public static final int date_picker_actions = 2131296387;
    public static final int daylight = 2131296388;
    public static final int decor_content_parent = 2131296389;
    public static final int default_activity_button = 2131296390;
    public static final int delete = 2131296391;
    public static final int delete_button = 2131296392;
    public static final int design_bottom_sheet = 2131296393;
    public static final int design_menu_item_action_area = 2131296394;
    public static final int design_menu_item_action_area_stub = 2131296395;
    public static final int design_menu_item_text = 2131296396;
    public static final int design_navigation_view = 2131296397;
    public static final int deviceDefault = 2131296398;
    public static final int dialog_button = 2131296399;
    public static final int dimensions = 2131296400;
    public static final int direct = 2131296401;
    public static final int disableHome = 2131296402;
    public static final int dng = 2131296403;
    public static final int dontAskAgainButton = 2131296404;
    /**
     * draw3x3, draw4x4, drawPhi and drawer show all three character classes in one run. At the
     * fifth character, '3' (51) and '4' (52) precede 'P' (80), which precedes 'e' (101). Their
     * values run from 2131296405 to 2131296408.
     */
    public static final int draw3x3 = 2131296405;
    public static final int draw4x4 = 2131296406;
    public static final int drawPhi = 2131296407;
    public static final int drawer = 2131296408;
    public static final int drawer_button = 2131296409;
    public static final int dropdown_menu = 2131296410;
    public static final int edit_query = 2131296411;
    public static final int emptyView = 2131296412;
    public static final int end = 2131296413;
    public static final int end_padder = 2131296414;
    public static final int enterAlways = 2131296415;
    public static final int enterAlwaysCollapsed = 2131296416;
    public static final int exitUntilCollapsed = 2131296417;
    public static final int expand_activities_button = 2131296418;
    public static final int expanded_menu = 2131296419;
    public static final int exposureCorrection = 2131296420;
    public static final int exposure_hint_arrow = 2131296421;
    public static final int exposure_hint_icon = 2131296422;
    public static final int extendButtons = 2131296423;
    public static final int extendPremiumPeriodText = 2131296424;
    public static final int fade = 2131296425;
    public static final int feedback = 2131296426;
    public static final int fill = 2131296427;
    public static final int fill_horizontal = 2131296428;
    public static final int fill_vertical = 2131296429;
    public static final int filled = 2131296430;
    public static final int filterControl1 = 2131296431;
    public static final int filterControl2 = 2131296432;
    public static final int fitToContents = 2131296433;
    public static final int fixed = 2131296434;
    public static final int floating = 2131296435;
    public static final int fluorescent = 2131296436;
    public static final int focusMarkerBorder = 2131296437;
    public static final int focusMarkerContainer = 2131296438;
    public static final int focusMarkerFill = 2131296439;
    public static final int forever = 2131296440;
    public static final int fragment_container = 2131296441;
    public static final int frame_preview = 2131296442;
    public static final int free_credits_textview = 2131296443;
    public static final int front = 2131296444;
    public static final int frozen_photoview = 2131296445;
    public static final int fullImgViewer = 2131296446;
    public static final int gallery = 2131296447;
    public static final int gestures = 2131296448;
    public static final int gestures_hint = 2131296449;
    public static final int gestures_hint_layout = 2131296450;
    public static final int get_free_credits_button = 2131296451;
    public static final int ghost_view = 2131296452;
    public static final int ghost_view_holder = 2131296453;
    /**
     * glSurface (2131296454) and gl_surface_view (2131296455) are separate constants with separate
     * values. Java names are case-sensitive and underscores count, so the two are never
     * interchangeable. glide_custom_view_target_tag follows them because '_' (95) is below 'i'
     * (105).
     */
    public static final int glSurface = 2131296454;
    public static final int gl_surface_view = 2131296455;
    public static final int glide_custom_view_target_tag = 2131296456;
    public static final int gone = 2131296457;
    public static final int grantPermissionButton = 2131296458;
    public static final int group_divider = 2131296459;
    public static final int groups = 2131296460;
    public static final int h263 = 2131296461;
    public static final int h264 = 2131296462;
    public static final int heAac = 2131296463;
    public static final int hideable = 2131296464;
    public static final int home = 2131296465;
    public static final int homeAsUp = 2131296466;
    public static final int icon = 2131296467;
    public static final int iconImageView = 2131296468;
    public static final int icon_group = 2131296469;
    public static final int icon_only = 2131296470;
    public static final int ifRoom = 2131296471;
    public static final int image = 2131296472;
    public static final int incandescent = 2131296473;
    public static final int incoming = 2131296474;
    public static final int info = 2131296475;
    public static final int invisible = 2131296476;
    public static final int italic = 2131296477;
    public static final int itemBackground = 2131296478;
    public static final int item_touch_helper_previous_elevation = 2131296479;
    public static final int jpeg = 2131296480;
    public static final int labeled = 2131296481;
    public static final int largeLabel = 2131296482;
    public static final int left = 2131296483;
    public static final int left_indicator_bar = 2131296484;
    public static final int light = 2131296485;
    public static final int light_button = 2131296486;
    public static final int light_frame = 2131296487;
    /**
     * line1 is 2131296488 and line3 is 2131296489, adjacent although no line2 exists. Digits
     * inside names carry no link to the values, which depend only on sorted position. linear
     * follows at 2131296490 because '1' and '3' rank below 'e'.
     */
    public static final int line1 = 2131296488;
    public static final int line3 = 2131296489;
    public static final int linear = 2131296490;
    public static final int list = 2131296491;
    public static final int listMode = 2131296492;
    public static final int list_item = 2131296493;
    public static final int loadingIndicator = 2131296494;
    public static final int logoImageView = 2131296495;
    public static final int magic_preview = 2131296496;
    public static final int masked = 2131296497;
    public static final int mediaThumbnail = 2131296498;
    public static final int media_actions = 2131296499;
    public static final int message = 2131296500;
    public static final int middle = 2131296501;
    public static final int mini = 2131296502;
    public static final int mirror_360_view = 2131296503;
    public static final int mirror_view_placeholder = 2131296504;
    public static final int mode360Button = 2131296505;
    public static final int mono = 2131296506;
    public static final int month_grid = 2131296507;
    public static final int month_navigation_bar = 2131296508;
    public static final int month_navigation_fragment_toggle = 2131296509;
    public static final int month_navigation_next = 2131296510;
    public static final int month_navigation_previous = 2131296511;
    /**
     * month_title at 2131296512 is a handy checkpoint. It is position 256, so 2131296256 plus 256
     * gives its value, and the next name, which starts the mtrl_ group, is 2131296513.
     */
    public static final int month_title = 2131296512;
    public static final int mtrl_calendar_day_selector_frame = 2131296513;
    public static final int mtrl_calendar_days_of_week = 2131296514;
    public static final int mtrl_calendar_frame = 2131296515;
    public static final int mtrl_calendar_main_pane = 2131296516;
    public static final int mtrl_calendar_months = 2131296517;
    public static final int mtrl_calendar_selection_frame = 2131296518;
    public static final int mtrl_calendar_text_input_frame = 2131296519;
    public static final int mtrl_calendar_year_selector_frame = 2131296520;
    public static final int mtrl_card_checked_layer_id = 2131296521;
    public static final int mtrl_child_content_container = 2131296522;
    public static final int mtrl_internal_children_alpha_tag = 2131296523;
    public static final int mtrl_motion_snapshot_view = 2131296524;
    public static final int mtrl_picker_fullscreen = 2131296525;
    public static final int mtrl_picker_header = 2131296526;
    public static final int mtrl_picker_header_selection_text = 2131296527;
    public static final int mtrl_picker_header_title_and_selection = 2131296528;
    public static final int mtrl_picker_header_toggle = 2131296529;
    public static final int mtrl_picker_text_input_date = 2131296530;
    public static final int mtrl_picker_text_input_range_end = 2131296531;
    public static final int mtrl_picker_text_input_range_start = 2131296532;
    public static final int mtrl_picker_title_text = 2131296533;
    /**
     * multiply follows the whole mtrl_ group because 't' (116) is below 'u' (117) at the second
     * character.
     */
    public static final int multiply = 2131296534;
    public static final int navigation = 2131296535;
    public static final int navigation_header_container = 2131296536;
    public static final int never = 2131296537;
    public static final int noScroll = 2131296538;
    public static final int none = 2131296539;
    public static final int normal = 2131296540;
    public static final int notification_background = 2131296541;
    public static final int notification_main_column = 2131296542;
    public static final int notification_main_column_container = 2131296543;
    public static final int off = 2131296544;
    public static final int on = 2131296545;
    public static final int outgoing = 2131296546;
    public static final int outline = 2131296547;
    public static final int packed = 2131296548;
    public static final int parallax = 2131296549;
    public static final int parent = 2131296550;
    public static final int parentPanel = 2131296551;
    public static final int parent_matrix = 2131296552;
    public static final int password_toggle = 2131296553;
    public static final int peekHeight = 2131296554;
    public static final int percent = 2131296555;
    public static final int permissionNeededView = 2131296556;
    public static final int photo = 2131296557;
    public static final int picture = 2131296558;
    public static final int pin = 2131296559;
    public static final int play_button = 2131296560;
    public static final int policy = 2131296561;
    public static final int premiumPeriodLengthTitle = 2131296562;
    public static final int preparing_ad_textview = 2131296563;
    public static final int preview_seek_bar = 2131296564;
    public static final int profilePicImageView = 2131296565;
    public static final int progress_circular = 2131296566;
    public static final int progress_horizontal = 2131296567;
    public static final int radio = 2131296568;
    public static final int rateButton = 2131296569;
    public static final int recording_indicator = 2131296570;
    public static final int release = 2131296571;
    public static final int remindLaterButton = 2131296572;
    public static final int remove = 2131296573;
    public static final int right = 2131296574;
    public static final int right_icon = 2131296575;
    public static final int right_indicator_bar = 2131296576;
    public static final int right_side = 2131296577;
    public static final int rounded = 2131296578;
    public static final int row_index_key = 2131296579;
    public static final int save_button = 2131296580;
    public static final int save_non_transition_alpha = 2131296581;
    public static final int save_overlay_view = 2131296582;
    public static final int save_progress = 2131296583;
    public static final int scale = 2131296584;
    public static final int screen = 2131296585;
    /**
     * scroll, scrollIndicatorDown, scrollIndicatorUp, scrollView and scrollable show the prefix
     * first, then 'I' (73) and 'V' (86) ahead of 'a' (97). They hold 2131296586 to 2131296590.
     */
    public static final int scroll = 2131296586;
    public static final int scrollIndicatorDown = 2131296587;
    public static final int scrollIndicatorUp = 2131296588;
    public static final int scrollView = 2131296589;
    public static final int scrollable = 2131296590;
    public static final int search_badge = 2131296591;
    public static final int search_bar = 2131296592;
    public static final int search_button = 2131296593;
    public static final int search_close_btn = 2131296594;
    public static final int search_edit_frame = 2131296595;
    public static final int search_go_btn = 2131296596;
    public static final int search_mag_icon = 2131296597;
    public static final int search_plate = 2131296598;
    public static final int search_src_text = 2131296599;
    public static final int search_voice_btn = 2131296600;
    /**
     * select_dialog_listview precedes selectable_indicator because '_' (95) is below 'a' (97).
     * selected then follows on 'e' after 'a', and selected_indicator comes after selected as the
     * longer name.
     */
    public static final int select_dialog_listview = 2131296601;
    public static final int selectable_indicator = 2131296602;
    public static final int selected = 2131296603;
    public static final int selected_indicator = 2131296604;
    public static final int share = 2131296605;
    public static final int share_button = 2131296606;
    public static final int shortcut = 2131296607;
    public static final int showCustom = 2131296608;
    public static final int showHome = 2131296609;
    public static final int showTitle = 2131296610;
    public static final int skipCollapsed = 2131296611;
    public static final int slide = 2131296612;
    public static final int smallLabel = 2131296613;
    public static final int snackbar_action = 2131296614;
    public static final int snackbar_text = 2131296615;
    public static final int snap = 2131296616;
    public static final int snapMargins = 2131296617;
    public static final int spacer = 2131296618;
    public static final int split_action_bar = 2131296619;
    public static final int spread = 2131296620;
    public static final int spread_inside = 2131296621;
    public static final int src_atop = 2131296622;
    public static final int src_in = 2131296623;
    public static final int src_over = 2131296624;
    public static final int standard = 2131296625;
    public static final int start = 2131296626;
    public static final int status_bar_latest_event_content = 2131296627;
    public static final int stereo = 2131296628;
    public static final int stretch = 2131296629;
    public static final int submenuarrow = 2131296630;
    public static final int submit_area = 2131296631;
    public static final int surface = 2131296632;
    public static final int surface_view = 2131296633;
    public static final int surface_view_root = 2131296634;
    public static final int tabMode = 2131296635;
    public static final int tag_accessibility_actions = 2131296636;
    public static final int tag_accessibility_clickable_spans = 2131296637;
    public static final int tag_accessibility_heading = 2131296638;
    public static final int tag_accessibility_pane_title = 2131296639;
    public static final int tag_screen_reader_focusable = 2131296640;
    public static final int tag_transition_group = 2131296641;
    public static final int tag_unhandled_key_event_manager = 2131296642;
    public static final int tag_unhandled_key_listeners = 2131296643;
    public static final int takePicture = 2131296644;
    public static final int test_checkbox_android_button_tint = 2131296645;
    public static final int test_checkbox_app_button_tint = 2131296646;
    public static final int test_radiobutton_android_button_tint = 2131296647;
    public static final int test_radiobutton_app_button_tint = 2131296648;
    /**
     * The text names order as text, text2, textEnd, textSpacerNoButtons, textSpacerNoTitle,
     * textStart, text_input_end_icon and then textinput_counter: digit, then capitals, then
     * underscore, then lowercase 'i'. From 2131296649 to 2131296662 each step is one, so text plus
     * 13 gives textinput_suffix_text.
     */
    public static final int text = 2131296649;
    public static final int text2 = 2131296650;
    public static final int textEnd = 2131296651;
    public static final int textSpacerNoButtons = 2131296652;
    public static final int textSpacerNoTitle = 2131296653;
    public static final int textStart = 2131296654;
    public static final int text_input_end_icon = 2131296655;
    public static final int text_input_start_icon = 2131296656;
    public static final int textinput_counter = 2131296657;
    public static final int textinput_error = 2131296658;
    public static final int textinput_helper_text = 2131296659;
    public static final int textinput_placeholder = 2131296660;
    public static final int textinput_prefix_text = 2131296661;
    public static final int textinput_suffix_text = 2131296662;
    /**
     * texture comes after every textinput_ name since 'u' (117) outranks 'i' (105) at the fifth
     * character.
     */
    public static final int texture = 2131296663;
    public static final int texture_view = 2131296664;
    public static final int time = 2131296665;
    public static final int title = 2131296666;
    public static final int titleDividerNoCustom = 2131296667;
    public static final int title_template = 2131296668;
    public static final int toolbar = 2131296669;
    public static final int toolbarLayout = 2131296670;
    public static final int top = 2131296671;
    public static final int topPanel = 2131296672;
    public static final int top_indicator_bar = 2131296673;
    public static final int torch = 2131296674;
    public static final int touch_outside = 2131296675;
    public static final int transition_current_scene = 2131296676;
    public static final int transition_layout_save = 2131296677;
    public static final int transition_position = 2131296678;
    public static final int transition_scene_layoutid_cache = 2131296679;
    public static final int transition_transform = 2131296680;
    public static final int unchecked = 2131296681;
    public static final int uniform = 2131296682;
    public static final int unlabeled = 2131296683;
    public static final int up = 2131296684;
    public static final int upgrade_button = 2131296685;
    public static final int useLogo = 2131296686;
    public static final int video = 2131296687;
    public static final int videoIndicator = 2131296688;
    public static final int view_offset_helper = 2131296689;
    public static final int visible = 2131296690;
    public static final int wide = 2131296691;
    public static final int withText = 2131296692;
    public static final int withinBounds = 2131296693;
    public static final int wrap = 2131296694;
    public static final int wrap_content = 2131296695;
    public static final int zero_corner_chip = 2131296696;
    public static final int zoom = 2131296697;
    public static final int zoom_hint_arrow = 2131296698;
    /**
     * zoom_hint_icon is the last entry, at 2131296699 and position 443, which makes 444 constants
     * in all. Every value is positive and below Integer.MAX_VALUE, 2147483647, so each fits an int
     * with room to spare. A new name added in sorted place with the step of one kept would change
     * the value of every constant after it.
     */
    public static final int zoom_hint_icon = 2131296699;
}
