/*
 * Estimates calories for one exercise from plan length, gender, age and the latest weight.
 * estimateCalories uses the stored birth date and weight when both exist; otherwise
 * estimateCaloriesDefault substitutes fixed values. Both paths end in calculateCalories.
 */
package com.cylalor.thirtydaylib.utils;

import android.content.Context;

import java.math.BigDecimal;
import java.util.Calendar;

import app.settings.WeightHistory;

/**
 * 卡路里估算器
 *
 * 计算会考虑：
 * - 性别
 * - 年龄 (通过生日计算)
 * - 体重
 * - 本次运动持续时间
 * - 运动计划总时长
 */
public class CalorieCalculator {

    public static int activityFactor = 5;

    /**
     * 使用当前体重和生日估算
     * @param context 上下文
     * @param actionMs 本次动作时长（毫秒）
     * @param planMin 计划总时长
     * @return 估算消耗（千卡）
     */
    public static double estimateCalories(Context context, long actionMs, int planMin) {
        if (!hasBirthAndWeight(context)) {
            // 回退到默认估算
            return estimateCaloriesDefault(context, actionMs / 1000L, planMin);
        }
        // The value from WeightHistory.getLatestWeight is what is passed as the heightCm argument.
        double heightCm = WeightHistory.getLatestWeight(context);
        long birth = ThirtyDayPrefs.getLong2(context, "user_birth_date", 0L);
        double actionSec = actionMs / 1000.0;
        return calculateCalories(context, actionSec, heightCm, birth, planMin);
    }

    public static double round1(double v) {
        return new java.math.BigDecimal(v).setScale(1, java.math.BigDecimal.ROUND_HALF_EVEN).doubleValue();
    }

    /**
     * 核心计算方法（80% 系数）
     * @param context 上下文
     * @param actionTimeSeconds 本次动作持续时间（秒）
     * @param heightCm 体重
     * @param birthTimeMs 生日时间戳（毫秒）
     * @param minValueMin 计划总时长
     * @return 消耗卡路里（千卡），保留 1 位小数
     */
    public static double calculateCalories(Context context, double actionTimeSeconds, double heightCm, long birthTimeMs, int minValueMin) {
        // Gender defaults to 2 when unset, which takes the non-1 branch below.
        int bodySex = ThirtyDayPrefs.getInt2(context, "user_gender", 2);

        // 直接按当前参数估算
        int age = getAge(birthTimeMs);
        double kcal = 0f;
        // A zero birth timestamp gives age 0, and therefore a result of 0.
        if (age > 0) {
            double time0 = actionTimeSeconds / 60.0;
            // Integer division: planMin 60 gives 60 / 16 = 3. Below 16 it gives 0, and radio stays
            // 1.
            double allTime = minValueMin / (16);
            double radio = 1f;
            if (allTime != 0 && time0 < allTime) {
                radio = (float) time0 / (float) allTime;
            }
            double num = 0.0;
            if (bodySex == 1) {
                // Worked example with planMin 60, gender 1, a 90 s action, age 30 and weight 70:
                // num = (2400 / 60) * 1.15 = 46; time0 1.5 < allTime 3, so radio = 0.5; b = 9 + 14
                // = 23; num >= b, so num = 23; kcal = 23 * 0.5 * 0.8 = 9.2.
                num = (minValueMin * activityFactor * 8 / 60) * 1.15;
            } else {
                num = (minValueMin * activityFactor * 8 / 60) * 1.15 * 186 / 200;
            }

            double b = age * 0.3 + heightCm * 0.2;
            // Below b, num shrinks by the fraction (b - num) / b of itself; otherwise b is
            // subtracted.
            num = num - (num < b ? (b - num) * num / b : b);

            kcal = num * radio * 80 / 100;
        }

        // Rounded half-even to one decimal, then clamped at 0.
        kcal = round1(kcal);

        if (kcal < 0) {
            kcal = 0;
        }

        return kcal;
    }

    /**
     * Counts calendar years only, so a birthday still to come this year counts as a full year.
     */
    private static int getAge(long birthTimeMs) {
        if (birthTimeMs != 0) {
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(birthTimeMs);
            int year = cal.get(Calendar.YEAR);
            Calendar cal0 = Calendar.getInstance();
            cal0.setTimeInMillis(System.currentTimeMillis());
            return cal0.get(Calendar.YEAR) - year;
        }
        return 0;
    }

    public static boolean hasBirthAndWeight(Context context) {
        double heightCm = WeightHistory.getLatestWeight(context);
        long birth = ThirtyDayPrefs.getLong2(context, "user_birth_date", 0L);
        return birth > 0 && heightCm > 0;
    }

    /**
     * 默认估算（无生日/体重）
     * @param context 上下文
     * @param actionTimeSeconds 本次动作时长（秒）
     * @param minValueMin 计划总时长
     */
    public static int estimateCaloriesDefault(Context context, long actionTimeSeconds, int minValueMin) {
        // Uses a fixed weight and a fixed birth timestamp; the result is truncated to an int, e.g.
        // 9.2 becomes 9.
        double bodyHeight = 121.25;
        long birth = 631152000000L;
        return (int) calculateCalories(context, actionTimeSeconds, bodyHeight, birth, minValueMin);
    }
    
}
