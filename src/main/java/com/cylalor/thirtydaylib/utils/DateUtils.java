/*
 * Calendar helpers in the device's default time zone: start of a day, same-day checks, whole-day
 * differences and month lengths.
 */
package com.cylalor.thirtydaylib.utils;

import java.util.Calendar;
import java.util.Date;

public class DateUtils {

    /**
     * Returns the local midnight of the day that contains time; startOfDay2 does exactly the same.
     */
    public static long startOfDay(long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }
    
    public static long startOfDay2(long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }
    
    public static long now() {
        return System.currentTimeMillis();
    }
    
    
    /**
     * 判断两个Date对象的天数是否相同（忽略时分秒）
     */
    public static boolean isSameDay(Date date1, Date date2){
        
        // Compares year and day-of-year, so two times on the same local date match whatever their
        // hours.
        Calendar c1 = Calendar.getInstance();
        c1.setTime(date1);
        int y1 = c1.get(Calendar.YEAR);
        int d1 = c1.get(Calendar.DAY_OF_YEAR);

        Calendar c2 = Calendar.getInstance();
        c2.setTime(date2);
        int y2 = c2.get(Calendar.YEAR);
        int d2 = c2.get(Calendar.DAY_OF_YEAR);

        return y1 == y2 && d1 == d2;
    }
    
    public static int daysBetween(Date date1, Date date2) {

        // Both dates are truncated to local midnight, so the result counts calendar days. It is
        // negative when date2 is before date1.
        Calendar c1 = Calendar.getInstance();
        c1.setTime(date1);
        c1.set(Calendar.HOUR_OF_DAY, 0);
        c1.set(Calendar.MINUTE, 0);
        c1.set(Calendar.SECOND, 0);
        c1.set(Calendar.MILLISECOND, 0);

        Calendar c2 = Calendar.getInstance();
        c2.setTime(date2);
        c2.set(Calendar.HOUR_OF_DAY, 0);
        c2.set(Calendar.MINUTE, 0);
        c2.set(Calendar.SECOND, 0);
        c2.set(Calendar.MILLISECOND, 0);

        long interval = c2.getTime().getTime() - c1.getTime().getTime();
        // The division by 86400000 is rounded to the nearest whole day.
        long day = Math.round(interval / 86400000.0);  //一天毫秒数  60 * 60 * 24 * 1000 = 86400000L;
        return (int) day;
    }
    
    /**
     * month is zero-based, so 0 is January and 1 is February; a value outside 0 to 11 throws
     * ArrayIndexOutOfBoundsException.
     */
    public static int daysInMonth(int year, int month) {
        final int DAYS_IN_MONTH[] = {31, 28, 31, 30, 31, 30, 31, 31, 30,
                31, 30, 31};
        if (month != 1) {
            return DAYS_IN_MONTH[month];
        }

        // Years divisible by 4 but not by 100, or divisible by 400, give February 29 days; a year
        // divisible by 100 but not by 400 gives 28.
        if (((year % 4) == 0) && ((year % 100) != 0) || (year % 400) == 0) {
            return DAYS_IN_MONTH[month] + 1;
        }

        return DAYS_IN_MONTH[month];
    }
}
