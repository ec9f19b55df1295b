package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the Mobile Ads SDK's entry point (not served here): offline there is no ad service
 * to start.
 */
public final class MobileAds {
    public static void initialize(Context context) {
    }
}
