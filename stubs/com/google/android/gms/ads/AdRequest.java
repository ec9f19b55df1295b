package com.google.android.gms.ads;

/**
 * Stand-in for the Mobile Ads SDK's ad request (not served here): a plain request with no targeting.
 */
public class AdRequest {
    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
