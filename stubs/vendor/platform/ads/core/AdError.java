// Stand-in for the ad SDK's AdError: a message only.
package vendor.platform.ads.core;

public class AdError {
    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
