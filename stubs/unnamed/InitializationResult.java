// Stand-in for the ad SDK's initialization status (the ad SDKs are not served here).
package unnamed;

public class InitializationResult {
}
