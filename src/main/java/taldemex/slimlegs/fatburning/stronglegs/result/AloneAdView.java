/*
 * Supplies one result-page item that shows a native ad. It builds the ad view through
 * NativeAdLoader, with autoplay tied to the debug flag and a card as listener. It attaches an
 * AdEventListener for analytics, then places the ad inside an inflated container layout.
 */
package taldemex.slimlegs.fatburning.stronglegs.result;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.cylalor.thirtydaylib.utils.ThirtyDayPrefs;

import app.ads.NativeAdLoader;
import app.wellavel.cards.WellaVelCards;
import taldemex.slimlegs.fatburning.stronglegs.common.Config;
import taldemex.slimlegs.fatburning.stronglegs.resultitems.ResultItem;

import taldemex.slimlegs.fatburning.stronglegs.R;

public class AloneAdView extends ResultItem {
    @Override
    public View createView(Activity activity, ViewGroup viewGroup) {
        ThirtyDayPrefs.getInt2(activity, "user_gender", 0);
        NativeAdLoader nativeAdLoader = new NativeAdLoader();
        nativeAdLoader.setAutoPlay(Config.debug);
        nativeAdLoader.setListener(WellaVelCards.getCardForType(activity, "pc", "TaldeMex"));
        View createView = nativeAdLoader.createView(activity, viewGroup, new AdEventListener(this, activity));
        // When the loader yields no ad view, the item returns null instead of an empty container.
        if (createView == null) {
            return null;
        }
        // Inflated with attachToRoot false, so the caller decides where the returned container is
        // added.
        ViewGroup viewGroup2 = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.fragment_result_alonescroll_item, viewGroup, false);
        ((RelativeLayout) viewGroup2.findViewById(R.id.selfads_rl)).addView(createView);
        return viewGroup2;
    }

    @Override
    public void release() {
        super.release();
    }

    @Override
    public String getKey() {
        return "i_alonead";
    }
}
