/*
 * Shows the current weight and height units and lets the user change each through a single-choice
 * dialog. initData wires clicks and fills the two labels from getWeightUnit and getHeightUnit.
 * onClick builds the dialog for the tapped row with the stored unit preselected and hands this
 * activity to UnitDialogClickListener or UnitSelectClickListener for the choice.
 */
package taldemex.slimlegs.fatburning.stronglegs.activity;

import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.cylalor.thirtydaylib.base.BaseActivity;

import taldemex.slimlegs.fatburning.stronglegs.R;
import taldemex.slimlegs.fatburning.stronglegs.storage.AppPrefs;
import taldemex.slimlegs.fatburning.stronglegs.views.ThemedAlertDialogBuilder;

public class UnitActivity extends BaseActivity implements View.OnClickListener {


    private LinearLayout weightLayout;
    private LinearLayout heightLayout;
    /**
     * Package-visible so other classes in this package holding the activity can reach the labels.
     */
    TextView weightText;
    TextView heightText;

    @Override
    public int getLayoutId() {
        return R.layout.activity_unit;
    }

    @Override
    public void initViews() {
        weightLayout = (LinearLayout) findViewById(R.id.ly_weight_unit);
        heightLayout = (LinearLayout) findViewById(R.id.ly_height_unit);
        weightText = (TextView) findViewById(R.id.tv_weight_unit);
        heightText = (TextView) findViewById(R.id.tv_height_unit);
    }

    @Override
    public void initData() {
        weightLayout.setOnClickListener(this);
        heightLayout.setOnClickListener(this);

        // The labels are filled once here from the stored units.
        weightText.setText(getWeightUnit());
        heightText.setText(getHeightUnit());
    }


    @Override
    public void setListeners() {
        getSupportActionBar().setTitle(getString(R.string.set_units));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ly_weight_unit:
                // Dialog order is lbs then kg, matching index 0 and 1 of the stored weight unit.
                String[] weightUnit = new String[]{getString(R.string.lbs).toLowerCase(),
                        getString(R.string.kg_small).toLowerCase()};
                // A stored 0 checks lbs; 1 or any other value checks kg.
                int select = AppPrefs.getWeightUnit(this) == 0 ? 0 : 1;
                AlertDialog.Builder builder = new ThemedAlertDialogBuilder(this);
                builder.setTitle(getString(R.string.weight_unit));
                builder.setSingleChoiceItems(weightUnit, select, new UnitDialogClickListener(this));
                builder.show();
                break;
            case R.id.ly_height_unit:
                // Height order is cm then in; a stored 0 checks cm, and any other value checks in.
                String[] heightUnit = new String[]{getString(R.string.cm).toLowerCase(),
                        getString(R.string.in).toLowerCase()};
                int select2 = AppPrefs.getHeightUnit(this) == 0 ? 0 : 1;
                AlertDialog.Builder builder2 = new ThemedAlertDialogBuilder(this);
                builder2.setTitle(getString(R.string.height_unit));
                builder2.setSingleChoiceItems(heightUnit, select2, new UnitSelectClickListener(this));
                builder2.show();
                break;
        }
    }

    /**
     * Maps the stored unit to index 0 or 1 the same way as the dialog, but uses the kg string
     * rather than kg_small for the label.
     */
    final String getWeightUnit() {
        String[] weightUnitStr = new String[]{getString(R.string.lbs),
                getString(R.string.kg)};
        return weightUnitStr[AppPrefs.getWeightUnit(this) == 0 ? 0 : 1].toLowerCase();

    }

    /**
     * Any nonzero stored height unit shows as in; a stored 0 shows the lowercase cm string.
     */
    final String getHeightUnit() {
        String[] heightUnitStr = new String[]{getString(R.string.cm),
                getString(R.string.in)};
        heightUnitStr[0] = heightUnitStr[0].toLowerCase();
        heightUnitStr[1] = heightUnitStr[1].toLowerCase();
        return heightUnitStr[AppPrefs.getHeightUnit(this) == 0 ? 0 : 1].toLowerCase();
    }

    @Override
    public String getScreenName() {
        return "单位选择页面";
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Home closes the screen, and the call still falls through to the base handler.
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

}
