// Stand-in for Google Mobile Ads' banner (not served by any registry here): no network; the test
// banner is a line of text, set on the main looper after the load.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.TextView;

public class AdView extends TextView {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Needs no ad size or ad unit id here, unlike Google Mobile Ads, which throws when either is
     * unset at load.
     */
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                setText("Test banner ad");
            }
        });
    }
}
