/*
 * kind and retry are ignored; run hands the other fields and a fixed 3 to s6.
 */
package adload;

import android.content.Context;

import adrequest.AdLoadRequest;

import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.internal.ads.s6;

/**
 * Stand-in for the Mobile Ads SDK's background app-open load (not served here): it runs the loader.
 */
public final class LoadAdTask implements Runnable {
    private final Context context;
    private final String adUnitId;
    private final AdLoadRequest request;
    private final AppOpenAd.AppOpenAdLoadCallback callback;

    public LoadAdTask(Context context, String adUnitId, AdLoadRequest request, AppOpenAd.AppOpenAdLoadCallback callback, int kind, boolean retry) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void run() {
        new s6(context, adUnitId, request.params, 3, callback).a();
    }
}
