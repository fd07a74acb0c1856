/*
 * Sets each page's alpha, offset and scale from its position, where 0 is centred and -1 or 1 is
 * one page width off to either side.
 */
package com.renroza.localgallery.views;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Depth effect: the page on the left slides as usual, the page on the right stays in place,
 * shrinking and fading as it moves away. Meant for reverse drawing order, so the left page is on top.
 */
public class ViewerPageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.75f;

    @Override
    public void transformPage(View page, float position) {
        if (position <= -1f || position >= 1f) {
            page.setAlpha(0f);
        } else if (position <= 0f) {
            page.setAlpha(1f);
            // Reset in full, because a page that was on the right keeps the scale and offset it
            // was given there.
            page.setTranslationX(0f);
            page.setScaleX(1f);
            page.setScaleY(1f);
        } else {
            // At 0.5 the page is at 0.875 scale and half alpha. The negative offset cancels the
            // pager's own slide, so the page stays in place.
            float scale = MIN_SCALE + (1f - MIN_SCALE) * (1f - position);
            page.setAlpha(1f - position);
            page.setTranslationX(-page.getWidth() * position);
            page.setScaleX(scale);
            page.setScaleY(scale);
        }
    }
}
