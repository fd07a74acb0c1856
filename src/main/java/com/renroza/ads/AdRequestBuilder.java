package com.renroza.ads;

import com.google.android.gms.ads.e_2;

public class AdRequestBuilder {
    public static e_2 buildAdRequest() {
        // A fresh builder is made on every call. Each request carries the same five test device
        // ids.
        e_2.a request = new e_2.a();
        // Registers the test devices
        request.c("B3EEABB8EE11C2BE770B684D95219ECB");
        request.c("E39950DA3AB774EE7519025F24284090");
        request.c("736D920D38D091490C66F0FBD19609EF");
        request.c("4434F51D93A4FF01AB85212DB4ED499B");
        request.c("D9FA88D43F76DC6ACFCE9BA3748EE8B6");

        return request.d();
    }
}
