// Stand-in for the ad SDK's setup mode (the ad SDKs are not served here).
package unnamed;

public enum AdTaskMode {
    DEFAULT
}
