/*
 * Records mirror-screen usage events by writing a fixed event name to logcat through Logger, with
 * one static method per event. Only logVideoUsed adds data: 36 saved frames log as "video_used
 * frames=36". The three gesture event names are the same strings that AppPreferences uses as its
 * keys.
 */
package app.common;

import android.content.Context;

/**
 * Usage events of the mirror screen. No analytics service is set up, so each event is logged.
 */
public class AnalyticsEvents {

    public static void logZoomGestureLearned(Context context) {
        Logger.log("zoom_gesture_learned");
    }

    public static void logExposureGestureLearned(Context context) {
        Logger.log("exposure_gesture_learned");
    }

    public static void logVideoGestureLearned(Context context) {
        Logger.log("video_gesture_learned");
    }

    public static void logFreezeUsed(Context context) {
        Logger.log("freeze_used");
    }

    public static void logVideoUsed(Context context, int framesSaved) {
        Logger.log("video_used frames=" + framesSaved);
    }

    public static void logLightUsed(Context context) {
        Logger.log("light_used");
    }

    public static void logShareUsed(Context context) {
        Logger.log("share_used");
    }

    public static void logSaveUsed(Context context) {
        Logger.log("save_used");
    }
}
