/*
 * Builds promotional cards from a short string key. The caller receives either a filled SpreadCard
 * or null. Both builders set a title from string resources, the target package, a store link
 * carrying the caller's channel, and drawable identifiers. They differ only in description,
 * position and visibility flags.
 */
package app.wellavel.cards;

import android.content.Context;

import app.ads.DrawableIds;
import app.ads.StringIds;
import app.wellavel.model.SpreadCard;

public class WellaVelCards {

    /**
     * A null key throws NullPointerException from the string switch. Any key other than "pc" or
     * "video_down" returns null, so callers must check the result.
     */
    public static SpreadCard getCardForType(Context context, String key, String user_channel) {
        switch (key) {
            case "pc":
                return createPcCard(context, user_channel);
            case "video_down":
                return createVideoDownloaderCard(context, user_channel);
            default:
                return null;
        }
    }

    /**
     * Sets position to -1 and turns off both visibility flags, so this card differs from the
     * SpreadCard defaults of -101 and true. No description is set, so it stays null.
     */
    private static SpreadCard createVideoDownloaderCard(Context context, String user_channel) {
        SpreadCard spreadCard = new SpreadCard();
        spreadCard.title = context.getString(StringIds.self_spread_videod_name);
        spreadCard.packageName = "video.downloader.videodownloader";
        // The referrer is percent-encoded so it travels as one query value. For example, channel
        // "abc" yields referrer=utm_source%3Dabc%26utm_medium%3Dsetting_bottom. user_channel is
        // inserted without encoding.
        spreadCard.url = "https://play.google.com/store/apps/details?id=" + spreadCard.packageName + "&referrer=" + "utm_source%3D" + user_channel + "%26utm_medium%3Dsetting_bottom";
        spreadCard.cardImageRes = DrawableIds.self_spread_card_alone_videodownloader;
        spreadCard.backgroundRes = DrawableIds.wellavel_splash_alonead_videodown_bg;
        spreadCard.position = -1;
        spreadCard.showInSplash = false;
        spreadCard.showInCard = false;
        return spreadCard;
    }

    /**
     * Leaves position, scale type and both visibility flags at their SpreadCard defaults, so this
     * card stays eligible for splash and card display.
     */
    private static SpreadCard createPcCard(Context context, String user_channel) {
        SpreadCard pcCard = new SpreadCard();
        pcCard.title = context.getString(StringIds.self_spread_pc_name);
        pcCard.description = context.getString(StringIds.self_spread_pc_desc1);
        pcCard.packageName = "com.popularapp.periodcalendar";
        pcCard.url = "https://play.google.com/store/apps/details?id=" + pcCard.packageName + "&referrer=" + "utm_source%3D" + user_channel + "%26utm_medium%3Dsetting_bottom";
        pcCard.cardImageRes = DrawableIds.self_spread_card_alone_bg;
        pcCard.backgroundRes = DrawableIds.wellavel_splash_alonead_bg;
        return pcCard;
    }
}
