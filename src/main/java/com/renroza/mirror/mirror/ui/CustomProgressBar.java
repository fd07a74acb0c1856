/*
 * Custom view that paints a horizontal bar in the indicator color. The bar fills from the left
 * edge to the fraction of the width given by progress, and setProgress stores a new value and
 * redraws the view.
 */
package com.renroza.mirror.mirror.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.renroza.mirror.R;

public class CustomProgressBar extends View {

    private Paint paint;

    /**
     * The bar starts half full until setProgress is first called.
     */
    private float progress = 0.5f;

    public CustomProgressBar(Context context, AttributeSet attrs) {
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
        // The fill spans the full height and runs from x=0 to width*progress. For example, width
        // 200 with progress 0.25 fills 0..50.
        canvas.drawRect(0, 0, getWidth() * progress, getHeight(), paint);
        super.onDraw(canvas);
    }

    public void setProgress(final float progress) {
        this.progress = progress;
        invalidate();
    }

}
