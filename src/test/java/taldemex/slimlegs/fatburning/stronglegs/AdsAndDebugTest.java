/*
 * Drives the app's screens under Robolectric with no ad network reachable, and checks that every
 * ad place lets its flow go on. The flows covered are the main screen asking for an interstitial,
 * a two-exercise workout through its rest screen to the result screen, the house card in the
 * Routines list, debug screens whose choices persist, and the plan, preview, goodbye and app-open
 * screens. freshProcess resets the singletons and static flags before each test so earlier tests
 * leave no state behind. Helpers build screens, tap rows of settings lists and tick dialog items,
 * idling the main looper after each step so posted work runs.
 */
package taldemex.slimlegs.fatburning.stronglegs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import androidx.recyclerview.widget.RecyclerView;

import com.cylalor.thirtydaylib.activity.ActionPreviewActivity;
import com.cylalor.thirtydaylib.activity.BLDoActionActivity;
import com.cylalor.thirtydaylib.utils.AdConfig;
import com.cylalor.thirtydaylib.utils.AppUtils;
import com.obrobex.admob.activity.AdmobSplashAdActivity;
import com.cylalor.thirtydaylib.utils.SoundPrefs;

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
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import app.ads.NativeAdLoader;
import app.resources.WorkoutManager;
import app.result.ad.ResultAdManager;
import app.settings.AppSettings;
import nl.dionsegijn.konfetti.KonfettiView;
import taldemex.slimlegs.fatburning.stronglegs.activity.ABTestDebugActivity;
import taldemex.slimlegs.fatburning.stronglegs.activity.ByeActivity;
import taldemex.slimlegs.fatburning.stronglegs.activity.DebugAdActivity;
import taldemex.slimlegs.fatburning.stronglegs.activity.ExercisePlanActivity;
import taldemex.slimlegs.fatburning.stronglegs.activity.ExerciseResultActivity;
import taldemex.slimlegs.fatburning.stronglegs.ads.SplashAdManager;
import taldemex.slimlegs.fatburning.stronglegs.utils.reminder.ReminderManager;
import workout.model.ExerciseData;
import workout.model.ExerciseItem;

/** Ads with no ad network, and the other screens opened by their intents. */
@RunWith(RobolectricTestRunner.class)
public class AdsAndDebugTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** Singletons and flags as a fresh process starts them. */
    @Before
    public void freshProcess() {
        // The splash and result ad managers are singletons, so without this their state from
        // earlier tests would carry over.
        SplashAdManager.getInstance().release(null);
        ResultAdManager.getInstance().destroyAd(null);
        AppSettings.getInstance().voiceEnabled = false;
        BLDoActionActivity.clearState();
        // The native-ad registry is static and is emptied so no loader from a previous test is
        // found.
        NativeAdLoader.registry.clear();
        SoundPrefs.defaultIndexes[0] = -1;
    }

    /**
     * Builds a timed exercise item for the given action and number of seconds, with unit "s".
     */
    private static ExerciseItem item(int actionId, int seconds) {
        ExerciseItem e = new ExerciseItem();
        e.actionId = actionId;
        e.time = seconds;
        e.unit = "s";
        return e;
    }

    /** The splash going on is StartFlowTest's launch: it waits out the splash ad's stop time. */
    @Test
    public void eachAdPlaceGoesOnWithoutAnAd() {
        // the main screen as a quit workout opens it, asking for its interstitial
        LWIndexActivity index = Robolectric.buildActivity(LWIndexActivity.class,
                new Intent(context, LWIndexActivity.class).putExtra("show_result_full", true)).setup().get();
        // Idling lets the interstitial request end with no ad, after which the screen must still
        // be open with its first tab visible.
        ShadowLooper.idleMainLooper();
        assertFalse(index.isFinishing());
        assertTrue(index.getSupportFragmentManager().findFragmentByTag("tab0").isVisible());

        ArrayList<ExerciseItem> list = new ArrayList<>();
        list.add(item(5, 20));
        list.add(item(9, 30));
        BLDoActionActivity workout = Robolectric.buildActivity(BLDoActionActivity.class,
                new Intent(context, BLDoActionActivity.class).putExtra(BLDoActionActivity.EXTRA_ACTION_LIST, list)).setup().get();
        ShadowLooper.idleMainLooper();
        // Skip ends the ready countdown, so the first exercise starts at once.
        workout.findViewById(R.id.ready_btn_skip).performClick();
        ShadowLooper.idleMainLooper();
        workout.findViewById(R.id.btn_next).performClick();             // done: the rest screen and its banner slot
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, workout.findViewById(R.id.td_rest).getVisibility());
        // With no ad loaded, the native-ad slot on the rest screen must stay empty.
        assertEquals(0, ((ViewGroup) workout.findViewById(R.id.ly_native_ad)).getChildCount());
        // Skipping the rest moves on to the second item, action 9, whose name must then be shown.
        workout.findViewById(R.id.ready_btn_skip).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Hamstring Stretch", ((TextView) workout.findViewById(R.id.tv_action)).getText().toString());
        // Finishing the last exercise starts the result screen, which is built below from the
        // workout's recorded next-started intent.
        workout.findViewById(R.id.btn_next).performClick();
        ShadowLooper.idleMainLooper();

        ReminderManager.getInstance().addReminder(context, "20:00");   // no reminder prompt: the result ad's turn
        ExerciseResultActivity result = Robolectric.buildActivity(ExerciseResultActivity.class,
                shadowOf(workout).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        // One active confetti system shows that the result screen went on to its celebration even
        // though no ad came.
        assertEquals(1, ((KonfettiView) result.findViewById(R.id.viewKonfetti)).getActiveSystems().size());
    }

    /** The house card of the Routines tab's last row, or null when the row shows none. */
    private View routinesHouseCard() {
        // Each call opens a new main screen on tab 1, so the list is bound again from the current
        // saved state.
        LWIndexActivity index = Robolectric.buildActivity(LWIndexActivity.class,
                new Intent(context, LWIndexActivity.class).putExtra("TAG_TAB", 1)).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView routines = index.getSupportFragmentManager().findFragmentByTag("tab1").getView().findViewById(R.id.recyclerView);
        // An exact 480 by 20 000 px measure gives the list a size, since Robolectric has no real
        // screen to lay it out on.
        routines.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        routines.layout(0, 0, 480, 20000);                          // tall enough to bind every row
        ShadowLooper.idleMainLooper();
        // findViewHolderForAdapterPosition finds row 6 only because the layout above bound it; the
        // card, if any, is the first child of its slot.
        ViewGroup slot = routines.findViewHolderForAdapterPosition(6).itemView.findViewById(R.id.selfads_rl);
        return slot.getChildCount() == 0 ? null : slot.getChildAt(0);
    }

    @Test
    public void houseCardShowsFromLocalDataUntilATapOpensTheStore() {
        View card = routinesHouseCard();
        // The card's name must be the app's own string resource, so it is built from local data
        // with no network fetch.
        assertEquals(context.getString(R.string.self_spread_pc_name), ((TextView) card.findViewById(R.id.name_tv)).getText().toString());
        // A second open must still show the card, since only a tap retires it.
        card = routinesHouseCard();
        card.performClick();
        // The tap starts an ACTION_VIEW intent aimed at the store app's package, with the promoted
        // app's id in its data, and the intent is read from the application's shadow.
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("com.android.vending", store.getPackage());
        assertTrue(store.getData().toString().contains("id=com.popularapp.periodcalendar"));
        assertEquals(null, routinesHouseCard());                      // retired after the tap
    }

    /** Taps a row of a debug screen's settings list. */
    private static void tapRow(Activity screen, int row) {
        ListView list = screen.findViewById(R.id.setting_list);
        // populateItems lays out the rows in Robolectric so that a row can be clicked or read.
        shadowOf(list).populateItems();
        shadowOf(list).performItemClick(row);
        ShadowLooper.idleMainLooper();
    }

    private static String rowDetail(Activity screen, int row) {
        ListView list = screen.findViewById(R.id.setting_list);
        shadowOf(list).populateItems();
        // getChildAt(row) finds the row here because populateItems has laid out every row from the
        // top.
        return ((TextView) list.getChildAt(row).findViewById(R.id.item_detail)).getText().toString();
    }

    /** Ticks the given items of the dialog a debug row opened. */
    private static void choose(int... items) {
        // The latest dialog is the choice list that the tapped row opened, and each given index is
        // clicked in order.
        ListView choices = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        shadowOf(choices).populateItems();
        for (int i : items) shadowOf(choices).performItemClick(i);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void debugScreensKeepTheirChoicesForTheNextStart() {
        ABTestDebugActivity abTest = Robolectric.buildActivity(ABTestDebugActivity.class,
                new Intent(context, ABTestDebugActivity.class)).setup().get();
        tapRow(abTest, 0);
        choose(1);                                                     // "close other sounds": on
        assertTrue(SoundPrefs.getBoolean(context, "close_other_sound"));
        // A new screen reads the saved choice back, so row 0 must show the label
        // SoundPrefs.optionLabels[0][1] for the ticked item.
        abTest = Robolectric.buildActivity(ABTestDebugActivity.class, new Intent(context, ABTestDebugActivity.class)).setup().get();
        assertEquals(SoundPrefs.optionLabels[0][1], rowDetail(abTest, 0));

        DebugAdActivity ads = Robolectric.buildActivity(DebugAdActivity.class, new Intent(context, DebugAdActivity.class)).setup().get();
        tapRow(ads, 1);                                                // BannerAds Config
        // Ticking items 1 and 3 must show the names of those two items, joined by a comma, as the
        // row's detail.
        choose(1, 3);
        assertEquals("Fan,Self", rowDetail(ads, 1));
        AdConfig.networkEnabled = new boolean[4];                     // the next start reads the saved choice
        AdConfig.bannerJson = "[]";
        // Rerunning the application's onCreate after the static ad settings were cleared rebuilds
        // them, so the row can show the choice only if it was saved.
        RuntimeEnvironment.getApplication().onCreate();
        ads = Robolectric.buildActivity(DebugAdActivity.class, new Intent(context, DebugAdActivity.class)).setup().get();
        assertEquals("Fan,Self", rowDetail(ads, 1));
    }

    @Test
    public void planPreviewByeAndAppOpenScreensDoTheirPartAndGoOn() {
        ActivityController<ExercisePlanActivity> plans = Robolectric.buildActivity(ExercisePlanActivity.class,
                new Intent(context, ExercisePlanActivity.class)).setup();
        ((ViewGroup) plans.get().findViewById(R.id.plan_ll)).getChildAt(2).performClick();
        // A second of looper time lets a delayed step after the tap run; tapping the third plan,
        // index 2, saves level 2 and finishes the screen.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(2, AppUtils.getTagLevelPos(context));
        assertTrue(plans.get().isFinishing());

        // A TreeMap orders the catalogue by action id, so the actions at positions 0, 1 and 2 are
        // fixed.
        ArrayList<ExerciseData> actions = new ArrayList<>(new TreeMap<>(WorkoutManager.getInstance(context).buildLevelMap()).values());
        ActivityController<ActionPreviewActivity> preview = Robolectric.buildActivity(ActionPreviewActivity.class,
                new Intent(context, ActionPreviewActivity.class).putExtra("pos", 1).putExtra("action_list", actions)).setup();
        TextView title = preview.get().findViewById(R.id.tv_introduce_title);
        assertEquals(actions.get(1).name, title.getText().toString());
        // ly_right moves to the next action and ly_left to the previous one.
        preview.get().findViewById(R.id.ly_right).performClick();
        assertEquals(actions.get(2).name, title.getText().toString());
        preview.get().findViewById(R.id.ly_left).performClick();
        preview.get().findViewById(R.id.ly_left).performClick();
        assertEquals(actions.get(0).name, title.getText().toString());
        preview.get().findViewById(R.id.ly_left).performClick();      // none before the first
        assertEquals(actions.get(0).name, title.getText().toString());
        // At the first action a left tap keeps the title unchanged and shows the no-more-actions
        // toast.
        assertEquals(context.getString(R.string.td_no_more_action), ShadowToast.getTextOfLatestToast());
        // The preview is taken through pause, stop and destroy, so its teardown runs inside the
        // test.
        preview.pause().stop().destroy();

        ByeActivity bye = Robolectric.buildActivity(ByeActivity.class, new Intent(context, ByeActivity.class)).setup().get();
        ShadowLooper.idleMainLooper();
        // The goodbye screen must finish by itself once the looper has run.
        assertTrue(bye.isFinishing());
        AdmobSplashAdActivity appOpen = Robolectric.buildActivity(AdmobSplashAdActivity.class,
                new Intent(context, AdmobSplashAdActivity.class).putExtra("app_name", R.string.app_name)).setup().get();
        assertEquals(context.getString(R.string.app_name),
                ((TextView) appOpen.findViewById(R.id.ad_admob_splash_name)).getText().toString());
        ShadowLooper.idleMainLooper();
        // With no ad to show, the app-open screen must finish once the looper runs.
        assertTrue(appOpen.isFinishing());
    }
}
