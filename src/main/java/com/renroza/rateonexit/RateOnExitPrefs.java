/*
 * Reads whether the rate-on-exit prompt was marked done, from a private preferences file; a
 * missing flag reads as false, so the prompt stays due.
 */
package com.renroza.rateonexit;

import android.content.Context;

/**
 * The rated flag of the rate-on-exit prompt. RatePrompt.neverShowAgain writes it.
 */
public class RateOnExitPrefs {
    static final String PREFS_NAME = "rate_on_exit";
    static final String KEY_RATED = "rated";

    public static boolean isRated(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getBoolean(KEY_RATED, false);
    }
}
