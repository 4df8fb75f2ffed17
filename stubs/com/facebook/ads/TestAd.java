// Stand-in for the Facebook Audience Network SDK's ad loading: no network. A load answers on the
// main looper, never inside loadAd itself: an empty placement id gets onError, any other id a
// test ad. A destroyed ad gets nothing.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

abstract class TestAd implements Ad {
    final String placementId;
    boolean loaded;
    boolean destroyed;

    TestAd(String placementId) {
        this.placementId = placementId;
    }

    final void load(final AdListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    return;
                }
                if (placementId == null || placementId.isEmpty()) {
                    listener.onError(TestAd.this, new AdError("No fill: the placement id is empty"));
                } else {
                    loaded = true;
                    listener.onAdLoaded(TestAd.this);
                }
            }
        });
    }
}
