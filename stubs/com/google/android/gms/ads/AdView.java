/*
 * Stand-in for the ad service's banner view (play-services-ads is not served to this build). It
 * loads nothing from anywhere: a load shows a plain grey box of the ad size with the word "Ad".
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {
    private AdSize adSize;
    private boolean loaded;

    public AdView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    /** Nothing is fetched, so the ad unit id is not kept. */
    public void setAdUnitId(String adUnitId) {
    }

    /** Loads: shows the placeholder. */
    public void loadAd(AdRequest request) {
        // Nothing checks that the size and unit id were set, unlike the ad service's AdView, which
        // throws IllegalStateException when they are missing.
        loaded = true;
        setText("Ad");
        setBackgroundColor(Color.LTGRAY);
        requestLayout();
    }

    /** Destroys: the placeholder goes away. */
    public void destroy() {
        loaded = false;
        setText("");
        setBackground(null);
        requestLayout();
    }

    /** Pauses: a placeholder has nothing running. */
    public void pause() {
    }

    /** Resumes: a placeholder has nothing running. */
    public void resume() {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (loaded) {
            float density = getResources().getDisplayMetrics().density;
            setMeasuredDimension(Math.round(adSize.widthDp * density), adSize.getHeightInPixels(getContext()));
        } else {
            setMeasuredDimension(0, 0);
        }
    }
}
