/*
 * Handles a tap on the single card: it opens the ad's url through AppUtils.openApp, then writes 4
 * to the aloneAdsCardKey counter so that AloneCardHelper.createCard, which rejects values above 2,
 * stops building the card. It then reports the click to the logger when one was given.
 */
package app.wellavel.alone;

import android.app.Activity;
import android.view.View;

import app.ads.NativeAdLoader;
import app.wellavel.cards.AppUtils;
import app.wellavel.cards.WellaVelPrefs;
import app.wellavel.model.SpreadCard;

class CardClickListener implements View.OnClickListener {
    final AloneCardHelper owner;
    final Activity activity;
    final SpreadCard ad;
    final NativeAdLoader.TextCallback logger;

    CardClickListener(AloneCardHelper owner, Activity activity, SpreadCard ad, NativeAdLoader.TextCallback logger) {
        this.owner = owner;
        this.activity = activity;
        this.ad = ad;
        this.logger = logger;
    }

    @Override
    public void onClick(View view) {
        AppUtils.openApp(this.activity, this.ad.url);
        Activity activity = this.activity;
        if (activity != null) {
            // 4 is also the ceiling that recordShown never goes past.
            WellaVelPrefs.putInt(activity, WellaVelPrefs.aloneAdsCardKey, 4);
        }
        NativeAdLoader.TextCallback textCallback = this.logger;
        if (textCallback != null) {
            textCallback.onTextReady("alone_ads_card_click", "");
        }
    }
}
