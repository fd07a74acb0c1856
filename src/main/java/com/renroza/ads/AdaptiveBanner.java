/*
 * A frame layout that reserves the height of an anchored adaptive banner as soon as it is
 * inflated, then creates and loads the ad view only when loadAd is called. The size comes from the
 * display width in density-independent units, for the current orientation. The host forwards
 * pause, resume and destroy to it, and all three do nothing while no ad view exists.
 */
package com.renroza.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.renroza.mirror.R;

public class AdaptiveBanner extends FrameLayout {
    private AdView adView;

    public AdaptiveBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    private void initLayout() {
        inflate(getContext(), R.layout.adaptive_banner_placeholder, this);

        AdSize adSize = getAdSize();

        // The placeholder takes the ad's height before any ad view is added, so the space is
        // already held when loadAd runs.
        findViewById(ViewIds.adPlacement).setMinimumHeight(adSize.getHeightInPixels(getContext()));
    }

    private AdSize getAdSize() {
        Display display = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Converts pixels to dp, for example 1080 px at density 3.0 gives 360, and the cast drops
        // any fraction.
        int adWidth = (int) (widthPixels / density);

        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(getContext(), adWidth);
        return adSize;
    }

    public void destroy() {
        if (adView != null) {
            adView.destroy();
            removeView(adView);
            // Clearing the field makes a later destroy, pause or resume do nothing.
            adView = null;
        }
    }

    public void loadAd(String bannerId) {
        adView = new AdView(getContext());
        AdSize adBannerSize = getAdSize();
        adView.setAdSize(adBannerSize);
        adView.setAdUnitId(bannerId);
        addView(adView);

        AdRequest request = AdRequestBuilder.buildAdRequest();
        adView.loadAd(request);
    }

    public void pause() {
        if (adView != null) adView.pause();
    }

    public void resume() {
        if (adView != null) adView.resume();
    }
}
