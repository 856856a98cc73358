/*
 * Exercises the Reports tab of LWIndexActivity, the history screen's week list and the day-keying
 * helpers. All of them run against workouts written straight through WorkoutDao, plus the running
 * totals in ThirtyDayPrefs. Dates are local midnights counted from this week's Sunday or from
 * January 1, so expected day indexes and week cells follow from the arguments. The screens load
 * their figures on worker threads, so tests poll with await until a shown value appears. The
 * calories chart's bars are read out of its private data field by reflection. The last test swaps
 * the default time zone itself and restores it in a finally block.
 */
package taldemex.slimlegs.fatburning.stronglegs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.cylalor.thirtydaylib.utils.CalorieCalculator;
import com.cylalor.thirtydaylib.utils.DateUtils;
import com.cylalor.thirtydaylib.utils.ThirtyDayPrefs;
import com.github.mikephil.charting.charts.CombinedChart;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TreeMap;
import java.util.TimeZone;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import app.settings.WorkoutDao;
import d.b.a.a.d.c_2;
import d.b.a.a.d.m;
import taldemex.slimlegs.fatburning.stronglegs.activity.LWHistoryActivity;
import taldemex.slimlegs.fatburning.stronglegs.cards.DayInfo;
import taldemex.slimlegs.fatburning.stronglegs.weight.WeightRecords;
import workout.model.PlanInfo;

/** The Reports tab, the weight and calories charts, and the calorie, week and day rules under them. */
@RunWith(RobolectricTestRunner.class)
public class ReportsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Saves a workout of that local day as BLDoActionActivity does when one ends. */
    private void save(long day, long during, double kcal) {
        // The workout ends ten hours after the given midnight, still on the same local day; the
        // running totals are bumped alongside, so the count and time shown on the tab cover these
        // workouts too.
        WorkoutDao.saveWorkout(app, new PlanInfo(day, day + 10 * 3600000L, during, kcal, 0, 0, 1, 6, 6, "180", 6));
        ThirtyDayPrefs.addTotalTimes(app, during);
        ThirtyDayPrefs.incrementTotalWorkouts(app);
    }

    /**
     * Gives the kcal for a duration in milliseconds through the same estimator, so expected bars
     * and totals match what was saved.
     */
    private double kcal(long during) {
        return CalorieCalculator.estimateCalories(app, during, 180);
    }

    /** Local midnight `days` days after the Sunday that starts this week. */
    private static long thisWeek(int days) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(DateUtils.startOfDay2(System.currentTimeMillis()));
        // DAY_OF_WEEK counts Sunday as 1, so adding 1 - DAY_OF_WEEK steps back to this week's
        // Sunday before adding days. On a Wednesday (4), thisWeek(1) moves -3 + 1 = -2 days, to
        // Monday. Negative days reach earlier weeks, so thisWeek(-1) is last Saturday.
        c.add(Calendar.DAY_OF_MONTH, 1 - c.get(Calendar.DAY_OF_WEEK) + days);
        return c.getTimeInMillis();
    }

    /** Local midnight `days` days after January 1 of this year. */
    private static long thisYear(int days) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(DateUtils.startOfDay2(System.currentTimeMillis()));
        c.set(Calendar.DAY_OF_YEAR, 1);
        // Counting from day 1 makes thisYear(0) January 1 and thisYear(40) February 10; day of the
        // year counts from 1, so thisYear(d) sits on chart key d + 1.
        c.add(Calendar.DAY_OF_MONTH, days);
        return c.getTimeInMillis();
    }

    private LWIndexActivity openReports() {
        // The TAG_TAB extra of 2 opens the activity straight on the Reports tab.
        return Robolectric.buildActivity(LWIndexActivity.class,
                new Intent(app, LWIndexActivity.class).putExtra(LWIndexActivity.TAG_TAB, 2)).setup().get();
    }

    /** Lets the screen's worker threads finish and their results reach the main thread. */
    private static void await(Callable<Boolean> done) throws Exception {
        // Up to 500 rounds of 20 ms, about ten seconds. The sleep lets worker threads progress and
        // idling the main looper delivers what they post; the closing assert fails the test if the
        // condition never came true.
        for (int i = 0; i < 500 && !done.call(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
        assertTrue(done.call());
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /** The calories chart's bars: day of the year to kcal shown. */
    private static TreeMap<Integer, Integer> bars(Activity root) throws Exception {
        // The chart is the first child of chart_layout; its private "data" field is read by
        // reflection to reach the raw bar entries.
        CombinedChart chart = (CombinedChart) ((ViewGroup) root.findViewById(R.id.chart_layout)).getChildAt(0);
        Field data = CombinedChart.class.getDeclaredField("data");
        data.setAccessible(true);
        TreeMap<Integer, Integer> bars = new TreeMap<>();
        m shown = (m) data.get(chart);
        // The field stays null until data has loaded, which gives an empty map, so await keeps
        // polling.
        if (shown != null) {
            for (c_2 bar : shown.barData.sets.get(0).entries) {
                // The cast drops the fraction: 73.3 kcal becomes 73 and 12.4 becomes 12.
                bars.put(bar.getXIndex(), (int) bar.b());
            }
        }
        return bars;
    }

    @Test
    public void reportsTabTotalsThisWeeksTicksAndHistoryLink() throws Exception {
        // Workouts fall on this week's Sunday and Monday, and one ten days before that Sunday,
        // outside the week. Together, 5 + 7 + 6 minutes give the "18m0s" total and three workouts
        // the count.
        save(thisWeek(0), 300000L, kcal(300000L));
        save(thisWeek(1), 420000L, kcal(420000L));
        save(thisWeek(-10), 360000L, kcal(360000L));
        final long total = Math.round(WorkoutDao.getTotalCalories(app));

        final LWIndexActivity index = openReports();
        // Waits for the kcal total to equal the DAO's sum rounded, then idles a further second so
        // the other fields and week cells are drawn too.
        await(() -> text(index, R.id.text_total_calories).equals(String.valueOf(total)));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("3", text(index, R.id.text_total_workouts));
        assertEquals("18m0s", text(index, R.id.text_total_times));
        ViewGroup week = index.findViewById(R.id.calendar_view);
        // Done days hide their date and show a connector toward a neighbouring done day: Sunday
        // links right to Monday, Monday links left to Sunday, and Tuesday, not done, keeps its
        // date.
        assertEquals(View.GONE, week.getChildAt(0).findViewById(R.id.text_week_date).getVisibility());
        assertEquals(View.VISIBLE, week.getChildAt(0).findViewById(R.id.view_complete_right).getVisibility());
        assertEquals(View.GONE, week.getChildAt(1).findViewById(R.id.text_week_date).getVisibility());
        assertEquals(View.VISIBLE, week.getChildAt(1).findViewById(R.id.view_complete_left).getVisibility());
        assertEquals(View.VISIBLE, week.getChildAt(2).findViewById(R.id.text_week_date).getVisibility());

        // The history button must start LWHistoryActivity with from_lwindex set.
        index.findViewById(R.id.button_history).performClick();
        Intent history = shadowOf(index).getNextStartedActivity();
        assertEquals(LWHistoryActivity.class.getName(), history.getComponent().getClassName());
        assertTrue(history.getBooleanExtra("from_lwindex", false));
    }

    @Test
    public void weightChartShowsSavedWeightsAndAddsOnlyAWeightInRange() throws Exception {
        WeightRecords.saveWeight(app, thisYear(0), 150);
        WeightRecords.saveWeight(app, thisYear(1), 130);
        final LWIndexActivity index = openReports();
        final String lbs = " " + app.getString(R.string.lbs);
        // Weights show with two decimals and the lbs unit; 150 on January 1 is the heaviest, while
        // 130 on January 2 is both current and lightest.
        await(() -> text(index, R.id.heaviest_weight_text).equals("150.00" + lbs));
        assertEquals("130.00" + lbs, text(index, R.id.current_weight_text));
        assertEquals("130.00" + lbs, text(index, R.id.lightest_weight_text));

        index.findViewById(R.id.add_weight).performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        TextInputLayout input = dialog.findViewById(R.id.weight_input_layout);
        input.getEditText().setText("10");
        // 10 is rejected: the dialog stays open and no record is added. 170 then closes it, is
        // stored under today's local midnight and becomes the new heaviest.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(dialog.isShowing());
        assertEquals(2, WeightRecords.getAllRecords(app).size());

        input.getEditText().setText("170");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(170.0, WeightRecords.getWeightAt(app, DateUtils.startOfDay2(System.currentTimeMillis())), 0.01);
        await(() -> text(index, R.id.heaviest_weight_text).equals("170.00" + lbs));
    }

    @Test
    public void caloriesChartShowsDailyBarsAndLoadsEarlierDaysWhenDraggedBack() throws Exception {
        // One workout a day from January 1 on: one more than the chart's first page of 40.
        for (int d = 0; d <= 40; d++) {
            // Durations run from 5 minutes on January 1 to 45 minutes on February 10, so each
            // bar's day can be told from its kcal.
            save(thisYear(d), (d + 5) * 60000L, kcal((d + 5) * 60000L));
        }
        final LWIndexActivity index = openReports();
        await(() -> bars(index).size() == 40);
        // The first page holds the newest 40 days, keys 2 to 41, leaving January 1 (key 1) out
        // until earlier days load.
        assertEquals(2, (int) bars(index).firstKey());
        assertEquals(Math.round(kcal(45 * 60000L)), (long) bars(index).get(41));

        View chart = ((ViewGroup) index.findViewById(R.id.chart_layout)).getChildAt(0);
        long t = SystemClock.uptimeMillis();
        // A 60-pixel drag to the right, from x 100 to 160, pulls the chart back in time and loads
        // the one earlier day: 41 bars, with key 1 carrying the 5-minute kcal.
        chart.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 50, 0));
        chart.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 160, 50, 0));
        chart.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 160, 50, 0));
        assertEquals(41, bars(index).size());
        assertEquals(Math.round(kcal(5 * 60000L)), (long) bars(index).get(1));
    }

    @Test
    public void aDaysKcalAddUpAlikeOnTheChartAndInTheTotal() throws Exception {
        // Two workouts on January 1 add to 73.3 kcal, shown as 73, and January 2 holds 12.4, shown
        // as 12. The total is summed before rounding, 85.7 to 86, not 73 + 12 = 85.
        save(thisYear(0), 600000L, 42.6);
        save(thisYear(0), 420000L, 30.7);
        save(thisYear(1), 300000L, 12.4);
        final LWIndexActivity index = openReports();
        await(() -> bars(index).size() == 2);
        assertEquals(73, (int) bars(index).get(1));
        assertEquals(12, (int) bars(index).get(2));
        await(() -> text(index, R.id.text_total_calories).equals("86"));
    }

    @Test
    public void weeksRunSundayToSaturdayInHistoryAndOnTheReportsTab() throws Exception {
        // Last Saturday, this Sunday and this Wednesday: for weeks to run Sunday to Saturday, the
        // Saturday must land in the previous week's row.
        save(thisWeek(-1), 300000L, 20);
        save(thisWeek(0), 360000L, 24);
        save(thisWeek(3), 420000L, 28);
        LWHistoryActivity history = Robolectric.buildActivity(LWHistoryActivity.class,
                new Intent(app, LWHistoryActivity.class)).setup().get();
        await(() -> ((ViewGroup) history.findViewById(R.id.listview)).getChildCount() == 2);
        ViewGroup weeks = history.findViewById(R.id.listview);
        SimpleDateFormat day = new SimpleDateFormat("MMM d", app.getResources().getConfiguration().locale);
        assertEquals(day.format(thisWeek(0)) + " - " + day.format(thisWeek(6)), text(weeks.getChildAt(0), R.id.text_week));
        // This week's row holds two workouts of 6 and 7 minutes, 13:00 in all, with the plural
        // label; last week's holds one of 5:00, with the singular.
        assertEquals("2 " + app.getString(R.string.workouts) + " 13:00", text(weeks.getChildAt(0), R.id.text_workout_info));
        assertEquals(day.format(thisWeek(-7)) + " - " + day.format(thisWeek(-1)), text(weeks.getChildAt(1), R.id.text_week));
        assertEquals("1 " + app.getString(R.string.workout) + " 05:00", text(weeks.getChildAt(1), R.id.text_workout_info));

        LWIndexActivity index = openReports();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ViewGroup week = index.findViewById(R.id.calendar_view);
        // Sunday is done, but last Saturday lies in the previous week and Monday is not done, so
        // both of Sunday's connectors stay INVISIBLE. Wednesday, done, hides its date, while
        // Saturday, not done, shows it.
        assertEquals(View.GONE, week.getChildAt(0).findViewById(R.id.text_week_date).getVisibility());
        assertEquals(View.INVISIBLE, week.getChildAt(0).findViewById(R.id.view_complete_left).getVisibility());
        assertEquals(View.INVISIBLE, week.getChildAt(0).findViewById(R.id.view_complete_right).getVisibility());
        assertEquals(View.GONE, week.getChildAt(3).findViewById(R.id.text_week_date).getVisibility());
        assertEquals(View.VISIBLE, week.getChildAt(6).findViewById(R.id.text_week_date).getVisibility());
    }

    @Test
    public void eachLocalDayKeepsOneKeyForItsWorkoutsAndItsCellsAcrossZonesAndClockChanges() {
        TimeZone zone = TimeZone.getDefault();
        try {
            // Zones on both sides of UTC, including a half-hour offset and daylight saving in both
            // hemispheres; over 730 days every clock change of two years is crossed.
            for (String id : new String[]{"America/New_York", "Europe/London", "Asia/Kolkata", "Australia/Lord_Howe", "America/Santiago"}) {
                TimeZone.setDefault(TimeZone.getTimeZone(id));
                int first = WorkoutDao.toDayIndex(thisYear(0));
                for (int d = 0; d < 730; d++) {
                    long midnight = thisYear(d);
                    // A workout ending late that day is saved under its start of day (BLDoActionActivity).
                    assertEquals(id + " day " + d, first + d, WorkoutDao.toDayIndex(DateUtils.startOfDay2(midnight + 20 * 3600000L)));
                    // A calendar cell built from noon of the same day must carry the same index,
                    // so workouts and cells meet on one key.
                    assertEquals(id + " day " + d, first + d, new DayInfo(midnight + 12 * 3600000L).weekIndex);
                }
            }
        } finally {
            // Restores the JVM-wide default zone even when an assertion fails, so other tests do
            // not inherit the last zone tried.
            TimeZone.setDefault(zone);
        }
    }
}
