package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Mobile Ads SDK's internal app-open ad loader (not served here). Every request is
 * recorded; the answer comes on the main thread and, as on a device without ad service, is
 * "no fill" unless a test sets fill.
 */
public final class s6 {
    public static final List<String> requests = new ArrayList<>();
    public static boolean fill;

    private final String adUnitId;
    private final AppOpenAd.AppOpenAdLoadCallback callback;

    public s6(Context context, String adUnitId, Object params, int format, AppOpenAd.AppOpenAdLoadCallback callback) {
        this.adUnitId = adUnitId;
        this.callback = callback;
    }

    public void a() {
        requests.add(adUnitId);
        boolean filled = fill;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (filled) callback.onAdLoaded(new AppOpenAd(adUnitId));
            else callback.onAdFailedToLoad(new LoadAdError(3, "No fill."));
        });
    }
}
