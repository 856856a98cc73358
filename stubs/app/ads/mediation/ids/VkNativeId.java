// Stand-in for the ad SDK's single placement id holder.
package app.ads.mediation.ids;

public class VkNativeId {
    private final String id;

    public VkNativeId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
