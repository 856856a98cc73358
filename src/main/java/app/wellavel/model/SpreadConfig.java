/*
 * Reads display settings for promotional ads from the JSON string supplied by AdConfigHelper.
 * Construction goes only through load, which starts from defaults of everything shown and no ad
 * list. It then overrides only the keys present in the JSON.
 */
package app.wellavel.model;

import android.content.Context;

import shared.support.base.config.AdConfigHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SpreadConfig {
    public JSONArray selfAds = null;
    public boolean splashShow = true;
    public boolean cardShow = true;
    public boolean scrollAdsShow = true;
    public String textOne = "";
    public String textTwo = "";

    private SpreadConfig() {
    }

    /**
     * Fields are filled in order, so a JSONException partway through keeps earlier values and
     * leaves later ones at their defaults. For example, a non-array "alone_self_ads" throws before
     * any flag is read.
     */
    public static SpreadConfig load(Context context) {
        SpreadConfig config = new SpreadConfig();
        String configString = AdConfigHelper.getConfigJson(context);
        try {
            JSONObject jsonObject = new JSONObject(configString);
            if (jsonObject.has("alone_self_ads")) {
                config.selfAds = jsonObject.getJSONArray("alone_self_ads");
            }
            if (jsonObject.has("alone_self_config")) {
                JSONObject config_obj = jsonObject.getJSONObject("alone_self_config");
                if (config_obj.has("alonesplash_show")) {
                    // optInt(...) != 0 means 0 hides and any other number shows. A value that
                    // cannot be read as a number yields 0, which hides.
                    config.splashShow = config_obj.optInt("alonesplash_show") != 0;
                }
                if (config_obj.has("alonescard_show")) {
                    config.cardShow = config_obj.optInt("alonescard_show") != 0;
                }
                if (config_obj.has("scrollads_show")) {
                    config.scrollAdsShow = config_obj.optInt("scrollads_show") != 0;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return config;
    }
}
