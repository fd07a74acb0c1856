/*
 * Reads the remove-ads state from the billing class once onCreate is done and maps it to one hook.
 * A purchase started through purchaseRemoveAds reports back by callback and goes through the same
 * mapping.
 */
package app.core.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.billing.BillingStandIn;

/**
 * Base of the screens that show ads. Once the screen's views exist, and again when a started
 * remove-ads purchase comes back pending or purchased, exactly one hook is called for the state.
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected abstract void onAdsAllowed();

    protected abstract void onPurchasePending();

    protected abstract void onPurchased();

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // onPostCreate runs after onCreate has finished, so the hooks can use views set up there.
        onRemoveAdsState(BillingStandIn.getRemoveAdsState());
    }

    public void purchaseRemoveAds() {
        BillingStandIn.startRemoveAdsPurchase(state -> {
            // A purchase that stays unpaid (cancelled) changes nothing on screen.
            if (state != BillingStandIn.State.UNPAID) onRemoveAdsState(state);
        });
    }

    private void onRemoveAdsState(BillingStandIn.State state) {
        if (state == BillingStandIn.State.PURCHASED) {
            onPurchased();
        } else if (state == BillingStandIn.State.PENDING) {
            onPurchasePending();
        } else {
            // Every other state, unpaid included, lands here, so ads show unless a purchase is
            // pending or done.
            onAdsAllowed();
        }
    }
}
