/*
 * Static accessors over the "thirtyDayFit" preferences: unit settings, last entered body
 * measurements with defaults, birth date, and generic typed get and put helpers. The three unit
 * setters keep height_unit, weight_unit and weight_height_unit paired as either 3/0/1 or 0/1/0,
 * matching the getters' defaults of 3, 0 and 1. Each write uses its own editor with apply(), so it
 * is asynchronous, while reads through the same instance see the new value at once.
 */
package taldemex.slimlegs.fatburning.stronglegs.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.cylalor.thirtydaylib.utils.DateUtils;

import java.util.Calendar;

public class AppPrefs {
    /**
     * Start of 1 January 1990 in the device time zone, computed once at class load.
     */
    public static final long defaultBirthDate;

    static {
        // getInstance starts from the current time, so every field down to the millisecond is set
        // before startOfDay2 is applied.
        Calendar cal = Calendar.getInstance();
        // MONTH 0 is January.
        cal.set(Calendar.YEAR, 1990);
        cal.set(Calendar.MONTH, 0);
        cal.set(Calendar.DAY_OF_MONTH, 1);//相当于日期
        cal.set(Calendar.HOUR_OF_DAY, 0);//小时
        cal.set(Calendar.MINUTE,0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        defaultBirthDate = DateUtils.startOfDay2(cal.getTimeInMillis());
    }

    public AppPrefs() {
    }

    public static int getHeightUnit(Context context) {
        return getPrefs(context).getInt("height_unit", 3);
    }

    /**
     * Any value other than 3 selects weight 1 and combined 0. height_unit stores the value as
     * given, so setHeightUnit(2) leaves 2/1/0.
     */
    public static void setHeightUnit(Context context, int heightUnit) {
        if (3 == heightUnit) {
            getPrefs(context).edit().putInt("weight_unit", 0).apply();
            getPrefs(context).edit().putInt("weight_height_unit", 1).apply();
        } else {
            getPrefs(context).edit().putInt("weight_unit", 1).apply();
            getPrefs(context).edit().putInt("weight_height_unit", 0).apply();
        }

        getPrefs(context).edit().putInt("height_unit", heightUnit).apply();
    }

    public static int getWeightUnit(Context context) {
        return getPrefs(context).getInt("weight_unit", 0);
    }

    /**
     * 0 selects height 3 and combined 1; any other value selects height 0 and combined 0.
     */
    public static void setWeightUnit(Context context, int weightUnit) {
        if (weightUnit == 0) {
            getPrefs(context).edit().putInt("height_unit", 3).apply();
            getPrefs(context).edit().putInt("weight_height_unit", 1).apply();
        } else {
            getPrefs(context).edit().putInt("height_unit", 0).apply();
            getPrefs(context).edit().putInt("weight_height_unit", 0).apply();
        }

        getPrefs(context).edit().putInt("weight_unit", weightUnit).apply();
    }

    public static int getWeightHeightUnit(Context context) {
        return getPrefs(context).getInt("weight_height_unit", 1);
    }

    /**
     * 1 selects weight 0 and height 3; any other value selects weight 1 and height 0.
     */
    public static void setWeightHeightUnit(Context context, int weightHeightUnit) {
        if (1 == weightHeightUnit) {
            getPrefs(context).edit().putInt("weight_unit", 0).apply();
            getPrefs(context).edit().putInt("height_unit", 3).apply();
        } else {
            getPrefs(context).edit().putInt("weight_unit", 1).apply();
            getPrefs(context).edit().putInt("height_unit", 0).apply();
        }

        getPrefs(context).edit().putInt("weight_height_unit", weightHeightUnit).apply();
    }

    public static float getLastInputWeight(Context context) {
        // This default is returned when nothing is stored; hasLastInputWeight tells a stored value
        // apart from it.
        return getPrefs(context).getFloat("last_input_weight", 154.32F);
    }

    public static void setLastInputWeight(Context context, float lastInputWeight) {
        getPrefs(context).edit().putFloat("last_input_weight", lastInputWeight).apply();
    }

    public static float getLastInputHeight(Context context) {
        return getPrefs(context).getFloat("last_input_height", 165.0F);
    }

    public static void setLastInputHeight(Context context, float lastInputHeight) {
        getPrefs(context).edit().putFloat("last_input_height", lastInputHeight).apply();
    }

    public static float getLastInputWaist(Context context) {
        return getPrefs(context).getFloat("last_input_waist", 0.0F);
    }

    public static void setLastInputWaist(Context context, float lastInputWaist) {
        getPrefs(context).edit().putFloat("last_input_waist", lastInputWaist).apply();
    }

    public static void clearAll(Context context) {
        // This also removes the enable_* flags written by AnrTracker.
        getPrefs(context).edit().clear().apply();
    }

    public static boolean hasLastInputWeight(Context context) {
        return getPrefs(context).contains("last_input_weight");
    }

    public static boolean hasUserBirthDate(Context context) {
        return getPrefs(context).contains("user_birth_date");
    }

    public static boolean hasLastInputHeight(Context context) {
        return getPrefs(context).contains("last_input_height");
    }

    public static void setUserBirthDate(Context context, long timestamp) {
        putLong(context, "user_birth_date", timestamp);
    }

    public static long getUserBirthDate(Context context, boolean defaultBirthDateIfNotSet) {
        // With false, an unset birth date reads as 0; with true, it reads as defaultBirthDate.
        long defValue = (long)(defaultBirthDateIfNotSet?defaultBirthDate:0L);
        return getLong(context, "user_birth_date", defValue);
    }

    /**
     * The lock is the AppPrefs class, so all synchronized helpers here run one at a time.
     */
    private static synchronized SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences("thirtyDayFit", Context.MODE_PRIVATE);
    }

    public static synchronized void putString(Context context, String key, String value) {
        getPrefs(context).edit().putString(key, value).apply();
    }

    public static synchronized String getString(Context context, String key, String def) {
        return getPrefs(context).getString(key, def);
    }

    public static synchronized void putInt(Context context, String key, int value) {
        getPrefs(context).edit().putInt(key, value).apply();
    }

    public static synchronized int getInt(Context context, String key, int def) {
        return getPrefs(context).getInt(key, def);
    }

    public static synchronized void putBoolean(Context context, String key, boolean value) {
        getPrefs(context).edit().putBoolean(key, value).apply();
    }

    public static synchronized boolean getBoolean(Context context, String key, boolean def) {
        return getPrefs(context).getBoolean(key, def);
    }

    public static synchronized void putLong(Context context, String key, Long value) {
        getPrefs(context).edit().putLong(key, value).apply();
    }

    public static synchronized Long getLong(Context context, String key, Long def) {
        return getPrefs(context).getLong(key, def);
    }

    /**
     * Same effect as putInt; getIntOrDefault likewise matches getInt.
     */
    public static synchronized void storeInt(Context context, String key, int value) {
        getPrefs(context).edit().putInt(key, value).apply();
    }

    public static synchronized int getIntOrDefault(Context context, String key, int def) {
        return getPrefs(context).getInt(key, def);
    }
}
