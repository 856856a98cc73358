/*
 * Stores and queries workout records in the SQLite table "workout", mapping rows to and from
 * PlanInfo and grouping them by day or by calendar week. Each method builds its own
 * WorkoutDbHelper, opens the database, and closes the cursor, database and helper in a finally
 * block, so no connection or state is shared and calls may come in any order. A failure is logged
 * through AnalyticsUtils.logException and printed, and the method then returns its default or
 * whatever it has collected so far. Most reads order or filter by temp4, which saveWorkout fills
 * from getEndTime, while the grouping methods use the date column.
 */
package app.settings;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.format.DateUtils;

import com.cylalor.thirtydaylib.utils.AnalyticsUtils;
import com.cylalor.thirtydaylib.utils.AppUtils;

import app.resources.WorkoutManager;
import workout.model.PlanInfo;
import workout.model.WorkoutWeek;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WorkoutDao {

    /**
     * Returns true when the row was written; a null context or plan gives false before any
     * database is opened.
     */
    public static boolean saveWorkout(Context context, PlanInfo plan) {
        if (context == null || plan == null) {
            return false;
        }
        SQLiteDatabase wDB = null;
        WorkoutDbHelper wDBHelper = null;
        long rowId = -1;

        try {
            wDBHelper = new WorkoutDbHelper(context);
            wDB = wDBHelper.getWritableDatabase();
            ContentValues insertValues = new ContentValues();
            insertValues.put("date", plan.getDate());
            insertValues.put("during", plan.getDuring());
            insertValues.put("calories", plan.getCalories());
            insertValues.put("category", plan.getCategory());
            insertValues.put("level", plan.getDifficulty());
            insertValues.put("day", plan.getDayIndex());
            // The generic temp columns carry fields that have no named column: temp4 end time,
            // temp5 current exercise, temp6 total exercise, temp1 exercise code, temp2 title,
            // temp3 note and temp7 count.
            insertValues.put("temp4", plan.getEndTime());
            insertValues.put("temp5", plan.getCurrentExercise());
            insertValues.put("temp6", plan.getTotalExercise());
            insertValues.put("temp1", plan.getExerciseCode());
            insertValues.put("temp2", plan.getTitle());
            insertValues.put("temp3", plan.getNote());
            insertValues.put("temp7", plan.getCountExercise());
            // An id of -1 marks a record that is not stored yet
            if (plan.getId() == -1) {
                rowId = wDB.insert("workout", null, insertValues);
            } else {
                // update returns the number of rows changed rather than a row id, so in this
                // branch rowId holds that count, and the where clause matches the plan's _id.
                rowId = wDB.update("workout", insertValues, "_id=" + plan.getId(), null);
            }
        } catch (Exception e) {
            AnalyticsUtils.logException(context, "DataBaseUtils-1", e, false);
            e.printStackTrace();
            // Forces a false result even when the failure came after insert or update had already
            // set rowId.
            rowId = -1;
        } finally {
            // The database and helper are opened fresh on every call, so both are closed here
            // whether or not the write succeeded.
            if (wDB != null) {
                wDB.close();
            }
            if (wDBHelper != null) {
                wDBHelper.close();
            }
        }

        // insert returns -1 when it fails, so apart from the catch branch that is the only way to
        // get false here.
        return rowId != -1;
    }

    public static PlanInfo getLastWorkout(Context context) {
        // Loads every row with the newest temp4 first and keeps the first one; an empty table or a
        // failed read gives a new PlanInfo instead of null.
        List<PlanInfo> records = getAllWorkouts(context, false);
        if (records != null && records.size() > 0) {
            return records.get(0);
        } else {
            return new PlanInfo();
        }
    }

    public static double getTotalCalories(Context context) {
        SQLiteDatabase wDB = null;
        WorkoutDbHelper wDBHelper = null;
        Cursor c = null;
        double sum = 0;

        try {
            wDBHelper = new WorkoutDbHelper(context);
            wDB = wDBHelper.getReadableDatabase();
            // SUM over an empty table yields NULL, so the parse below fails inside the try, the
            // exception is logged, and 0 is returned.
            c = wDB.rawQuery("select sum(calories) from workout", null);
            if (c != null && c.moveToNext()) {
                sum = Double.parseDouble(c.getString(0));
            }
        } catch (Exception e) {
            AnalyticsUtils.logException(context, "DataBaseUtils-4", e, false);
            e.printStackTrace();
        } finally {
            if (c != null) {
                c.close();
            }
            if (wDB != null) {
                wDB.close();
            }
            if (wDBHelper != null) {
                wDBHelper.close();
            }
        }

        return sum;
    }

    /**
     * Keys are toDayIndex values of each plan's date, not milliseconds.
     */
    public static HashMap<Integer, ArrayList<PlanInfo>> groupWorkoutsByDay(Context context, long fromTime, long toTime) {
        // The range is matched on temp4, but the loop keys on the date column, so a plan whose end
        // falls in the range is grouped under the day of its date.
        List<PlanInfo> workouts = getWorkoutsInRange(context, fromTime, toTime);
        HashMap<Integer, ArrayList<PlanInfo>> groupWorkouts = new HashMap<Integer, ArrayList<PlanInfo>>();
        for (PlanInfo plan : workouts) {
            // Days with no workout get no key, and plans that share a key keep the query's
            // date-descending order, e.g. two plans on day index 19000 form one list of two.
            int dayIndex = toDayIndex(plan.getDate());
            ArrayList<PlanInfo> workoutsInDay = groupWorkouts.get(dayIndex);
            if (workoutsInDay == null) {
                workoutsInDay = new ArrayList<>();
            }
            workoutsInDay.add(plan);
            // Putting the list back is needed only when it was just created; for an existing list
            // it stores the same object again.
            groupWorkouts.put(dayIndex, workoutsInDay);
        }
        return groupWorkouts;
    }

    /**
     * Returns, for each level, the largest date value found among the stored workouts.
     */
    public static Map<Integer, Long> getLatestDateByLevel(Context context, boolean asc) {
        // levelNum is the length of the image path array at the current category position, and
        // each level from 0 to levelNum-1 starts at -1, meaning no workout yet.
        int levelNum = WorkoutManager.getInstance(context).bodyImagePaths[AppUtils.getNeedChangeCatePos(context)].length;
        Map<Integer, Long> results = new HashMap<>();
        for (int i = 0; i < levelNum; i++) {
            results.put(i, -1L);
        }
        SQLiteDatabase wDB = null;
        WorkoutDbHelper wDBHelper = null;
        Cursor c = null;

        try {
            wDBHelper = new WorkoutDbHelper(context);
            wDB = wDBHelper.getReadableDatabase();
            String orderBy = asc ? "temp4 asc" : "temp4 desc";
            c = wDB.query("workout", null, null, null,
                    null, null, orderBy);
            if (c != null) {
                while (c.moveToNext()) {
                    int level = c.getInt(c.getColumnIndex("level"));
                    long finishDate = c.getLong(c.getColumnIndex("date"));
                    // A level outside the pre-filled range has no entry yet, so it is added here.
                    Long latestDate = results.get(level);
                    // The larger date wins, and an equal date keeps the entry already stored, so
                    // each level ends at its maximum date value.
                    if (latestDate == null || latestDate < finishDate) {
                        results.put(level, finishDate);
                    }
                }
            }
        } catch (Exception e) {
            AnalyticsUtils.logException(context, "DataBaseUtils-3", e, false);
            e.printStackTrace();
        } finally {
            if (c != null) {
                c.close();
            }
            if (wDB != null) {
                wDB.close();
            }
            if (wDBHelper != null) {
                wDBHelper.close();
            }
        }

        return results;
    }

    /**
     * offset and maxResult are row counts, and they go into the SQL text exactly as given.
     */
    public static List<PlanInfo> getWorkoutsPage(Context context, int offset, int maxResult) {
        List<PlanInfo> records = new ArrayList<>();
        SQLiteDatabase wDB = null;
        WorkoutDbHelper wDBHelper = null;
        Cursor c = null;

        try {
            wDBHelper = new WorkoutDbHelper(context);
            wDB = wDBHelper.getReadableDatabase();
            // LIMIT and OFFSET are appended to the ORDER BY text: with maxResult 20 and offset 40
            // the clause reads temp4 desc limit 20 offset 40, which gives the 41st to 60th newest
            // rows.
            String orderBy = "temp4 desc limit " + maxResult + " offset " + offset;
            c = wDB.query("workout", null, null, null,
                    null, null, orderBy);
            if (c != null) {
                while (c.moveToNext()) {
                    int id = c.getInt(c.getColumnIndex("_id"));
                    int uid = c.getInt(c.getColumnIndex("uid"));
                    long during = c.getLong(c.getColumnIndex("during"));
                    double calories = c.getDouble(c.getColumnIndex("calories"));
                    long date = c.getLong(c.getColumnIndex("date"));
                    long temp4 = c.getLong(c.getColumnIndex("temp4"));
                    int category = c.getInt(c.getColumnIndex("category"));
                    int level = c.getInt(c.getColumnIndex("level"));
                    int day = c.getInt(c.getColumnIndex("day"));
                    int temp5 = c.getInt(c.getColumnIndex("temp5"));
                    int temp6 = c.getInt(c.getColumnIndex("temp6"));
                    int temp7 = c.getInt(c.getColumnIndex("temp7"));
                    String temp1 = c.getString(c.getColumnIndex("temp1"));
                    // Arguments follow the constructor's order, which differs from the order in
                    // which the columns are read, so check both when adding a column.
                    PlanInfo plan = new PlanInfo(id, uid, date,
                            temp4, during, calories,
                            category, level, day, temp5, temp6, temp1, temp7);
                    records.add(plan);
                }
            }
        } catch (Exception e) {
            AnalyticsUtils.logException(context, "DataBaseUtils-3", e, false);
            e.printStackTrace();
        } finally {
            if (c != null) {
                c.close();
            }
            if (wDB != null) {
                wDB.close();
            }
            if (wDBHelper != null) {
                wDBHelper.close();
            }
        }

        return records;
    }

    public static List<PlanInfo> getAllWorkouts(Context context, boolean asc) {
        List<PlanInfo> records = new ArrayList<>();
        SQLiteDatabase wDB = null;
        WorkoutDbHelper wDBHelper = null;
        Cursor c = null;

        try {
            wDBHelper = new WorkoutDbHelper(context);
            wDB = wDBHelper.getReadableDatabase();
            // asc picks oldest-first or newest-first by temp4, and getLastWorkout relies on false
            // putting the newest row first.
            String orderBy = asc ? "temp4 asc" : "temp4 desc";
            c = wDB.query("workout", null, null, null,
                    null, null, orderBy);
            if (c != null) {
                while (c.moveToNext()) {
                    int id = c.getInt(c.getColumnIndex("_id"));
                    int uid = c.getInt(c.getColumnIndex("uid"));
                    long during = c.getLong(c.getColumnIndex("during"));
                    double calories = c.getDouble(c.getColumnIndex("calories"));
                    long date = c.getLong(c.getColumnIndex("date"));
                    long temp4 = c.getLong(c.getColumnIndex("temp4"));
                    int category = c.getInt(c.getColumnIndex("category"));
                    int level = c.getInt(c.getColumnIndex("level"));
                    int day = c.getInt(c.getColumnIndex("day"));
                    int temp5 = c.getInt(c.getColumnIndex("temp5"));
                    int temp6 = c.getInt(c.getColumnIndex("temp6"));
                    int temp7 = c.getInt(c.getColumnIndex("temp7"));
                    String temp1 = c.getString(c.getColumnIndex("temp1"));
                    PlanInfo plan = new PlanInfo(id, uid, date,
                            temp4, during, calories,
                            category, level, day, temp5, temp6, temp1, temp7);
                    records.add(plan);
                }
            }
        } catch (Exception e) {
            AnalyticsUtils.logException(context, "DataBaseUtils-3", e, false);
            e.printStackTrace();
        } finally {
            if (c != null) {
                c.close();
            }
            if (wDB != null) {
                wDB.close();
            }
            if (wDBHelper != null) {
                wDBHelper.close();
            }
        }

        // If reading fails partway, the rows mapped before the failure are still returned.
        return records;
    }

    public static List<PlanInfo> getWorkoutsInRange(Context context, long startTime, long endTime) {
        List<PlanInfo> records = new ArrayList<>();
        SQLiteDatabase wDB = null;
        WorkoutDbHelper wDBHelper = null;
        Cursor c = null;

        try {
            wDBHelper = new WorkoutDbHelper(context);
            wDB = wDBHelper.getReadableDatabase();
            // Both bounds are inclusive and compared with temp4, so a row whose temp4 equals
            // endTime is included.
            String selection = "temp4 >= " + startTime + " and " + "temp4 <= " + endTime;
            c = wDB.query("workout", null, selection, null,
                    null, null, "date desc");
            if (c != null) {
                while (c.moveToNext()) {
                    int id = c.getInt(c.getColumnIndex("_id"));
                    int uid = c.getInt(c.getColumnIndex("uid"));
                    long during = c.getLong(c.getColumnIndex("during"));
                    double calories = c.getDouble(c.getColumnIndex("calories"));
                    long date = c.getLong(c.getColumnIndex("date"));
                    long temp4 = c.getLong(c.getColumnIndex("temp4"));
                    int category = c.getInt(c.getColumnIndex("category"));
                    int level = c.getInt(c.getColumnIndex("level"));
                    int day = c.getInt(c.getColumnIndex("day"));
                    int temp5 = c.getInt(c.getColumnIndex("temp5"));
                    int temp6 = c.getInt(c.getColumnIndex("temp6"));
                    int temp7 = c.getInt(c.getColumnIndex("temp7"));
                    String temp1 = c.getString(c.getColumnIndex("temp1"));
                    PlanInfo plan = new PlanInfo(id, uid, date,
                            temp4, during, calories,
                            category, level, day, temp5, temp6, temp1, temp7);
                    records.add(plan);
                }
            }
        } catch (Exception e) {
            AnalyticsUtils.logException(context, "DataBaseUtils-4", e, false);
            e.printStackTrace();
        } finally {
            if (c != null) {
                c.close();
            }
            if (wDB != null) {
                wDB.close();
            }
            if (wDBHelper != null) {
                wDBHelper.close();
            }
        }

        return records;
    }

    // Number of whole days since the epoch, rounded up for partial days
    public static int toDayIndex(long date) {
        // Division is done on epoch milliseconds, so day boundaries fall at UTC midnight, not
        // local midnight. For example 86400000 gives 1, 129600000 (a day and a half) gives 2, and
        // 0 gives 0.
        int offset = 0;
        if ((date % DateUtils.DAY_IN_MILLIS) == 0) {
            offset = (int) (date / DateUtils.DAY_IN_MILLIS);
        } else {
            offset = (int) (date / DateUtils.DAY_IN_MILLIS) + 1;
        }
        return offset;
    }

    public static List<WorkoutWeek> getWorkoutWeeks(Context context) {
        List<WorkoutWeek> records = new ArrayList<>();
        SQLiteDatabase wDB = null;
        WorkoutDbHelper wDBHelper = null;
        Cursor c = null;
        // Holds the week currently being filled; a row whose date it does not cover starts a new
        // one.
        WorkoutWeek tempWorkoutWeek = null;

        try {
            wDBHelper = new WorkoutDbHelper(context);
            wDB = wDBHelper.getReadableDatabase();
            String orderBy = "temp4 desc";
            c = wDB.query("workout", null, null, null,
                    null, null, orderBy);
            if (c != null) {
                while (c.moveToNext()) {
                    int id = c.getInt(c.getColumnIndex("_id"));
                    int uid = c.getInt(c.getColumnIndex("uid"));
                    long during = c.getLong(c.getColumnIndex("during"));
                    double calories = c.getDouble(c.getColumnIndex("calories"));
                    long date = c.getLong(c.getColumnIndex("date"));
                    long temp4 = c.getLong(c.getColumnIndex("temp4"));
                    int category = c.getInt(c.getColumnIndex("category"));
                    int level = c.getInt(c.getColumnIndex("level"));
                    int day = c.getInt(c.getColumnIndex("day"));
                    int temp5 = c.getInt(c.getColumnIndex("temp5"));
                    int temp6 = c.getInt(c.getColumnIndex("temp6"));
                    int temp7 = c.getInt(c.getColumnIndex("temp7"));
                    String temp1 = c.getString(c.getColumnIndex("temp1"));
                    PlanInfo plan = new PlanInfo(id, uid, date,
                            temp4, during, calories, category, level, day, temp5, temp6, temp1, temp7);

                    // Bounds of the Sunday-to-Saturday week that holds the workout date
                    Calendar calendar = Calendar.getInstance();
                    // Calendar.getInstance uses the default time zone and locale, so the bounds
                    // are local times; the time is cleared first so that the Sunday found below
                    // starts at 00:00.
                    calendar.setTimeInMillis(date);
                    calendar.set(Calendar.HOUR_OF_DAY, 0);
                    calendar.set(Calendar.MINUTE, 0);
                    calendar.set(Calendar.SECOND, 0);
                    calendar.set(Calendar.MILLISECOND, 0);
                    int weekDayOrder = calendar.get(Calendar.DAY_OF_WEEK);
                    int startOfFirstWeekDay = 1;
                    // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting moves back
                    // to the start of Sunday.
                    calendar.add(Calendar.DAY_OF_MONTH, startOfFirstWeekDay - weekDayOrder);
                    // For example, a Wednesday workout has DAY_OF_WEEK 4, so the add moved back
                    // three days, and this is Sunday 00:00 of that week.
                    long firstDayOfWeek = calendar.getTimeInMillis();
                    int endOfLastWeekDay = 7;
                    // After the first move DAY_OF_WEEK is 1, so this always adds six days, then
                    // moves to the end of that Saturday.
                    calendar.add(Calendar.DAY_OF_MONTH, endOfLastWeekDay - calendar.get(Calendar.DAY_OF_WEEK));
                    // Ending at 23:59:59.999 makes the range cover every millisecond of Saturday,
                    // three days after that Wednesday in the example.
                    calendar.set(Calendar.HOUR_OF_DAY, 23);
                    calendar.set(Calendar.MINUTE, 59);
                    calendar.set(Calendar.SECOND, 59);
                    calendar.set(Calendar.MILLISECOND, 999);
                    long lastDayOfWeek = calendar.getTimeInMillis();

                    // A WorkoutWeek is created and appended only when there is none yet or
                    // isInRange rejects this date, so records lists weeks in the order they are
                    // first met.
                    if (tempWorkoutWeek == null || !tempWorkoutWeek.isInRange(date)) {
                        tempWorkoutWeek = new WorkoutWeek(firstDayOfWeek, lastDayOfWeek);
                        records.add(tempWorkoutWeek);
                    }
                    // Each plan joins exactly one week, the one that is current when its row is
                    // read.
                    tempWorkoutWeek.addRecord(plan);
                }
            }
        } catch (Exception e) {
            AnalyticsUtils.logException(context, "DataBaseUtils-3", e, false);
            e.printStackTrace();
        } finally {
            if (c != null) {
                c.close();
            }
            if (wDB != null) {
                wDB.close();
            }
            if (wDBHelper != null) {
                wDBHelper.close();
            }
        }

        // A failed read returns the weeks built before the failure, with the last one possibly
        // holding only some of its plans.
        return records;
    }
}
