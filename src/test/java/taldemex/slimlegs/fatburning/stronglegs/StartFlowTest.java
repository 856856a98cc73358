/*
 * Launches the start-up screens under Robolectric the way a launcher tap would, following each
 * startActivity call by reading the next started intent from the shadow. launchFromLauncher drains
 * ten seconds of the main looper so the splash's delayed hand-off runs, and requires StartActivity
 * to have finished. The next screen depends on the new_user_main_planselect preference: when it is
 * unset, plan selection follows; when it is true, LWIndexActivity opens straight away. Other tests
 * build the gender, plan and reminder screens directly and check the preferences each one writes
 * and the screen it opens next.
 */
package taldemex.slimlegs.fatburning.stronglegs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import androidx.core.app.NotificationCompat;

import com.cylalor.thirtydaylib.utils.AppUtils;
import com.cylalor.thirtydaylib.utils.ThirtyDayPrefs;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import taldemex.slimlegs.fatburning.stronglegs.activity.StartActivity;
import taldemex.slimlegs.fatburning.stronglegs.activity.StartSelectGenderActivity;
import taldemex.slimlegs.fatburning.stronglegs.activity.StartSelectPlanActivity;
import taldemex.slimlegs.fatburning.stronglegs.activity.StartSetReminderActivity;
import taldemex.slimlegs.fatburning.stronglegs.storage.AppPrefs;
import taldemex.slimlegs.fatburning.stronglegs.utils.reminder.Reminder;
import taldemex.slimlegs.fatburning.stronglegs.views.CycleWheelView;

/** Start, the main-screen frame, the gender screen and the first-start reminder, run as the launcher starts them. */
@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private Intent launcher() {
        // Matches what a launcher tap sends: ACTION_MAIN with CATEGORY_LAUNCHER, aimed at
        // StartActivity.
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(context, StartActivity.class);
    }

    /** Launches StartActivity as the launcher does and returns the activity its splash opens. */
    private Intent launchFromLauncher() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class, launcher()).setup().get();
        // Moves the main looper ten seconds ahead so the splash's delayed work runs before the
        // checks below.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertTrue(start.isFinishing());
        return shadowOf(start).getNextStartedActivity();
    }

    @Test
    public void firstRunChoosesPlanThenReachesMainScreen() {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Posts a notification on the "reminder" channel, so the test can see that starting the
        // app removes it.
        nm.notify(1, new NotificationCompat.Builder(context, "reminder").setContentTitle("x").build());

        Intent next = launchFromLauncher();
        assertEquals(StartSelectPlanActivity.class.getName(), next.getComponent().getClassName());
        // No notifications are left after the launch.
        assertEquals(0, shadowOf(nm).size());

        StartSelectPlanActivity plan = Robolectric.buildActivity(StartSelectPlanActivity.class, next).setup().get();
        ListView list = plan.findViewById(R.id.listview);
        // populateItems lays out the rows, so performItemClick has a child view at position 2.
        shadowOf(list).populateItems();
        shadowOf(list).performItemClick(2);

        // The clicked position is stored as the chosen plan level.
        assertEquals(2, AppUtils.getTagLevelPos(context));
        Intent main = shadowOf(plan).getNextStartedActivity();
        assertEquals(LWIndexActivity.class.getName(), main.getComponent().getClassName());
        LWIndexActivity index = Robolectric.buildActivity(LWIndexActivity.class, main).setup().get();
        // The main screen reached from plan selection opens on tab 0.
        assertEquals(0, index.currentTab);
    }

    @Test
    public void returningUserGoesStraightToMainScreenTabs() {
        // Marks the user as past onboarding, so the splash skips plan selection.
        AppPrefs.putBoolean(context, "new_user_main_planselect", true);
        Intent next = launchFromLauncher();
        assertEquals(LWIndexActivity.class.getName(), next.getComponent().getClassName());

        ActivityController<LWIndexActivity> c = Robolectric.buildActivity(LWIndexActivity.class,
                next.putExtra("TAG_TAB", 2)).setup();
        LWIndexActivity index = c.get();
        assertEquals(2, index.currentTab);
        index.findViewById(R.id.tab_settings).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(3, index.currentTab);
        // Switching tabs hides the old fragment instead of removing it: tab2 is still found by its
        // tag, only hidden.
        assertTrue(index.getSupportFragmentManager().findFragmentByTag("tab3").isVisible());
        assertTrue(index.getSupportFragmentManager().findFragmentByTag("tab2").isHidden());
        index.findViewById(R.id.tab_routines).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(index.getSupportFragmentManager().findFragmentByTag("tab1").isVisible());
    }

    @Test
    public void leavingFromLauncherAsksForRatingOnce() {
        AppPrefs.putBoolean(context, "new_user_main_planselect", true);
        LWIndexActivity index = Robolectric.buildActivity(LWIndexActivity.class, launchFromLauncher()).setup().get();
        // The first back press shows a dialog and keeps the activity open; the second press
        // finishes it.
        index.onBackPressed();
        assertFalse(index.isFinishing());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        index.onBackPressed();
        assertTrue(index.isFinishing());
    }

    @Test
    public void backDuringTheSplashOpensNothingLater() {
        // Resumed but not yet drawn, so the splash still waits.
        ActivityController<StartActivity> c = Robolectric.buildActivity(StartActivity.class, launcher()).create().start().resume();
        // Back is pressed and the activity destroyed before any looper time passes. The ten
        // seconds of looper time that follow must then start nothing.
        c.get().onBackPressed();
        c.pause().stop().destroy();
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertNull(shadowOf(c.get()).getNextStartedActivity());
    }

    @Test
    public void genderScreenSavesChoiceAndOpensPlans() {
        StartSelectGenderActivity gender = Robolectric.buildActivity(StartSelectGenderActivity.class).setup().get();
        // With no gender picked, Next starts nothing.
        gender.findViewById(R.id.gender_next_ll).performClick();
        assertEquals(null, shadowOf(gender).getNextStartedActivity());

        gender.findViewById(R.id.gender_girl_ll).performClick();
        // Lets work posted by the click run before the preference is read.
        ShadowLooper.idleMainLooper();
        // The girl choice is stored as 2 under user_gender; 0 is the default read back when
        // nothing is stored.
        assertEquals(2, ThirtyDayPrefs.getInt2(context, "user_gender", 0));
        gender.findViewById(R.id.gender_next_ll).performClick();
        assertEquals(StartSelectPlanActivity.class.getName(),
                shadowOf(gender).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void reminderWheelsStoreChosenTimeAndOpenMainScreen() throws Exception {
        StartSetReminderActivity reminder = Robolectric.buildActivity(StartSetReminderActivity.class).setup().get();
        ((CycleWheelView) reminder.findViewById(R.id.reminder_hour)).setSelection(7);
        ((CycleWheelView) reminder.findViewById(R.id.reminder_minute)).setSelection(30);
        // Gives the wheels a second of looper time so their new selections are applied before Next
        // is pressed.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        reminder.findViewById(R.id.reminder_next).performClick();

        // Reminders are kept as a JSON array string, and the first object holds the time picked on
        // the wheels.
        Reminder saved = new Reminder(new JSONArray(ThirtyDayPrefs.getString2(context, "reminders", "")).getJSONObject(0));
        assertEquals(7, saved.hour);
        assertEquals(30, saved.minute);
        // Finishing the reminder step also sets the onboarding flag, which the returning-user test
        // shows sends later launches straight to the main screen.
        assertTrue(AppPrefs.getBoolean(context, "new_user_main_planselect", false));
        assertEquals(LWIndexActivity.class.getName(),
                shadowOf(reminder).getNextStartedActivity().getComponent().getClassName());
    }
}
