/*
 * Drives the screen shown after a workout and the monthly history calendar, with workouts saved
 * straight through WorkoutDao plus the totals preferences. Before each test, flags on the
 * WorkoutManager and AppSettings singletons are reset, since their state would otherwise carry
 * over between tests in one JVM. The result test checks what the screen shows from the last saved
 * workout, picks a reminder hour in the dialog the screen opens, and enters a weight. It then
 * starts the same day again and checks the weight is saved once the screen is destroyed. The
 * history test reads the calendar grid cell by cell to find days carrying workouts while paging
 * back and forward a month.
 */
package taldemex.slimlegs.fatburning.stronglegs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cylalor.thirtydaylib.activity.BLDoActionActivity;
import com.cylalor.thirtydaylib.utils.CalorieCalculator;
import com.cylalor.thirtydaylib.utils.DateUtils;
import com.cylalor.thirtydaylib.utils.ThirtyDayPrefs;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.resources.WorkoutManager;
import app.settings.AppSettings;
import app.settings.WorkoutDao;
import taldemex.slimlegs.fatburning.stronglegs.activity.ExerciseResultActivity;
import taldemex.slimlegs.fatburning.stronglegs.activity.LWHistoryActivity;
import taldemex.slimlegs.fatburning.stronglegs.cards.DayInfo;
import taldemex.slimlegs.fatburning.stronglegs.utils.reminder.Reminder;
import taldemex.slimlegs.fatburning.stronglegs.views.CalendarDayView;
import taldemex.slimlegs.fatburning.stronglegs.weight.WeightRecords;
import workout.model.ExerciseItem;
import workout.model.PlanInfo;

/** The result screen after a workout, and the workout history by month. */
@RunWith(RobolectricTestRunner.class)
public class ResultHistoryTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void freshProcess() {
        WorkoutManager.getInstance(app).dirty = false;
        AppSettings.getInstance().voiceEnabled = false;
    }

    /** Saves a workout of that local day as BLDoActionActivity does when one ends. */
    private PlanInfo saveWorkout(long day, long during, int actions) {
        // Each action counts for 30 seconds of plan time, so 9 actions give 270 seconds, passed
        // both to the kcal estimate and as the "270" string.
        int planSeconds = actions * 30;
        PlanInfo plan = new PlanInfo(day, day + 10 * 3600000L, during,
                CalorieCalculator.estimateCalories(app, during, planSeconds), 0, 1, 2, actions, actions, planSeconds + "", actions);
        WorkoutDao.saveWorkout(app, plan);
        ThirtyDayPrefs.addTotalTimes(app, during);
        ThirtyDayPrefs.incrementTotalWorkouts(app);
        return plan;
    }

    private static long dayOfMonth(int monthsBack, int day) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(DateUtils.startOfDay2(System.currentTimeMillis()));
        // Moves to the 1st before stepping back months, then to the wanted day, so dayOfMonth(1,
        // 5) is the 5th of last month whatever today's date is.
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.add(Calendar.MONTH, -monthsBack);
        c.set(Calendar.DAY_OF_MONTH, day);
        return c.getTimeInMillis();
    }

    @Test
    public void resultShowsSavedWorkoutAddsReminderSavesWeightAndDoesTheDayAgain() throws Exception {
        ThirtyDayPrefs.putInt2(app, "tag_level_pos", 1);
        // The day position 2 set here matches index 2 of the plan that the repeat check loads at
        // the end.
        ThirtyDayPrefs.putInt2(app, "tag_day_pos", 2);
        saveWorkout(dayOfMonth(1, 5), 300000L, 6);
        PlanInfo last = saveWorkout(DateUtils.startOfDay2(System.currentTimeMillis()), 754000L, 9);

        ActivityController<ExerciseResultActivity> c = Robolectric.buildActivity(ExerciseResultActivity.class,
                new Intent(app, WorkoutManager.getInstance(app).activityClass)
                        .putExtra(BLDoActionActivity.EXTRA_TOTAL_TIME, 270000L)).setup();
        ExerciseResultActivity result = c.get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("9", ((TextView) result.findViewById(R.id.tv_workouts)).getText().toString());
        assertEquals("12:34", ((TextView) result.findViewById(R.id.tv_duration)).getText().toString());
        assertEquals(String.valueOf(Math.round(last.getCalories())), ((TextView) result.findViewById(R.id.tv_cal)).getText().toString());

        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView hours = dialog.findViewById(R.id.list);
        shadowOf(hours).populateItems();
        // Row 12 of the hour list, confirmed with Done, stores a reminder at 20:00 as the first
        // entry of the "reminders" array.
        shadowOf(hours).performItemClick(12);
        dialog.findViewById(R.id.btn_done).performClick();
        Reminder added = new Reminder(new JSONArray(ThirtyDayPrefs.getString2(app, "reminders", "")).getJSONObject(0));
        assertEquals(20, added.hour);
        assertEquals(0, added.minute);

        ((EditText) result.findViewById(R.id.weight)).setText("150");
        // This button starts BLDoActionActivity again with the day's exercise list and finishes
        // the result screen.
        result.findViewById(R.id.btn_set_reminder).performClick();
        Intent again = shadowOf(result).getNextStartedActivity();
        assertEquals(BLDoActionActivity.class.getName(), again.getComponent().getClassName());
        // The expected exercises are day index 2 of the plan loaded from assets; the sent list
        // must match its length and first action.
        List<ExerciseItem> day = WorkoutManager.getInstance(app).loadPlanFromAssets(WorkoutManager.getInstance(app).bodyImagePaths[0][1]).get(2).exercises;
        ArrayList<?> sent = (ArrayList<?>) again.getSerializableExtra(BLDoActionActivity.EXTRA_ACTION_LIST);
        assertEquals(day.size(), sent.size());
        assertEquals(day.get(0).actionId, ((ExerciseItem) sent.get(0)).actionId);
        assertTrue(result.isFinishing());
        c.pause().stop().destroy();
        // The weight typed earlier is only checked after destroy, by which point the screen has
        // saved it as the latest weight.
        assertEquals(150.0, WeightRecords.getLatestWeight(app), 0.01);
    }

    /** The days of the shown month whose calendar cells carry workouts. */
    private static List<Integer> markedDays(LWHistoryActivity history) {
        // Idles so the calendar finishes drawing before its cells are read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        LinearLayout grid = history.findViewById(R.id.calendar_view);
        // The second row lies wholly in the shown month.
        int month = ((CalendarDayView) ((LinearLayout) grid.getChildAt(1)).getChildAt(0)).getData().month;
        List<Integer> days = new ArrayList<>();
        for (int row = 0; row < grid.getChildCount(); row++) {
            LinearLayout week = (LinearLayout) grid.getChildAt(row);
            for (int col = 0; col < week.getChildCount(); col++) {
                DayInfo cell = ((CalendarDayView) week.getChildAt(col)).getData();
                // Days from the neighbouring months fill the grid's edges, so only cells of the
                // shown month with non-null events count.
                if (cell.events != null && cell.month == month) {
                    days.add(cell.day);
                }
            }
        }
        return days;
    }

    @Test
    public void historyMarksWorkoutDaysInTheirMonthAndPagesMonths() throws Exception {
        // Days 3 and 10 of this month and day 15 of last month, so each page can be told apart by
        // its marked days.
        saveWorkout(dayOfMonth(0, 3), 300000L, 6);
        saveWorkout(dayOfMonth(0, 10), 420000L, 8);
        saveWorkout(dayOfMonth(1, 15), 360000L, 7);

        LWHistoryActivity history = Robolectric.buildActivity(LWHistoryActivity.class,
                new Intent(app, LWHistoryActivity.class)).setup().get();
        TextView month = history.findViewById(R.id.calendar_top_month);
        String shown = LWHistoryActivity.monthFormat.format(dayOfMonth(0, 1));
        // On opening, the calendar shows the current month, labelled by monthFormat from its 1st.
        assertEquals(Arrays.asList(3, 10), markedDays(history));
        assertEquals(shown, month.getText().toString());

        history.findViewById(R.id.calendar_prev_img).performClick();
        assertEquals(Collections.singletonList(15), markedDays(history));
        assertEquals(LWHistoryActivity.monthFormat.format(dayOfMonth(1, 1)), month.getText().toString());

        history.findViewById(R.id.calendar_next_img).performClick();
        assertEquals(Arrays.asList(3, 10), markedDays(history));
        assertEquals(shown, month.getText().toString());

        // The week list is read off the UI thread; a tap on a row does nothing.
        LinearLayout weeks = history.findViewById(R.id.listview);
        // Polls up to 100 times at 20 ms for the week rows, which arrive from a background read.
        for (int i = 0; i < 100 && weeks.getChildCount() == 0; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // The tap only has to run without throwing.
        weeks.getChildAt(0).performClick();
    }
}
