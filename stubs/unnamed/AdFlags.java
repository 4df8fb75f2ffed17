// Stand-in for the ad SDK's switch (the ad SDKs are not served here): it keeps the value.
package unnamed;

public class AdFlags {
    public static boolean enabled;

    public static void setEnabled(boolean enabled) {
        AdFlags.enabled = enabled;
    }
}
