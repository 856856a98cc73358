/*
 * Tests Google Fit sync, with Play services availability reported by two shadows that both return
 * the static playServices value, which is set to SUCCESS before each test. The first test saves
 * two workouts, taps the Settings tab's sync row and answers the sign-in request with RESULT_OK.
 * It then checks the switch, the saved option and the started GoogleFitService, and after the
 * service has run it checks the success toast and the stored last-upload time. The second test
 * reports Play services missing and expects the service to stop itself, with no toast shown and no
 * upload time saved.
 */
package taldemex.slimlegs.fatburning.stronglegs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.ListView;

import com.cylalor.thirtydaylib.utils.ThirtyDayPrefs;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.GooglePlayServicesUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.settings.WorkoutDao;
import taldemex.slimlegs.fatburning.stronglegs.cards.SettingItem;
import taldemex.slimlegs.fatburning.stronglegs.service.GoogleFitService;
import workout.model.PlanInfo;

/** Google Fit: sign-in from the Settings tab turns the switch on; the service uploads or ends. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {GoogleFitTest.PlayServices.class, GoogleFitTest.PlayServicesUtil.class})
public class GoogleFitTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** What the device reports for Play services; Robolectric has none (SERVICE_MISSING). */
    static int playServices;

    // Both availability entry points are shadowed, so callers of either class see the same
    // playServices value.
    @Implements(GoogleApiAvailability.class)
    public static class PlayServices {
        @Implementation
        protected int isGooglePlayServicesAvailable(Context context) {
            return playServices;
        }
    }

    @Implements(GooglePlayServicesUtil.class)
    public static class PlayServicesUtil {
        @Implementation
        protected static int isGooglePlayServicesAvailable(Context context) {
            return playServices;
        }
    }

    @Before
    public void playServicesPresent() {
        // Each test starts with Play services present, and a test can change the value before
        // starting the service.
        playServices = ConnectionResult.SUCCESS;
    }

    /** Runs the service until it stops itself (its upload runs on a thread of its own). */
    private GoogleFitService runService(Intent intent) throws Exception {
        GoogleFitService service = Robolectric.buildService(GoogleFitService.class, intent).create().get();
        // Polls up to 250 times at 20 ms intervals, about five seconds, idling the main looper
        // each time so work posted back from the upload thread can run.
        for (int i = 0; i < 250 && !shadowOf(service).isStoppedBySelf(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // Fails if the service has not stopped itself within that time.
        assertTrue(shadowOf(service).isStoppedBySelf());
        return service;
    }

    @Test
    public void signInTurnsTheSwitchOnAndTheServiceUploadsSavedWorkouts() throws Exception {
        // One day in ms, so the workouts start on day 1 and day 2 after the epoch.
        long day = 86400000L;
        WorkoutDao.saveWorkout(app, new PlanInfo(day, day + 600000L, 300000L, 20.5, 0, 0, 1, 6, 6, "180", 6));
        // The second workout ends at 2 days + 900 000 ms, the latest end time of the two, which
        // the last-update check below expects.
        WorkoutDao.saveWorkout(app, new PlanInfo(2 * day, 2 * day + 900000L, 420000L, 31.0, 0, 0, 2, 6, 6, "180", 6));

        LWIndexActivity index = Robolectric.buildActivity(LWIndexActivity.class,
                new Intent(app, LWIndexActivity.class).putExtra(LWIndexActivity.TAG_TAB, 3)).setup().get();
        ListView list = index.findViewById(R.id.setting_list);
        int row = 0;
        // Rows are matched by their string id rather than by a fixed index, so the sync row is
        // found wherever it sits in the list.
        while (((SettingItem) list.getAdapter().getItem(row)).getId() != R.string.syn_with_google_fit) {
            row++;
        }
        shadowOf(list).performItemClick(row);
        ShadowActivity.IntentForResult signIn = shadowOf(index).getNextStartedActivityForResult();
        assertEquals(3, signIn.requestCode);
        shadowOf(index).receiveResult(signIn.intent, Activity.RESULT_OK, new Intent());
        ShadowLooper.idleMainLooper();

        // The rows are laid out again after the result, so the switch shows its new state.
        shadowOf(list).populateItems();
        assertTrue(((CompoundButton) list.getChildAt(row).findViewById(R.id.item_radio)).isChecked());
        assertTrue(ThirtyDayPrefs.getBoolean2(app, "google_fit_option", false));
        Intent started = shadowOf(index).getNextStartedService();
        assertEquals(GoogleFitService.class.getName(), started.getComponent().getClassName());

        runService(started);
        assertEquals(app.getString(R.string.sync_success), ShadowToast.getTextOfLatestToast());
        // 2 × 86 400 000 + 900 000 = 173 700 000 ms, the end time of the later workout.
        assertEquals(2 * day + 900000L, (long) ThirtyDayPrefs.getLong2(app, "google_fit_last_update_time", 0L));
    }

    @Test
    public void aClientThatCannotConnectEndsTheService() throws Exception {
        // With SERVICE_MISSING reported by both shadows, the client cannot connect.
        playServices = ConnectionResult.SERVICE_MISSING;
        WorkoutDao.saveWorkout(app, new PlanInfo(86400000L, 87000000L, 300000L, 20.5, 0, 0, 1, 6, 6, "180", 6));

        runService(new Intent(app, GoogleFitService.class));
        // No toast, and the last update still 0, show that the service stopped without uploading.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(0L, (long) ThirtyDayPrefs.getLong2(app, "google_fit_last_update_time", 0L));
    }
}
