/*
 * Builds a new ad request for each caller, with a fixed set of device ids registered as test
 * devices; the banner and the interstitial loaders both use it.
 */
package com.renroza.ads;

import com.google.android.gms.ads.AdRequest;

public class AdRequestBuilder {
    public static AdRequest buildAdRequest() {
        AdRequest.Builder request = new AdRequest.Builder();
        // Registers the test devices
        request.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
        request.addTestDevice("E3383BD9659BD6FC0FB1E7A332C4411A");
        request.addTestDevice("730BF08625888528B6F83050DD71E3D8");
        request.addTestDevice("44191BEDBB8CA82B22A410D80ACD1C06");
        request.addTestDevice("D9F047709993A0BCAD2DD9B334D40B48");

        // Each call starts from a new builder, so requests are never shared between callers.
        return request.build();
    }
}
