/*
 * Stand-in for the ad service's ad request (play-services-ads is not served to this build). A plain
 * value that loads nothing from anywhere; with no ad service there is nothing for the test device
 * ids to switch, so the builder takes them and drops them.
 */
package com.google.android.gms.ads;

public class AdRequest {

    /** Builder of an ad request. */
    public static class Builder {

        /** Takes a test device id. */
        public Builder addTestDevice(String testDeviceId) {
            return this;
        }

        /** Builds the request. */
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
