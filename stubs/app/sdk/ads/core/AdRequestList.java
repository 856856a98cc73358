// Stand-in for the ad SDK's AdRequestList: the ad requests to try, plus the listener that hears
// the outcome of a full-screen ad.
package app.sdk.ads.core;

import java.util.ArrayList;

import app.sdk.ads.core.listener.FullScreenAdListener;
import shared.support.base.ads.AdRequest;

public class AdRequestList extends ArrayList<AdRequest> {
    public final FullScreenAdListener listener;

    public AdRequestList(FullScreenAdListener listener) {
        this.listener = listener;
    }
}
