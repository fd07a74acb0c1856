/*
 * Checks the rate-on-exit flow under Robolectric. Each round builds the mirror screen, sends a
 * back key press and opens whatever screen that press started. The first prompt shows the app icon
 * and one interstitial. Remind later only closes the prompt, so the next back asks again, while
 * rate opens the store page and stops later prompts. Clearing the rate-on-exit preferences brings
 * the prompt back, and don't-ask-again stops it the same way. Interstitial state is static, so it
 * is reset after each test.
 */
package com.renroza.rateonexit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.ImageView;

import com.renroza.ads.InterstitialAds;
import com.renroza.mirror.R;
import com.renroza.mirror.mirror.views.MirrorActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.resource.ids.ViewIds;

@RunWith(RobolectricTestRunner.class)
public class RateOnExitTest {

    @After
    public void tearDown() {
        InterstitialAds.reset();
    }

    @Test
    public void leavingTheMirrorAsksForRatingUntilRatedOrDeclined() {
        Activity rate = leaveMirror();
        ImageView icon = rate.findViewById(ViewIds.iconImageView);
        assertEquals(R.drawable.app_icon, shadowOf(icon.getDrawable()).getCreatedFromResId());
        assertEquals(1, interstitialsShown(rate));
        rate.findViewById(ViewIds.remindLaterButton).performClick();
        assertTrue(rate.isFinishing());

        rate = leaveMirror();
        rate.findViewById(ViewIds.rateButton).performClick();
        Intent store = shadowOf(rate).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().endsWith("id=com.renroza.mirror"));
        assertTrue(rate.isFinishing());
        // After rating, the back press finishes the mirror screen without starting the prompt.
        assertNull(leaveMirror());

        rate.getSharedPreferences(RateOnExitPrefs.PREFS_NAME, 0).edit().clear().commit();
        rate = leaveMirror();
        rate.findViewById(ViewIds.dontAskAgainButton).performClick();
        assertTrue(rate.isFinishing());
        assertNull(leaveMirror());
        // Once rated, the mirror screen leaves interstitials off.
        assertEquals(1, interstitialsShown(rate));
    }

    private static int interstitialsShown(Activity activity) {
        InterstitialAds.load(activity, "id");
        InterstitialAds.show();
        // The count covers every dialog shown during the test, so the later assertion of 1 means
        // the second load and show added none.
        return ShadowDialog.getShownDialogs().size();
    }

    /** Starts the mirror screen, presses back and starts the screen it opened, if any. */
    private static Activity leaveMirror() {
        MirrorActivity mirror = Robolectric.buildActivity(MirrorActivity.class).setup().get();
        // Drops any start made during setup, so the next-started check below sees only what the
        // back press launched.
        shadowOf(mirror).clearNextStartedActivities();
        mirror.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        mirror.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(mirror.isFinishing());
        Intent next = shadowOf(mirror).getNextStartedActivity();
        if (next == null) return null;
        assertEquals(RateOnExitActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(RateOnExitActivity.class, next).setup().get();
    }
}
