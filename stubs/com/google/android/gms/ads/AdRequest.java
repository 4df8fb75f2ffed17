// Stand-in for Google Mobile Ads' request (the ad SDKs are not served here): it carries nothing.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
