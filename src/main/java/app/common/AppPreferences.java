/*
 * Keeps boolean flags in one private SharedPreferences file so that they survive restarts. The
 * flags record whether this is the first run and whether each of three camera gestures has been
 * learned. Every read opens the file by name and falls back to a default, and every write goes
 * through setFlag.
 */
package app.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Flags kept across launches: first run, and which camera gestures the user has learned.
 */
public class AppPreferences {

    private static final String FILE_NAME = "app_preferences";
    private static final String KEY_FIRST_RUN = "first_run";
    private static final String KEY_ZOOM_GESTURE_LEARNED = "zoom_gesture_learned";
    private static final String KEY_EXPOSURE_GESTURE_LEARNED = "exposure_gesture_learned";
    private static final String KEY_VIDEO_GESTURE_LEARNED = "video_gesture_learned";

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    private static void setFlag(Context context, String key, boolean value) {
        // apply updates the in-memory copy at once and writes to disk in the background, so a read
        // right after it already sees the new value.
        getPreferences(context).edit().putBoolean(key, value).apply();
    }

    public static boolean isFirstRun(Context context) {
        // Defaults to true, so a fresh install counts as a first run until markNotFirstRun stores
        // false.
        return getPreferences(context).getBoolean(KEY_FIRST_RUN, true);
    }

    public static void markNotFirstRun(Context context) {
        setFlag(context, KEY_FIRST_RUN, false);
    }

    public static boolean isZoomGestureLearned(Context context) {
        // Gesture flags default to false and are only ever set to true here, so once a gesture is
        // learned it stays learned.
        return getPreferences(context).getBoolean(KEY_ZOOM_GESTURE_LEARNED, false);
    }

    public static void markZoomGestureLearned(Context context) {
        setFlag(context, KEY_ZOOM_GESTURE_LEARNED, true);
    }

    public static boolean isExposureGestureLearned(Context context) {
        return getPreferences(context).getBoolean(KEY_EXPOSURE_GESTURE_LEARNED, false);
    }

    public static void markExposureGestureLearned(Context context) {
        setFlag(context, KEY_EXPOSURE_GESTURE_LEARNED, true);
    }

    public static boolean isVideoGestureLearned(Context context) {
        return getPreferences(context).getBoolean(KEY_VIDEO_GESTURE_LEARNED, false);
    }

    public static void markVideoGestureLearned(Context context) {
        setFlag(context, KEY_VIDEO_GESTURE_LEARNED, true);
    }
}
