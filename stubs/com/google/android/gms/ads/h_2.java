/*
 * Stand-in for the ad service's banner view (play-services-ads is not served to this build). It
 * loads nothing from anywhere: a load shows a plain grey box of the ad size with the word "Ad".
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class h_2 extends TextView {
    private f_2 adSize;
    private boolean loaded;

    public h_2(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
    }

    public void setAdSize(f_2 adSize) {
        this.adSize = adSize;
    }

    /** Nothing is fetched, so the ad unit id is not kept. */
    public void setAdUnitId(String adUnitId) {
    }

    /** Loads: shows the placeholder. */
    public void b(e_2 request) {
        loaded = true;
        setText("Ad");
        setBackgroundColor(Color.LTGRAY);
        requestLayout();
    }

    /** Destroys: the placeholder goes away. */
    public void a() {
        loaded = false;
        setText("");
        setBackground(null);
        requestLayout();
    }

    /** Pauses: a placeholder has nothing running. */
    public void c() {
    }

    /** Resumes: a placeholder has nothing running. */
    public void d() {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (loaded) {
            float density = getResources().getDisplayMetrics().density;
            setMeasuredDimension(Math.round(adSize.widthDp * density), adSize.c(getContext()));
        } else {
            setMeasuredDimension(0, 0);
        }
    }
}
