// Stand-in for the ad SDK's ad request list: the requests to try, plus the listener that hears the
// outcome of a view (banner/native) ad.
package vendor.platform.ads.core;

import java.util.ArrayList;

import shared.support.base.ads.AdRequest;
import vendor.platform.ads.core.listener.AdListener;

public class AdList extends ArrayList<AdRequest> {
    public final AdListener listener;

    public AdList(AdListener listener) {
        this.listener = listener;
    }
}
