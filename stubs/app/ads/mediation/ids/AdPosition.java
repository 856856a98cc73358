// Stand-in for the ad SDK's placement key holder.
package app.ads.mediation.ids;

public class AdPosition {
    private final String key;

    public AdPosition(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
