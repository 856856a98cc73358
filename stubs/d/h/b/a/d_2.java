// Stand-in for the obfuscated ad SDK's request list (d.h.b.a.d_2 = AdRequestList): the ad
// requests to try, plus the listener that hears the outcome (full-screen or view ad).
package d.h.b.a;

import java.util.ArrayList;

import shared.support.base.ads.AdRequest;

public class d_2 extends ArrayList<AdRequest> {
    public final d.h.b.a.b.b_2 fullScreenListener;
    public final d.h.b.a.b.d_2 viewListener;

    public d_2(d.h.b.a.b.b_2 listener) {
        this.fullScreenListener = listener;
        this.viewListener = null;
    }

    public d_2(d.h.b.a.b.d_2 listener) {
        this.fullScreenListener = null;
        this.viewListener = listener;
    }
}
