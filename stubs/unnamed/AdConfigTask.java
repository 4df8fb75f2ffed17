// Stand-in for the ad SDK's test-device setup (the ad SDKs are not served here): it keeps what it
// is given and does nothing more.
package unnamed;

import android.content.Context;

public class AdConfigTask {
    public final String[] testDeviceIds;
    public final AdTaskMode mode;

    public AdConfigTask(Context context, String[] testDeviceIds, AdTaskMode mode) {
        this.testDeviceIds = testDeviceIds;
        this.mode = mode;
    }

    public void execute() {
    }
}
