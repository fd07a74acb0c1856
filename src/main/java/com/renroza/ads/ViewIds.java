/*
 * Holds int view ids as static constants, so code in this package such as AdaptiveBanner can look
 * up views through them. Each value is a fixed literal, and findViewById returns null when no view
 * in the hierarchy carries that id. Entries follow case-sensitive string order of their names, and
 * their values rise strictly in the same order.
 */
package com.renroza.ads;

public final class ViewIds {
  /**
   * Because the names sort as strings, accessibility_custom_action_10 comes between _1 and _2, and
   * so does its value: 270, 271, then 281 in the last digits.
   */
  public static final int accessibility_action_clickable_span = 2131296268;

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

  public static final int accessibility_custom_action_4 = 2131296295;

  public static final int accessibility_custom_action_5 = 2131296296;

  public static final int accessibility_custom_action_6 = 2131296297;

  public static final int accessibility_custom_action_7 = 2131296298;

  public static final int accessibility_custom_action_8 = 2131296299;

  public static final int accessibility_custom_action_9 = 2131296300;

  /**
   * The values are ascending but not contiguous; the previous entry ends at ...300 and this one is
   * ...302.
   */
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

  public static final int actions = 2131296319;

  public static final int activity_chooser_view_content = 2131296320;

  /**
   * Declared blank and assigned in the static block below, so it is not a compile-time constant:
   * code that reads it loads the field at runtime instead of having the literal copied in. Its
   * value still falls in the ascending run, between activity_chooser_view_content and add.
   */
  public static final int adPlacement;

  public static final int add = 2131296322;

  public static final int alertTitle = 2131296325;

  public static final int alert_body_container = 2131296326;

  public static final int alert_footer_container = 2131296327;

  public static final int alert_header_container = 2131296328;

  public static final int async = 2131296333;

  public static final int blocking = 2131296342;

  public static final int buttonPanel = 2131296351;

  public static final int cfdialog_cardview = 2131296360;

  public static final int cfdialog_scrollview = 2131296361;

  public static final int checkbox = 2131296363;

  public static final int checked = 2131296364;

  public static final int chronometer = 2131296370;

  public static final int content = 2131296380;

  public static final int contentPanel = 2131296381;

  public static final int custom = 2131296383;

  public static final int customPanel = 2131296384;

  public static final int decor_content_parent = 2131296389;

  public static final int default_activity_button = 2131296390;

  public static final int dialog_button = 2131296399;

  public static final int edit_query = 2131296411;

  public static final int expand_activities_button = 2131296418;

  public static final int expanded_menu = 2131296419;

  public static final int extendButtons = 2131296423;

  public static final int extendPremiumPeriodText = 2131296424;

  public static final int forever = 2131296440;

  public static final int free_credits_textview = 2131296443;

  public static final int get_free_credits_button = 2131296451;

  public static final int group_divider = 2131296459;

  public static final int home = 2131296465;

  public static final int icon = 2131296467;

  public static final int icon_group = 2131296469;

  public static final int image = 2131296472;

  public static final int info = 2131296475;

  public static final int italic = 2131296477;

  public static final int line1 = 2131296488;

  public static final int line3 = 2131296489;

  public static final int listMode = 2131296492;

  public static final int list_item = 2131296493;

  public static final int message = 2131296500;

  public static final int multiply = 2131296534;

  public static final int none = 2131296539;

  public static final int normal = 2131296540;

  public static final int notification_background = 2131296541;

  public static final int notification_main_column = 2131296542;

  public static final int notification_main_column_container = 2131296543;

  public static final int off = 2131296544;

  public static final int on = 2131296545;

  public static final int parentPanel = 2131296551;

  public static final int premiumPeriodLengthTitle = 2131296562;

  public static final int preparing_ad_textview = 2131296563;

  public static final int progress_circular = 2131296566;

  public static final int progress_horizontal = 2131296567;

  public static final int radio = 2131296568;

  public static final int right_icon = 2131296575;

  public static final int right_side = 2131296577;

  public static final int screen = 2131296585;

  public static final int scrollIndicatorDown = 2131296587;

  public static final int scrollIndicatorUp = 2131296588;

  public static final int scrollView = 2131296589;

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

  public static final int select_dialog_listview = 2131296601;

  public static final int shortcut = 2131296607;

  public static final int spacer = 2131296618;

  public static final int split_action_bar = 2131296619;

  public static final int src_atop = 2131296622;

  public static final int src_in = 2131296623;

  public static final int src_over = 2131296624;

  public static final int submenuarrow = 2131296630;

  public static final int submit_area = 2131296631;

  public static final int tabMode = 2131296635;

  public static final int tag_accessibility_actions = 2131296636;

  public static final int tag_accessibility_clickable_spans = 2131296637;

  public static final int tag_accessibility_heading = 2131296638;

  public static final int tag_accessibility_pane_title = 2131296639;

  public static final int tag_screen_reader_focusable = 2131296640;

  public static final int tag_transition_group = 2131296641;

  public static final int tag_unhandled_key_event_manager = 2131296642;

  public static final int tag_unhandled_key_listeners = 2131296643;

  public static final int text = 2131296649;

  public static final int text2 = 2131296650;

  public static final int textSpacerNoButtons = 2131296652;

  public static final int textSpacerNoTitle = 2131296653;

  public static final int time = 2131296665;

  public static final int title = 2131296666;

  public static final int titleDividerNoCustom = 2131296667;

  public static final int title_template = 2131296668;

  public static final int topPanel = 2131296672;

  public static final int unchecked = 2131296681;

  public static final int uniform = 2131296682;

  public static final int up = 2131296684;

  public static final int upgrade_button = 2131296685;

  public static final int wrap_content = 2131296695;

  static {
    // Runs once when the class is initialized, and a blank final field must be assigned exactly
    // once here for the class to compile.
    adPlacement = 2131296321;
  }
}
