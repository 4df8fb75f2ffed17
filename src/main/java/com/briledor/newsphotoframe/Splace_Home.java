/*
 * Splash stage that shows a native ad and tries to show an app-open ad, then moves on to the
 * Splash activity after five seconds. onCreate starts the native load, whose listener calls
 * renderNativeAd once the matching ad arrives. It then runs AdConfigTask, enables AdFlags,
 * initializes MobileAds and asks AppOpenAdManager to load an ad. A one-second CountDownTimer polls
 * for that ad while a delayed handler moves on to Splash. The progress bar is shared between the
 * timer and the handler, and onDestroy tears down the handler, the timer and the native ad.
 */
package com.briledor.newsphotoframe;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.breakingnewsphotoeditor.photo.editor.frame.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdConfigTask;
import unnamed.AdFlags;
import unnamed.AdTaskMode;
import unnamed.AppOpenAdManager;

public class Splace_Home extends Activity {

    /**
     * Current native ad; onAdLoaded ignores callbacks for any other instance, and onDestroy
     * destroys it, which relies on onCreate having set it.
     */
    public NativeAd nativeAd;

    public NativeAdLayout adContainer;
    public ProgressBar progressBar;
    public AppOpenAdManager adLoader;
    public CountDownTimer countDownTimer;
    /**
     * Created when the activity is constructed, so its callbacks run on the main thread's looper.
     */
    public final Handler splashHandler = new Handler();

    public final void renderNativeAd(NativeAd nativeAd) {
        // Clears any earlier view registration before the freshly inflated layout is registered.
        nativeAd.unregisterView();
        adContainer = findViewById(R.id.native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated without attaching to the root, then added explicitly on the next line.
        View adView = inflater.inflate(R.layout.native_ads, adContainer, false);
        adContainer.addView(adView);


        LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeAd, adContainer);
        // Emptying the container first leaves exactly one AdOptionsView in it.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);


        MediaView NativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView NativeAdTitle = adView.findViewById(R.id.native_ad_title);
        MediaView NativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView NativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView NativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView NativeAdSponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);


        // The title view shows the advertiser name, not a headline.
        NativeAdTitle.setText(nativeAd.getAdvertiserName());
        NativeAdBody.setText(nativeAd.getAdBodyText());
        NativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        NativeAdSponsoredLabel.setText(nativeAd.getSponsoredTranslation());
        // Clicks are wired only to the title and the icon; body, social context and label are not
        // in the list.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(NativeAdTitle);
        clickableViews.add(NativeAdIcon);

        nativeAd.registerViewForInteraction(adView, NativeAdMedia, NativeAdIcon, clickableViews);

    }

    public final void loadNativeAd() {
        // Placement id comes from the native_fb string resource.
        nativeAd = new NativeAd(Splace_Home.this, getResources().getString(R.string.native_fb));
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
                Toast.makeText(Splace_Home.this, "Error: " + adError.getErrorMessage(),
                        Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                if (nativeAd == null || nativeAd != ad) {
                    return;
                }
                // Inflate Native Ad into Container

                renderNativeAd(nativeAd);
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };
        NativeAd.NativeLoadAdConfig loadAdConfig = nativeAd.buildLoadAdConfig().withAdListener(nativeAdListener).build();
        nativeAd.loadAd(loadAdConfig);
    }


    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splace_home);

        adContainer = findViewById(R.id.native_ad_container);

        loadNativeAd();


        // Holds one entry, the same string resource later passed to adLoader.loadAd as the
        // app-open ad id.
        String[] TestDeviceIDs = {getString(R.string.gamead_openads_id)};
        new AdConfigTask(this, TestDeviceIDs, AdTaskMode.DEFAULT).execute();
        AdFlags.setEnabled(true);
        progressBar = findViewById(R.id.prog_inedi);


        // The completion callback is empty; the app-open load below starts without waiting for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });


        adLoader = new AppOpenAdManager(this);
        adLoader.loadAd(getResources().getString(R.string.gamead_openads_id));
        // Runs for 10 s with one tick per second, or until the screen is destroyed; the first tick
        // where an ad is available shows it and cancels the timer, so it is shown at most once.
        countDownTimer = new CountDownTimer(10000, 1000) {
            @Override
            public void onTick(long l) {
                // CountDownTimer fires its first tick right at start, so availability is checked
                // at about 0, 1, 2 s and onward.
                if (AppOpenAdManager.isAdAvailable()) {
                    progressBar.setVisibility(View.GONE);
                    adLoader.showAd();
                    // Cancelling inside onTick stops later ticks and onFinish, so showAd runs
                    // once.
                    countDownTimer.cancel();
                    Log.d("mmmm", "ads is show");
                }
            }

            @Override
            public void onFinish() {
                // If an ad was shown, onTick has already hidden the bar, so only the no-ad case
                // needs hiding here.
                if (!AppOpenAdManager.isAdAvailable()) {
                    progressBar.setVisibility(View.GONE);
                }
            }
        };
        countDownTimer.start();

        // Open the splash screen after five seconds
        splashHandler.postDelayed(new Runnable() {
            public void run() {
                // Runs after 5000 ms whether or not an ad was shown; finishing leads to onDestroy,
                // which cancels the timer, so the ten-second window gets about five seconds in
                // practice.
                Intent i = new Intent(Splace_Home.this, Splash.class);
                startActivity(i);
                progressBar.setVisibility(View.GONE);
                finish();
            }
        }, 5000);

    }

    @Override
    public void onDestroy() {
        // Leaving the screen drops the pending splash start, stops the timer and releases the ad.
        splashHandler.removeCallbacksAndMessages(null);
        // Both the timer and nativeAd are assigned in onCreate, so they are non-null here.
        countDownTimer.cancel();
        nativeAd.destroy();
        super.onDestroy();
    }
}
