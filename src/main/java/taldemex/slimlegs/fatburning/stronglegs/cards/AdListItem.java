/*
 * A list entry wrapping a RecommendAdManager. Constructing it starts loading the ad for the given
 * activity at once, and it reports view type 11 with the default id -1.
 */
package taldemex.slimlegs.fatburning.stronglegs.cards;

import android.app.Activity;

import taldemex.slimlegs.fatburning.stronglegs.ads.RecommendAdManager;

public class AdListItem extends ListItem {
    private RecommendAdManager ad;

    public AdListItem(Activity activity, RecommendAdManager recommendAdManager) {
        this.ad = recommendAdManager;
        this.ad.loadAd(activity);
    }

    public RecommendAdManager getAd() {
        return this.ad;
    }

    @Override
    public int getViewType() {
        return 11;
    }
}
