/*
 * Each test builds the mirror screen through launch() or start(), which attach a TestCamera to the
 * placeholder between create and start. This way the camera view is caught as soon as the
 * presenter adds it. Interaction goes through small helpers that click, send keys, touch the
 * camera view or open drawer items, then run the main looper. pass() advances the looper's clock
 * for timed behavior such as playback and long presses. Results are read from view visibility,
 * files the screen writes, intents it starts, dialogs it shows and, for the indicator bars, the
 * rectangle they draw.
 */
package com.renroza.mirror.mirror.views;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.view.View.GONE;
import static android.view.View.INVISIBLE;
import static android.view.View.VISIBLE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.github.zagum.switchicon.SwitchIconView;
import com.google.android.gms.ads.AdView;
import com.google.android.material.navigation.NavigationView;
import com.otaliastudios.cameraview.TestCamera;
import com.otaliastudios.cameraview.controls.Facing;
import com.otaliastudios.cameraview.gesture.Gesture;
import com.otaliastudios.cameraview.gesture.GestureAction;
import com.renroza.ads.InterstitialAds;
import com.renroza.localgallery.activities.GalleryActivity;
import com.renroza.magicmirror.Mirror360View;
import com.renroza.mirror.R;
import com.renroza.rateonexit.RateOnExitActivity;
import com.renroza.rateonexit.RatePrompt;

import androidx.core.content.FileProvider;
import java.lang.reflect.Field;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.time.Duration;
import java.util.Arrays;

import app.common.AppPreferences;
import app.resource.ids.ViewIds;

/**
 * The mirror screen's jobs, each from a fresh start of the screen with a front camera (TestCamera)
 * that the engine really opens; pictures, frames and gesture changes come as the engine gives them.
 */
@RunWith(RobolectricTestRunner.class)
public class MirrorActivityTest {
    private MirrorActivity a;
    private TestCamera camera;
    /**
     * One 320x240 NV21 frame: a full-size luma plane plus a half-size interleaved chroma plane,
     * 320*240*3/2 = 115200 bytes.
     */
    private static final byte[] NV21 = new byte[320 * 240 * 3 / 2];

    @Before
    public void device() {
        // Every test starts with a zoom-capable front camera; a test may install again before it
        // starts the screen.
        TestCamera.install(true);
    }

    @After
    public void clean() throws Exception {
        // Interstitial state is static and would otherwise carry into the next test.
        InterstitialAds.reset();
        // FileProvider keeps the roots of the first test's storage; each test has its own.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    @Test
    public void cameraOpensOnceGranted() throws Exception {
        // Launches without the grant, so the screen asks for CAMERA and adds no camera view until
        // the permission is granted.
        launch();
        assertEquals(CAMERA, shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(0, this.<ViewGroup>v(ViewIds.mirror_view_placeholder).getChildCount());
        // Request code 0 is this screen's camera request; the storage request uses 1.
        grant(CAMERA, 0);
        camera.awaitOpen();
        assertEquals(Facing.FRONT, camera.view.getFacing());
        assertEquals(VISIBLE, vis(R.id.exposure_hint_icon));
        assertEquals(VISIBLE, vis(R.id.zoom_hint_icon));
        assertEquals(GestureAction.ZOOM, camera.view.getGestureAction(Gesture.SCROLL_VERTICAL));
        // Opening the camera ends the first run.
        assertFalse(AppPreferences.isFirstRun(a));
    }

    @Test
    public void cameraWithoutZoomDropsZoomGestureAndHint() throws Exception {
        // Installing again with zoom off replaces the parameters set in device().
        TestCamera.install(false);
        start();
        // Without zoom, the vertical scroll gesture does nothing and only the exposure hint
        // remains.
        assertEquals(GestureAction.NONE, camera.view.getGestureAction(Gesture.SCROLL_VERTICAL));
        assertEquals(INVISIBLE, vis(R.id.zoom_hint_icon));
        assertEquals(VISIBLE, vis(R.id.exposure_hint_icon));
    }

    @Test
    public void freezeShowsTurnedPictureAndWritesMirrorJpg() throws Exception {
        start();
        // After a 90 degree device turn, the 40x20 picture is shown as 20x40 and written to
        // mirror.jpg in the external files directory as 20 px wide.
        camera.orientation(90);
        // The camera button freezes: the light button hides and save appears.
        tap(ViewIds.camera_button);
        assertEquals(GONE, vis(ViewIds.light_button));
        assertEquals(VISIBLE, vis(ViewIds.save_button));
        camera.picture(jpeg(40, 20));
        ImageView photo = v(ViewIds.frozen_photoview);
        Bitmap shown = ((BitmapDrawable) photo.getDrawable()).getBitmap();
        assertEquals("20x40", shown.getWidth() + "x" + shown.getHeight());
        assertEquals(20, BitmapFactory.decodeFile(new File(a.getExternalFilesDir(null), "mirror.jpg").getPath()).getWidth());
        tap(ViewIds.camera_button);
        assertEquals(GONE, photo.getVisibility());
        // Volume down also freezes, which shows the share button, and a second press unfreezes.
        key(KeyEvent.KEYCODE_VOLUME_DOWN);
        assertEquals(VISIBLE, vis(ViewIds.share_button));
        key(KeyEvent.KEYCODE_VOLUME_DOWN);
        assertEquals(GONE, vis(ViewIds.share_button));
        // A touch held for 1000 ms freezes again, which the share button shows.
        touch(MotionEvent.ACTION_DOWN, 0);
        pass(1000);
        assertEquals(VISIBLE, vis(ViewIds.share_button));
    }

    @Test
    public void capture360SavesHalfSizeFramesAndPlaysThem() throws Exception {
        start();
        // 360 mode, then the camera button starts recording, with an animated dot.
        tap(ViewIds.mode360Button);
        tap(ViewIds.camera_button);
        View dot = v(ViewIds.recording_indicator);
        assertEquals(VISIBLE, dot.getVisibility());
        assertNotNull(dot.getAnimation());
        // Each frame call returns only after its processors release the frame, so both files exist
        // by the next line.
        camera.frame(NV21);
        camera.frame(NV21);
        // Each saved frame is half of 320x240: the names carry the sensor offset, 120 and 160, and
        // the frame number, and the decoded width is 160.
        String prefix = "mirror_" + ((CustomCameraView) camera.view).getSensorOffset() + "_120_160_00";
        for (int n = 0; n < 2; n++) {
            File frame = new File(a.getExternalFilesDir(null), prefix + n + ".jpg");
            assertEquals(160, BitmapFactory.decodeFile(frame.getPath()).getWidth());
        }
        tap(ViewIds.camera_button);
        assertEquals(GONE, dot.getVisibility());
        Mirror360View preview = v(ViewIds.magic_preview);
        assertEquals(VISIBLE, preview.getVisibility());
        // Playback starts on frame _000 and is on _001 50 ms later; the shadow bitmap's
        // description records the file it was decoded from.
        assertTrue(shadowOf(preview.getCurrentFrame()).getDescription().contains(prefix + "0.jpg"));
        pass(50);
        assertTrue(shadowOf(preview.getCurrentFrame()).getDescription().contains(prefix + "1.jpg"));
        // Another tap closes playback.
        tap(ViewIds.camera_button);
        assertEquals(GONE, preview.getVisibility());
        // Volume up starts recording and a second press stops it with no frames: no playback, and
        // the screen shows save.
        key(KeyEvent.KEYCODE_VOLUME_UP);
        assertEquals(VISIBLE, dot.getVisibility());
        key(KeyEvent.KEYCODE_VOLUME_UP);
        assertEquals(GONE, dot.getVisibility());
        assertEquals(VISIBLE, vis(ViewIds.save_button));
        assertEquals(GONE, preview.getVisibility());
        // The empty recording leaves no processor behind to save each later frame twice.
        back();
        // A one-frame recording: after 50 ms, playback still shows _000, because a single saved
        // copy gives it no next frame.
        key(KeyEvent.KEYCODE_VOLUME_UP);
        camera.frame(NV21);
        key(KeyEvent.KEYCODE_VOLUME_UP);
        pass(50);
        assertTrue(shadowOf(preview.getCurrentFrame()).getDescription().contains(prefix + "0.jpg"));
    }

    @Test
    public void lightButtonAndDoubleTapToggleTheFrame() throws Exception {
        start();
        SwitchIconView light = v(ViewIds.light_button);
        // Turning the light on draws the frame inset from the edges.
        tap(ViewIds.light_button);
        assertTrue(light.isIconEnabled());
        assertTrue(frameInset() > 0);
        long t = SystemClock.uptimeMillis();
        // Two 50 ms taps 100 ms apart form a double tap, because the event times are set
        // explicitly; it turns the light off and the inset back to 0.
        touch(MotionEvent.ACTION_DOWN, t);
        touch(MotionEvent.ACTION_UP, t + 50);
        touch(MotionEvent.ACTION_DOWN, t + 100);
        touch(MotionEvent.ACTION_UP, t + 150);
        assertFalse(light.isIconEnabled());
        assertEquals(0, frameInset(), 0);
    }

    @Test
    public void gestureBarsShowPercentAndHintsAreLearnedOnce() throws Exception {
        start();
        // Exposure 0 on the range -3 to 3 gives (0 + 3) / 6 = 0.5 of each horizontal bar.
        camera.exposure(0f);
        assertEquals(0.5f, fill(ViewIds.top_indicator_bar), 0.01);
        assertEquals(0.5f, fill(ViewIds.bottom_indicator_bar), 0.01);
        // The UP touch ends the exposure gesture before zoom changes.
        touch(MotionEvent.ACTION_UP, 0);
        // Zoom 0.35 fills 0.35 of both side bars.
        camera.zoom(0.35f);
        assertEquals(0.35f, fill(ViewIds.left_indicator_bar), 0.01);
        assertEquals(0.35f, fill(ViewIds.right_indicator_bar), 0.01);
        touch(MotionEvent.ACTION_UP, 0);
        // A second after the last lift, the bars and the exposure hint are gone, and both hints
        // show a check, marking them learned.
        pass(1000);
        for (int id : new int[]{ViewIds.top_indicator_bar, ViewIds.left_indicator_bar, R.id.exposure_hint_icon}) {
            assertEquals(GONE, vis(id));
        }
        for (int id : new int[]{R.id.exposure_hint_icon, R.id.zoom_hint_icon}) {
            assertEquals(R.drawable.ic_check, shadowOf(this.<ImageView>v(id).getDrawable()).getCreatedFromResId());
        }
        // A new screen remembers the learned hints and keeps them INVISIBLE.
        start();
        assertEquals(INVISIBLE, vis(R.id.exposure_hint_icon));
        assertEquals(INVISIBLE, vis(R.id.zoom_hint_icon));
    }

    @Test
    public void saveAsksForStorageThenStoresStillAnd360() throws Exception {
        start();
        tap(ViewIds.camera_button);
        camera.picture(jpeg(40, 20));
        // Save first asks for storage, and the result comes back under code 1.
        tap(ViewIds.save_button);
        assertEquals(WRITE_EXTERNAL_STORAGE, shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);
        grant(WRITE_EXTERNAL_STORAGE, 1);
        // The light button reappears once saving is done and the live mirror is back.
        TestCamera.await(() -> vis(ViewIds.light_button) == VISIBLE);
        File dir = new File(Environment.getExternalStorageDirectory(), "Acme/Mirror");
        // At this point the folder holds only this still, so listFiles()[0] is that file.
        File still = dir.listFiles()[0];
        // A still's name is mirror_ followed by an eight-digit group and a six-digit group.
        assertTrue(still.getName().matches("mirror_\\d{8}_\\d{6}\\.jpg"));
        // The still is handed to the media scanner.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(still.getPath()));
        record360();
        tap(ViewIds.save_button);
        TestCamera.await(() -> vis(ViewIds.light_button) == VISIBLE);
        // The 360 save is the only directory, and its sorted listing is the marker, one frame and
        // a thumbnail.
        String[] names = dir.listFiles(File::isDirectory)[0].list();
        Arrays.sort(names);
        assertEquals(".nomedia mirror_" + ((CustomCameraView) camera.view).getSensorOffset()
                + "_120_160_000.jpg thumb.jpg", String.join(" ", names));
    }

    @Test
    public void shareSendsMirrorJpgOrTheFrameOnScreen() throws Exception {
        start();
        tap(ViewIds.camera_button);
        camera.picture(jpeg(40, 20));
        // A frozen still is shared as mirror.jpg, 40 px wide, since no turn was applied.
        assertEquals(40, shared().getWidth());
        tap(ViewIds.camera_button);
        record360();
        Bitmap frame = this.<Mirror360View>v(ViewIds.magic_preview).getCurrentFrame();
        // In 360 playback, mirror.jpg holds the frame on screen.
        assertEquals(frame.getWidth(), shared().getWidth());
        assertEquals(frame.getHeight(), shared().getHeight());
    }

    @Test
    public void drawerOpensGalleryGesturesFeedbackAndPolicy() throws Exception {
        start();
        String version = a.getPackageManager().getPackageInfo(a.getPackageName(), 0).versionName;
        // The drawer header shows the app name and the installed version name.
        assertEquals(a.getString(R.string.app_name) + " " + version,
                this.<TextView>v(ViewIds.appVersionTextView).getText().toString());
        menu(R.id.gallery);
        Intent gallery = shadowOf(a).getNextStartedActivity();
        assertEquals(GalleryActivity.class.getName(), gallery.getComponent().getClassName());
        // Gallery opens on the capture folder under external storage, with a trailing slash.
        assertEquals(Environment.getExternalStorageDirectory() + "/Acme/Mirror/", gallery.getStringExtra("path"));
        menu(R.id.gestures);
        // Gestures opens a dialog whose first content child is the gestures picture.
        ViewGroup content = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        ImageView picture = (ImageView) content.getChildAt(0);
        assertEquals(R.drawable.gestures, shadowOf(picture.getDrawable()).getCreatedFromResId());
        menu(R.id.feedback);
        // Feedback starts an ACTION_SENDTO intent, and policy opens a dialog titled with the
        // privacy policy string.
        assertEquals(Intent.ACTION_SENDTO, shadowOf(a).getNextStartedActivity().getAction());
        menu(R.id.policy);
        assertEquals(a.getString(R.string.privacy_policy),
                ShadowDialog.getLatestDialog().<TextView>findViewById(R.id.alertTitle).getText().toString());
    }

    @Test
    public void backClosesDrawerLeavesFrozenAndRecordingThenAsksForRating() throws Exception {
        start();
        DrawerLayout drawer = v(ViewIds.drawer);
        tap(ViewIds.drawer_button);
        settle();
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        // Back first closes an open drawer.
        back();
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        // Back then leaves a frozen picture, which hides save.
        tap(ViewIds.camera_button);
        back();
        assertEquals(GONE, vis(ViewIds.save_button));
        // Volume up starts a recording, which the next back stops.
        key(KeyEvent.KEYCODE_VOLUME_UP);
        back();
        assertEquals(GONE, vis(ViewIds.recording_indicator));
        // One more back still leaves the screen open; the back after it starts the rating screen
        // and finishes.
        back();
        assertFalse(a.isFinishing());
        back();
        assertEquals(RateOnExitActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
        // Once the app is marked rated, a fresh screen finishes on its first back and starts
        // nothing.
        RatePrompt.neverShowAgain(a);
        start();
        back();
        assertEquals(null, shadowOf(a).getNextStartedActivity());
        assertTrue(a.isFinishing());
    }

    @Test
    public void unpaidLoadsBannerOnceCameraOpensAndInterstitialsUnlessRated() throws Exception {
        launch();
        ViewGroup banner = v(ViewIds.banner);
        // Before the camera opens, the banner holds only its first child; the AdView is added at
        // index 1 once the camera has opened.
        assertEquals(1, banner.getChildCount());
        grant(CAMERA, 0);
        camera.awaitOpen();
        assertTrue(banner.getChildAt(1) instanceof AdView);
        InterstitialAds.load(a, "interstitial");
        InterstitialAds.show();
        // An unrated user sees the interstitial.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        // After rating, a new screen loads and shows without adding a dialog, so the count stays
        // 1.
        RatePrompt.neverShowAgain(a);
        start();
        InterstitialAds.load(a, "interstitial");
        InterstitialAds.show();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    private void start() throws Exception {
        // Granting before launch lets the screen open the camera without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CAMERA);
        launch();
        camera.awaitOpen();
    }

    private void launch() {
        // Only create() runs first: the placeholder exists by then but the camera view is not yet
        // added, so TestCamera hooks it in time.
        ActivityController<MirrorActivity> controller = Robolectric.buildActivity(MirrorActivity.class).create();
        a = controller.get();
        camera = new TestCamera(a);
        // The remaining lifecycle steps, in the order setup() would run them.
        controller.start().postCreate(null).resume().visible();
    }

    private void grant(String permission, int requestCode) {
        shadowOf(a.getApplication()).grantPermissions(permission);
        // 0 is PERMISSION_GRANTED.
        a.onRequestPermissionsResult(requestCode, new String[]{permission}, new int[]{0});
        TestCamera.idle();
    }

    private int vis(int id) {
        return v(id).getVisibility();
    }

    private static void pass(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private void record360() throws Exception {
        tap(ViewIds.mode360Button);
        tap(ViewIds.camera_button);
        camera.frame(NV21);
        tap(ViewIds.camera_button);
    }

    private <T extends View> T v(int id) {
        return a.findViewById(id);
    }

    private void tap(int id) {
        v(id).performClick();
        // Idling after each input runs the work the screen posts in response.
        TestCamera.idle();
    }

    private void key(int code) {
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
        TestCamera.idle();
    }

    private void back() {
        // Calls onBackPressed directly, then settles in case the drawer is closing.
        a.onBackPressed();
        settle();
    }

    private void touch(int action, long time) {
        // Down time and event time are both the given time, so sequences with chosen times form
        // taps and double taps at (10,10) inside the view.
        camera.view.dispatchTouchEvent(MotionEvent.obtain(time, time, action, 10, 10, 0));
        TestCamera.idle();
    }

    private void menu(int id) {
        tap(ViewIds.drawer_button);
        settle();
        // Runs the item's action on the menu directly, as choosing it in the drawer would.
        this.<NavigationView>v(ViewIds.navigation).getMenu().performIdentifierAction(id, 0);
        settle();
    }

    /** Runs the drawer's slide to its end, as the screen's drawing frames would. */
    private void settle() {
        // 50 steps of 20 ms, one second in all, calling computeScroll each step to move the
        // drawer.
        for (int i = 0; i < 50; i++) {
            pass(20);
            v(ViewIds.drawer).computeScroll();
        }
    }

    private Bitmap shared() throws Exception {
        tap(ViewIds.share_button);
        // The started activity is the chooser, and the send intent is inside it.
        Intent send = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(uri.getPath().endsWith("/mirror.jpg"));
        // Reads the shared image back through the content resolver, as a receiving app would.
        return BitmapFactory.decodeStream(a.getContentResolver().openInputStream(uri));
    }

    /** The share of the bar that it draws filled. */
    private float fill(int id) {
        View bar = v(id);
        // A canvas without a bitmap; the legacy shadow records the last rectangle drawn on it.
        Canvas canvas = new Canvas();
        bar.draw(canvas);
        RectF r = ((ShadowLegacyCanvas) Shadow.extract(canvas)).getLastDrawnRect().rect;
        // Filled area over bar area: a rect along the bar's full length covering half its height
        // gives 0.5.
        return r.width() * r.height() / (bar.getWidth() * bar.getHeight());
    }

    /** How far in from the left edge the lighting frame reaches, once its animation is over. */
    private float frameInset() throws Exception {
        // Waits out the animation before reading the private frameRect field.
        pass(1000);
        java.lang.reflect.Field rect = LightingFrameView.class.getDeclaredField("frameRect");
        rect.setAccessible(true);
        return ((RectF) rect.get(v(ViewIds.light_frame))).left;
    }

    private static byte[] jpeg(int width, int height) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A JPEG of a blank bitmap of the given size; only its dimensions matter here.
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }
}
