/*
 * Tests the start screen and Splash without a network. The ad stubs answer their loads through the
 * main looper, which the activity controller drains during setup, and they show their test ads as
 * toasts, so ad state can be checked as soon as setup returns. Time moves only through
 * idleMainLooper, and each new screen is checked as the intent that the activity queued.
 */
package com.briledor.newsphotoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.breakingnewsphotoeditor.photo.editor.frame.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import unnamed.AppOpenAdManager;

@RunWith(RobolectricTestRunner.class)
public class StartScreensTest {

    @Test
    public void startScreenShowsTheAdsThenOpensSplash() {
        Splace_Home home = Robolectric.buildActivity(Splace_Home.class).setup().get();
        assertEquals(home.nativeAd.getAdvertiserName(),
                ((TextView) home.findViewById(R.id.native_ad_title)).getText().toString());
        assertEquals(home.nativeAd.getAdBodyText(),
                ((TextView) home.findViewById(R.id.native_ad_body)).getText().toString());
        // The app-open ad was loaded before the timer's first tick, which showed it.
        assertEquals("Test ad: app open", ShadowToast.getTextOfLatestToast());
        // showAd clears the flag, so false here means the loaded ad was shown, not merely loaded.
        assertFalse(AppOpenAdManager.isAdAvailable());
        assertEquals(View.GONE, home.progressBar.getVisibility());

        // Idling 4 s and then 1 s more pins the switch to Splash to more than 4 s and at most 5 s
        // after setup.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertEquals(null, shadowOf(home).getNextStartedActivity());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(Splash.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(home.isFinishing());
    }

    @Test
    public void leavingTheStartScreenWithinFiveSecondsOpensNothing() {
        ActivityController<Splace_Home> home = Robolectric.buildActivity(Splace_Home.class).setup();
        home.get().onBackPressed();
        // The activity is torn down before any time passes, so the idle below checks that the
        // pending switch to Splash is dropped rather than merely late.
        home.pause().stop().destroy();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertNull(shadowOf(home.get()).getNextStartedActivity());
    }

    @Test
    public void splashButtonsOpenTheFrameListAndTheSavedImages() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        splash.findViewById(R.id.start).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // The first intent was removed when it was read, so this reads only the one that the
        // second click started.
        splash.findViewById(R.id.my_work).performClick();
        assertEquals(Activity_SaveImageView_News.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
