/*
 * Converts weight and length values between units chosen by an integer code, and rounds doubles
 * half-up through BigDecimal. Every converter returns the value unchanged for code 0, applies its
 * factor for the other listed codes, and returns 0 for any unknown code.
 */
package com.cylalor.thirtydaylib.utils;

import java.math.BigDecimal;

public class UnitConverter {
    public static double lbToUnit(double pounds, int unitType) {
        double result;
        switch (unitType) {
            case 0:
                result = pounds;
                break;
            case 1:
                // Code 1 divides by 2.2046226218488, so 220.46 comes out at about 100.
                result = pounds / 2.2046226218488;
                break;
            default:
                result = 0;
                break;
        }
        return result;
    }

    public static double unitToLb(double value, int unitType) {
        double result;
        switch (unitType) {
            case 0:
                result = value;
                break;
            case 1:
                // Code 1 multiplies by the same factor, so 100 gives about 220.46.
                result = value * 2.2046226218488;
                break;
            default:
                result = 0;
                break;
        }
        return result;
    }

    public static double unitToCm(double value, int unit) {
        double result;
        switch (unit) {
            case 0:
                result = value;
                break;
            case 1:
            // Codes 1 and 3 share the 2.54 factor, so 10 gives 25.4; code 2 multiplies by 100.
            case 3:
                result = value * 2.54;
                break;
            case 2:
                result = value * 100;
                break;
            default:
                result = 0;
                break;
        }
        return result;
    }

    /**
     * Reverses unitToCm for the same code, so 25.4 with code 1 gives back 10.
     */
    public static double cmToUnit(double value, int unit) {
        double result;
        switch (unit) {
            case 0:
                result = value;
                break;
            case 1:
            case 3:
                result = value / 2.54;
                break;
            case 2:
                result = value / 100;
                break;
            default:
                result = 0;
                break;
        }
        return result;
    }

    public static double roundScale(int scale, double value) {
        // new BigDecimal(double) keeps the exact binary value, so 2.675, which is stored slightly
        // below itself, rounds to 2.67 at scale 2.
        BigDecimal bd = new BigDecimal(value);
        bd = bd.setScale(scale, BigDecimal.ROUND_HALF_UP);
        return bd.doubleValue();
    }

    public static String formatScale(int scale, double value) {
        BigDecimal bd = new BigDecimal(value);
        bd = bd.setScale(scale, BigDecimal.ROUND_HALF_UP);
        // The scaled value keeps trailing zeros, so 1.5 at scale 2 gives "1.50".
        return bd.toString();
    }


}
