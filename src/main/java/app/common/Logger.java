/*
 * Sends every message to logcat at debug level under one tag, so all of the app's output can be
 * filtered together.
 */
package app.common;

import android.util.Log;

/**
 * Writes app messages to logcat.
 */
public class Logger {

    private static final String TAG = "Mirror";

    /**
     * A null message, as from an exception without one, is logged as "null".
     */
    public static void log(String message) {
        Log.d(TAG, String.valueOf(message));
    }
}
