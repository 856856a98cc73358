/*
 * Wraps the private "thirtyDayFit" preferences file with typed get and put helpers, plus a few app
 * counters and flags built on them. The generic helpers are static synchronized, so they serialize
 * on the class. Writes use apply, which writes to disk asynchronously, except in the Sync variants
 * and setNoJumpingExercise, which use commit and block until the data is written. The
 * total-workout and total-time counters are read and then rewritten through these helpers.
 */
package com.cylalor.thirtydaylib.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class ThirtyDayPrefs {
    private static final String NO_JUMPING_EXERCISE = "no_jumping_exercise";
    private static final String IS_NEW_USER = "is_new_user";
    private static final String TOTAL_TIMES = "total_times";
    private static final String TOTAL_WORKOUTS = "total_workouts";

    private static final String SP_NAME = "thirtyDayFit";

    private static synchronized SharedPreferences getPrefs(Context c) {
        return c.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }


    public static synchronized void putBoolean2(Context c, String name, boolean val) {
        getPrefs(c).edit().putBoolean(name, val).apply();
    }

    public static synchronized boolean getBoolean2(Context c, String name, boolean def) {
        return getPrefs(c).getBoolean(name, def);
    }

    public static synchronized void putInt2(Context c, String name, int val) {
        getPrefs(c).edit().putInt(name, val).apply();
    }
    /**
     * Performs the same apply-based write as putInt2.
     */
    public static synchronized void putIntAsync(Context c, String name, int val) {
        getPrefs(c).edit().putInt(name, val).apply();
    }

    /**
     * commit writes on the calling thread and returns a success flag, which is discarded here.
     */
    public static synchronized void putIntSync(Context c, String name, int val) {
        getPrefs(c).edit().putInt(name, val).commit();
    }

    public static synchronized int getInt2(Context c, String name, int def) {
        return getPrefs(c).getInt(name, def);
    }

    /**
     * Performs the same lookup as getInt2.
     */
    public static synchronized int readInt(Context c, String name, int def) {
        return getPrefs(c).getInt(name, def);
    }

    public static synchronized void putLong2(Context c, String name, Long val) {
        getPrefs(c).edit().putLong(name, val).apply();
    }

    /**
     * The default is unboxed for getLong, so it must be non-null.
     */
    public static synchronized Long getLong2(Context c, String name, Long def) {
        return getPrefs(c).getLong(name, def);
    }

    public static synchronized void putString2(Context c, String name, String val) {
        getPrefs(c).edit().putString(name, val).apply();
    }

    public static synchronized String getString2(Context c, String name, String def) {
        return getPrefs(c).getString(name, def);
    }

    public static synchronized void putStringSync(Context c, String name, String val) {
        getPrefs(c).edit().putString(name, val).commit();
    }

    public static int getTotalWorkouts(Context context) {
        return ThirtyDayPrefs.getInt2(context, TOTAL_WORKOUTS, 0);
    }

    /**
     * Acts as a read-once flag: the first call finds the default "yes", returns true and stores
     * "no", so every later call returns false. A call made only to check the status therefore
     * consumes the first-run answer.
     */
    public static boolean isNewUser(Context c) {
        boolean isNew = TextUtils.equals(ThirtyDayPrefs.getString2(c, IS_NEW_USER, "yes"), "yes");
        if (isNew) {
            ThirtyDayPrefs.putString2(c, IS_NEW_USER, "no");
        }
        return isNew;
    }

    public static long getTotalTimes(Context context) {
        return ThirtyDayPrefs.getLong2(context, TOTAL_TIMES, 0L);
    }

    /**
     * For example, a stored 4 becomes 5, and an unset key starts at 0, so the first call stores 1.
     */
    public static void incrementTotalWorkouts(Context context) {
        int total = ThirtyDayPrefs.getTotalWorkouts(context);
        ThirtyDayPrefs.putInt2(context, TOTAL_WORKOUTS, total + 1);
    }

    /**
     * For example, 120 stored plus a delta of 30 stores 150; a negative delta lowers the total.
     */
    public static void addTotalTimes(Context context, long delta) {
        long count = ThirtyDayPrefs.getTotalTimes(context);
        ThirtyDayPrefs.putLong2(context, TOTAL_TIMES, count + delta);
    }

    /**
     * Uses commit, so the flag is on disk before the method returns; this method does not take the
     * class lock.
     */
    public static void setNoJumpingExercise(Context context, boolean noJumpingExercise) {
        ThirtyDayPrefs.getPrefs(context).edit().putBoolean(NO_JUMPING_EXERCISE, noJumpingExercise).commit();
    }

    public static boolean isNoJumpingExercise(Context context) {
        return ThirtyDayPrefs.getPrefs(context).getBoolean(NO_JUMPING_EXERCISE, false);
    }

    private static final String INSTRUCTION_UP_WORKOUT_TYPE = "INSTRUCTION_UP_WORKOUT_TYPE";

    /**
     * 读取该计划类型的提示标记
     */
    public static boolean isInstructionUpWorkoutType(Context context, int workoutType) {
        // The key is the prefix followed by the type number; for example, type 3 reads
        // "INSTRUCTION_UP_WORKOUT_TYPE3". Types that were never set read false.
        return ThirtyDayPrefs.getPrefs(context).getBoolean(INSTRUCTION_UP_WORKOUT_TYPE + workoutType, false);
    }

    /**
     * 存储该计划类型的提示标记
     */
    public static void setInstructionUpWorkoutType(Context context, int workoutType, boolean value) {
        ThirtyDayPrefs.getPrefs(context).edit().putBoolean(INSTRUCTION_UP_WORKOUT_TYPE + workoutType, value).apply();
    }
}
