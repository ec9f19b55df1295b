package com.google.android.gms.internal.ads;

/**
 * Stand-in for one of the Mobile Ads SDK's internal flags (not served here): a flag with its value.
 */
public final class H7 {
    private final Object value;

    public H7(Object value) {
        this.value = value;
    }

    public Object s() {
        return value;
    }
}
