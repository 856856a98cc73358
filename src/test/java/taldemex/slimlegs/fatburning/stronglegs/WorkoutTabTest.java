/*
 * Drives LWIndexActivity's Workout and Routines tabs and the day intro they open, checking what
 * each screen shows and what it stores or passes on. openMain builds the main screen on a given
 * tab. openIntro clicks a day row, requires the main screen to finish, and builds the intro from
 * the fired intent. start presses Start and returns the intent aimed at the player. Progress and
 * level preferences written through AppUtils and ThirtyDayPrefs before a screen opens decide which
 * plan card, day states and rest-day handling appear. Rows are read through
 * findViewHolderForAdapterPosition, so every row checked must already be laid out once the looper
 * drains.
 */
package taldemex.slimlegs.fatburning.stronglegs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cylalor.thirtydaylib.activity.BLDoActionActivity;
import com.cylalor.thirtydaylib.utils.AppUtils;
import com.cylalor.thirtydaylib.utils.ThirtyDayPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import app.settings.WorkoutDao;
import taldemex.slimlegs.fatburning.stronglegs.activity.LWActionIntroActivity;
import taldemex.slimlegs.fatburning.stronglegs.adapter.holder.TrainingHolder;
import workout.model.ExerciseItem;

/** The Workout tab, the day intro and the Routines tab, opened from the main screen's tabs. */
@RunWith(RobolectricTestRunner.class)
public class WorkoutTabTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private LWIndexActivity openMain(int tab) {
        LWIndexActivity index = Robolectric.buildActivity(LWIndexActivity.class,
                new Intent(app, LWIndexActivity.class).putExtra(LWIndexActivity.TAG_TAB, tab)).setup().get();
        // Lets fragment transactions and posted layout work finish before any views are read.
        ShadowLooper.idleMainLooper();
        return index;
    }

    /** The pager arrows are ClickTouchViews: a short touch is their click. */
    private static void touch(View arrow) {
        long t = SystemClock.uptimeMillis();
        // Down and up land 50 ms apart at the same point, short enough to count as a tap.
        arrow.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        arrow.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        ShadowLooper.idleMainLooper();
    }

    private static TrainingHolder day(LWIndexActivity index, int position) {
        RecyclerView days = index.findViewById(R.id.recyclerView);
        // Returns null when the row at that position is not laid out.
        return (TrainingHolder) days.findViewHolderForAdapterPosition(position);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private LWActionIntroActivity openIntro(LWIndexActivity index, int dayPosition) {
        // Clicking a day row finishes the main screen and starts the intro.
        day(index, dayPosition).rootLayout.performClick();
        Intent intent = shadowOf(index).getNextStartedActivity();
        assertTrue(index.isFinishing());
        LWActionIntroActivity intro = Robolectric.buildActivity(LWActionIntroActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return intro;
    }

    /** Start on the intro; the storage permission is held, so the player opens with what it is handed. */
    private Intent start(LWActionIntroActivity intro) {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        intro.findViewById(R.id.btn_start).performClick();
        ShadowLooper.idleMainLooper();
        Intent play = shadowOf(intro).getNextStartedActivity();
        assertEquals(BLDoActionActivity.class.getName(), play.getComponent().getClassName());
        return play;
    }

    @SuppressWarnings("unchecked")
    private static List<ExerciseItem> actions(Intent play) {
        // The action list travels as a Serializable extra, hence the unchecked cast.
        return (List<ExerciseItem>) play.getSerializableExtra(BLDoActionActivity.EXTRA_ACTION_LIST);
    }

    @Test
    public void choosingAPlanCardSavesItAndListsItsDays() {
        // On level 2, days 0 and 1 are finished and day 2 is half done.
        AppUtils.saveExerciseProgress(app, 2, 0, 100);
        AppUtils.saveExerciseProgress(app, 2, 1, 100);
        AppUtils.saveExerciseProgress(app, 2, 2, 50);
        LWIndexActivity index = openMain(0);
        ViewPager cards = index.findViewById(R.id.main_viewpager);
        assertEquals(5, cards.getAdapter().getCount());
        // Two taps on the right arrow move from card 0 to card 2, which is then saved as the
        // chosen level.
        touch(index.findViewById(R.id.right_click_ll));
        touch(index.findViewById(R.id.right_click_ll));

        assertEquals(2, AppUtils.getTagLevelPos(app));
        // Cards are found by their tag; tag 2 is the chosen plan's card.
        assertEquals("28 days left", text(cards.findViewWithTag(2), R.id.tv_day_left));
        assertEquals("My Training", text(cards.findViewWithTag(4), R.id.app_name));
        // Day rows are zero-based, so position 2 is titled Day 3.
        assertEquals("Day 3", day(index, 2).titleView.getText().toString());
        // The finished day shows the completed icon, the half-done day shows its progress bar, and
        // the day after shows the future rest-day icon.
        assertEquals(R.drawable.ic_day_completed, shadowOf(day(index, 1).statusIcon.getDrawable()).getCreatedFromResId());
        assertEquals(50, day(index, 2).progressBar.getProgress());
        assertEquals(View.VISIBLE, day(index, 2).progressBar.getVisibility());
        assertEquals(R.drawable.ic_rest_day_future, shadowOf(day(index, 3).statusIcon.getDrawable()).getCreatedFromResId());

        LWActionIntroActivity intro = openIntro(index, 2);
        assertEquals("Advanced - Day 3", text(intro.getWindow().getDecorView(), R.id.tv_level));
        assertEquals(2, AppUtils.getTagDayPos(app));
        // Opening a day saves its position, and a newly opened main screen's pager starts on the
        // saved card.
        assertEquals(2, ((ViewPager) openMain(0).findViewById(R.id.main_viewpager)).getCurrentItem());
    }

    @Test
    public void dayIntroListsTheDayAndItsNoJumpingVariantAndStartsThePlayer() {
        // Level 2 is set directly here instead of by the arrows.
        AppUtils.saveTagLevelPos(app, 2);
        LWActionIntroActivity intro = openIntro(openMain(0), 2);
        View screen = intro.getWindow().getDecorView();
        RecyclerView actions = intro.findViewById(R.id.ly_actionlist);
        assertEquals("7", text(screen, R.id.tv_workouts));
        assertEquals("6", text(screen, R.id.tv_minutes));
        // Position 0 holds the no-jumping toggle, so the actions start at adapter position 1.
        View first = actions.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Jumping Jacks", text(first, R.id.tv_action_name));
        // Rows show either seconds, as in 22 s, or a count, as in x16.
        assertEquals("22 s", text(first, R.id.tv_action_num));
        assertEquals("x16", text(actions.findViewHolderForAdapterPosition(2).itemView, R.id.tv_action_num));

        actions.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_radio).performClick();
        ShadowLooper.idleMainLooper();
        // The toggle is stored as a preference and the list is rebuilt from the variant day.
        assertTrue(ThirtyDayPrefs.isNoJumpingExercise(app));
        first = actions.findViewHolderForAdapterPosition(1).itemView;
        // The variant replaces Jumping Jacks with Calf Raises, which is shown with a count.
        assertEquals("Calf Raises", text(first, R.id.tv_action_name));
        assertEquals("x16", text(first, R.id.tv_action_num));

        List<ExerciseItem> played = actions(start(intro));
        // The player gets the variant list: 7 actions, starting with action id 7, with a time of
        // 30 on the last.
        assertEquals(7, played.size());
        assertEquals(7, played.get(0).actionId);
        assertEquals(30, played.get(6).time);
    }

    @Test
    public void restDayShowsAsRestAndIsMarkedDoneOnThisPlanOnceThePreviousDayIs() {
        AppUtils.saveTagLevelPos(app, 2);
        LWActionIntroActivity rest = openIntro(openMain(0), 3);
        // A rest day shows the rest layout in place of the action list, and its progress is still
        // 0.
        assertEquals(View.VISIBLE, rest.findViewById(R.id.layout_rest_day).getVisibility());
        assertEquals(View.GONE, rest.findViewById(R.id.ly_actionlist).getVisibility());
        assertEquals("Advanced - Rest day", text(rest.getWindow().getDecorView(), R.id.tv_level));
        assertEquals(0, AppUtils.getExerciseProgress(app, 2, 3));

        // Day 3 of this plan is done, and the last workout since was on the first plan.
        AppUtils.saveExerciseProgress(app, 2, 2, 100);
        ThirtyDayPrefs.putInt2(app, "tag_level_last_pos", 0);
        rest = openIntro(openMain(0), 3);
        // Once the day before is done, opening the rest day marks it 100 on level 2 only, leaves
        // level 0 untouched and stores one workout.
        assertEquals(100, AppUtils.getExerciseProgress(app, 2, 3));
        assertEquals(0, AppUtils.getExerciseProgress(app, 0, 3));
        assertEquals(1, WorkoutDao.getAllWorkouts(app, true).size());
        // Opening the rest day again stores no second workout.
        openIntro(openMain(0), 3);
        assertEquals(1, WorkoutDao.getAllWorkouts(app, true).size());
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Start on a rest day returns to the main screen instead of opening the player.
        rest.findViewById(R.id.btn_start).performClick();
        assertEquals(LWIndexActivity.class.getName(),
                shadowOf(rest).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void routineOpensItsIntroAndStartHandsItsActionsToThePlayer() {
        // Tab 1 holds the routines, whose list lives in the fragment tagged tab1.
        LWIndexActivity index = openMain(1);
        RecyclerView routines = index.getSupportFragmentManager().findFragmentByTag("tab1").getView()
                .findViewById(R.id.recyclerView);
        // The routine at position 1 opens an intro flagged as a stretch.
        routines.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent intent = shadowOf(index).getNextStartedActivity();
        assertTrue(intent.getBooleanExtra(LWActionIntroActivity.EXTRA_IS_STRETCH, false));
        LWActionIntroActivity intro = Robolectric.buildActivity(LWActionIntroActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView actions = intro.findViewById(R.id.ly_actionlist);
        assertEquals("Hamstring Stretch", text(actions.findViewHolderForAdapterPosition(1).itemView, R.id.tv_action_name));
        assertEquals("Butterfly Stretch", text(actions.findViewHolderForAdapterPosition(2).itemView, R.id.tv_action_name));
        // Only two actions are listed for this routine.
        assertEquals("2", text(intro.getWindow().getDecorView(), R.id.tv_workouts));
        assertEquals("Before sleep stretch", text(intro.getWindow().getDecorView(), R.id.tv_title_workout));

        Intent play = start(intro);
        // The stretch flag is passed on to the player, together with action ids 9 and 10 in list
        // order.
        assertTrue(play.getBooleanExtra(BLDoActionActivity.EXTRA_IS_STRETCH, false));
        List<ExerciseItem> played = actions(play);
        assertEquals(2, played.size());
        assertEquals(9, played.get(0).actionId);
        assertEquals(10, played.get(1).actionId);
    }
}
