// Stand-in for the Facebook Audience Network SDK's native ad: a test ad with placeholder texts.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

public class NativeAd extends TestAd {
    private NativeAdListener listener;
    private List<View> clickableViews;

    /**
     * This stub ignores the context, which the real SDK's native ad uses to request and show its
     * ad.
     */
    public NativeAd(Context context, String placementId) {
        super(placementId);
    }

    public Builder buildLoadAdConfig() {
        return new Builder();
    }

    public void loadAd(NativeLoadAdConfig config) {
        listener = config.listener;
        load(listener);
    }

    /**
     * Each text getter here returns a fixed string, where the real SDK returns the loaded ad's own
     * text.
     */
    public String getAdvertiserName() {
        return "Test advertiser";
    }

    public String getAdBodyText() {
        return "Test ad body";
    }

    public String getAdSocialContext() {
        return "Test social context";
    }

    public String getSponsoredTranslation() {
        return "Sponsored";
    }

    /** A tap on a clickable view reports a click; the impression is logged at once. */
    public void registerViewForInteraction(View adView, MediaView mediaView, MediaView iconView,
                                           List<View> clickableViews) {
        this.clickableViews = clickableViews;
        for (View view : clickableViews) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onAdClicked(NativeAd.this);
                }
            });
        }
        listener.onLoggingImpression(this);
    }

    public void unregisterView() {
        if (clickableViews != null) {
            for (View view : clickableViews) {
                view.setOnClickListener(null);
            }
            clickableViews = null;
        }
    }

    /** Releases the ad's views; a load still pending then reports nothing. */
    public void destroy() {
        unregisterView();
        destroyed = true;
    }

    public static class NativeLoadAdConfig {
        final NativeAdListener listener;

        NativeLoadAdConfig(NativeAdListener listener) {
            this.listener = listener;
        }
    }

    public static class Builder {
        private NativeAdListener listener;

        public Builder withAdListener(NativeAdListener listener) {
            this.listener = listener;
            return this;
        }

        public NativeLoadAdConfig build() {
            return new NativeLoadAdConfig(listener);
        }
    }
}
