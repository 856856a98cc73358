// Stand-in for the ad SDK's single placement id holder.
package app.ads.mediation.ids;

public class FacebookNativeBannerId {
    private final String id;

    public FacebookNativeBannerId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
