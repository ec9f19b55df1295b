package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the Mobile Ads SDK's entry point (not served here): it only records that the SDK
 * was started.
 */
public final class MobileAds {
    public static int initializeCount;

    public static void initialize(Context context) {
        initializeCount++;
    }
}
