/*
 * Builds activities by hand instead of asserting anything. start makes an explicit launcher
 * intent, open loads the class that the intent's component names and runs it to resumed, and print
 * walks the view tree depth-first. The launcher must be opened before the looper is idled, because
 * the next screen exists only as the intent it queues during that time.
 */
package com.briledor.newsphotoframe;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The start command (see README), not part of the test run: starts the activity that the manifest
 * declares as MAIN/LAUNCHER, lets 5 s pass and prints the screen that shows then.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        // resolveActivity gives null when the manifest has no match, and then this line throws.
        // The class name is set because open reads the intent's component.
        launch.setClassName(app, app.getPackageManager().resolveActivity(launch, 0).activityInfo.name);
        Activity launcher = open(launch);
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        // getNextStartedActivity removes and returns the oldest queued intent, or gives null when
        // none was started, in which case open throws.
        Activity shown = open(shadowOf(launcher).getNextStartedActivity());
        System.out.println("Screen shown after 5 s: " + shown.getClass().getName());
        print(shown.getWindow().getDecorView());
    }

    private static Activity open(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void print(View view) {
        if (view instanceof TextView && view.isShown()) {
            System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
