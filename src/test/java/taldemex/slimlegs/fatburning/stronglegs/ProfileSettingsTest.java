/*
 * Checks the profile and settings screens reached from the main activity. It covers entering
 * weight and height on the Reports tab and the BMI and values stored from it, the units screen,
 * where each Settings row leads, and the language picker. Helpers open the main screen on a tab
 * index, tap a Settings row by its string id, confirm the latest androidx dialog and pick an entry
 * in a list dialog. tapRow and confirm return the activity the tap started; getNextStartedActivity
 * hands each started intent out only once.
 */
package taldemex.slimlegs.fatburning.stronglegs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.cylalor.thirtydaylib.utils.AppUtils;
import com.cylalor.thirtydaylib.utils.ThirtyDayPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import taldemex.slimlegs.fatburning.stronglegs.activity.FitActivity;
import taldemex.slimlegs.fatburning.stronglegs.activity.SettingReminder;
import taldemex.slimlegs.fatburning.stronglegs.activity.UnitActivity;
import taldemex.slimlegs.fatburning.stronglegs.cards.SettingItem;
import taldemex.slimlegs.fatburning.stronglegs.storage.AppPrefs;
import taldemex.slimlegs.fatburning.stronglegs.weight.WeightRecords;

/** Weight/height/BMI from the Reports tab, and the Settings rows. */
@RunWith(RobolectricTestRunner.class)
public class ProfileSettingsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The tab index goes in TAG_TAB; these tests use 2 for Reports and 3 for Settings.
     */
    private LWIndexActivity open(int tab) {
        return Robolectric.buildActivity(LWIndexActivity.class,
                new Intent(app, LWIndexActivity.class).putExtra(LWIndexActivity.TAG_TAB, tab)).setup().get();
    }

    /** Taps the Settings row with that id and returns the screen or intent it started, if any. */
    private static Intent tapRow(LWIndexActivity index, int id) {
        // Rows are matched by SettingItem id, which is the row's string resource id, and other
        // entries are skipped; the result is null when the tap started nothing, so each row's
        // intent must be read before the next tap.
        ListView list = index.findViewById(R.id.setting_list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof SettingItem && ((SettingItem) item).getId() == id) {
                shadowOf(list).performItemClick(i);
            }
        }
        ShadowLooper.idleMainLooper();
        return shadowOf(index).getNextStartedActivity();
    }

    /**
     * Clicks OK on the newest dialog, which must be an androidx AlertDialog, then returns whatever
     * that click started.
     */
    private static Intent confirm(LWIndexActivity index) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        return shadowOf(index).getNextStartedActivity();
    }

    private static void choose(UnitActivity units, int row, int choice) {
        // Opens the row's choice dialog and picks the entry at index choice.
        units.findViewById(row).performClick();
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(choice);
        ShadowLooper.idleMainLooper();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void reportsWeightHeightDialogRefusesAnOutOfRangeWeightAndSavesAGoodOne() {
        LWIndexActivity index = open(2);
        index.findViewById(R.id.layout_height).performClick();
        ShadowLooper.idleMainLooper();
        DialogFragment dialog = (DialogFragment) index.getSupportFragmentManager().findFragmentByTag("InputWeightHeightDialog");
        View view = dialog.getView();
        // Before any input, the Next button is expected in the primary colour.
        assertEquals(app.getColor(R.color.colorPrimary), ((TextView) view.findViewById(R.id.btn_next)).getCurrentTextColor());
        // Choosing kg and cm first makes the typed 175 and 70 read in those units.
        view.findViewById(R.id.weight_unit_kg_layout).performClick();
        view.findViewById(R.id.height_unit_cm_layout).performClick();
        ((EditText) view.findViewById(R.id.height)).setText("175");
        ((EditText) view.findViewById(R.id.weight)).setText("5");
        // 5 kg is outside the accepted range: the dialog stays open, the invalid-weight toast
        // shows and no weight is stored.
        view.findViewById(R.id.btn_next).performClick();
        assertTrue(dialog.getDialog().isShowing());
        assertEquals(app.getString(R.string.rp_weight_invalid), ShadowToast.getTextOfLatestToast());
        assertFalse(AppPrefs.hasLastInputWeight(app));

        ((EditText) view.findViewById(R.id.weight)).setText("70");
        view.findViewById(R.id.btn_next).performClick();
        ShadowLooper.idleMainLooper();
        assertNull(index.getSupportFragmentManager().findFragmentByTag("InputWeightHeightDialog"));
        // 70 / 1.75² = 22.86, shown to one decimal as 22.9.
        assertEquals("22.9", text(index.getWindow().getDecorView(), R.id.text_bmi));
        // The record holds 154.32 for 70 kg entered, which is 70 × 2.2046, so the weight is kept
        // in pounds; the height is kept as 175.
        assertEquals(154.32, WeightRecords.getLatestWeight(app), 0.01);
        assertEquals(175, AppPrefs.getLastInputHeight(app), 0.01);
    }

    @Test
    public void settingsUnitsRowOpensUnitScreenWhoseLabelsFollowAChoice() {
        Intent intent = tapRow(open(3), R.string.set_units);
        assertEquals(UnitActivity.class.getName(), intent.getComponent().getClassName());
        UnitActivity units = Robolectric.buildActivity(UnitActivity.class, intent).setup().get();
        View root = units.getWindow().getDecorView();
        // With no choice made yet, the labels read lbs and in.
        assertEquals("lbs", text(root, R.id.tv_weight_unit));
        assertEquals("in", text(root, R.id.tv_height_unit));

        // Picking index 1 for weight switches both labels to kg and cm, so the two units change
        // together; picking index 1 for height then switches both back.
        choose(units, R.id.ly_weight_unit, 1);
        assertEquals("kg", text(root, R.id.tv_weight_unit));
        assertEquals("cm", text(root, R.id.tv_height_unit));
        choose(units, R.id.ly_height_unit, 1);
        assertEquals("lbs", text(root, R.id.tv_weight_unit));
        assertEquals("in", text(root, R.id.tv_height_unit));
        assertEquals(3, AppPrefs.getHeightUnit(app));
    }

    @Test
    public void settingsRowsOpenTheirScreensAndResetProgress() {
        LWIndexActivity index = open(3);
        // Each tap returns its own started intent, so the rows are checked one at a time against
        // the same screen.
        assertEquals(FitActivity.class.getName(), tapRow(index, R.string.setting_edit_profile).getComponent().getClassName());
        assertEquals(SettingReminder.class.getName(), tapRow(index, R.string.remind_tip).getComponent().getClassName());
        assertEquals(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA, tapRow(index, R.string.tts_data).getAction());
        assertEquals("com.android.settings.TTS_SETTINGS", tapRow(index, R.string.device_tts_setting).getAction());
        assertEquals("com.android.vending", tapRow(index, R.string.rate_us).getPackage());
        assertEquals(Intent.ACTION_CHOOSER, tapRow(index, R.string.share_with_friend).getAction());
        assertEquals(Intent.ACTION_SEND_MULTIPLE, tapRow(index, R.string.feedback).getAction());

        // Privacy policy and reset app ask first, so their intents appear only after confirm.
        tapRow(index, R.string.ad_privacy_policy);
        assertEquals(Intent.ACTION_SENDTO, confirm(index).getAction());
        tapRow(index, R.string.reset_app);
        // Reset app is expected to open a package: uri naming this app.
        assertEquals("package:" + app.getPackageName(), confirm(index).getDataString());

        // Stores day position 4 under the current category key first, so the reset to -1 below can
        // be seen.
        ThirtyDayPrefs.putInt2(app, AppUtils.getCateKey(app), 4);
        tapRow(index, R.string.reset_progress);
        confirm(index);
        assertEquals(-1, AppUtils.getCateDayPos(app));
    }

    @Test
    public void settingsLanguageRowStoresTheChosenLanguageAndShowsIt() {
        ActivityController<LWIndexActivity> c = Robolectric.buildActivity(LWIndexActivity.class,
                new Intent(app, LWIndexActivity.class).putExtra(LWIndexActivity.TAG_TAB, 3)).setup();
        // The row opens the language dialog before the screen is re-created.
        tapRow(c.get(), R.string.language_txt);
        // Turning the screen with the list open re-creates the screen without it.
        c.recreate();
        ShadowLooper.idleMainLooper();
        LWIndexActivity index = c.get();
        // After re-creation the dialog fragment is expected to be gone.
        assertNull(index.getSupportFragmentManager().findFragmentByTag("LanguageDialog"));
        tapRow(index, R.string.language_txt);
        DialogFragment dialog = (DialogFragment) index.getSupportFragmentManager().findFragmentByTag("LanguageDialog");
        ListView languages = dialog.getView().findViewById(R.id.listView);
        // Index 1 is stored under langage_index, and the app's configuration locale becomes fr.
        shadowOf(languages).performItemClick(1);
        ShadowLooper.idleMainLooper();
        assertEquals(1, ThirtyDayPrefs.getInt2(app, "langage_index", -1));
        assertEquals("fr", app.getResources().getConfiguration().locale.getLanguage());

        // A new main screen shows the chosen language's name on the language row.
        LWIndexActivity reopened = open(3);
        ListView list = reopened.findViewById(R.id.setting_list);
        boolean shown = false;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            shown |= item instanceof SettingItem && ((SettingItem) item).getId() == R.string.language_txt
                    && "Français".equals(((SettingItem) item).getName());
        }
        assertTrue(shown);
    }
}
