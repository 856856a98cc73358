/*
 * Checks the Reports tab's weight and height dialog. Weights typed in pounds and heights typed in
 * feet and inches must be kept as pounds and centimetres, the BMI must be worked out from them,
 * and switching the dialog to kg and cm must show the converted numbers. Each test starts as a
 * returning user, and the open helper taps the BMI edit button and finds the dialog fragment by
 * its tag.
 */
package taldemex.slimlegs.fatburning.stronglegs;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Locale;

import taldemex.slimlegs.fatburning.stronglegs.storage.AppPrefs;

/** Rules of body measures: weights kept in pounds and heights in centimetres whatever unit is typed; BMI in kg/m². */
@RunWith(RobolectricTestRunner.class)
public class BodyRulesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void returningUser() {
        AppPrefs.putBoolean(context, "new_user_main_planselect", true);
    }

    /** Opens the Reports tab's weight/height dialog from its BMI edit button. */
    private static Dialog open(Fragment reports) {
        reports.getView().findViewById(R.id.bmi_edit).performClick();
        ShadowLooper.idleMainLooper();
        return ((DialogFragment) reports.getActivity().getSupportFragmentManager()
                .findFragmentByTag("InputWeightHeightDialog")).getDialog();
    }

    private static String number(Dialog d, int id) {
        // Keeps only the text before the first space, so a field that shows a number followed by a
        // unit gives just the number.
        return ((EditText) d.findViewById(id)).getText().toString().split(" ")[0];
    }

    private static String text(Fragment f, int id) {
        return ((TextView) f.getView().findViewById(id)).getText().toString();
    }

    @Test
    public void typedPoundsAndFeetAreStoredAsPoundsAndCentimetresGiveBmiAndConvertOnAUnitSwitch() throws InterruptedException {
        LWIndexActivity index = Robolectric.buildActivity(LWIndexActivity.class,
                new Intent(context, LWIndexActivity.class).putExtra("TAG_TAB", 2)).setup().get();
        Fragment reports = index.getSupportFragmentManager().findFragmentByTag("tab2");

        Dialog d = open(reports);
        ((EditText) d.findViewById(R.id.ft)).setText("5");
        ((EditText) d.findViewById(R.id.in)).setText("9");
        ((EditText) d.findViewById(R.id.weight)).setText("154.32");
        d.findViewById(R.id.btn_next).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(154.32, AppPrefs.getLastInputWeight(context), 0.01);
        // 5 ft 9 in is 69 in, and 69 × 2.54 = 175.26 cm.
        assertEquals(175.26, AppPrefs.getLastInputHeight(context), 0.01);
        assertEquals("5 ft 9.0 in", text(reports, R.id.text_height));
        // BMI: 154.32 lb × 0.4536 ≈ 70.0 kg, divided by 1.7526² ≈ 3.072 m², gives about 22.8,
        // formatted in the default locale just as the screen formats it.
        assertEquals(String.format(Locale.getDefault(), "%.1f", 22.8), text(reports, R.id.text_bmi));

        Thread.sleep(1100);                                     // the edit button takes one click a second
        d = open(reports);
        d.findViewById(R.id.weight_unit_kg_layout).performClick();
        d.findViewById(R.id.height_unit_cm_layout).performClick();
        // Pounds convert back to 70.0 kg, and 175.26 cm is shown to one decimal as 175.3.
        assertEquals("70.0", number(d, R.id.weight));
        assertEquals("175.3", number(d, R.id.height));
    }
}
