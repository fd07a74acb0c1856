package com.renroza.localgallery.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.o;

import com.renroza.ads.AdaptiveBanner;
import com.renroza.ads.InterstitialAds;

import app.common.base.BaseActivity;
import app.common.gallery.DrawableRes;
import app.common.gallery.IdRes;
import app.common.gallery.LayoutRes;
import app.common.gallery.StringRes;
import gallery.viewer.GalleryFragment;
import app.common.permissions.PermissionHelper;

public class GalleryActivity extends BaseActivity {
    private String imagePath;

    /**
     * The extra key "path" must match the key onCreate reads back.
     */
    public static Intent createIntent(String path, Context context) {
        Intent intent = new Intent(context, GalleryActivity.class);
        intent.putExtra("path", path);
        return intent;
    }

    @Override
    protected void hideBanner() {
        ((AdaptiveBanner) findViewById(IdRes.banner)).setVisibility(View.GONE);
    }

    @Override
    protected void disableAds() {
        ((AdaptiveBanner) findViewById(IdRes.banner)).setVisibility(View.GONE);

        // reset also disables interstitials, so later load and show calls do nothing until
        // setEnabled(true).
        InterstitialAds.reset();
    }

    @Override
    public void onBackPressed() {
        // Runs before the activity closes. It does nothing unless ads are enabled and an
        // interstitial has been loaded.
        InterstitialAds.show();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_gallery);

        final Bundle extras = getIntent().getExtras();
        // Without extras, imagePath stays null and the fragment receives null.
        if (extras != null) {
            imagePath = extras.getString("path");
        }

        final Toolbar toolbar = (Toolbar) findViewById(IdRes.toolbar);
        a0(toolbar);
        final androidx.appcompat.app.a actionBar = T();
        if (actionBar != null) {
            actionBar.t(false);
            actionBar.s(true);
            actionBar.u(DrawableRes.ic_arrow_back_black_24dp);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The toolbar arrow goes through onBackPressed, so it takes the same interstitial
                // path as the back key.
                onBackPressed();
            }
        });
        toolbar.setTitle(StringRes.gallery_title);

        // Only on first creation. After recreation the restored fragment is kept, and adding
        // another would stack a second copy in the container.
        if (savedInstanceState == null) {
            final GalleryFragment galleryFragment = GalleryFragment.newInstance(imagePath);
            final o transaction = L().a();
            transaction.b(IdRes.fragment_container, galleryFragment);
            transaction.e();
        }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions,
                                           final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The base class handles the result first, then PermissionHelper gets the same arguments.
        PermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void loadAds() {
        ((AdaptiveBanner) findViewById(IdRes.banner)).loadAd("YOUR_BANNER_AD_UNIT_ID");
        // This load does nothing unless setEnabled(true) was called before loadAds.
        InterstitialAds.load(this, "YOUR_INTERSTITIAL_AD_UNIT_ID");
    }
}
