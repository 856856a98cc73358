// Stand-in for the ad SDK's request entry (one ad network slot: type, level, params). The same
// class is named app.ads.base.model.AdConfig in older callers; all callers use this one.
package shared.support.base.ads;

import app.ads.base.model.AdParams;

public class AdRequest {
    private final String type;
    private final String level;
    private final AdParams params;

    public AdRequest(String type, String level, AdParams params) {
        this.type = type;
        this.level = level;
        this.params = params;
    }

    public String getType() {
        return type;
    }

    public String getLevel() {
        return level;
    }

    public AdParams getParams() {
        return params;
    }
}
