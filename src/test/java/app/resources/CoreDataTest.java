/*
 * Checks three kinds of stored data under Robolectric: a level's 30-day plan read from the assets,
 * with every action found in the catalogue; a saved workout read back as a calorie total and
 * grouped by day; and a day's saved progress, which resetProgress clears. setUp nulls
 * WorkoutManager's static instance field by reflection, so each getInstance call in a test builds
 * its manager on that test's application.
 */
package app.resources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.cylalor.thirtydaylib.utils.AppUtils;
import com.cylalor.thirtydaylib.utils.ThirtyDayPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.settings.WorkoutDao;
import workout.model.DayPlan;
import workout.model.ExerciseData;
import workout.model.ExerciseItem;
import workout.model.PlanInfo;

/** Plans from the assets, the workout log, and day progress. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CoreDataTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // A fresh manager per test, bound to this test's application.
        Field field = WorkoutManager.class.getDeclaredField("instance");
        // setAccessible lets the reflective write get past Java's access checks on the field.
        field.setAccessible(true);
        field.set(null, null);
    }

    @Test
    public void levelDayPlanLoadsFromAssetsWithItsActions() {
        WorkoutManager manager = WorkoutManager.getInstance(app);
        // The first entry of bodyImagePaths is the asset that is loaded, and the plan must hold
        // exactly 30 days.
        ArrayList<DayPlan> days = manager.loadPlanFromAssets(manager.bodyImagePaths[0][0]);
        assertEquals(30, days.size());
        List<ExerciseItem> first = days.get(0).exercises;
        assertFalse(first.isEmpty());
        HashMap<Integer, ExerciseData> catalogue = manager.buildLevelMap();
        for (ExerciseItem item : first) {
            assertTrue(item.time > 0);
            ExerciseData data = catalogue.get(item.actionId);
            assertNotNull("action " + item.actionId + " is in the catalogue", data);
            assertFalse(data.name.isEmpty());
        }
        // loadLevelMap, looked up with the same actionId, must give a non-empty list for the first
        // exercise.
        assertTrue(manager.loadLevelMap().get(first.get(0).actionId).size() > 0);
    }

    @Test
    public void savedWorkoutComesBackInTotalsAndByDay() {
        long end = System.currentTimeMillis();
        // Rounds down to a multiple of 86 400 000 ms, the start of the UTC day; for example, end
        // 100 000 000 gives 86 400 000.
        long date = end - end % (24L * 3600 * 1000);
        PlanInfo plan = new PlanInfo(date, end, 600000L, 42.5, 0, 2, 5, 7, 7, "420", 7);
        assertTrue(WorkoutDao.saveWorkout(app, plan));

        assertEquals(42.5, WorkoutDao.getTotalCalories(app), 0.001);
        // A window of one second on either side of end must catch the workout, and
        // toDayIndex(date) must be its key.
        HashMap<Integer, ArrayList<PlanInfo>> byDay = WorkoutDao.groupWorkoutsByDay(app, end - 1000, end + 1000);
        ArrayList<PlanInfo> day = byDay.get(WorkoutDao.toDayIndex(date));
        assertEquals(1, day.size());
        // The sixth, seventh and third constructor arguments come back as difficulty, day index
        // and duration.
        assertEquals(2, day.get(0).getDifficulty());
        assertEquals(5, day.get(0).getDayIndex());
        assertEquals(600000L, day.get(0).getDuring());
    }

    @Test
    public void dayProgressIsReadBackAndResetByResetProgress() {
        ThirtyDayPrefs.putInt2(app, "tag_level_pos", 1);
        AppUtils.saveExerciseProgress(app, 1, 3, 45);
        assertEquals(45, AppUtils.getExerciseProgress(app, 1, 3));

        WorkoutManager.getInstance(app).resetProgress();
        // resetProgress must bring the saved 45 back to 0.
        assertEquals(0, AppUtils.getExerciseProgress(app, 1, 3));
    }
}
