/*
 * Walks the custom-plan feature through its screens. Exercises are added from the exercise list
 * through the details screen, then reordered and deleted on the plan screen. The plan is named and
 * saved through TrainingPlanStore, and plans are then listed, started, renamed and deleted on the
 * main screen. The screens are chained by hand: each helper builds the next activity from the
 * intent the previous one started, read with getNextStartedActivity. The plan being edited lives
 * in the static MyTrainingActionIntroActivity.selectedActions, which setUp clears and the details
 * screen writes into, so every test begins with no plan in progress and the helper calls must run
 * in order.
 */
package taldemex.slimlegs.fatburning.stronglegs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cylalor.thirtydaylib.activity.BLDoActionActivity;
import com.cylalor.thirtydaylib.utils.AppUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import taldemex.slimlegs.fatburning.stronglegs.mytraining.AllExerciseActivity;
import taldemex.slimlegs.fatburning.stronglegs.mytraining.MyTrainingActionIntroActivity;
import taldemex.slimlegs.fatburning.stronglegs.mytraining.MyTrainingDetailsActivity;
import taldemex.slimlegs.fatburning.stronglegs.mytraining.plans.TrainingPlanStore;
import workout.model.ActionInfo;
import workout.model.ActionItem;
import workout.model.ExerciseItem;

/** Making a custom plan, and custom plans on the Workout tab's last page. */
@RunWith(RobolectricTestRunner.class)
public class MyTrainingTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // A fresh process: no plan being edited.
        MyTrainingActionIntroActivity.resetData();
        // The user is on the Workout tab's last card, My Training.
        AppUtils.saveTagLevelPos(app, 4);
    }

    /**
     * Tab 0 is the Workout tab; idling lets posted list work lay out rows before row() reads them.
     */
    private LWIndexActivity openMain() {
        LWIndexActivity index = Robolectric.buildActivity(LWIndexActivity.class,
                new Intent(app, LWIndexActivity.class).putExtra(LWIndexActivity.TAG_TAB, 0)).setup().get();
        ShadowLooper.idleMainLooper();
        return index;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Only bound rows have a view holder; an off-screen position yields null and the call then
     * throws.
     */
    private static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** On the exercise list, taps the named exercise, adds `more` to its count and saves; returns what saving opened. */
    private Intent add(Intent exerciseList, String name, int more) {
        // Names are matched only among laid-out children, so the exercise must be on the first
        // screenful; a name that is not shown is never tapped.
        AllExerciseActivity all = Robolectric.buildActivity(AllExerciseActivity.class, exerciseList).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView rows = all.findViewById(R.id.ly_actionlist);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (name.equals(text(rows.getChildAt(i), R.id.tv_action_name))) {
                rows.getChildAt(i).performClick();
            }
        }
        // The tap started the details screen; building it from that intent gives it the exercise's
        // extras.
        MyTrainingDetailsActivity details = Robolectric.buildActivity(MyTrainingDetailsActivity.class,
                shadowOf(all).getNextStartedActivity()).setup().get();
        // Each + tap raises the count by one; Squats with two taps is later expected at x12.
        for (int i = 0; i < more; i++) {
            details.findViewById(R.id.iv_add).performClick();
        }
        details.findViewById(R.id.bt_save).performClick();
        // Saving is expected to close the exercise list as well, not only the details screen.
        assertTrue(all.isFinishing());
        // On the first call this is the plan screen's intent; addMore ignores the returned value.
        return shadowOf(details).getNextStartedActivity();
    }

    /** The plan screen's + opens the exercise list over it; back on it, the list shows the new exercise. */
    private void addMore(ActivityController<MyTrainingActionIntroActivity> plan, String name, int more) {
        plan.get().findViewById(R.id.add_btn).performClick();
        // Pausing before the list opens and resuming after it closes mirror the plan screen losing
        // and regaining the foreground; the new exercise must appear after that resume.
        plan.pause();
        add(shadowOf(plan.get()).getNextStartedActivity(), name, more);
        plan.resume();
        ShadowLooper.idleMainLooper();
    }

    /** Drags a plan row by its handle one place up, as a finger does. */
    private static void dragUp(RecyclerView list, int position) {
        View row = row(list, position);
        // Presses at the row's vertical centre, 20 px from the list's left edge, where the handle
        // is touched.
        float y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, y, 0));
        // Ten moves of 0.15 row height each carry the finger 1.5 rows up, past the middle of the
        // row above (150 px for a 100 px row); idling after each move lets posted drag work run.
        for (int step = 1; step <= 10; step++) {
            y -= row.getHeight() * 1.5f / 10;
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * step, MotionEvent.ACTION_MOVE, 20, y, 0));
            ShadowLooper.idleMainLooper();
        }
        // Lifts 300 ms after the press, then idles a second so the drop settles before rows are
        // read.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, 20, y, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /**
     * Depth-first search for the first EditText under view, returning null when there is none; the
     * loop condition checks instanceof before each cast, so a leaf view ends the loop at once.
     */
    private static EditText field(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = field(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Types a name into the open name dialog and taps OK; returns the dialog. */
    private static AlertDialog enterName(String name) {
        // The name prompt must be the newest dialog; its text field is found by searching the
        // window's view tree.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        field(dialog.getWindow().getDecorView()).setText(name);
        // The dialog is returned so callers can check whether OK closed it; it stays open for a
        // rejected name.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        return dialog;
    }

    /**
     * Returns the stored actions of the first plan with exactly that name, or null when none
     * matches.
     */
    private List<ActionItem> savedActions(String name) {
        for (ActionInfo plan : TrainingPlanStore.loadPlans(app)) {
            if (plan.name.equals(name)) {
                return TrainingPlanStore.loadPlanActions(app, plan.planId);
            }
        }
        return null;
    }

    @Test
    public void customPlanIsPickedSetReorderedTrimmedAndSavedUnderANewName() {
        // A plan called Legs exists first, so the first name tried below meets the duplicate
        // check.
        TrainingPlanStore.createPlan(app, "Legs");
        LWIndexActivity index = openMain();
        index.findViewById(R.id.training_add_btn_bottom).performClick();
        ActivityController<MyTrainingActionIntroActivity> plan = Robolectric.buildActivity(
                MyTrainingActionIntroActivity.class, add(shadowOf(index).getNextStartedActivity(), "Squats", 2)).setup();
        addMore(plan, "Wall Sit", 1);
        addMore(plan, "Lunges", 0);
        RecyclerView list = plan.get().findViewById(R.id.ly_actionlist);
        // Squats reads x12 after two taps and Wall Sit 21 s after one, while Lunges is later saved
        // as 10 after none, so each tap adds one to the starting count.
        assertEquals("x12", text(row(list, 0), R.id.tv_action_num));
        assertEquals("21 s", text(row(list, 1), R.id.tv_action_num));

        // Dragging row 2 (Lunges) up one place gives Squats, Lunges, Wall Sit; deleting row 0 then
        // removes Squats and leaves the order asserted next.
        dragUp(list, 2);
        row(list, 0).findViewById(R.id.delete_iv).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Lunges", text(row(list, 0), R.id.tv_action_name));
        assertEquals("Wall Sit", text(row(list, 1), R.id.tv_action_name));

        shadowOf(plan.get()).clickMenuItem(R.id.state);
        ShadowLooper.idleMainLooper();
        // Legs is taken, so the prompt stays open and the duplicate-name toast shows; Leg day is
        // free, so the prompt closes and the plan is stored.
        assertTrue(enterName("Legs").isShowing());
        assertEquals(app.getString(R.string.plan_name_already_exists), ShadowToast.getTextOfLatestToast());
        assertFalse(enterName("Leg day").isShowing());
        // The stored actions keep the dragged order and the counts set on the details screen.
        List<ActionItem> saved = savedActions("Leg day");
        assertEquals(2, saved.size());
        assertEquals("Lunges", saved.get(0).name);
        assertEquals(10, saved.get(0).count);
        assertEquals("Wall Sit", saved.get(1).name);
        assertEquals(21, saved.get(1).count);
        // After saving, the plan screen is expected to return to the main screen.
        assertEquals(LWIndexActivity.class.getName(),
                shadowOf(plan.get()).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Reads id and count pairs: (2, 12, 5, 30) makes action 2 with count 12 and action 5 with
     * count 30. Only id 5 gets the unit "s". An odd-length array reads past its end and throws.
     */
    private void savePlan(String name, int... idsAndCounts) {
        List<ActionItem> actions = new ArrayList<>();
        for (int i = 0; i < idsAndCounts.length; i += 2) {
            ActionItem action = new ActionItem(idsAndCounts[i], idsAndCounts[i + 1]);
            action.unit = idsAndCounts[i] == 5 ? "s" : "";
            actions.add(action);
        }
        // The plan is created by name first, and its actions are then saved under that same name.
        TrainingPlanStore.createPlan(app, name);
        TrainingPlanStore.savePlanActions(app, name, actions);
    }

    @SuppressWarnings("unchecked")
    @Test
    public void customPlansAreListedStartedRenamedAndDeleted() {
        // Evening is created after Morning and is expected at the top of the list.
        savePlan("Morning", 2, 12, 5, 30);
        savePlan("Evening", 3, 10);
        LWIndexActivity index = openMain();
        RecyclerView plans = index.findViewById(R.id.recyclerView);
        assertEquals("Evening", text(row(plans, 0), R.id.training_name_tv));
        assertEquals("Morning", text(row(plans, 1), R.id.training_name_tv));
        // Morning's two pairs show as 2 exercises.
        assertEquals("2 exercises", text(row(plans, 1), R.id.training_num_tv));

        row(plans, 1).findViewById(R.id.mytraining_ll).performClick();
        MyTrainingActionIntroActivity start = Robolectric.buildActivity(MyTrainingActionIntroActivity.class,
                shadowOf(index).getNextStartedActivity()).setup().get();
        start.findViewById(R.id.btn_start).performClick();
        Intent play = shadowOf(start).getNextStartedActivity();
        assertEquals(BLDoActionActivity.class.getName(), play.getComponent().getClassName());
        // The unchecked cast reads the serialized exercise list; ids, counts and the seconds unit
        // are expected to carry over from savePlan.
        List<ExerciseItem> played = (List<ExerciseItem>) play.getSerializableExtra(BLDoActionActivity.EXTRA_ACTION_LIST);
        assertEquals(2, played.size());
        assertEquals(2, played.get(0).actionId);
        assertEquals(12, played.get(0).time);
        assertEquals(5, played.get(1).actionId);
        assertEquals("s", played.get(1).unit);
        // Starting a custom plan is expected to set the stored day position to 0.
        assertEquals(0, AppUtils.getTagDayPos(app));

        // A new main screen is expected to list Morning first once it has been started.
        index = openMain();
        plans = index.findViewById(R.id.recyclerView);
        assertEquals("Morning", text(row(plans, 0), R.id.training_name_tv));
        // The more icon opens a popup window, which is read back as the application's latest
        // popup.
        row(plans, 0).findViewById(R.id.training_more_iv).performClick();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.rename_tv).performClick();
        ShadowLooper.idleMainLooper();
        enterName("Night");
        assertEquals("Night", text(row(plans, 0), R.id.training_name_tv));
        // The renamed plan keeps its two actions, looked up under the new name.
        assertEquals(2, savedActions("Night").size());

        // Row 1 is now Evening; its delete only takes effect after the confirmation dialog's
        // positive button.
        row(plans, 1).findViewById(R.id.training_more_iv).performClick();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.delete_tv).performClick();
        ShadowLooper.idleMainLooper();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, TrainingPlanStore.loadPlans(app).size());
        assertEquals(2, plans.getAdapter().getItemCount());
        assertEquals("Night", text(row(plans, 0), R.id.training_name_tv));
    }

    /**
     * Opens the details screen with one int extra: "id" starts from a fresh exercise with that
     * action id, and "position" edits that index of selectedActions.
     */
    private MyTrainingDetailsActivity details(String extra, int value) {
        return Robolectric.buildActivity(MyTrainingDetailsActivity.class,
                new Intent(app, MyTrainingDetailsActivity.class).putExtra(extra, value)).setup().get();
    }

    @Test
    public void twoSidedRepsAreSetPerSideNeverBelowOneAndLeavingWithoutSavingKeepsTheCount() {
        // Action 3 is two-sided: it starts at 5 and shows the each-side label.
        MyTrainingDetailsActivity lunges = details("id", 3);
        assertEquals("5", text(lunges.getWindow().getDecorView(), R.id.tv_num));
        assertEquals(View.VISIBLE, lunges.findViewById(R.id.each_side_tv).getVisibility());
        // Five minus taps from 5 stop at 1: four taps reach it and the fifth is refused.
        for (int i = 0; i < 5; i++) {
            lunges.findViewById(R.id.iv_minus).performClick();
        }
        assertEquals("1", text(lunges.getWindow().getDecorView(), R.id.tv_num));
        // Leaving through this button without saving, the count shown goes back to 5.
        lunges.findViewById(R.id.td_time_count_pause).performClick();
        assertEquals("5", text(lunges.getWindow().getDecorView(), R.id.tv_num));

        // Sets a plan of action 3 with 12 reps and action 5 with 30 s directly on the static list
        // the details screen edits.
        MyTrainingActionIntroActivity.selectedActions = new ArrayList<>(Arrays.asList(new ActionItem(3, 12), new ActionItem(5, 30)));
        MyTrainingDetailsActivity edit = details("position", 0);
        // 12 reps of a two-sided exercise show as 6 per side; one tap makes 7, but leaving through
        // back keeps the stored 12.
        assertEquals("6", text(edit.getWindow().getDecorView(), R.id.tv_num));
        edit.findViewById(R.id.iv_add).performClick();
        edit.findViewById(R.id.td_btn_back_pause).performClick();
        assertEquals(12, MyTrainingActionIntroActivity.selectedActions.get(0).count);
        edit = details("position", 0);
        edit.findViewById(R.id.iv_add).performClick();
        // Saved, 7 per side is stored as 14, and the list keeps both of its items.
        edit.findViewById(R.id.bt_save).performClick();
        assertEquals(14, MyTrainingActionIntroActivity.selectedActions.get(0).count);
        assertEquals(2, MyTrainingActionIntroActivity.selectedActions.size());
        // Action 5 keeps its seconds unit, so 30 shows as "30 s".
        assertEquals("30 s", text(details("position", 1).getWindow().getDecorView(), R.id.tv_num));
    }
}
