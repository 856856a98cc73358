/*
 * Drives the workout player and the voice manager under Robolectric to check how the sound
 * settings reach speech. Each test starts from a newly built voice manager whose engine has been
 * reported ready. What was said is read from the shadow engine's spoken-text list. The first test
 * plays a two-action workout on the real clock, changes the sound dialog partway through and
 * checks that nothing more is spoken. The second test calls the manager directly under each mix of
 * mute and voice guide. The static voice instance is cleared before and after every test, so no
 * engine is carried from one test to the next.
 */
package taldemex.slimlegs.fatburning.stronglegs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.cylalor.thirtydaylib.activity.BLDoActionActivity;
import com.cylalor.thirtydaylib.utils.ThirtyDayPrefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.callbacks.StringCallback;
import app.speech.tts.engine.TtsManager;
import workout.model.ExerciseItem;

/** Sound options in the player: the dialog stores its choices, and a muted workout says nothing. */
@RunWith(RobolectricTestRunner.class)
public class SoundOptionsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Engine that TtsManager builds in setUp; spoken() reads from its shadow.
     */
    private TextToSpeech engine;

    /** As in a fresh process, no voice is started; nor is it left started for the next test. */
    @After
    public void dropVoice() throws Exception {
        // Clears TtsManager's private static instance by reflection, so the next getInstance
        // builds a new manager and engine instead of reusing one from an earlier test.
        Field voice = TtsManager.class.getDeclaredField("instance");
        voice.setAccessible(true);
        voice.set(null, null);
    }

    @Before
    public void setUp() throws Exception {
        // Runs before getInstance, so that getLastTextToSpeechInstance returns the engine made
        // here and not an older one.
        dropVoice();
        // Resets the player's static workoutState, which the first test polls.
        BLDoActionActivity.clearState();
        // The device's engine is up, as once the Settings tab has started it.
        TtsManager.getInstance(app);
        engine = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // The shadow never starts itself, so this plays the engine's start-up callback by hand;
        // after it, speak calls are recorded.
        shadowOf(engine).getOnInitListener().onInit(TextToSpeech.SUCCESS);
    }

    private List<String> spoken() {
        return shadowOf(engine).getSpokenTextList();
    }

    /** The player's countdown runs on the real clock: lets it run until the condition holds (15 s at most). */
    private static void runUntil(BooleanSupplier done) throws InterruptedException {
        // 150 rounds of a real 100 ms sleep give the 15 s cap. Each round drains the main looper,
        // so work the countdown has posted actually runs.
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        // Fails the test if the condition still does not hold when the cap is reached.
        assertTrue(done.getAsBoolean());
    }

    private static ExerciseItem action(int id, int time, String unit) {
        ExerciseItem item = new ExerciseItem();
        item.actionId = id;
        item.time = time;
        item.unit = unit;
        return item;
    }

    @Test
    public void soundDialogStoresChoicesAndAMutedWorkoutSaysNothing() throws Exception {
        // A returning user: no first-day tip, so the ready countdown is 10 s.
        ThirtyDayPrefs.putLong2(app, "special_tip_speak_time", System.currentTimeMillis());
        ArrayList<ExerciseItem> day = new ArrayList<>(Arrays.asList(action(2, 12, ""), action(1, 20, "s")));
        ActivityController<BLDoActionActivity> workout = Robolectric.buildActivity(BLDoActionActivity.class,
                new Intent(app, BLDoActionActivity.class).putExtra(BLDoActionActivity.EXTRA_ACTION_LIST, day)).setup();
        // Waits for the first phrase, which must be the ready announcement.
        runUntil(() -> !spoken().isEmpty());
        assertEquals("ready to go", spoken().get(0));

        workout.get().findViewById(R.id.iv_sound).performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView options = dialog.getListView();
        // Item 1 starts checked, and clicking it again later turns td_voice_guide back on, so it
        // is the voice-guide toggle.
        assertTrue(options.isItemChecked(1));
        shadowOf(options).performItemClick(0);
        shadowOf(options).performItemClick(1);
        shadowOf(options).performItemClick(2);
        // After one click on each of the three items, mute is on and both voice guide and coach
        // tips are off.
        assertTrue(ThirtyDayPrefs.getBoolean2(app, "td_mute", false));
        assertFalse(ThirtyDayPrefs.getBoolean2(app, "td_voice_guide", true));
        assertFalse(ThirtyDayPrefs.getBoolean2(app, "enable_coach_tip", true));
        shadowOf(options).performItemClick(1);
        assertTrue(ThirtyDayPrefs.getBoolean2(app, "td_voice_guide", false));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        // On through the next action's announcement (8 s left) and the spoken last seconds.
        List<String> before = new ArrayList<>(spoken());
        // The list was copied after OK was pressed, so an equal list here shows that mute held
        // back every phrase until at least 9000 ms of workout time had passed.
        runUntil(() -> BLDoActionActivity.workoutState.elapsedTime >= 9000);
        assertEquals(before, spoken());
        // Pauses the player before the test ends.
        workout.pause();
    }

    @Test
    public void voiceIsSilentWhileMutedOrWithoutVoiceGuideYetCuesGoOnAndTheSettingsTestSpeaks() {
        List<String> done = new ArrayList<>();
        StringCallback cue = done::add;
        // The no-argument getInstance returns the manager that setUp created.
        TtsManager voice = TtsManager.getInstance();
        TtsManager.setMute(app, true);
        // While muted, the phrase goes unspoken, yet its callback still runs.
        voice.speak(app, "ten seconds left", false, cue);
        assertTrue(TtsManager.isSilent(app));
        TtsManager.setMute(app, false);
        // With mute off and voice guide off, isSilent reports false, yet speak with a context
        // still says nothing.
        voice.setVoiceGuide(app, false);
        voice.speak(app, "the next", false, cue);
        assertFalse(TtsManager.isSilent(app));
        // Both callbacks ran, in order, although the engine heard nothing.
        assertEquals(Arrays.asList("ten seconds left", "the next"), done);
        assertTrue(spoken().isEmpty());

        TtsManager.setMute(app, true);
        // The context-free speak, which the settings test uses, is spoken even while muted.
        voice.speak("test voice");
        assertEquals(Collections.singletonList("test voice"), spoken());
        voice.setVoiceGuide(app, true);
        TtsManager.setMute(app, false);
        // With mute off and voice guide on, the context form speaks again.
        voice.speak(app, "ready to go", true);
        assertEquals(Arrays.asList("test voice", "ready to go"), spoken());
    }
}
