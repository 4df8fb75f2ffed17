// Stand-in for the ad SDK's app-open ad (the ad SDKs are not served here): no network. The load
// answers on the main looper; showing the test ad is a toast.
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class AppOpenAdManager {
    private static boolean adAvailable;
    private final Activity activity;

    public AppOpenAdManager(Activity activity) {
        this.activity = activity;
    }

    public static boolean isAdAvailable() {
        return adAvailable;
    }

    public void loadAd(final String adUnitId) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                adAvailable = !adUnitId.isEmpty();
            }
        });
    }

    /** Shows the loaded ad once, after which none is available until the next load. */
    public void showAd() {
        if (adAvailable) {
            adAvailable = false;
            Toast.makeText(activity, "Test ad: app open", Toast.LENGTH_SHORT).show();
        }
    }
}
