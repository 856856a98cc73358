/*
 * Exposes remote settings through four static methods, each of which fetches the JSON text from
 * the inherited getConfigJson and parses it again on every call, so no parsed state is kept
 * between calls. A missing key or a value that getInt cannot read as an int falls back to that
 * method's default: false, 0, 0 and true.
 */
package app.settings;

import android.content.Context;

import org.json.JSONObject;

import shared.support.base.config.AdConfigHelper;

/**
 * Reads flags from the JSON text given by getConfigJson; empty or unparseable text falls back to each
 * default.
 */
public class RemoteRateConfig extends AdConfigHelper {
    public static boolean shouldShowRate(Context context) {
        String config = getConfigJson(context);
        if (!config.equals("")) {
            try {
                JSONObject jsonObject = new JSONObject(config);
                // Only the value 1 turns the flag on, so {"show_rate":2} gives false, and so does
                // a non-numeric value, because the exception is caught below.
                if (jsonObject.has("show_rate") && jsonObject.getInt("show_rate") == 1) {
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public static int getMobvistaRateIndex(Context context) {
        String config = getConfigJson(context);
        if (!config.equals("")) {
            try {
                JSONObject jsonObject = new JSONObject(config);
                if (jsonObject.has("mobvista_rate_index")) {
                    // A stored 0 and a missing key both give 0, so callers cannot tell them apart.
                    return jsonObject.getInt("mobvista_rate_index");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    public static int getMobvistaRateResult(Context context) {
        String config = getConfigJson(context);
        if (!config.equals("")) {
            try {
                JSONObject jsonObject = new JSONObject(config);
                if (jsonObject.has("mobvista_rate_result")) {
                    return jsonObject.getInt("mobvista_rate_result");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    public static boolean isTtsEnabled(Context context) {
        String config = getConfigJson(context);
        if (!config.equals("")) {
            try {
                JSONObject jsonObject = new JSONObject(config);
                // The sense is inverted: tts_1 set to 1 disables it, while any other value, a
                // missing key or a parse failure leaves it enabled, e.g. {"tts_1":0} gives true.
                if (jsonObject.has("tts_1") && jsonObject.getInt("tts_1") == 1) {
                    return false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return true;
    }
}
