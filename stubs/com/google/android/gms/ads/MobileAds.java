// Stand-in for Google Mobile Ads' initializer (the ad SDKs are not served here): nothing to set
// up, so it calls its listener back at once.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // The callback runs before initialize returns, unlike Google Mobile Ads, which calls it
        // later, once its setup finishes.
        listener.onInitializationComplete(new InitializationStatus());
    }
}
