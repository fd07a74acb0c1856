/*
 * Checks the gallery grid and the media viewer against real files. Before each test, saveCaptures
 * writes two JPEG photos and one 360 folder (thumbnail, .nomedia marker and three frames) into the
 * capture directory. After each test, cleanUp resets ads, Glide and FileProvider's cached roots.
 * Screens start through start(), which keeps the controller in shown and idles the main looper for
 * a second. viewer() opens the viewer with the very intent that a grid click sends. Glide decodes
 * on background threads, so awaitImage polls. The touch and drag helpers dispatch synthetic motion
 * events for selection and for 360 pages.
 */
package com.renroza.localgallery.activities;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static android.os.Looper.getMainLooper;
import static android.view.MotionEvent.*;
import static android.view.View.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.ActionBarContextView;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.renroza.ads.InterstitialAds;
import com.renroza.magicmirror.Mirror360View;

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
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import app.common.ImageFileUtils;
import app.media.gallery.MediaItem;
import app.resource.ids.ViewIds;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final File dir = new File(Environment.getExternalStorageDirectory(), "Acme/Mirror");
    /**
     * The trailing slash matches the folder path the mirror screen's drawer sends to the gallery.
     */
    private final String folder = dir + "/";
    // Newest first: a photo, a saved 360 folder, an older photo.
    private final File a = new File(dir, "mirror_20240103_100000.jpg");
    /**
     * No extension: the 360 capture is a directory, and the grid marks it with its video
     * indicator.
     */
    private final File b = new File(dir, "mirror_20240102_100000");
    private final File c = new File(dir, "mirror_20240101_100000.jpg");

    @Before
    public void saveCaptures() throws Exception {
        // mkdirs on b also creates dir, which the two photos need, since FileOutputStream does not
        // create missing parents.
        b.mkdirs();
        // Landscape 8x4 for the newest photo and portrait 4x8 for the oldest, so the viewer test
        // can tell them apart by shape.
        jpeg(a, 8, 4);
        jpeg(c, 4, 8);
        jpeg(new File(b, "thumb.jpg"), 4, 4);
        // The .nomedia marker and thumb.jpg sit beside the frames, as MirrorActivityTest's save
        // test finds them in a saved 360 folder.
        new File(b, ".nomedia").createNewFile();
        // Frame i is 4 + i pixels wide.
        for (int i = 0; i < 3; i++) jpeg(new File(b, "mirror_0_4_" + (4 + i) + "_00" + i + ".jpg"), 4 + i, 4);
    }

    @After
    public void cleanUp() throws Exception {
        // Interstitial state is static, and tests enable it, so it is reset before the next test.
        InterstitialAds.reset();
        // Glide keeps a process-wide instance; tearing it down keeps one test's loads from
        // reaching the next test's views.
        Glide.tearDown();
        // FileProvider keeps the roots of the first test's storage; each test has its own.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    private static void jpeg(File file, int width, int height) throws Exception {
        // try-with-resources closes the stream, so the file is complete before any screen reads
        // it.
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    private static void idle() {
        // Advances the main looper's clock by one second and runs everything posted in that time,
        // including delayed work such as long-press detection.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The last screen that start() opened, for a test to save its state. */
    private ActivityController<? extends Activity> shown;

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() runs create, start, postCreate, resume and visible in that order.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        // Kept so a test can drive the latest screen's lifecycle, as the delete test does when it
        // saves state.
        shown = controller;
        idle();
        return controller.get();
    }

    private GalleryActivity gallery(boolean granted, String path) {
        // Without the grant, the screen starts with no storage permission and shows its request
        // view.
        if (granted) shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE);
        return start(GalleryActivity.class, GalleryActivity.createIntent(path, app));
    }

    /** Opens the viewer as a click on the grid's item does. */
    private MediaViewerActivity viewer(int position) {
        GalleryActivity gallery = gallery(true, folder);
        ((RecyclerView) gallery.findViewById(ViewIds.list)).getChildAt(position).performClick();
        // The viewer is built from the intent the gallery actually sent, so its position and item
        // list are the ones a user's click would give.
        return start(MediaViewerActivity.class, shadowOf(gallery).getNextStartedActivity());
    }

    /** Waits for Glide's background decode and its delivery on the main thread. */
    private static void awaitImage(View view) throws Exception {
        // Polls up to 500 times, 10 ms apart (about 5 s), idling each time so the decoded drawable
        // is delivered to the view.
        for (int i = 0; i < 500 && ((ImageView) view).getDrawable() == null; i++) {
            Thread.sleep(10);
            idle();
        }
        assertNotNull(((ImageView) view).getDrawable());
    }

    private static void touch(ViewGroup group, int action, View over) {
        // The point lies 5 px inside the child's top-left corner in the list's coordinates, so it
        // hits that child; both event times are 0.
        group.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, over.getX() + 5, over.getY() + 5, 0));
    }

    private static View page(ViewPager pager, int position) {
        return ((Fragment) pager.getAdapter().instantiateItem(pager, position)).getView();
    }

    /** Drags a 360 page by two frames (8 dp each). */
    private static void turnTwoFrames(View view) {
        // 18 dp passes two 8 dp steps but stops short of a third at 24 dp, so the frame index
        // moves from 0 to 2 and the width from 4 to 6 px.
        float x = 18 * view.getResources().getDisplayMetrics().density;
        for (int action : new int[]{ACTION_DOWN, ACTION_MOVE, ACTION_UP}) {
            // Down at x=1, then move and up at 1 + 18 dp, all at y=1 and time 0.
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, action == ACTION_DOWN ? 1 : 1 + x, 1, 0));
        }
    }

    private static String snackbar(Activity activity) {
        // Idles first, so the snackbar is laid out and its text is set before it is read.
        idle();
        return ((TextView) activity.findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString();
    }

    @Test
    public void gridShowsCapturesInThreeColumnsWithThumbnailsAnd360Marked() throws Exception {
        GalleryActivity activity = gallery(true, folder);
        RecyclerView list = activity.findViewById(ViewIds.list);
        assertEquals(3, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        // All three captures fit on screen, so three children are bound, in the order a, b, c.
        assertEquals(3, list.getChildCount());
        for (int i = 0; i < 3; i++) {
            View item = list.getChildAt(i);
            // Only position 1, the 360 folder b, shows the indicator; the photos keep it INVISIBLE
            // rather than GONE.
            assertEquals(i == 1 ? VISIBLE : INVISIBLE, item.findViewById(ViewIds.videoIndicator).getVisibility());
            awaitImage(item.findViewById(ViewIds.mediaThumbnail));
        }
        // Once loading ends, the spinner and the empty view are both gone.
        assertEquals(GONE, activity.findViewById(ViewIds.loadingIndicator).getVisibility());
        assertEquals(GONE, activity.findViewById(ViewIds.emptyView).getVisibility());
    }

    @Test
    public void withoutPermissionTheButtonAsksAndAGrantLoadsTheMissingFolderAsEmpty() {
        // A folder that does not exist, with no permission granted yet.
        GalleryActivity activity = gallery(false, folder + "missing/");
        View permissionView = activity.findViewById(ViewIds.permissionNeededView);
        assertEquals(VISIBLE, permissionView.getVisibility());
        activity.findViewById(ViewIds.grantPermissionButton).performClick();
        // The request code is read from the screen's own request, so the result is delivered under
        // the code the screen expects.
        int code = shadowOf(activity).getLastRequestedPermission().requestCode;
        // The shadow grant comes before the result, so the app sees the permission as held while
        // it handles the result.
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE);
        activity.onRequestPermissionsResult(code, new String[]{WRITE_EXTERNAL_STORAGE}, new int[]{PERMISSION_GRANTED});
        idle();
        assertEquals(GONE, permissionView.getVisibility());
        // The missing folder loads as an empty list, shown by the empty view.
        assertEquals(VISIBLE, activity.findViewById(ViewIds.emptyView).getVisibility());
    }

    @Test
    public void clickOpensTheViewerAtThatItemOverTheNewestFirstList() {
        GalleryActivity activity = gallery(true, folder);
        ((RecyclerView) activity.findViewById(ViewIds.list)).getChildAt(1).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(MediaViewerActivity.class.getName(), intent.getComponent().getClassName());
        // Position 1 is the clicked item; the extras carry the whole list, newest first: a, b, c.
        assertEquals(1, intent.getIntExtra("position", -1));
        ArrayList<String> paths = new ArrayList<>();
        for (MediaItem item : intent.<MediaItem>getParcelableArrayListExtra("albumItems")) paths.add(item.getFilePath());
        assertEquals(Arrays.asList(a.getPath(), b.getPath(), c.getPath()), paths);
    }

    @Test
    public void longPressDragAndClicksSelectThenDeleteRemovesThem() {
        GalleryActivity activity = gallery(true, folder);
        RecyclerView list = activity.findViewById(ViewIds.list);
        // Presses on item 0 only; the idle that follows lets the long-press timeout fire and
        // starts the action mode with one item selected.
        touch(list, ACTION_DOWN, list.getChildAt(0));
        idle(); // the long press
        ActionBarContextView bar = activity.findViewById(androidx.appcompat.R.id.action_mode_bar);
        assertEquals("1", bar.getTitle());
        touch(list, ACTION_MOVE, list.getChildAt(2));
        // Dragging onto item 2 selects the whole range from 0 to 2.
        assertEquals("3", bar.getTitle());
        // Dragging back leaves item 2 as it was.
        touch(list, ACTION_MOVE, list.getChildAt(1));
        touch(list, ACTION_UP, list.getChildAt(1));
        assertEquals("2", bar.getTitle());
        // Lets the drag end settle; from here, clicks toggle selection instead of opening the
        // viewer.
        idle();
        // The first click turns item 2 on (3 selected) and the second turns it off again (2),
        // leaving a and b selected.
        list.getChildAt(2).performClick();
        assertEquals("3", bar.getTitle());
        list.getChildAt(2).performClick();
        assertEquals("2", bar.getTitle());
        activity.findViewById(ViewIds.delete).performClick();
        assertEquals("2 deleted", snackbar(activity));
        // Folder b is deleted as a whole, along with photo a.
        assertFalse(a.exists() || b.exists());
        assertTrue(c.exists());
        assertEquals(1, list.getChildCount());
        // The action mode ended and its selection is gone: a click opens what is left.
        View left = list.getChildAt(0);
        assertEquals(GONE, left.findViewById(ViewIds.selected_indicator).getVisibility());
        // Opening c shows that the list sent to the viewer is rebuilt without the deleted items.
        left.performClick();
        assertEquals(c.getPath(), shadowOf(activity).getNextStartedActivity()
                .<MediaItem>getParcelableArrayListExtra("albumItems").get(0).getFilePath());
    }

    @Test
    public void upArrowAndBackKeyBothPassTheInterstitialAndLeave() {
        // Way 0 clicks each ImageButton in the toolbar, the up arrow among them; way 1 sends a
        // back key down and up.
        for (int way = 0; way < 2; way++) {
            // Enabled again on each pass, and each pass opens a new gallery screen.
            InterstitialAds.setEnabled(true);
            GalleryActivity activity = gallery(true, folder);
            ViewGroup toolbar = activity.findViewById(ViewIds.toolbar);
            if (way == 0) {
                for (int i = 0; i < toolbar.getChildCount(); i++) {
                    if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
                }
            } else {
                activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            }
            assertTrue(activity.isFinishing());
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            // Dismissed so that, if the next pass shows no dialog, the latest one is this closed
            // one and the isShowing check fails.
            ShadowDialog.getLatestDialog().dismiss();
        }
    }

    @Test
    public void viewerOpensAtTheItemWithPhotoAnd360Pages() throws Exception {
        // Opens from grid position 1, the 360 folder.
        MediaViewerActivity viewer = viewer(1);
        ViewPager pager = viewer.findViewById(ViewIds.fullImgViewer);
        assertEquals(1, pager.getCurrentItem());
        Mirror360View view360 = (Mirror360View) page(pager, 1);
        // The 360 page starts on frame 0, which is 4 px wide.
        assertEquals(4, view360.getCurrentFrame().getWidth());
        turnTwoFrames(view360);
        assertEquals(6, view360.getCurrentFrame().getWidth());
        // The older photo is the portrait one.
        ImageView photo = (ImageView) page(pager, 2);
        awaitImage(photo);
        // The portrait check picks out c (4x8) over a (8x4).
        assertTrue(photo.getDrawable().getIntrinsicHeight() > photo.getDrawable().getIntrinsicWidth());
    }

    @Test
    public void shareSendsThePhotoFileOrThe360FrameOnScreen() {
        // Position 0 is photo a.
        MediaViewerActivity viewer = viewer(0);
        // The photo page also adds its share and delete actions to the screen's menu.
        Menu menu = new MenuBuilder(viewer);
        viewer.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
        assertNotNull(menu.findItem(ViewIds.share));
        viewer.findViewById(ViewIds.share_button).performClick();
        // A photo is shared as its own file through the FileProvider URI.
        assertEquals(uri(a), sent(viewer));
        ViewPager pager = viewer.findViewById(ViewIds.fullImgViewer);
        // Moves to the 360 page and turns it to frame 2 before sharing.
        pager.setCurrentItem(1);
        idle();
        turnTwoFrames(page(pager, 1));
        viewer.findViewById(ViewIds.share_button).performClick();
        // A 360 share writes the shown frame to mirror.jpg in the app's storage directory; a width
        // of 6 proves it is frame 2, not frame 0.
        File frame = new File(ImageFileUtils.getStorageDirectory(viewer), "mirror.jpg");
        assertEquals(uri(frame), sent(viewer));
        assertEquals(6, BitmapFactory.decodeFile(frame.getPath()).getWidth());
    }

    private Uri uri(File file) {
        // Builds the URI with the same authority the app uses, so equality means the same file was
        // shared.
        return FileProvider.getUriForFile(app, "com.renroza.mirror.fileprovider", file);
    }

    private static Uri sent(Activity activity) {
        // Sharing goes through a chooser that wraps the ACTION_SEND intent, and the stream URI
        // sits in that inner intent.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return send.getParcelableExtra(Intent.EXTRA_STREAM);
    }

    @Test
    public void deleteRemovesTheItemAndClosesAfterTheLastButKeepsAnUndeletableOne() {
        // /proc/version cannot be unlinked, even by root.
        ArrayList<MediaItem> stuck = new ArrayList<>(Arrays.asList(new MediaItem("/proc/version")));
        // A one-item viewer over a file that cannot be deleted: the failed delete keeps both the
        // page and the screen.
        MediaViewerActivity viewer = start(MediaViewerActivity.class,
                MediaViewerActivity.createIntent(stuck, 0, app));
        viewer.findViewById(ViewIds.delete_button).performClick();
        ViewPager pager = viewer.findViewById(ViewIds.fullImgViewer);
        assertEquals(1, pager.getAdapter().getCount());
        assertFalse(viewer.isFinishing());

        // Then a normal viewer at photo a: deleting it leaves b and c, and the pager lands on the
        // 360 page that followed.
        viewer = viewer(0);
        pager = viewer.findViewById(ViewIds.fullImgViewer);
        viewer.findViewById(ViewIds.delete_button).performClick();
        assertEquals("Deleted", snackbar(viewer));
        assertFalse(a.exists());
        assertEquals(2, pager.getAdapter().getCount());
        assertTrue(page(pager, pager.getCurrentItem()) instanceof Mirror360View);
        // Brought back after the system ended the app, from the intent as it was sent and the
        // saved state, the viewer keeps its list without the deleted item, at the same page.
        Bundle state = new Bundle();
        // Saves state after pause and stop, as the system does before ending the process.
        shown.pause().stop().saveInstanceState(state);
        ArrayList<MediaItem> sent = new ArrayList<>();
        // The rebuilt intent still lists all three files, deleted a included, so the two-item list
        // can only come from the saved state.
        for (File file : new File[]{a, b, c}) sent.add(new MediaItem(file.getPath()));
        viewer = Robolectric.buildActivity(MediaViewerActivity.class,
                MediaViewerActivity.createIntent(sent, 0, app)).setup(state).get();
        idle();
        pager = viewer.findViewById(ViewIds.fullImgViewer);
        assertEquals(2, pager.getAdapter().getCount());
        assertTrue(page(pager, pager.getCurrentItem()) instanceof Mirror360View);
        // Two deletes remove b and then c; with nothing left, the viewer finishes.
        viewer.findViewById(ViewIds.delete_button).performClick();
        viewer.findViewById(ViewIds.delete_button).performClick();
        assertFalse(b.exists() || c.exists());
        assertTrue(viewer.isFinishing());
    }
}
