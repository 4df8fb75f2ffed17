// Stand-in for the ad SDK's request (the ad SDKs are not served here): it carries nothing.
package unnamed;

public class AdRequestData {
    public static class Builder {
        public AdRequestData build() {
            return new AdRequestData();
        }
    }
}
