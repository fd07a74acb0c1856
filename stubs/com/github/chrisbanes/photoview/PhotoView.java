// Stand-in for PhotoView (com.github.chrisbanes.photoview), which no package registry serves:
// an image view that zooms in steps on a double tap.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view whose double tap steps the scale min, mid, max and back to min, about the tapped
 * point.
 */
public class PhotoView extends AppCompatImageView {

    private final float[] levels = {1f, 2f, 3f};
    private int level;
    private final GestureDetector detector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent event) {
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent event) {
                level = (level + 1) % levels.length;
                setPivotX(event.getX());
                setPivotY(event.getY());
                applyLevel();
                return true;
            }
        });
    }

    /** Sets the three zoom steps and goes back to the first. */
    public void setScaleLevels(float min, float mid, float max) {
        // There is no order check here, unlike PhotoView, which throws IllegalArgumentException
        // unless min < mid < max.
        levels[0] = min;
        levels[1] = mid;
        levels[2] = max;
        level = 0;
        applyLevel();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the double tap is handled: there is no pinch zoom or drag, unlike PhotoView.
        return detector.onTouchEvent(event);
    }

    private void applyLevel() {
        setScaleX(levels[level]);
        setScaleY(levels[level]);
    }
}
