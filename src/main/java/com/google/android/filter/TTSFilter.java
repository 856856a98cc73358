/*
 * Decides whether a text-to-speech engine package may be used for the app's current language. The
 * rule comes from the remote config string "tts_filter_config", which holds a JSON list of
 * TTSFilterItem entries. When that config is empty, a single built-in rule applies instead. Any
 * exception along the way yields false.
 */
package com.google.android.filter;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import config.ConfigManager;

import ei.m_2;

import java.lang.reflect.Type;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import localization.LanguageSettings;
import localization.LocaleHelper;

public final class TTSFilter {

    /**
     * Returns true only when a rule for packageName lists the language code of the locale that
     * LocaleHelper resolves from LanguageSettings.
     */
    public static final boolean a(Context context, String packageName) {
        m_2.e(context, "context");
        m_2.e(packageName, "name");
        boolean result = false;
        try {
            Locale language = LocaleHelper.getLocale(context, LanguageSettings.instance.current());
            ConfigManager configManager = ConfigManager.instance(null);
            String remoteConfig = configManager.getString("tts_filter_config", "");
            // A null or empty config falls back to one rule: "com.iflytek.tts" with English
            // returns true, and every other package returns false.
            if (remoteConfig == null || remoteConfig.length() == 0) {
                if (m_2.a(packageName, "com.iflytek.tts")) {
                    String languageCode = language.getLanguage();
                    Locale locale = Locale.ENGLISH;
                    if (m_2.a(languageCode, locale.getLanguage())) {
                        result = true;
                    }
                }
                return result;
            }

            // Malformed JSON throws here and ends in the catch, so the result stays false.
            List<TTSFilterItem> filters = (List<TTSFilterItem>) new Gson().fromJson(remoteConfig, (Type) new TypeToken<List<TTSFilterItem>>() {
            }.getType());
            m_2.d(filters, "Gson().fromJson(remoteFi…TSFilterItem>>() {}.type)");
            Object obj;
            Iterator it = filters.iterator();
            // Linear search for the first item whose name equals packageName; later items with the
            // same name are never consulted.
            while (true) {
                if (!it.hasNext()) {
                    obj = null;
                    break;
                }
                Object next = it.next();
                if (m_2.a(((TTSFilterItem) next).getName(), packageName)) {
                    obj = next;
                    break;
                }
            }

            TTSFilterItem filterItem = (TTSFilterItem) obj;
            if (filterItem != null) {
                // Only the bare language code is compared, e.g. "en", so region variants of a
                // language all match; no matching item leaves result false.
                result = filterItem.getLanguages().contains(language.getLanguage());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
