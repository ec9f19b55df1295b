package adrequest;

import adload.RequestBuilder;

import android.os.Bundle;

/**
 * Stand-in for the Mobile Ads SDK's internal ad request (not served here); params are what is sent.
 */
public final class AdLoadRequest {
    public final Bundle params = new Bundle();

    public AdLoadRequest(RequestBuilder builder) {
        params.putInt("kind", builder.kind);
    }
}
