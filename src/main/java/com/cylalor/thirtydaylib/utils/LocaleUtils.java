/*
 * Maps a stored language index to one of 18 built-in locales and applies it to the app's Resources
 * configuration. It persists the index under "langage_index" and a language_country string under
 * "td_locale". LANGUAGE_NAMES and LOCALES are parallel arrays, so position i in one names the
 * locale at position i in the other. applyLocale and wrapContext resolve an index the same way,
 * treating any out-of-range value as the system default. isSupportedLocale and applyLocaleString
 * work from the saved string form instead.
 */
package com.cylalor.thirtydaylib.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.text.TextUtils;

import java.util.Locale;

import taldemex.slimlegs.fatburning.stronglegs.R;

public class LocaleUtils {
    /**
     * Display names, each written in its own language. The order must stay aligned with LOCALES.
     */
    public static String[] LANGUAGE_NAMES = {"English",
            "Français", "Italiano", "Deutsch", "Español", "Русский",
            "Português", "Nederlands","Svenska","Polski", "日本語", "한국어",
            "Türkçe", "Dansk", "العربية", "Indonesia", "简体中文", "繁體中文"};
    /**
     * Entries built from a language alone, such as FRENCH, have an empty country.
     * isSupportedLocale lets such an entry match that language with any country.
     */
    private static Locale[] LOCALES = {Locale.ENGLISH, Locale.FRENCH,
            Locale.ITALY, Locale.GERMANY, new Locale("es"), new Locale("ru"),
            new Locale("pt"), new Locale("nl"),new Locale("sv"),new Locale("pl"), new Locale("ja"),
            Locale.KOREA, new Locale("tr"),new Locale("da"), new Locale("ar"),
             new Locale("in", "ID"),Locale.SIMPLIFIED_CHINESE, Locale.TAIWAN};
    /**
     * Not a pure lookup: it calls applyLocale with commit false, so it also changes the
     * configuration and writes the index asynchronously.
     */
    public static Locale getLocale(Context context, int localeIndex) {
        return applyLocale(context, localeIndex, false);
    }


    public static String getLanguageName(Context context) {
        // -1 means no saved choice and yields the default label. Any other value indexes
        // LANGUAGE_NAMES directly, so it must lie in 0..17.
        int localeIndex = ThirtyDayPrefs.getInt2(context, "langage_index", -1);
        if (localeIndex != -1) {
            return LANGUAGE_NAMES[localeIndex];
        }
        return context.getResources().getString(R.string.td_default_text);
    }

    public static boolean isJapanese(Context context) {
        try {
            String lang = context.getResources().getConfiguration().locale.getLanguage().toLowerCase();
            // Any failure reading the configuration is caught and reported as not Japanese.
            return TextUtils.equals(lang, "ja");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean isRtlLanguage(Context context) {
        String language = context.getResources().getConfiguration().locale.getLanguage().toLowerCase();
        return language.equals("ar") || language.equals("iw") || language.equals("fa") || language.equals("ur");
    }


    public static Locale applyLocale(Context context, int localeIndex, boolean commit) {
        Locale locale;
        // The raw index is still stored below even when out of range, so saving -1 makes
        // getLanguageName return its default label again.
        if (localeIndex < 0 || localeIndex >= LOCALES.length) {
            locale = Locale.getDefault();
        } else {
            locale = LOCALES[localeIndex];
        }
        try {
            Configuration config = context.getResources().getConfiguration();
            config.locale = locale;
            // commit true writes both preferences synchronously (putIntSync, putStringSync); false
            // uses the asynchronous variants.
            if (commit) {
                ThirtyDayPrefs.putIntSync(context, "langage_index", localeIndex);
            } else {
                ThirtyDayPrefs.putIntAsync(context, "langage_index", localeIndex);
            }
            context.getResources().updateConfiguration(config, null);
            saveLocale(context, locale, commit);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return locale;
    }

    /**
     * Returns the context to use. On Android N and later it is a new configuration context
     * carrying the locale; on older releases it is the same context with its Resources updated in
     * place. Example: index 3 gives Locale.GERMANY. Nothing is saved to preferences.
     */
    public static Context wrapContext(Context context, int localeIndex) {
        try {
            Locale locale = getLocaleAt(localeIndex);
            Configuration configuration = context.getResources().getConfiguration();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                configuration.setLocale(locale);
            } else {
                configuration.locale = locale;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                context = context.createConfigurationContext(configuration);
            }
            context.getResources().updateConfiguration(configuration, null);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return context;
    }

    private static Locale getLocaleAt(int localeIndex) {
        Locale locale;
        // Same mapping as applyLocale: out-of-range indexes map to the system default.
        if (localeIndex < 0 || localeIndex >= LOCALES.length) {
            locale = Locale.getDefault();
        } else {
            locale = LOCALES[localeIndex];
        }
        return locale;
    }

    public static void saveLocale(Context context, Locale locale, boolean commit) {
        String localeString = localeToString(context, locale);
        if (commit) {
            ThirtyDayPrefs.putStringSync(context, "td_locale", localeString);
        } else {
            ThirtyDayPrefs.putString2(context, "td_locale", localeString);
        }
    }

    public static String localeToString(Context context, Locale locale) {
        // A null argument falls back to the current configuration locale. Otherwise the result is
        // language, underscore, country, e.g. FRENCH gives "fr_" and KOREA gives "ko_KR".
        if (locale == null) {
            locale = context.getResources().getConfiguration().locale;
        }
        if (locale != null) {
            return locale.getLanguage() + "_" + locale.getCountry();
        }
        return "";
    }

    public static String getCurrentLocaleString(Context context) {
        String localStr = "";
        Locale locale = context.getResources().getConfiguration().locale;
        if (locale != null) {
            localStr = locale.getLanguage() + "_" + locale.getCountry();
        }
        if (!isSupportedLocale(localStr)) {
            // Unsupported current locales collapse to "en_". isSupportedLocale accepts that
            // through the country-less ENGLISH entry.
            localStr = "en" + "_";
        }
        return localStr;
    }

    public static void applyLocaleString(Context context, String localeString) {
        // Strings without an underscore are ignored and the configuration is left unchanged.
        // Nothing is persisted by this method.
        if (localeString == null || !localeString.contains("_")) {
            return;
        }

        try {
            Locale locale = null;
            if (!isSupportedLocale(localeString)) {
                locale = Locale.ENGLISH;
            } else {
                // split drops trailing empty parts, so "fr_" yields one part and builds a
                // language-only locale.
                String[] params = localeString.split("_");
                if (params.length == 1) {
                    String language = params[0];
                    locale = new Locale(language);
                } else if (params.length == 2) {
                    String language = params[0];
                    String country = params[1];
                    locale = new Locale(language, country);
                }
            }
            if (locale == null) {
                return;
            }

            Configuration config = context.getResources().getConfiguration();
            config.locale = locale;
            context.getResources().updateConfiguration(config, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isSupportedLocale(String localeString) {
        if (localeString == null || !localeString.contains("_")) {
            return false;
        }
        try {
            Locale locale = null;
            String language = "";
            String country = "";
            // Example: "fr_CA" gives language fr and country CA, and it matches the country-less
            // FRENCH entry. "de_AT" fails because GERMANY requires country DE. "a_b_c" yields
            // three parts, so locale stays null and the result is false.
            String[] params = localeString.split("_");
            if (params.length == 1) {
                language = params[0];
                locale = new Locale(language);
            } else if (params.length == 2) {
                language = params[0];
                country = params[1];
                locale = new Locale(language, country);
            }
            if (locale == null) {
                return false;
            }
            for (Locale tmpLocale : LOCALES) {
                String tmpLanguage = tmpLocale.getLanguage();
                String tmpCountry = tmpLocale.getCountry();
                if (TextUtils.isEmpty(tmpLanguage) || TextUtils.isEmpty(tmpCountry)) {
                    if (!TextUtils.isEmpty(tmpLanguage) && TextUtils.equals(language, tmpLanguage)) {
                        return true;
                    }
                } else if (TextUtils.equals(language, tmpLanguage) && TextUtils.equals(tmpCountry, country)) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
