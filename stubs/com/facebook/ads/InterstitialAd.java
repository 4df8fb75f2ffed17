// Stand-in for the Facebook Audience Network SDK's interstitial ad: showing the test ad is a
// toast.
package com.facebook.ads;

import android.content.Context;
import android.widget.Toast;

public class InterstitialAd extends TestAd {
    private final Context context;
    private AbstractAdListener listener;

    public InterstitialAd(Context context, String placementId) {
        super(placementId);
        this.context = context;
    }

    public Builder buildLoadAdConfig() {
        return new Builder();
    }

    public void loadAd(InterstitialLoadAdConfig config) {
        listener = config.listener;
        load(listener);
    }

    /** Shows the loaded ad once; returns false when none is loaded. */
    public boolean show() {
        if (!loaded) {
            return false;
        }
        loaded = false;
        Toast.makeText(context, "Test ad: interstitial", Toast.LENGTH_SHORT).show();
        // Unlike the Audience Network SDK, which calls onInterstitialDismissed when the user
        // closes the ad, this stub never calls it, so code that waits for dismissal never
        // continues.
        listener.onInterstitialDisplayed(this);
        return true;
    }

    public static class InterstitialLoadAdConfig {
        final AbstractAdListener listener;

        InterstitialLoadAdConfig(AbstractAdListener listener) {
            this.listener = listener;
        }
    }

    public static class Builder {
        private AbstractAdListener listener;

        public Builder withAdListener(AbstractAdListener listener) {
            this.listener = listener;
            return this;
        }

        public InterstitialLoadAdConfig build() {
            return new InterstitialLoadAdConfig(listener);
        }
    }
}
