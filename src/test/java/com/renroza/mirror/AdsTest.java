/*
 * Checks how ad display follows the remove-ads purchase state. Gallery screens show a banner, and
 * their back key brings up an interstitial only once. The mirror screen's drawer item and banner
 * change with the billing state the test sets. The helpers open screens, press back and tap drawer
 * items, running the drawer's animation by hand. tearDown restores the unpaid state and resets
 * interstitials, since both are static and would otherwise carry into the next test.
 */
package com.renroza.mirror;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.material.navigation.NavigationView;
import com.renroza.ads.InterstitialAds;
import com.renroza.localgallery.activities.GalleryActivity;
import com.renroza.mirror.mirror.views.MirrorActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;

import app.billing.BillingStandIn;
import app.resource.ids.ViewIds;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @After
    public void tearDown() {
        BillingStandIn.setRemoveAdsStateForTests(BillingStandIn.State.UNPAID);
        InterstitialAds.reset();
    }

    @Test
    public void galleryShowsBannerAndInterstitialOnceOnBack() {
        InterstitialAds.setEnabled(true);
        Activity gallery = startGallery();
        // The banner container keeps another child at index 0, and the AdView is added after it,
        // at index 1.
        assertTrue(((ViewGroup) gallery.findViewById(ViewIds.banner)).getChildAt(1) instanceof AdView);
        back(gallery);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(gallery.isFinishing());

        // A second gallery's back adds no dialog, so the interstitial is not shown again in the
        // same run.
        back(startGallery());
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void removeAdsFromTheDrawer() {
        MirrorActivity mirror = Robolectric.buildActivity(MirrorActivity.class).setup().get();
        View banner = mirror.findViewById(ViewIds.banner);
        MenuItem remove = removeItem(mirror);
        // With the state still UNPAID, choosing the item changes nothing visible.
        choose(mirror, remove);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertTrue(remove.isVisible() && remove.isEnabled());
        assertEquals(mirror.getString(R.string.remove_ads), remove.getTitle());

        // PURCHASED takes effect when the item is chosen again, which hides the banner and the
        // item.
        BillingStandIn.setRemoveAdsStateForTests(BillingStandIn.State.PURCHASED);
        choose(mirror, remove);
        assertEquals(View.GONE, banner.getVisibility());
        assertFalse(remove.isVisible());
        // Interstitials are suppressed too: a load and a show bring up no dialog.
        InterstitialAds.load(mirror, "id");
        InterstitialAds.show();
        assertNull(ShadowDialog.getLatestDialog());

        // PENDING on a new mirror screen: the banner starts hidden, and the item shows the pending
        // title and is disabled.
        BillingStandIn.setRemoveAdsStateForTests(BillingStandIn.State.PENDING);
        mirror = Robolectric.buildActivity(MirrorActivity.class).setup().get();
        remove = removeItem(mirror);
        assertEquals(View.GONE, mirror.findViewById(ViewIds.banner).getVisibility());
        assertEquals(mirror.getString(R.string.iab_pending), remove.getTitle());
        assertFalse(remove.isEnabled());
    }

    private static Activity startGallery() {
        // Points the gallery at the app's files directory, a folder that exists.
        return Robolectric.buildActivity(GalleryActivity.class, GalleryActivity.createIntent(
                RuntimeEnvironment.getApplication().getFilesDir().getPath(),
                RuntimeEnvironment.getApplication())).setup().get();
    }

    private static void back(Activity activity) {
        // Both down and up are sent, because an activity's back action runs on key up.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    private static MenuItem removeItem(Activity activity) {
        NavigationView navigation = activity.findViewById(ViewIds.navigation);
        // Looks the item up by id in the navigation view's menu, so its visibility, title and
        // enabled state can be checked directly.
        return navigation.getMenu().findItem(R.id.remove);
    }

    /** Opens the drawer with its button, taps the item's row and lets the drawer close. */
    private static void choose(Activity activity, MenuItem item) {
        activity.findViewById(ViewIds.drawer_button).performClick();
        settleDrawer(activity);
        ArrayList<View> found = new ArrayList<>();
        // The text view found by title sits inside the clickable row, so its parent is the view
        // that receives the click.
        activity.findViewById(ViewIds.navigation)
                .findViewsWithText(found, item.getTitle(), View.FIND_VIEWS_WITH_TEXT);
        ((View) found.get(0).getParent()).performClick();
        settleDrawer(activity);
        DrawerLayout drawer = activity.findViewById(ViewIds.drawer);
        // Choosing an item must also leave the drawer closed.
        assertFalse(drawer.isDrawerOpen(activity.findViewById(ViewIds.navigation)));
    }

    /** Runs the drawer's slide: Robolectric draws no frames, so the test calls computeScroll. */
    private static void settleDrawer(Activity activity) {
        // 30 steps of 20 ms, 600 ms in all, each followed by computeScroll to advance the slide.
        for (int i = 0; i < 30; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
            activity.findViewById(ViewIds.drawer).computeScroll();
        }
    }
}
