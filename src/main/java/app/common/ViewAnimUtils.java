/*
 * Changes the visibility of one or more views, either at once or by fading each one out on its own
 * animation.
 */
package app.common;

import android.view.View;

/**
 * Visibility changes for groups of views.
 */
public class ViewAnimUtils {

    public static void setAllVisibility(int visibility, View... views) {
        for (View view : views) {
            view.setVisibility(visibility);
        }
    }

    /**
     * Fades the view out and then makes it GONE, with its alpha restored so it shows in full when
     * made visible again.
     */
    public static void fadeOut(long durationMs, final View view) {
        view.animate().alpha(0f).setDuration(durationMs).withEndAction(new Runnable() {
            @Override
            public void run() {
                // withEndAction runs only when the fade ends normally, so a cancelled fade leaves
                // the view visible at partial alpha.
                view.setVisibility(View.GONE);
                view.setAlpha(1f);
            }
        });
    }

    public static void fadeOutAll(long durationMs, View... views) {
        for (View view : views) {
            fadeOut(durationMs, view);
        }
    }
}
