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

    /** Opens the Reports tab's weight/height dialog from its BMI edit button, types the values and saves; returns the numbers
     *  the dialog showed after a switch to kg and cm, before typing. */
    private static String enter(Fragment reports, boolean metric, String weight, String... height) {
        reports.getView().findViewById(R.id.bmi_edit).performClick();
        ShadowLooper.idleMainLooper();
        Dialog d = ((DialogFragment) reports.getActivity().getSupportFragmentManager()
                .findFragmentByTag("InputWeightHeightDialog")).getDialog();
        String shown = "";
        if (metric) {
            d.findViewById(R.id.weight_unit_kg_layout).performClick();
            d.findViewById(R.id.height_unit_cm_layout).performClick();
            shown = number(d, R.id.weight) + " kg, " + number(d, R.id.height) + " cm";
            ((EditText) d.findViewById(R.id.height)).setText(height[0]);
        } else {
            ((EditText) d.findViewById(R.id.ft)).setText(height[0]);
            ((EditText) d.findViewById(R.id.in)).setText(height[1]);
        }
        ((EditText) d.findViewById(R.id.weight)).setText(weight);
        d.findViewById(R.id.btn_next).performClick();
        ShadowLooper.idleMainLooper();
        return shown;
    }

    private static double number(Dialog d, int id) {
        return Double.parseDouble(((EditText) d.findViewById(id)).getText().toString().split(" ")[0]);
    }

    private static String text(Fragment f, int id) {
        return ((TextView) f.getView().findViewById(id)).getText().toString();
    }

    @Test
    public void typedWeightAndHeightAreStoredInPoundsAndCentimetresAndGiveOneBmi() {
        LWIndexActivity index = Robolectric.buildActivity(LWIndexActivity.class,
                new Intent(context, LWIndexActivity.class).putExtra("TAG_TAB", 2)).setup().get();
        Fragment reports = index.getSupportFragmentManager().findFragmentByTag("tab2");

        enter(reports, false, "154.32", "5", "9");              // lb, ft + in
        assertEquals(154.32, AppPrefs.getLastInputWeight(context), 0.01);
        assertEquals(175.26, AppPrefs.getLastInputHeight(context), 0.01);
        assertEquals("5 ft 9.0 in", text(reports, R.id.text_height));
        assertEquals(String.format(Locale.getDefault(), "%.1f", 22.8), text(reports, R.id.text_bmi));

        assertEquals("70.0 kg, 175.3 cm", enter(reports, true, "80", "180"));   // kg, cm
        assertEquals(176.37, AppPrefs.getLastInputWeight(context), 0.01);
        assertEquals(180.0, AppPrefs.getLastInputHeight(context), 0.01);
        assertEquals("180.0 cm", text(reports, R.id.text_height));
        assertEquals(String.format(Locale.getDefault(), "%.1f", 24.7), text(reports, R.id.text_bmi));
    }
}
