/*
 * Settings screen where the user edits weight, height, a metric or imperial unit choice and a
 * birthday. The unit radio and the weight/height dialog both change three shared fields: unitIndex
 * (0 metric, 1 imperial), weightUnit (1 kg, 0 lb) and heightUnit (0 cm, 3 feet and inches). Each
 * change is persisted through AppPrefs, and the labels are rebuilt from the last stored weight and
 * height. Saved values go to AppPrefs and also into a weight record dated at the start of today.
 * The birthday is edited through a date picker fragment.
 */
package taldemex.slimlegs.fatburning.stronglegs.activity;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import com.cylalor.thirtydaylib.base.BaseActivity;
import com.cylalor.thirtydaylib.utils.DateUtils;
import com.cylalor.thirtydaylib.utils.LocaleUtils;

import java.text.SimpleDateFormat;
import java.util.Locale;

import app.analytics.EventTracker;
import taldemex.slimlegs.fatburning.stronglegs.R;
import com.cylalor.thirtydaylib.utils.UnitConverter;
import taldemex.slimlegs.fatburning.stronglegs.measure.dialog.WeightHeightDialog;
import taldemex.slimlegs.fatburning.stronglegs.storage.AppPrefs;
import taldemex.slimlegs.fatburning.stronglegs.views.DatePickerDialogFragment;
import taldemex.slimlegs.fatburning.stronglegs.weight.WeightRecords;

public class FitActivity extends BaseActivity implements View.OnClickListener,
        WeightHeightDialog.Listener, CompoundButton.OnCheckedChangeListener {

    /**
     * Fixed to Locale.ENGLISH so the birthday label keeps ASCII digits whatever the device locale.
     * SimpleDateFormat is not thread-safe, so use this shared instance from one thread only.
     */
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd",
            Locale.ENGLISH);
    RadioButton radio_kg_cm;
    RadioButton radio_lbs_ft;
    RadioButton radio_female;
    RadioButton radio_male;
    TextView text_weight;
    TextView text_height;
    TextView text_birthday;
    private String weightText = "";
    /**
     * Overwritten on every formatHeight call; it holds the last height label built.
     */
    private String heightText = "";

    /**
     * These defaults are the imperial pair (feet and inches, lb) until initData loads the stored
     * units.
     */
    private int heightUnit = 3,weightUnit = 0;
    private int unitIndex = 0;

    /**
     * Start-of-day millis of the birthday. A value of 0 makes the picker fall back to
     * AppPrefs.defaultBirthDate.
     */
    protected long birthdayMillis = 0;

    /**
     * Only unit 0 gets the pound label; every other value is labelled kg.
     */
    private String getUnitLabel(int unit) {
        return getString(unit == 0 ? R.string.rp_lb : R.string.rp_kg);
    }

    @Override
    public String getScreenName() {
        return "个人信息设置界面";
    }

    @Override
    public void onCancel() {
    }

    private void close() {
        finish();
    }

    @Override
    public void initViews() {
        radio_kg_cm = (RadioButton) findViewById(R.id.radio_kg_cm);
        radio_lbs_ft = (RadioButton) findViewById(R.id.radio_lbs_ft);
        radio_female = (RadioButton) findViewById(R.id.radio_female);
        radio_male = (RadioButton) findViewById(R.id.radio_male);
        text_weight = (TextView) findViewById(R.id.text_weight);
        text_height = (TextView) findViewById(R.id.text_height);
        text_birthday = (TextView) findViewById(R.id.text_birthday);

        findViewById(R.id.layout_weight).setOnClickListener(this);
        findViewById(R.id.layout_height).setOnClickListener(this);
        findViewById(R.id.layout_birthday).setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        // Right-to-left languages get a separate layout, which must define the same view ids that
        // initViews looks up.
        if (LocaleUtils.isRtlLanguage(this)) {
            return R.layout.activity_google_fit_right;
        } else {
            return R.layout.activity_google_fit;
        }
    }

    @Override
    public void initData() {
        // Only radio_kg_cm and radio_female get the check listener. It is attached before the
        // radios are set below, so if setChecked changes radio_kg_cm's state here,
        // onCheckedChanged runs and replaces the loaded units with the fixed pair for that choice.
        radio_kg_cm.setOnCheckedChangeListener(this);
        radio_female.setOnCheckedChangeListener(this);

        unitIndex = AppPrefs.getWeightHeightUnit(this);
        weightUnit = AppPrefs.getWeightUnit(this);
        heightUnit = AppPrefs.getHeightUnit(this);

        // A stored index other than 0 or 1 leaves both radios as the layout defines them.
        if (unitIndex == 0) { // Metric
            radio_kg_cm.setChecked(true);
        } else if (unitIndex == 1) {
            radio_lbs_ft.setChecked(true);
        }

        updateWeightText();
        updateHeightText();
        birthdayMillis = DateUtils.startOfDay(AppPrefs.getUserBirthDate(this, true));

        text_birthday.setText(DATE_FORMAT.format(birthdayMillis));
        // When no birthday was stored yet, the default just shown is written under user_birth_date
        // so later reads return the same day.
        if (!AppPrefs.hasUserBirthDate(this)) {
            // 保存默认生日
            AppPrefs.putLong(this, "user_birth_date", birthdayMillis);
        }
    }

    @Override
    public void setListeners() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getString(R.string.setting_fit_health_data));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * The picker opens on the current birthday, and FitTimeListener receives the chosen date. Any
     * failure while showing the fragment is only logged.
     */
    public void showBirthdayPicker() {
        try {
            DatePickerDialogFragment fragment = new DatePickerDialogFragment();
            long millis = birthdayMillis == 0 ? AppPrefs.defaultBirthDate : birthdayMillis;
            fragment.setSelectedMillis(millis);
            fragment.setOnDateSetListener(new FitTimeListener(this));
            fragment.show(getSupportFragmentManager(), "DialogFragment");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only radio_kg_cm drives units. Checked means metric (index 0, cm, kg) and unchecked
        // means imperial (index 1, feet and inches, lb); the choice is persisted and both labels
        // are rebuilt. A change on radio_female goes straight to onSettingsChanged.
        int id = buttonView.getId();
        if (id == R.id.radio_kg_cm) {
            if (isChecked) {
                AppPrefs.setWeightHeightUnit(this, 0);
                unitIndex = 0;
                heightUnit = 0;
                weightUnit = 1;
            } else {
                AppPrefs.setWeightHeightUnit(this, 1);
                unitIndex = 1;
                heightUnit = 3;
                weightUnit = 0;
            }
            updateWeightText();
            updateHeightText();
        }
        onSettingsChanged();
    }

    final void onSettingsChanged() {
    }

    @Override
    public void onClick(View v) {
        // The focus target passed to the dialog is 0 for the weight row and 1 for the height row.
        switch (v.getId()) {
            case R.id.layout_weight: {
                EventTracker.logEvent(this, getScreenName(), "点击体重");
                showWeightHeightDialog(0);
                break;
            }

            case R.id.layout_height: {
                EventTracker.logEvent(this, getScreenName(), "点击身高");
                showWeightHeightDialog(1);
                break;
            }

            case R.id.layout_birthday: {
                EventTracker.logEvent(this, getScreenName(), "点击生日");
                showBirthdayPicker();
                break;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the activity, and the key event is still passed on to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            close();
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            close();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * The height is taken in cm. For any unit but 3 it is converted and shown with one decimal and
     * the cm label. For unit 3 the converted value is split into an integer feet part and a
     * decimal inches part, shown as feet label then inches label. The result is also kept in
     * heightText.
     */
    private String formatHeight(double heightCm) {
        if (heightUnit != 3) {
            heightText = UnitConverter.formatScale(1, UnitConverter.cmToUnit(heightCm, heightUnit)) + " " + getString(R.string.rp_cm);
        } else {
            androidx.core.util.Pair<Integer, Double> feetAndInch = taldemex.slimlegs.fatburning.stronglegs.measure.unit.UnitConverter.toFeetInches(UnitConverter.cmToUnit(heightCm, heightUnit));
            String ft = feetAndInch.first + " " + getString(R.string.rp_ft);
            String in = feetAndInch.second + " " + getString(R.string.rp_in);
            heightText = ft + " " + in;
        }
        return heightText;
    }

    private void updateWeightText() {
        // The stored weight is read as pounds, converted to weightUnit and shown with two
        // decimals. With nothing stored, 0 is shown in the current unit.
        double lastInputWeight = 0;
        if (AppPrefs.hasLastInputWeight(this)){
            lastInputWeight = UnitConverter.lbToUnit(AppPrefs.getLastInputWeight(this), weightUnit);
        }
        text_weight.setText(
                UnitConverter.formatScale(2, lastInputWeight) + " " + getUnitLabel(weightUnit));
    }

    private void updateHeightText() {
        // With no stored height, 0 is formatted.
        double lastInputHeight = 0;
        if (AppPrefs.hasLastInputHeight(this)){
            lastInputHeight = AppPrefs.getLastInputHeight(this);
        }
        text_height.setText(formatHeight(lastInputHeight));
    }

    @Override
    public void onWeightUnitChanged(final int unit) {
        radio_kg_cm.setOnCheckedChangeListener(null);
        if (unit == 1) {
            unitIndex = 0;
            radio_kg_cm.setChecked(true);
        } else if (unit == 0){
            unitIndex = 1;
            radio_lbs_ft.setChecked(true);
        }
        radio_kg_cm.setOnCheckedChangeListener(this);
        AppPrefs.setWeightHeightUnit(this,unitIndex);
        weightUnit = unit;
        onSettingsChanged();
    }

    @Override
    public void onHeightUnitChanged(final int unit) {
        radio_kg_cm.setOnCheckedChangeListener(null);
        if (unit == 0) {
            unitIndex = 0;
            radio_kg_cm.setChecked(true);
        } else if (unit == 3){
            unitIndex = 1;
            radio_lbs_ft.setChecked(true);
        }
        radio_kg_cm.setOnCheckedChangeListener(this);
        AppPrefs.setWeightHeightUnit(this,unitIndex);
        heightUnit = unit;
        onSettingsChanged();
    }

    @Override
    public void onSave(double weight, double height) {
        boolean isWeightSet = weight > 0,isHeightSet = height > 0;

        // Update last input
        if (isWeightSet) {
            AppPrefs.setLastInputWeight(this, (float)weight);
        }
        if (isHeightSet) {
            AppPrefs.setLastInputHeight(this, (float)height);
        }

        // The labels are refreshed when either value is positive.
        if (isWeightSet || isHeightSet) {
            updateWeightText();
            updateHeightText();
        }

        // save
        if (isWeightSet) {
            AppPrefs.setLastInputWeight(this, (float)weight);
        }
        if (isHeightSet) {
            AppPrefs.setLastInputHeight(this, (float)height);
        }

        final long time = DateUtils.startOfDay(System.currentTimeMillis());
        WeightRecords.saveWeight(this,time,weight, height);
    }

    /**
     * Hides the soft keyboard, then opens the dialog with the units and last values read straight
     * from AppPrefs rather than from the fields; this activity receives the unit changes and the
     * save. FragmentManager throws IllegalStateException when a dialog is shown after state is
     * saved, and that is only logged here.
     */
    private void showWeightHeightDialog(int view_focus) {
        try{
            InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getRootView().getWindowToken(), 0);

            WeightHeightDialog weightHeightDialog = new WeightHeightDialog();
            weightHeightDialog.configure(AppPrefs.getWeightUnit(this),
                    AppPrefs.getLastInputWeight(this),
                    AppPrefs.getHeightUnit(this),
                    AppPrefs.getLastInputHeight(this),
                    this,getString(R.string.rp_save));
            weightHeightDialog.setFocusTarget(view_focus);
            weightHeightDialog.show(this.getSupportFragmentManager(),
                    "InputWeightHeightDialog");
        }catch (IllegalStateException ex){
            ex.printStackTrace();
        }
    }
}
