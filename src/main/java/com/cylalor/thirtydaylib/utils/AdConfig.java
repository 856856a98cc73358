/*
 * Holds ad placement settings as static JSON strings and per-network tables, and turns the strings
 * into AdRequest lists through AdUnitFactory. Each getter passes bannerJson, cardJson or mainJson,
 * with the literal "[]" replaced by an empty string, plus a layout where the placement uses one.
 * recordAdError stores an error marker and a timestamp in the "Global" preferences.
 */
package com.cylalor.thirtydaylib.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;

import app.ads2.AdUnitFactory;
import shared.support.base.ads.AdRequest;
import taldemex.slimlegs.fatburning.stronglegs.R;

public class AdConfig {

    public static String bannerJson = "[]";
    /**
     * networkNames, networkRules and networkEnabled are parallel arrays, so index i of each
     * describes the same network. Each rule string is a comma-separated list of quoted codes.
     */
    public static final String[] networkNames = new String[]{
            "Admob Advance", "Fan", "vk", "Self"
    };
    public static final String[] networkRules = new String[]{
            "\"a-n-h\", \"a-n-r\", \"a-b-h\"", "\"f-n-h\"", "\"vk\"", "\"s\""
    };
    public static boolean[] networkEnabled = new boolean[]{
            false, false, false, false
    };

    public static String cardJson = "[]";
    /**
     * The card tables line up with the banner tables index for index.
     */
    public static final String[] networkNamesAlt = new String[]{
            "Admob Advance", "Fan", "vk", "Self"
    };
    public static final String[] networkRulesAlt = new String[]{
            "\"a-n-h\",\"a-n-r\"", "\"f-n-h\"", "\"vk\"", "\"s\""
    };
    public static boolean[] networkEnabledAlt = new boolean[]{
            false, false, false, false
    };

    public static String mainJson = "[]";
    /**
     * The interstitial tables list three networks, so their three arrays must stay the same
     * length.
     */
    public static final String[] interstitialNames = new String[]{
            "Admob", "Fan", "vk"
    };
    public static final String[] interstitialRules = new String[]{
            "\"a-i-h\", \"a-i-r\"", "\"f-i-h\",\"f-i-r\"", "\"vk\""
    };

    public static boolean[] interstitialEnabled = new boolean[]{
            false, false, false
    };

    public static ArrayList<AdRequest> getMainAds(Context context) {
        return AdUnitFactory.getActionVideoEndAds(context, getMainJson());
    }

    /**
     * 卡片大小
     */
    public static ArrayList<AdRequest> getCardAds(Context context) {
        return AdUnitFactory.getQuitAds(context, R.layout.ad_native_card, getCardJson());
    }

    /**
     * 横幅大小
     */
    public static ArrayList<AdRequest> getBannerAds(Context context) {
        // The same banner layout is passed for both layout arguments.
        return AdUnitFactory.getBannerAds(context, R.layout.native_banner_ad_style_b, R.layout.native_banner_ad_style_b, getBannerJson());
    }

    /**
     * 训练中休息一下，暂停界面的广告
     */
    public static ArrayList<AdRequest> getRestAds(Context context) {
        // Reuses cardJson, with the rest-and-pause layout.
        return AdUnitFactory.getRoutineBannerAds(context, R.layout.layout_ad_rest_and_pause, getCardJson());
    }

    public static ArrayList<AdRequest> getMainAdsList(Context context) {
        return AdUnitFactory.getInterstitialAds(context, getMainJson());
    }


    /**
     * 卡片广告列表
     */
    public static ArrayList<AdRequest> getCardAdsList(Context context) {
        return AdUnitFactory.getNativeRoutineAds(context, R.layout.ad_native_card, getCardJson());
    }

    public static ArrayList<AdRequest> getBannerAdsList(Context context) {
        // Builds splash-ad requests from mainJson.
        return AdUnitFactory.getSplashAds(context, getMainJson());
    }

    public static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences("Global", Context.MODE_PRIVATE);
    }

    /**
     * Writes error code 1 and the current time. apply() updates memory at once and writes to disk
     * in the background.
     */
    public static void recordAdError(Context context) {
        SharedPreferences prefs = getPrefs(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("ad_error_code", 1);
        editor.putLong("ad_error_time", System.currentTimeMillis());
        editor.apply();
    }

    /**
     * Maps the initial "[]" to "", so AdUnitFactory gets an empty string until the field is
     * assigned real JSON.
     */
    private static String getBannerJson() {
        return TextUtils.equals(bannerJson, "[]") ? "" : bannerJson;
    }

    private static String getCardJson() {
        return TextUtils.equals(cardJson, "[]") ? "" : cardJson;
    }

    private static String getMainJson() {
        return TextUtils.equals(mainJson, "[]") ? "" : mainJson;
    }
}
