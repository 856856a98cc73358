/*
 * Builds a single promotion card view for a SpreadCard, or returns null when the card must not
 * appear: the activity is missing, the ad is invalid, the target app is already installed, or the
 * shared show counter is past its limit. The counter is stored in WellaVelPrefs under
 * aloneAdsCardKey. Each built card raises it through recordShown, and a click in CardClickListener
 * pins it at 4, so together they limit how often the card is offered. Install checks go through
 * the shared NativeAdLoader.registry cache, so a stored answer is reused instead of querying
 * again.
 */
package app.wellavel.alone;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import app.ads.NativeAdLoader;
import app.ads.ViewIds;
import app.wellavel.cards.AppUtils;
import app.wellavel.cards.WellaVelPrefs;
import app.wellavel.model.SpreadCard;
import taldemex.slimlegs.fatburning.stronglegs.R;

public class AloneCardHelper {
    private boolean cardShown = false;

    public View createCard(Activity activity, SpreadCard ad, ViewGroup container, boolean showInstalled, NativeAdLoader.TextCallback logger) {
        if(activity == null) {
            return null;
        }
        if (ad == null || !ad.isValid()) {
            return null;
        }
        if (isAppInstalledCached(activity, ad.packageName, showInstalled)) {
            return null;
        }

        // Stored values 0, 1 and 2 let the card through, and each built card adds one, so after
        // three shows the stored 3 blocks it; a click stores 4, which blocks it too.
        if (WellaVelPrefs.getInt(activity, WellaVelPrefs.aloneAdsCardKey, 0) > 2) {
            return null;
        }

        LayoutInflater inflater = activity.getLayoutInflater();
        View view = inflater.inflate(R.layout.wellavel_layout_alone_one_card, container, false);
        LinearLayout layout = view.findViewById(ViewIds.text_ll);
        ImageView imageView = view.findViewById(ViewIds.iv_cover);
        TextView nameTv = view.findViewById(ViewIds.name_tv);
        TextView descTv = view.findViewById(ViewIds.desc_tv);
        ImageView arrowIv = view.findViewById(ViewIds.iv_arrow);
        nameTv.setText(ad.title);
        if(TextUtils.isEmpty(ad.description)) {
            descTv.setText("");
        } else {
            descTv.setText(ad.description);
        }

        if (ad.showInCard) {
            arrowIv.setVisibility(View.VISIBLE);
        } else {
            arrowIv.setVisibility(View.GONE);
        }

        // The width is applied only when position differs from -101, and it is posted so it runs
        // on the UI thread after the view is attached.
        if (ad.position != -101) {
            layout.post(new CardWidthTask(this, layout, ad));
        }
        try {
            // Image loading failures are caught, so the card is still returned without a cover.
            Glide.with(activity).load(ad.cardImageRes).into(imageView);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        view.setOnClickListener(new CardClickListener(this, activity, ad, logger));
        // Counting happens only after the card is fully built, so the early null returns above do
        // not use up a show.
        recordShown(activity);
        if (logger != null) {
            logger.onTextReady("alone_ads_card_show", "");
        }
        // Tag 1 marks the single card, against tag 3 on the scroll view built by ScrollAdsManager.
        view.setTag(1);
        return view;
    }

    /**
     * Adds one to the stored show count but stops at 4: a stored 3 becomes 4, and 4 or more is
     * left unchanged; a null context is ignored.
     */
    public static void recordShown(Context context) {
        if(context == null) {
            return;
        }
        int shownCount = WellaVelPrefs.getInt(context, WellaVelPrefs.aloneAdsCardKey, 0);
        if(shownCount <= 3) {
            WellaVelPrefs.putInt(context, WellaVelPrefs.aloneAdsCardKey, shownCount + 1);
        }
    }

    /**
     * Returns true only for an installed package when showInstalled is false; with showInstalled
     * true it reports false, so installed apps are still promoted. Answers come from
     * NativeAdLoader.registry, and on a cache miss AppUtils.isAppInstalled is asked and the result
     * is stored, false included.
     */
    private boolean isAppInstalledCached(Activity context, String packageName, boolean showInstalled) {
        boolean isInstalled = false;

        if (showInstalled) {
            return isInstalled;
        }

        boolean success;
        if (NativeAdLoader.registry.containsKey(packageName)) {
            if (NativeAdLoader.registry.get(packageName)) {
                return true;
            }

            return isInstalled;
        } else {
            success = AppUtils.isAppInstalled(context, packageName);
            NativeAdLoader.registry.put(packageName, success);
            if (success) {
                return true;
            }
            return isInstalled;
        }
    }
}
