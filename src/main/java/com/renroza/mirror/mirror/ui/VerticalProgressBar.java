/*
 * Custom view that paints a bar in the indicator color, filling upward from the bottom edge. The
 * filled fraction of the height is given by progress, and setProgress stores a new value and
 * redraws the view.
 */
package com.renroza.mirror.mirror.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.renroza.mirror.R;

public class VerticalProgressBar extends View {

    private Paint paint;

    /**
     * Starts at 0, so nothing is drawn until setProgress is called.
     */
    private float progress;

    public VerticalProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        int color = getContext().getResources().getColor(R.color.indicatorsColor);
        paint.setColor(color);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The top edge is height*(1-progress). For example, height 300 with progress 0.25 gives a
        // top of 225, which fills the lowest 75 pixels.
        canvas.drawRect(0, getHeight() * (1 - progress), getWidth(), getHeight(), paint);
        super.onDraw(canvas);
    }

    public void setProgress(final float progress) {
        this.progress = progress;
        invalidate();
    }

}
