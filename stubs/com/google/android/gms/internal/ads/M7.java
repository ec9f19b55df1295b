package com.google.android.gms.internal.ads;

import android.content.Context;

import shared.AdFlags;

/**
 * Stand-in for the Mobile Ads SDK's internal flag registry (not served here). La is the flag for
 * loading app-open ads on the SDK's background executor; it is off.
 */
public final class M7 {
    public static final H7 La = new H7(Boolean.FALSE);

    public static void a(Context context) {
        AdFlags.shared.store.put(La, La.s());
    }
}
