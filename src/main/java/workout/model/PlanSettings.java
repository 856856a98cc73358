/*
 * Holds ad placement ids, a gaId string, a showAd switch and two activity classes, and persists
 * them in a private SharedPreferences file. loadFromPrefs reads every field, defaulting strings to
 * empty and showAd to false, and builds a BannerAdIds that keeps reading banner keys from the same
 * file. saveToPrefs writes every field back, storing classes by name. The Context constructor
 * loads at once, while the empty one leaves fields null or false until loadFromPrefs is called.
 */
package workout.model;

import android.content.Context;
import android.content.SharedPreferences;

import app.workout.core.ad.BannerAdProvider;

import java.io.Serializable;

public class PlanSettings implements Serializable {
    public BannerAdProvider bannerIds;
    public Class beginClass;
    public boolean showAd;
    public Class resultClass;
    public String gaId;
    public String cardAdmobNativeIdR;
    public String cardAdmobNativeIdH;
    public String cardAdmobNativeIdL;
    public String cardFanNativeIdH;
    public String cardFanNativeIdL;
    public String cardAdmobAdvH;
    public String cardAdmobAdvL;
    public String cardMobvista;
    public String mopubBannerId;
    public String resultPageId;
    public String startWorkoutId;

    public PlanSettings(Context context) {
        loadFromPrefs(context);
    }

    public PlanSettings() {
    }

    /**
     * Synchronized on the class; the platform hands back one cached preferences object per name,
     * so the repeated calls in load and save share it.
     */
    static synchronized SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences("thirtyDayFit_instance", Context.MODE_PRIVATE);
    }

    public void loadFromPrefs(Context context) {
        this.gaId = getPrefs(context).getString("gaId", "");
        this.showAd = getPrefs(context).getBoolean("showAd", false);
        this.mopubBannerId = getPrefs(context).getString("mopub_banner_id", "");
        this.resultPageId = getPrefs(context).getString("i_result_page_id", "");
        this.startWorkoutId = getPrefs(context).getString("i_start_workout_id", "");
        this.cardFanNativeIdH = getPrefs(context).getString("card_fan_native_id_h", "");
        this.cardAdmobNativeIdH = getPrefs(context).getString("card_admob_native_id_h", "");
        this.cardFanNativeIdL = getPrefs(context).getString("card_fan_native_id_l", "");
        this.cardAdmobNativeIdL = getPrefs(context).getString("card_admob_native_id_l", "");
        this.cardAdmobNativeIdR = getPrefs(context).getString("card_admob_native_id_r", "");
        this.cardMobvista = getPrefs(context).getString("card_mobvista", "");
        this.cardAdmobAdvH = getPrefs(context).getString("card_admob_adv_h", "");
        this.cardAdmobAdvL = getPrefs(context).getString("card_admob_adv_l", "");
        // BannerAdIds reads banner keys on demand, so banner ids are not copied into fields here
        // and later writes to those keys show through.
        this.bannerIds = new BannerAdIds(this, context);
        // A class name that cannot be found makes nameToClass print the exception and return null,
        // so beginClass and resultClass can be null after loading.
        this.beginClass = nameToClass(getPrefs(context).getString("beginClass", ""));
        this.resultClass = nameToClass(getPrefs(context).getString("resultClass", ""));
    }

    public void saveToPrefs(Context context) {
        // Each key goes through its own editor and apply, so the values are queued as separate
        // writes rather than one batch.
        getPrefs(context).edit().putString("gaId", this.gaId).apply();
        getPrefs(context).edit().putBoolean("showAd", this.showAd).apply();
        getPrefs(context).edit().putString("mopub_banner_id", this.mopubBannerId).apply();
        getPrefs(context).edit().putString("i_result_page_id", this.resultPageId).apply();
        getPrefs(context).edit().putString("i_start_workout_id", this.startWorkoutId).apply();
        getPrefs(context).edit().putString("card_fan_native_id_h", this.cardFanNativeIdH).apply();
        getPrefs(context).edit().putString("card_admob_native_id_h", this.cardAdmobNativeIdH).apply();
        getPrefs(context).edit().putString("card_fan_native_id_l", this.cardFanNativeIdL).apply();
        getPrefs(context).edit().putString("card_admob_native_id_l", this.cardAdmobNativeIdL).apply();
        getPrefs(context).edit().putString("card_admob_native_id_r", this.cardAdmobNativeIdR).apply();
        getPrefs(context).edit().putString("card_mobvista", this.cardMobvista).apply();
        getPrefs(context).edit().putString("card_admob_adv_h", this.cardAdmobAdvH).apply();
        getPrefs(context).edit().putString("card_admob_adv_l", this.cardAdmobAdvL).apply();
        // A null class is stored as an empty string.
        getPrefs(context).edit().putString("beginClass", classToName(this.beginClass)).apply();
        getPrefs(context).edit().putString("resultClass", classToName(this.resultClass)).apply();
        // Banner keys are written only when bannerIds is set; when it is the BannerAdIds built by
        // loadFromPrefs, this writes back the values just read from the same keys.
        if (this.bannerIds != null) {
            getPrefs(context).edit().putString("banner_admob_native_h", this.bannerIds.getBannerAdmobNativeH()).apply();
            getPrefs(context).edit().putString("banner_fan_native_h", this.bannerIds.getBannerFanNativeH()).apply();
            getPrefs(context).edit().putString("banner_mobvista", this.bannerIds.getBannerMobvista()).apply();
            getPrefs(context).edit().putString("banner_admob_native_r", this.bannerIds.getBannerAdmobNativeR()).apply();
            getPrefs(context).edit().putString("banner_admob_h", this.bannerIds.getBannerAdmobH()).apply();
            getPrefs(context).edit().putString("banner_admob_r", this.bannerIds.getBannerAdmobR()).apply();
            getPrefs(context).edit().putString("banner_fan_h", this.bannerIds.getBannerFanH()).apply();
            getPrefs(context).edit().putInt("banner_du", this.bannerIds.getBannerDu()).apply();
        }
    }

    private String classToName(Class cls) {
        if (cls == null) {
            return "";
        }
        return cls.getName();
    }

    private Class nameToClass(String str) {
        try {
            // When the class is found, Class.forName also initialises it.
            return Class.forName(str);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }
}
