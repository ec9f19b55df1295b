package com.google.android.gms.internal.ads;

/**
 * Stand-in for the Mobile Ads SDK's internal switch (not served here) that lets the client flags
 * decide where an ad loads; off.
 */
public final class n8 {
    public static final H7 d = new H7(Boolean.FALSE);
}
