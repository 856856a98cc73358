/*
 * Reads boolean settings and lets a built-in table override the stored value. The public arrays
 * are parallel, with one entry per setting. getBoolean consults that table first, then
 * AdConfigHelper, then the caller's default.
 */
package com.cylalor.thirtydaylib.utils;

import android.content.Context;
import android.text.TextUtils;

import shared.support.base.config.AdConfigHelper;

public class SoundPrefs {

    public static final String[] soundLabels = new String[]{
            "是否关闭哨子等声音： 关闭（叮当声，哨子声，half the time，滴声，欢呼声）",

    };
    public static final String[] prefKeys = new String[]{
            "close_other_sound",

    };
    /**
     * An index into that setting's optionValues row; -1, as here, means there is no built-in
     * value, so the stored value decides.
     */
    public static final int[] defaultIndexes = new int[]{
            -1,

    };
    public static final String[][] optionLabels = new String[][]{
            {"不关闭", "关闭"},

    };
    public static final String[][] optionValues = new String[][]{
            {"false", "true"},

    };

    @SuppressWarnings({"UnusedReturnValue", "SameParameterValue", "RedundantSuppression"})
    public static boolean getBoolean(Context context, String keyName) {
        return getBoolean(context, keyName, false);
    }


    /**
     * 获取布尔值参数： 内置配置 -> 存储配置 -> 默认
     */
    @SuppressWarnings({"BooleanMethodIsAlwaysInverted", "UnusedAssignment", "ConstantConditions"})
    public static boolean getBoolean(Context context, String key, boolean defaultVal) {
        // A null context gives false, whatever the default is.
        if (context == null) {
            return false;
        }

        final String prefUri = findOverride(key);
        boolean returnVal = false;
        if (prefUri != null) {
            returnVal = TextUtils.equals(prefUri, "true");
        } else {
            // A stored "true" or "false" wins; any other text falls back to defaultVal.
            final String prefsLocalized = AdConfigHelper.getString(context, key, defaultVal ? "true" : "false");
            logPreference(prefsLocalized, key);
            if (TextUtils.equals(prefsLocalized, "true")) {
                returnVal = true;
            } else {
                returnVal = TextUtils.equals(prefsLocalized, "false") ? false : defaultVal;
            }
        }
        return returnVal;
    }

    private static void logPreference(String prefsFetched, String key) {
        //不打印参数
    }

    // 返回内置配置值
    private static String findOverride(final String key) {
        // Returns optionValues[i][defaultIndexes[i]] for the first matching key when the index is
        // in range, otherwise null; e.g. an index of 1 would force "true".
        if (TextUtils.isEmpty(key)) return null;
        for (int i = 0; i < prefKeys.length; i++) {
            if (key.equals(prefKeys[i])) {
                if (defaultIndexes[i] >= 0 && defaultIndexes[i] < optionValues[i].length) {
                    return optionValues[i][defaultIndexes[i]];
                }
            }
        }
        return null;
    }
}
