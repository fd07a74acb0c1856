/*
 * Overlay that shows hint icons and arrows for two gestures: exposure on the horizontal axis and
 * zoom on the vertical axis. It inflates them from a layout into this frame. Callers choose the
 * axes with the two setters, then call updateVisibility to reveal them and the overlay. When a
 * gesture has been performed, the matching play method swaps that icon to a check mark. It then
 * passes the icon and its arrow to ViewAnimUtils.fadeOutAll with a 250 ms duration.
 */
package com.renroza.mirror.mirror.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.renroza.mirror.R;

import app.common.ViewAnimUtils;

public class GesturesHint extends FrameLayout {

    AppCompatImageView exposureHintIcon;
    View exposureHintArrow;

    AppCompatImageView zoomHintIcon;
    View zoomHintArrow;
    /**
     * Both flags default to false, so neither hint shows unless its setter is called first.
     */
    private boolean horizontalVisible;
    private boolean verticalVisible;

    public GesturesHint(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.gestures_hint, this);
        exposureHintIcon = findViewById(R.id.exposure_hint_icon);
        exposureHintArrow = findViewById(R.id.exposure_hint_arrow);
        zoomHintIcon = findViewById(R.id.zoom_hint_icon);
        zoomHintArrow = findViewById(R.id.zoom_hint_arrow);
    }

    public void playExposureHint() {
        exposureHintIcon.setImageResource(R.drawable.ic_check);
        ViewAnimUtils.fadeOutAll(250L, exposureHintArrow, exposureHintIcon);
    }

    /**
     * This only turns views on. A false flag leaves its views as they were, so nothing is hidden
     * here. The flags are read only at this call, so the setters must run before it.
     */
    public void updateVisibility() {
        if (horizontalVisible) {
            exposureHintIcon.setVisibility(View.VISIBLE);
            exposureHintArrow.setVisibility(View.VISIBLE);
        }
        if (verticalVisible) {
            zoomHintIcon.setVisibility(View.VISIBLE);
            zoomHintArrow.setVisibility(View.VISIBLE);
        }
        setVisibility(View.VISIBLE);
    }

    public void playZoomHint() {
        // Same steps as playExposureHint, applied to the zoom icon and arrow.
        zoomHintIcon.setImageResource(R.drawable.ic_check);
        ViewAnimUtils.fadeOutAll(250L, zoomHintArrow, zoomHintIcon);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setHorizontalVisible(boolean horizontalVisible) {
        this.horizontalVisible = horizontalVisible;
    }

    public void setVerticalVisible(boolean verticalVisible) {
        this.verticalVisible = verticalVisible;
    }
}
