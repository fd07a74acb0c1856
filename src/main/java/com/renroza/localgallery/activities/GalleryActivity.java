/*
 * Hosts a gallery fragment for the path passed in the intent, under a toolbar whose up arrow
 * behaves like the back key, with a banner and an interstitial ad. The base activity drives the ad
 * flow through callbacks: onAdsAllowed loads both ads, a pending or completed purchase hides the
 * banner, and a completed purchase also resets the interstitial state. Leaving by back or by the
 * up arrow first gives the interstitial a chance to show.
 */
package com.renroza.localgallery.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import com.renroza.ads.AdaptiveBanner;
import com.renroza.ads.InterstitialAds;

import app.core.base.BaseActivity;
import app.resource.ids.ViewIds;
import com.renroza.mirror.R;
import gallery.viewer.GalleryFragment;
import app.common.PermissionRequester;

public class GalleryActivity extends BaseActivity {
    private String imagePath;

    /**
     * The path travels under the "path" key; onCreate reads it back under the same key and passes
     * it to the fragment, so it is null when the extra is missing.
     */
    public static Intent createIntent(String path, Context context) {
        Intent intent = new Intent(context, GalleryActivity.class);
        intent.putExtra("path", path);
        return intent;
    }

    @Override
    protected void onPurchasePending() {
        findViewById(ViewIds.banner).setVisibility(View.GONE);
    }

    @Override
    protected void onPurchased() {
        findViewById(ViewIds.banner).setVisibility(View.GONE);

        // reset also disarms, so later load and show calls do nothing until setEnabled(true) is
        // called again.
        InterstitialAds.reset();
    }

    @Override
    public void onBackPressed() {
        // Called first; when no ad is armed and loaded it returns at once and back handling goes
        // on as usual.
        InterstitialAds.show();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);

        final Bundle extras = getIntent().getExtras();
        if (extras != null) {
            imagePath = extras.getString("path");
        }

        final Toolbar toolbar = findViewById(ViewIds.toolbar);
        setSupportActionBar(toolbar);
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_black_24dp);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Routing through onBackPressed gives the up arrow the same interstitial step as
                // the back key.
                onBackPressed();
            }
        });
        toolbar.setTitle(R.string.gallery_title);

        // On recreation the fragment manager restores the fragment it already had, so adding one
        // here would stack a second copy.
        if (savedInstanceState == null) {
            final GalleryFragment galleryFragment = GalleryFragment.newInstance(imagePath);
            final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(ViewIds.fragment_container, galleryFragment);
            transaction.commit();
        }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions,
                                           final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The base class handles the result first, then PermissionRequester gets the same arguments.
        PermissionRequester.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onAdsAllowed() {
        ((AdaptiveBanner) findViewById(ViewIds.banner)).loadAd("YOUR_BANNER_AD_UNIT_ID");
        // This load does nothing unless setEnabled(true) was called before onAdsAllowed.
        InterstitialAds.load(this, "YOUR_INTERSTITIAL_AD_UNIT_ID");
    }
}
