/*
 * Stand-in for the ad service's interstitial ad (play-services-ads is not served to this build). It
 * loads nothing from anywhere: a load marks it ready, and showing it opens a plain full-screen
 * dialog with the word "Ad" and a close button, after which it is used up.
 */
package com.google.android.gms.ads;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class InterstitialAd {
    private final Context context;
    private boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    /** Takes the ad unit id; nothing is fetched, so it is not kept. */
    public void setAdUnitId(String adUnitId) {
    }

    /** Loads. */
    public void loadAd(AdRequest request) {
        // Ready at once, where the ad service loads later over the network.
        loaded = true;
    }

    /** Whether it is loaded. */
    public boolean isLoaded() {
        return loaded;
    }

    /** Shows it. */
    public void show() {
        // Opens even when not loaded, unlike the ad service's version, which shows nothing then.
        loaded = false;
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        TextView text = new TextView(context);
        text.setText("Ad");
        layout.addView(text);
        Button close = new Button(context);
        close.setText("Close");
        close.setOnClickListener(v -> dialog.dismiss());
        layout.addView(close);
        dialog.setContentView(layout);
        dialog.show();
    }
}
