/*
 * Builds the ordered lists of ad requests for each screen position, in three forms: banner, native
 * and interstitial. Public entry points pick a position key and sets of unit ids, then hand them
 * to one of three private builders. Each builder adds one AdRequest per provider and level in a
 * fixed sequence, and each request carries an AdParams whose extras hold layout, icon, click-area
 * and id values. The builder finally passes the list to the matching AdListFilter method, using
 * the caller's order string or, when that is empty, the order stored in AdSettings for the
 * position key. It then returns the list as reordered in place.
 */
package app.ads2;

import android.content.Context;
import android.text.TextUtils;

import app.ads.admob.AdMobTypes;
import shared.support.base.ads.AdRequest;
import app.ads.base.model.AdParams;
import app.ads.base.settings.AdSettings;
import app.ads.facebook.FacebookTypes;
import app.ads.house.HouseAdTypes;
import app.ads.mediation.ids.AdMobBannerIds;
import app.ads.mediation.ids.AdMobInterstitialIds;
import app.ads.mediation.ids.AdMobNativeIds;
import app.ads.mediation.ids.AdPosition;
import app.ads.mediation.ids.FacebookInterstitialId;
import app.ads.mediation.ids.FacebookNativeBannerId;
import app.ads.mediation.ids.FacebookNativeId;
import app.ads.mediation.ids.VkInterstitialId;
import app.ads.mediation.ids.VkNativeId;
import app.ads.vk.VkTypes;

import java.util.ArrayList;

public class AdUnitFactory {
    /**
     * Maps the account index from AdSettings to one of three publisher id strings. An index of 0
     * gives the first, 1 the second and 2 the third, while any other value, including a negative
     * one, falls back to the first.
     */
    public static String getPublisherId(Context context) {
        int index = AdSettings.getAccountIndex(context);
        if (index == 0) {
            return "YOUR_PUBLISHER_ID_1";
        } else if (index != 1) {
            return index != 2 ? "YOUR_PUBLISHER_ID_1" : "YOUR_PUBLISHER_ID_3";
        } else {
            return "YOUR_PUBLISHER_ID_2";
        }
    }

    /**
     * Overloads without iconSize pass -1.0f, which the builders treat as no icon size, so no
     * "icon_size" extra is stored.
     */
    public static ArrayList<AdRequest> getRoutineBannerAds(Context context, int layoutId, String order) {
        return getRoutineBannerAds(context, layoutId, order, -1.0f);
    }

    public static ArrayList<AdRequest> getNativeRoutineAds(Context context, int layoutId, String order) {
        return getNativeRoutineAds(context, layoutId, order, -1.0f);
    }

    public static ArrayList<AdRequest> getBannerAds(Context context, int layoutId, int fbLayoutId, String order) {
        return getBannerAds(context, layoutId, fbLayoutId, order, -1.0f);
    }

    /**
     * Despite its name this uses the native builder, so its entries carry NATIVE types and the
     * order is read with getNativeOrder, for position key "AD_R_N".
     */
    public static ArrayList<AdRequest> getRoutineBannerAds(Context context, int layoutId, String order, float iconSize) {
        return buildNativeBannerList(context, layoutId, order, iconSize, new AdPosition("AD_R_N"), new AdMobNativeIds("YOUR_ADMOB_AD_UNIT_ID", "", "YOUR_ADMOB_AD_UNIT_ID"), new FacebookNativeId("YOUR_FACEBOOK_PLACEMENT_ID"), new AdMobNativeIds("YOUR_ADMOB_AD_UNIT_ID", "YOUR_ADMOB_AD_UNIT_ID", "YOUR_ADMOB_AD_UNIT_ID"), new VkNativeId("YOUR_VK_SLOT_ID"), new AdMobNativeIds("YOUR_ADMOB_AD_UNIT_ID", "YOUR_ADMOB_AD_UNIT_ID", "YOUR_ADMOB_AD_UNIT_ID"));
    }

    /**
     * Native list for key "R_N_Routines". In the builder the first id set feeds the AdMob "h"
     * entry, the second the AdMob "m" entry and the last the AdMob "r" entry.
     */
    public static ArrayList<AdRequest> getNativeRoutineAds(Context context, int layoutId, String order, float iconSize) {
        return buildNativeBannerList(context, layoutId, order, iconSize, new AdPosition("R_N_Routines"), new AdMobNativeIds("YOUR_ADMOB_AD_UNIT_ID", "YOUR_ADMOB_AD_UNIT_ID", "YOUR_ADMOB_AD_UNIT_ID"), new FacebookNativeId("YOUR_FACEBOOK_PLACEMENT_ID"), new AdMobNativeIds("YOUR_ADMOB_AD_UNIT_ID", "YOUR_ADMOB_AD_UNIT_ID", "YOUR_ADMOB_AD_UNIT_ID"), new VkNativeId("YOUR_VK_SLOT_ID"), new AdMobNativeIds("YOUR_ADMOB_AD_UNIT_ID", "YOUR_ADMOB_AD_UNIT_ID", "YOUR_ADMOB_AD_UNIT_ID"));
    }

    /**
     * This is the only entry point that also takes fbLayoutId, which buildBannerList gives to the
     * Facebook entry ahead of layoutId.
     */
    public static ArrayList<AdRequest> getBannerAds(Context context, int layoutId, int fbLayoutId, String order, float iconSize) {
        return buildBannerList(context, layoutId, fbLayoutId, order, iconSize, new AdPosition("AD_B"), new AdMobNativeIds("YOUR_ADMOB_AD_UNIT_ID", "YOUR_ADMOB_AD_UNIT_ID", "YOUR_ADMOB_AD_UNIT_ID"), new AdMobBannerIds("YOUR_ADMOB_AD_UNIT_ID", "YOUR_ADMOB_AD_UNIT_ID", "YOUR_ADMOB_AD_UNIT_ID"), new FacebookNativeBannerId("YOUR_FACEBOOK_PLACEMENT_ID"), new AdMobNativeIds("YOUR_ADMOB_AD_UNIT_ID", "YOUR_ADMOB_AD_UNIT_ID", "YOUR_ADMOB_AD_UNIT_ID"), new VkNativeId("YOUR_VK_SLOT_ID"), new AdMobNativeIds("YOUR_ADMOB_AD_UNIT_ID", "YOUR_ADMOB_AD_UNIT_ID", "YOUR_ADMOB_AD_UNIT_ID"));
    }

    /**
     * Interstitial list for key "AD_INTERSTITIAL"; the key also goes into the "ad_position_key"
     * extra of each AdMob and Facebook entry.
     */
    public static ArrayList<AdRequest> getInterstitialAds(Context context, String order) {
        return buildInterstitialList(context, order, new AdPosition("AD_INTERSTITIAL"), new AdMobInterstitialIds("YOUR_ADMOB_AD_UNIT_ID", "YOUR_ADMOB_AD_UNIT_ID", "YOUR_ADMOB_AD_UNIT_ID"), new FacebookInterstitialId("YOUR_FACEBOOK_PLACEMENT_ID"), new AdMobInterstitialIds("YOUR_ADMOB_AD_UNIT_ID", "YOUR_ADMOB_AD_UNIT_ID", "YOUR_ADMOB_AD_UNIT_ID"), new VkInterstitialId("YOUR_VK_SLOT_ID"), new AdMobInterstitialIds("YOUR_ADMOB_AD_UNIT_ID", "YOUR_ADMOB_AD_UNIT_ID", "YOUR_ADMOB_AD_UNIT_ID"));
    }

    /**
     * Splash interstitials use key "I_Splash" both for the stored order and for the per-entry
     * extras.
     */
    public static ArrayList<AdRequest> getSplashAds(Context context, String order) {
        return buildInterstitialList(context, order, new AdPosition("I_Splash"), new AdMobInterstitialIds("YOUR_ADMOB_AD_UNIT_ID", "YOUR_ADMOB_AD_UNIT_ID", "YOUR_ADMOB_AD_UNIT_ID"), new FacebookInterstitialId("YOUR_FACEBOOK_PLACEMENT_ID"), new AdMobInterstitialIds("YOUR_ADMOB_AD_UNIT_ID", "YOUR_ADMOB_AD_UNIT_ID", "YOUR_ADMOB_AD_UNIT_ID"), new VkInterstitialId(""), new AdMobInterstitialIds("YOUR_ADMOB_AD_UNIT_ID", "YOUR_ADMOB_AD_UNIT_ID", "YOUR_ADMOB_AD_UNIT_ID"));
    }

    public static ArrayList<AdRequest> getQuitAds(Context context, int layoutId, String order) {
        return getQuitAds(context, layoutId, order, -1.0f);
    }

    /**
     * Native list for the quit screen under key "R_N_Quit", built the same way as the routine
     * native lists.
     */
    public static ArrayList<AdRequest> getQuitAds(Context context, int layoutId, String order, float iconSize) {
        return buildNativeBannerList(context, layoutId, order, iconSize, new AdPosition("R_N_Quit"), new AdMobNativeIds("YOUR_ADMOB_AD_UNIT_ID", "YOUR_ADMOB_AD_UNIT_ID", "YOUR_ADMOB_AD_UNIT_ID"), new FacebookNativeId("YOUR_FACEBOOK_PLACEMENT_ID"), new AdMobNativeIds("YOUR_ADMOB_AD_UNIT_ID", "YOUR_ADMOB_AD_UNIT_ID", "YOUR_ADMOB_AD_UNIT_ID"), new VkNativeId("YOUR_VK_SLOT_ID"), new AdMobNativeIds("YOUR_ADMOB_AD_UNIT_ID", "YOUR_ADMOB_AD_UNIT_ID", "YOUR_ADMOB_AD_UNIT_ID"));
    }

    /**
     * Interstitial list keyed "I_ActionVideoEnd", built the same way as the other interstitial
     * lists.
     */
    public static ArrayList<AdRequest> getActionVideoEndAds(Context context, String order) {
        return buildInterstitialList(context, order, new AdPosition("I_ActionVideoEnd"), new AdMobInterstitialIds("YOUR_ADMOB_AD_UNIT_ID", "YOUR_ADMOB_AD_UNIT_ID", "YOUR_ADMOB_AD_UNIT_ID"), new FacebookInterstitialId("YOUR_FACEBOOK_PLACEMENT_ID"), new AdMobInterstitialIds("YOUR_ADMOB_AD_UNIT_ID", "YOUR_ADMOB_AD_UNIT_ID", "YOUR_ADMOB_AD_UNIT_ID"), new VkInterstitialId("YOUR_VK_SLOT_ID"), new AdMobInterstitialIds("YOUR_ADMOB_AD_UNIT_ID", "YOUR_ADMOB_AD_UNIT_ID", "YOUR_ADMOB_AD_UNIT_ID"));
    }

    /**
     * Adds seven entries in a fixed sequence before filtering. They are AdMob native banner "h",
     * AdMob banner "h", Facebook native banner "h", AdMob native banner "m", VK native banner "n",
     * AdMob native banner "r", and a house banner "n" whose unit id is empty. This sequence is the
     * result when no order is found, since the filter then leaves the list as built.
     */
    private static ArrayList<AdRequest> buildBannerList(Context context, int layoutId, int fbLayoutId, String order, float iconSize, AdPosition position, AdMobNativeIds adFortuneIds, AdMobBannerIds adForceIds, FacebookNativeBannerId fbUnitId, AdMobNativeIds allIds, VkNativeId vkUnitId, AdMobNativeIds defaultIds) {
        ArrayList<AdRequest> adList = new ArrayList<>();
        AdParams bannerA1 = new AdParams(adFortuneIds.getUnitId());
        // A layoutId of 0 means no layout, so "layout_id" is left out of the extras rather than
        // stored as 0.
        if (layoutId != 0) {
            bannerA1.getExtras().putInt("layout_id", layoutId);
        }
        bannerA1.getExtras().putString("hk_id", adFortuneIds.getHkId());
        bannerA1.getExtras().putString("sg_id", adFortuneIds.getSgId());
        adList.add(new AdRequest(AdMobTypes.BANNER_NATIVE, "h", bannerA1));
        // The plain AdMob banner entry never receives a "layout_id", unlike the native-banner
        // entries.
        AdParams bannerA2 = new AdParams(adForceIds.getUnitId());
        bannerA2.getExtras().putString("hk_id", adForceIds.getHkId());
        bannerA2.getExtras().putString("sg_id", adForceIds.getSgId());
        adList.add(new AdRequest(AdMobTypes.BANNER, "h", bannerA2));
        AdParams bannerF1 = new AdParams(fbUnitId.getId());
        // A dedicated layout for this entry wins over the shared one
        if (fbLayoutId != 0) {
            bannerF1.getExtras().putInt("layout_id", fbLayoutId);
        } else if (layoutId != 0) {
            bannerF1.getExtras().putInt("layout_id", layoutId);
        }
        // -1.0f is the value the short overloads pass; any other value, even 0, is stored as
        // "icon_size".
        if (iconSize != -1.0f) {
            bannerF1.getExtras().putFloat("icon_size", iconSize);
        }
        // The no-click area is looked up per position key, and only the Facebook entry receives
        // it.
        bannerF1.getExtras().putString("no_click_area", AdSettings.getNoClickArea(context, position.getKey()));
        adList.add(new AdRequest(FacebookTypes.BANNER_NATIVE, "h", bannerF1));
        AdParams defaultB1 = new AdParams(allIds.getUnitId());
        if (layoutId != 0) {
            defaultB1.getExtras().putInt("layout_id", layoutId);
        }
        defaultB1.getExtras().putString("hk_id", allIds.getHkId());
        defaultB1.getExtras().putString("sg_id", allIds.getSgId());
        adList.add(new AdRequest(AdMobTypes.BANNER_NATIVE, "m", defaultB1));
        AdParams bannerV1 = new AdParams(vkUnitId.getId());
        if (layoutId != 0) {
            bannerV1.getExtras().putInt("layout_id", layoutId);
        }
        adList.add(new AdRequest(VkTypes.BANNER_NATIVE, "n", bannerV1));
        AdParams bannerA3 = new AdParams(defaultIds.getUnitId());
        if (layoutId != 0) {
            bannerA3.getExtras().putInt("layout_id", layoutId);
        }
        bannerA3.getExtras().putString("hk_id", defaultIds.getHkId());
        bannerA3.getExtras().putString("sg_id", defaultIds.getSgId());
        adList.add(new AdRequest(AdMobTypes.BANNER_NATIVE, "r", bannerA3));
        // The house entry carries level "n", which is the level the "s" code in filterBannerList
        // searches for.
        AdParams filterSkip = new AdParams("");
        if (layoutId != 0) {
            filterSkip.getExtras().putInt("layout_id", layoutId);
        }
        adList.add(new AdRequest(HouseAdTypes.BANNER, "n", filterSkip));
        // Without an explicit order the stored order for this position is used
        if (TextUtils.isEmpty(order)) {
            // The filter's return value is not used because it reorders adList in place, so
            // returning adList below gives the filtered result. For example, a stored order of
            // ["vk","a-n-r"] leaves [VK native banner, AdMob native banner "r"].
            AdListFilter.filterBannerList(AdSettings.getBannerOrder(context, position.getKey()), adList);
        } else {
            AdListFilter.filterBannerList(order, adList);
        }
        return adList;
    }

    /**
     * Same pattern as buildBannerList but with six NATIVE-typed entries and no separate Facebook
     * layout: AdMob "h", Facebook "h", AdMob "m", VK "n", AdMob "r" and house "n".
     */
    private static ArrayList<AdRequest> buildNativeBannerList(Context context, int layoutId, String order, float iconSize, AdPosition position, AdMobNativeIds adFortuneIds, FacebookNativeId fbUnitId, AdMobNativeIds allIds, VkNativeId vkUnitId, AdMobNativeIds defaultIds) {
        ArrayList<AdRequest> adList = new ArrayList<>();
        AdParams bannerA1 = new AdParams(adFortuneIds.getUnitId());
        if (layoutId != 0) {
            bannerA1.getExtras().putInt("layout_id", layoutId);
        }
        bannerA1.getExtras().putString("hk_id", adFortuneIds.getHkId());
        bannerA1.getExtras().putString("sg_id", adFortuneIds.getSgId());
        adList.add(new AdRequest(AdMobTypes.NATIVE, "h", bannerA1));
        AdParams bannerF1 = new AdParams(fbUnitId.getId());
        if (layoutId != 0) {
            bannerF1.getExtras().putInt("layout_id", layoutId);
        }
        if (iconSize != -1.0f) {
            bannerF1.getExtras().putFloat("icon_size", iconSize);
        }
        bannerF1.getExtras().putString("no_click_area", AdSettings.getNoClickArea(context, position.getKey()));
        adList.add(new AdRequest(FacebookTypes.NATIVE, "h", bannerF1));
        AdParams defaultF1 = new AdParams(allIds.getUnitId());
        if (layoutId != 0) {
            defaultF1.getExtras().putInt("layout_id", layoutId);
        }
        defaultF1.getExtras().putString("hk_id", allIds.getHkId());
        defaultF1.getExtras().putString("sg_id", allIds.getSgId());
        adList.add(new AdRequest(AdMobTypes.NATIVE, "m", defaultF1));
        AdParams bannerV1 = new AdParams(vkUnitId.getId());
        if (layoutId != 0) {
            bannerV1.getExtras().putInt("layout_id", layoutId);
        }
        // The VK entry gets only a layout, with no "hk_id" or "sg_id".
        adList.add(new AdRequest(VkTypes.NATIVE, "n", bannerV1));
        AdParams defaultA1 = new AdParams(defaultIds.getUnitId());
        if (layoutId != 0) {
            defaultA1.getExtras().putInt("layout_id", layoutId);
        }
        defaultA1.getExtras().putString("hk_id", defaultIds.getHkId());
        defaultA1.getExtras().putString("sg_id", defaultIds.getSgId());
        adList.add(new AdRequest(AdMobTypes.NATIVE, "r", defaultA1));
        AdParams filterSkip = new AdParams("");
        if (layoutId != 0) {
            filterSkip.getExtras().putInt("layout_id", layoutId);
        }
        adList.add(new AdRequest(HouseAdTypes.NATIVE, "n", filterSkip));
        // An empty order falls back to AdSettings.getNativeOrder for the key; an order of ["s"]
        // would leave only the house native entry.
        if (TextUtils.isEmpty(order)) {
            AdListFilter.filterNativeList(AdSettings.getNativeOrder(context, position.getKey()), adList);
        } else {
            AdListFilter.filterNativeList(order, adList);
        }
        return adList;
    }

    /**
     * Builds five interstitial entries: AdMob "h", Facebook "h", AdMob "m", VK "n" and AdMob "r".
     * There is no house entry, matching filterInterstitialList, which has no code that could
     * select one.
     */
    private static ArrayList<AdRequest> buildInterstitialList(Context context, String order, AdPosition position, AdMobInterstitialIds adFortuneIds, FacebookInterstitialId fbUnitId, AdMobInterstitialIds allIds, VkInterstitialId vkUnitId, AdMobInterstitialIds defaultIds) {
        ArrayList<AdRequest> adList = new ArrayList<>();
        AdParams interstitialA1 = new AdParams(adFortuneIds.getUnitId());
        interstitialA1.getExtras().putString("hk_id", adFortuneIds.getHkId());
        interstitialA1.getExtras().putString("sg_id", adFortuneIds.getSgId());
        // Every AdMob and Facebook entry carries the position key in "ad_position_key"; no layout
        // or icon extras are set for interstitials.
        interstitialA1.getExtras().putString("ad_position_key", position.getKey());
        adList.add(new AdRequest(AdMobTypes.INTERSTITIAL, "h", interstitialA1));
        AdParams interstitialF1 = new AdParams(fbUnitId.getId());
        interstitialF1.getExtras().putString("ad_position_key", position.getKey());
        adList.add(new AdRequest(FacebookTypes.INTERSTITIAL, "h", interstitialF1));
        AdParams interstitialA2 = new AdParams(allIds.getUnitId());
        interstitialA2.getExtras().putString("hk_id", allIds.getHkId());
        interstitialA2.getExtras().putString("sg_id", allIds.getSgId());
        interstitialA2.getExtras().putString("ad_position_key", position.getKey());
        adList.add(new AdRequest(AdMobTypes.INTERSTITIAL, "m", interstitialA2));
        // The VK entry is the only one created here without any extras.
        AdParams interstitialV1 = new AdParams(vkUnitId.getId());
        adList.add(new AdRequest(VkTypes.INTERSTITIAL, "n", interstitialV1));
        AdParams interstitialA3 = new AdParams(defaultIds.getUnitId());
        interstitialA3.getExtras().putString("hk_id", defaultIds.getHkId());
        interstitialA3.getExtras().putString("sg_id", defaultIds.getSgId());
        interstitialA3.getExtras().putString("ad_position_key", position.getKey());
        adList.add(new AdRequest(AdMobTypes.INTERSTITIAL, "r", interstitialA3));
        if (TextUtils.isEmpty(order)) {
            // As in the other builders, the list is reordered in place and the filter's return
            // value is ignored.
            AdListFilter.filterInterstitialList(AdSettings.getInterstitialOrder(context, position.getKey()), adList);
        } else {
            AdListFilter.filterInterstitialList(order, adList);
        }
        return adList;
    }
}
