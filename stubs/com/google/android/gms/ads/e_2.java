/*
 * Stand-in for the ad service's ad request (play-services-ads is not served to this build). A plain
 * value that loads nothing from anywhere; it only carries the test device ids it was built with.
 */
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

public class e_2 {
    final List<String> testDeviceIds;

    e_2(List<String> testDeviceIds) {
        this.testDeviceIds = testDeviceIds;
    }

    /** Builder of an ad request. */
    public static class a {
        private final List<String> testDeviceIds = new ArrayList<>();

        /** Adds a test device id. */
        public a c(String testDeviceId) {
            testDeviceIds.add(testDeviceId);
            return this;
        }

        /** Builds the request. */
        public e_2 d() {
            return new e_2(new ArrayList<>(testDeviceIds));
        }
    }
}
