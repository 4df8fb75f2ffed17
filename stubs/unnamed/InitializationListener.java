// Stand-in for the ad SDK's initialization callback (the ad SDKs are not served here).
package unnamed;

public interface InitializationListener {
    void onInitializationComplete(InitializationResult initializationStatus);
}
