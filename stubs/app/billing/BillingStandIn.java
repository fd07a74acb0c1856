/*
 * Stand-in for Google Play billing, which is not served to this build (billing is an outside
 * service that is not rebuilt here). It knows one product, remove-ads, whose state stays UNPAID:
 * no store is reached, so a started purchase only reports the current state back. Only a test's
 * own call to setRemoveAdsStateForTests changes it.
 */
package app.billing;

public final class BillingStandIn {
    public enum State { UNPAID, PENDING, PURCHASED }

    public interface PurchaseListener {
        void onPurchaseState(State state);
    }

    private static State removeAdsState = State.UNPAID;

    public static State getRemoveAdsState() {
        return removeAdsState;
    }

    /**
     * The listener runs before this returns, unlike Google Play billing, which reports a purchase
     * later.
     */
    public static void startRemoveAdsPurchase(PurchaseListener listener) {
        listener.onPurchaseState(removeAdsState);
    }

    /** For tests only: no app code calls this. Tests set UNPAID back when done. */
    public static void setRemoveAdsStateForTests(State state) {
        removeAdsState = state;
    }
}
