// Stand-in for the ad SDK's initializer (the ad SDKs are not served here): nothing to set up, so
// it calls its listener back at once.
package unnamed;

import android.content.Context;

public class AdsInitializer {
    public static void initialize(Context context, InitializationListener listener) {
        listener.onInitializationComplete(new InitializationResult());
    }
}
