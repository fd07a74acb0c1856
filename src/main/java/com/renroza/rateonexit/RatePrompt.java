/*
 * Decides whether to show the rate prompt by inverting the stored rated flag, and sets that flag
 * through apply, whose in-memory change makes later checks in the same process false at once while
 * the disk write happens asynchronously.
 */
package com.renroza.rateonexit;

import android.content.Context;

/**
 * The prompt is due on every exit until the user rates the app or asks not to be asked again.
 */
public class RatePrompt {
    public static boolean shouldShow(Context context) {
        return !RateOnExitPrefs.isRated(context);
    }

    public static void neverShowAgain(Context context) {
        context.getSharedPreferences(RateOnExitPrefs.PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putBoolean(RateOnExitPrefs.KEY_RATED, true).apply();
    }
}
