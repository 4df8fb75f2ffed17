/*
 * Shows the image picked on the save screen, taken from AppGlobals.selectedBitmap, and sends its
 * file at AppGlobals.selectedImagePath to other apps. An interstitial ad starts loading in
 * onCreate and is shown as soon as it loads, while a load error shows a toast. Three buttons send
 * the file straight to one fixed app package each, and the share button opens the system chooser
 * with a caption. Every send passes a FileProvider content Uri rather than a raw file path.
 */
package com.briledor.newsphotoframe;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.breakingnewsphotoeditor.photo.editor.frame.R;
import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;

import java.io.File;

import unnamed.AppGlobals;

public class Activity_ShareImageView_News extends Activity implements View.OnClickListener {
    public ImageView fullImage;
    public ImageView shareButton;
    public InterstitialAd interstitialAd;

    /**
     * The listener calls show() from onAdLoaded, so the ad is displayed whenever loading finishes.
     */
    public final void loadInterstitialAd() {
        interstitialAd = new InterstitialAd(this.getApplicationContext(), getResources().getString(R.string.interstitial_fb));

        AbstractAdListener interstitialAdListener = new AbstractAdListener() {
            @Override
            public void onAdClicked(Ad ad) {
                super.onAdClicked(ad);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                super.onAdLoaded(ad);
                interstitialAd.show();
            }
            @Override
            public void onError(Ad ad, AdError adError) {
                Toast.makeText(Activity_ShareImageView_News.this, "Error loading ad: " + adError.getErrorMessage(), Toast.LENGTH_SHORT).show();
                super.onError(ad, adError);
            }
            @Override
            public void onInterstitialDismissed(Ad ad) {
                super.onInterstitialDismissed(ad);
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
                super.onInterstitialDisplayed(ad);

            }

        };

        InterstitialAd.InterstitialLoadAdConfig interstitialAdConfig = interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build();
        interstitialAd.loadAd(interstitialAdConfig);
    }
    /**
     * All three buttons route to onClick, which picks the target package by view id.
     */
    public final void bindShareButtons() {
        whatsappButton = findViewById(R.id.gb_wtsapp);
        whatsappButton.setOnClickListener(this);
        facebookButton = findViewById(R.id.uj_fb);
        facebookButton.setOnClickListener(this);
        hikeButton = findViewById(R.id.tg_Hik);
        hikeButton.setOnClickListener(this);
    }
    /**
     * A content Uri for AppGlobals.selectedImagePath that the receiving app can read, served by
     * the manifest's FileProvider.
     */
    public final Uri selectedImageUri() {
        return FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(AppGlobals.selectedImagePath));
    }

    public ImageView whatsappButton;
    public ImageView facebookButton;
    public ImageView hikeButton;

    @Override
    @SuppressLint("NewApi")
    public void onBackPressed() {
        Intent exit = new Intent("ACTION_CLOSE");
        sendBroadcast(exit);
        finish();
    }

    /**
     * The Uri and intent are built for every click before the switch. If the target app is not
     * installed, startActivity throws, and the catch reports it with a toast.
     */
    public void onClick(View v) {
        Uri screenshotUri = selectedImageUri();
        final Intent emailIntent1 = new Intent(android.content.Intent.ACTION_SEND);
        emailIntent1.setType("image/*");
        emailIntent1.putExtra(android.content.Intent.EXTRA_STREAM, screenshotUri);

        switch (v.getId()) {
            case R.id.tg_Hik:
                try {
                    emailIntent1.setPackage("com.bsb.hike");
                    startActivity(emailIntent1);
                } catch (Exception e) {
                    Toast.makeText(this, "Hike not installed", Toast.LENGTH_LONG).show();
                }
                break;

            case R.id.uj_fb:
                try {
                    emailIntent1.setPackage("com.facebook.katana");
                    startActivity(emailIntent1);
                } catch (Exception e) {
                    Toast.makeText(this, "Facebook not installed", Toast.LENGTH_LONG).show();
                }
                break;

            case R.id.gb_wtsapp:
                try {
                    emailIntent1.setPackage("com.whatsapp");
                    startActivity(emailIntent1);
                } catch (Exception e) {
                    Toast.makeText(this, "WhatsApp not installed", Toast.LENGTH_LONG).show();
                }
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shareimageview_news);
        // Ad loading starts before the views are bound; the ad appears later, once loaded.
        loadInterstitialAd();
        bindShareButtons();

        fullImage = findViewById(R.id.laefull_news);
        shareButton = findViewById(R.id.news_esShare1);

        // A null bitmap, as when this screen opens without a thumbnail tap on the save screen,
        // leaves the view empty and shows a toast.
        Bitmap selectedBitmap = AppGlobals.selectedBitmap;
        if (selectedBitmap != null) {
            fullImage.setImageBitmap(selectedBitmap);
        } else {
            Toast.makeText(getApplicationContext(), "Image Not Loaded...", Toast.LENGTH_SHORT).show();
        }

        Bundle bndlanimation =
                ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.animation3,
                        R.anim.animation4).toBundle();
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent emailIntent = new Intent();
                emailIntent.setAction(Intent.ACTION_SEND);
                Uri uri = selectedImageUri();
                emailIntent.setType("image/*");
                // The caption is AppGlobals.appFolder followed by " Create By : " and
                // AppGlobals.creatorName.
                emailIntent.putExtra(Intent.EXTRA_TEXT, AppGlobals.appFolder + " Create By : " + AppGlobals.creatorName);
                emailIntent.putExtra(Intent.EXTRA_STREAM, uri);
                Intent shareIntent = Intent.createChooser(emailIntent, "Share Image using");
                Toast.makeText(getApplicationContext(), "Share Image", Toast.LENGTH_SHORT).show();
                startActivity(shareIntent);
            }
        });
    }
}
