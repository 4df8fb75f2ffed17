// Stand-in for Google Mobile Ads' initialization status (the ad SDKs are not served here).
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
