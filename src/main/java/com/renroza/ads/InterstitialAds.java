/*
 * Holds process-wide interstitial state. setEnabled arms it, load requests an ad only while it is
 * armed, and show displays a loaded ad at most once before disarming. reset disarms it and drops
 * the ad, so nothing shows again until setEnabled(true) and a new load.
 */
package com.renroza.ads;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class InterstitialAds {
    private static InterstitialAd interstitial;
    private static boolean enabled;

    public static void reset() {
        enabled = false;
        interstitial = null;
    }

    public static void load(Context context, String interstitialId) {
        if (!enabled) return;
        interstitial = new InterstitialAd(context);
        interstitial.setAdUnitId(interstitialId);
        AdRequest request = AdRequestBuilder.buildAdRequest();
        interstitial.loadAd(request);
    }

    public static void setEnabled(boolean state) {
        enabled = state;
    }

    public static void show() {
        if (!enabled) return;

        if (interstitial != null && interstitial.isLoaded()) {
            interstitial.show();
            enabled = false;
        }
    }
}
