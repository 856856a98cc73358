/*
 * Runs the workout player end to end, starting from the day intro under Robolectric. Real sleeps
 * followed by main-looper drains let its clock-driven steps advance. startFromIntro loads day 1 of
 * the beginner1 asset plan into LWActionIntroActivity, reports the intro's voice engine ready, and
 * builds the player from the intent that Start fires. The tests then press skip, next and back,
 * and read results from the player's static workoutState, the shadow engine, WorkoutDao rows, the
 * exercise progress map and the shadow AlarmManager. Setup resets the player's static fields, the
 * voice singleton and the default time zone, and teardown puts back the zone and clears the voice
 * singleton.
 */
package taldemex.slimlegs.fatburning.stronglegs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.speech.tts.TextToSpeech;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;

import com.cylalor.thirtydaylib.activity.ActionPreviewActivity;
import com.cylalor.thirtydaylib.activity.AllExerciseActivity;
import com.cylalor.thirtydaylib.activity.BLDoActionActivity;
import com.cylalor.thirtydaylib.utils.AppUtils;
import com.cylalor.thirtydaylib.utils.ThirtyDayPrefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import app.resources.WorkoutManager;
import app.settings.WorkoutDao;
import app.speech.tts.engine.TtsManager;
import taldemex.slimlegs.fatburning.stronglegs.activity.ExerciseResultActivity;
import taldemex.slimlegs.fatburning.stronglegs.activity.LWActionIntroActivity;
import workout.model.PlanInfo;

/** The workout player as the day intro starts it: a workout, the exit dialog, the video page and the exercise list. */
@RunWith(RobolectricTestRunner.class)
public class WorkoutPlayerTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The default zone, saved when the test object is built and put back after each test, because
     * freshProcess changes the JVM-wide default.
     */
    private final TimeZone zone = TimeZone.getDefault();

    /** A fresh process: no workout state or voice engine yet; local time is noon so a snooze stays on today. */
    @Before
    public void freshProcess() throws Exception {
        BLDoActionActivity.clearState();
        // Both static fields outlive any one activity, so they are set back by hand.
        BLDoActionActivity.isRunning = false;
        dropVoiceEngine();
        // Picks an offset that makes local time 12: at 03 UTC this gives GMT+9, at 20 UTC it gives
        // GMT-8, so offsets run from GMT+12 down to GMT-11.
        int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        // %+d always prints a sign, so the zone ID reads GMT+9, GMT-8, or GMT+0 at noon UTC.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", 12 - utcHour)));
        // The storage permission is held up front, so Start opens the player directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Leaves no started engine behind for other classes either. */
    @After
    public void restore() throws Exception {
        TimeZone.setDefault(zone);
        dropVoiceEngine();
    }

    private static void dropVoiceEngine() throws Exception {
        // Reflection clears TtsManager's private static instance, so the intro builds a new engine
        // that getLastTextToSpeechInstance can find.
        Field tts = TtsManager.class.getDeclaredField("instance");
        tts.setAccessible(true);
        tts.set(null, null);
    }

    /** Opens day 1's intro as the Workout tab does, lets its voice engine start, and presses Start. */
    private BLDoActionActivity startFromIntro() {
        // Selects day position 0, so the intro and the recorded progress both refer to the first
        // day.
        ThirtyDayPrefs.putInt2(context, "tag_day_pos", 0);
        // The first day's exercises from the beginner1 plan asset go in as the list, and
        // EXTRA_NAME carries "1".
        Intent intro = new Intent(context, LWActionIntroActivity.class)
                .putExtra(LWActionIntroActivity.EXTRA_LIST, WorkoutManager.getInstance(context)
                        .loadPlanFromAssets("td_body/beginner1").get(0).exercises)
                .putExtra(LWActionIntroActivity.EXTRA_NAME, "1");
        LWActionIntroActivity introActivity = Robolectric.buildActivity(LWActionIntroActivity.class, intro).setup().get();
        TextToSpeech engine = ShadowTextToSpeech.getLastTextToSpeechInstance();
        assertNotNull(engine);
        // The shadow engine needs its init callback fired by hand before any speech is recorded.
        shadowOf(engine).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        introActivity.findViewById(R.id.btn_start).performClick();
        // The player is built from the exact intent Start fired, so its extras are the ones the
        // intro handed over.
        Intent start = shadowOf(introActivity).getNextStartedActivity();
        return Robolectric.buildActivity(BLDoActionActivity.class, start).setup().get();
    }

    private static void idle(long millis) {
        try {
            // A real sleep lets wall-clock timers come due; draining the looper afterwards runs
            // whatever they posted.
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // Wrapped as unchecked, so helpers and tests need not declare InterruptedException.
            throw new RuntimeException(e);
        }
        ShadowLooper.idleMainLooper();
    }

    private static void click(BLDoActionActivity player, int id) {
        player.findViewById(id).performClick();
        // A short pause lets the click's follow-up posts run before the next assertion.
        idle(20);
    }

    private DialogFragment openExitDialog(BLDoActionActivity player) {
        // Back is sent through onKeyDown, where the player opens its exit dialog.
        player.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // A zero-length sleep still drains the looper, which commits the dialog fragment so
        // findFragmentByTag can see it.
        idle(0);
        return (DialogFragment) player.getSupportFragmentManager().findFragmentByTag("DialogExit");
    }

    private List<ScheduledAlarm> snoozeAlarms() {
        List<ScheduledAlarm> found = new ArrayList<>();
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        for (ScheduledAlarm alarm : shadowOf(am).getScheduledAlarms()) {
            // Keeps only alarms whose pending intent's action ends in .Reminder.snooze, so any
            // other scheduled alarms are ignored.
            if (shadowOf(alarm.operation).getSavedIntent().getAction().endsWith(".Reminder.snooze")) {
                found.add(alarm);
            }
        }
        return found;
    }

    @Test
    public void dayIntroStartRunsWholeWorkoutToResult() {
        BLDoActionActivity player = startFromIntro();
        TextToSpeech engine = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // Up to 100 rounds of about 20 ms each wait for the first phrase before any button is
        // pressed.
        for (int i = 0; i < 100 && shadowOf(engine).getSpokenTextList().isEmpty(); i++) {
            idle(20);
        }
        assertEquals("ready to go", shadowOf(engine).getSpokenTextList().get(0));

        int size = BLDoActionActivity.workoutState.actions.size();
        for (int i = 0; i < size; i++) {
            // The first action still sits behind the ready countdown, so it has its own skip
            // button; later actions use the regular one.
            click(player, i == 0 ? R.id.ready_btn_skip : R.id.btn_skip);
            // After a skip, the index still points at the current action. Next then moves on, and
            // after the last action the player finishes.
            assertEquals(i, BLDoActionActivity.workoutState.index);
            click(player, R.id.btn_next);
        }

        assertTrue(player.isFinishing());
        Intent result = shadowOf(player).getNextStartedActivity();
        assertEquals(ExerciseResultActivity.class.getName(), result.getComponent().getClassName());
        // Finishing every action records progress 100 under the key "0-0".
        assertEquals(100, AppUtils.getExerciseProgressMap(context).get("0-0").progress);
        List<PlanInfo> rows = WorkoutDao.getAllWorkouts(context, false);
        assertEquals(1, rows.size());
        // One workout row is stored, and its total and current counts both equal the number of
        // actions.
        assertEquals(size, rows.get(0).getTotalExercise());
        assertEquals(size, rows.get(0).getCurrentExercise());
    }

    @Test
    public void exitDialogQuitsOrSnoozesForHalfAnHour() {
        BLDoActionActivity player = startFromIntro();
        DialogFragment dialog = openExitDialog(player);
        // Quit leaves no snooze alarm and stores no workout.
        dialog.getDialog().findViewById(R.id.btn_quit).performClick();
        assertTrue(player.isFinishing());
        assertEquals(LWIndexActivity.class.getName(), shadowOf(player).getNextStartedActivity().getComponent().getClassName());
        assertTrue(snoozeAlarms().isEmpty());
        assertTrue(WorkoutDao.getAllWorkouts(context, false).isEmpty());

        // A second player in the same test completes one action before the dialog is opened.
        player = startFromIntro();
        click(player, R.id.ready_btn_skip);
        click(player, R.id.btn_next);
        dialog = openExitDialog(player);
        long now = System.currentTimeMillis();
        dialog.getDialog().findViewById(R.id.btn_snooze).performClick();
        assertEquals(context.getString(R.string.snooze_reminder), ShadowToast.getTextOfLatestToast());
        assertTrue(player.isFinishing());
        assertEquals(LWIndexActivity.class.getName(), shadowOf(player).getNextStartedActivity().getComponent().getClassName());
        // Snooze stores the workout with one exercise done.
        assertEquals(1, WorkoutDao.getAllWorkouts(context, false).get(0).getCurrentExercise());
        List<ScheduledAlarm> snooze = snoozeAlarms();
        assertEquals(1, snooze.size());
        // The alarm fires 30 minutes (1,800,000 ms) after the click, give or take one minute.
        assertEquals(30 * 60000, snooze.get(0).triggerAtTime - now, 60000);
    }

    @Test
    public void videoButtonLoadsPageWithActionsVideoId() {
        BLDoActionActivity player = startFromIntro();
        click(player, R.id.btn_video);
        // The video page is the first child of web_rl once the button has been pressed.
        WebView web = (WebView) ((ViewGroup) player.findViewById(R.id.web_rl)).getChildAt(0);
        String url = shadowOf(web).getLastLoadedUrl();
        int firstAction = BLDoActionActivity.workoutState.actions.get(0).actionId;
        // For action id 7 the pattern is "videoid=tdAction007&": the id is padded to three digits,
        // and the trailing ampersand rules out a longer id that starts the same way.
        assertTrue(url, url.contains(String.format("videoid=tdAction%03d&", firstAction)));
    }

    @Test
    public void exerciseListShowsFirstFramesAndOpensPreview() {
        AllExerciseActivity list = Robolectric.buildActivity(AllExerciseActivity.class).setup().get();
        ListView listView = list.findViewById(R.id.listview);
        // The adapter fills later, so the test waits up to about 2 s for a first row.
        for (int i = 0; i < 100 && listView.getAdapter().getCount() == 0; i++) {
            idle(20);
        }
        shadowOf(listView).populateItems();
        // Ten rows are laid out.
        assertEquals(10, listView.getChildCount());
        for (int i = 0; i < 10; i++) {
            ImageView icon = listView.getChildAt(i).findViewById(R.id.iv_action_icon);
            Bitmap shown = ((BitmapDrawable) icon.getDrawable()).getBitmap();
            // Row i must show the first frame of action i+1, so its bitmap width has to match that
            // asset frame's width.
            assertEquals(AppUtils.loadBitmap(context, "td_action_log_f/" + (i + 1) + "/1").getWidth(), shown.getWidth());
        }
        shadowOf(listView).performItemClick(2);
        Intent preview = shadowOf(list).getNextStartedActivity();
        assertEquals(ActionPreviewActivity.class.getName(), preview.getComponent().getClassName());
        // The clicked position is passed on as the pos extra; -1 would mean the extra is missing.
        assertEquals(2, preview.getIntExtra("pos", -1));
    }
}
