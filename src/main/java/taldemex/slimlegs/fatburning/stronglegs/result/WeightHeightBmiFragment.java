/*
 * Result-screen item that lets the user enter weight and waist, and through dialogs height, gender
 * and birth date, and shows a BMI computed from them. It saves these values to AppPrefs and
 * WeightRecords. Weight is kept in pounds and height and waist in centimeters; the text fields
 * show them in the chosen unit, and the parse methods convert the text back. Weight typing and the
 * dialog callbacks end in notifyResultChanged, which asks the host ExerciseResultActivity to
 * refresh its stats. The other methods rely on the activity and views that createView sets, and it
 * loads stored values before wiring listeners. A Google Fit switch is also driven here, and its
 * outcome arrives through onGoogleFitResult.
 */
package taldemex.slimlegs.fatburning.stronglegs.result;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.cylalor.thirtydaylib.utils.DateUtils;
import com.cylalor.thirtydaylib.utils.FitSupportChecker;
import com.cylalor.thirtydaylib.utils.GoogleSignInHelper;
import com.cylalor.thirtydaylib.utils.ThirtyDayPrefs;
import com.cylalor.thirtydaylib.utils.UnitConverter;

import java.math.BigDecimal;

import app.analytics.EventTracker;
import app.resources.WorkoutManager;
import app.holder.ValueHolder;
import workout.model.PlanInfo;
import taldemex.slimlegs.fatburning.stronglegs.R;
import taldemex.slimlegs.fatburning.stronglegs.activity.ExerciseResultActivity;
import taldemex.slimlegs.fatburning.stronglegs.storage.AppPrefs;
import taldemex.slimlegs.fatburning.stronglegs.resultitems.ResultItem;
import taldemex.slimlegs.fatburning.stronglegs.measure.dialog.GenderBirthdayDialog;
import taldemex.slimlegs.fatburning.stronglegs.measure.dialog.WeightHeightDialog;
import taldemex.slimlegs.fatburning.stronglegs.measure.prefs.BmiVisibilityStore;
import taldemex.slimlegs.fatburning.stronglegs.resultpage.view.BMIView;
import taldemex.slimlegs.fatburning.stronglegs.service.GoogleFitService;
import taldemex.slimlegs.fatburning.stronglegs.weight.WeightRecords;

/**
 * Implements both dialog listeners, so saving the weight/height dialog chains into the
 * gender/birth-date dialog through onSave.
 */
public class WeightHeightBmiFragment extends ResultItem implements WeightHeightDialog.Listener, GenderBirthdayDialog.Listener {
    /**
     * Unit shared by height and waist: 0 shows cm and 3 shows in. It starts at 3 until
     * loadPreferences reads the stored unit.
     */
    protected int waistUnit;
    /**
     * Height in centimeters; values below 0.001 count as not entered, as isHeightEmpty checks.
     */
    protected double height;
    protected int gender;
    protected long birthDate;
    protected long fitTimestamp;
    /**
     * Weight display unit: 0 shows lb and 1 shows kg. Parsing converts back to pounds with this
     * unit.
     */
    int weightUnit;
    EditText weightInput;
    EditText waistInput;
    Activity activity;
    /**
     * weightRaw and lastWeightText form the cache readWeightValue uses: while the field still
     * shows lastWeightText, weightRaw is converted from weightUnit instead of the text being
     * reparsed.
     */
    double weightRaw;
    double waistRaw;
    /**
     * Start empty, so an empty field matches them until they are set.
     */
    String lastWeightText;
    String lastWaistText;
    /**
     * Latest weight in pounds. It is loaded from WeightRecords and rewritten by updateBmi on every
     * weight parse, by onSave and by validateAndSave.
     */
    protected double savedWeight;
    protected double savedWaist;
    /**
     * Copy of the BmiVisibilityStore flag; when it is false, updateBmiDisplay never opens the BMI
     * view on its own.
     */
    boolean enableBmiView;
    private TextView lbUnitText;
    private TextView kgUnitText;
    private RelativeLayout lbUnitLayout;
    private RelativeLayout kgUnitLayout;
    private TextView cmUnitText;
    private TextView inUnitText;
    private RelativeLayout cmUnitLayout;
    private RelativeLayout inUnitLayout;
    private View bmiEditView;
    private View bmiEditAltView;
    private TextView bmiValueText;
    private TextView bmiColonText;
    private BMIView bmiView;

    private LinearLayout bmiViewLayout;
    private ImageView bmiSwitchArrow;
    /**
     * Last computed BMI, reset to 0 when weight or height is missing.
     */
    private double bmi;
    private PlanInfo fitClient;
    private RelativeLayout googleFitLayout;
    SwitchCompat googleFitSwitch;
    GoogleSignInHelper googleFitManager;
    private ProgressDialog progressDialog;

    /**
     * Defaults that loadPreferences overwrites from storage once createView runs.
     */
    public WeightHeightBmiFragment() {
        weightUnit = 0;
        waistUnit = 3;
        height = 0;
        lastWeightText = "";
        lastWaistText = "";
        savedWeight = 0;
        savedWaist = 0;
        enableBmiView = true;
        birthDate = 0;
        fitTimestamp = 0;
    }

    /**
     * loadPreferences must come first, because bindListeners renders savedWeight and savedWaist in
     * the units it reads.
     */
    private void initViews() {
        loadPreferences();
        bindListeners();
    }

    private void refreshGoogleFit() {
        setupGoogleFit();
    }

    /**
     * Reads height through getHeight, so 0 or anything below 0.001 counts as missing.
     */
    private boolean isHeightEmpty() {
        return Double.compare(getHeight(), 0.001) < 0;
    }

    /**
     * Each text change recomputes the BMI into savedWeight and asks the activity to refresh.
     * Programmatic setText calls, such as a unit switch or onSave, fire it too.
     */
    class WeightTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            updateBmi();
            notifyResultChanged();
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    /**
     * Any exception is printed and swallowed. That includes a ClassCastException when the host is
     * not an ExerciseResultActivity and a NullPointerException before createView sets activity.
     */
    private void notifyResultChanged() {
        try {
            ((ExerciseResultActivity) activity).updateStats();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses the field into pounds and stores the result as savedWeight, so savedWeight follows
     * the text even when it reads 0.
     */
    private void updateBmi() {
        double weight = parseWeightInput();
        savedWeight = weight;
        updateBmiDisplay(weight, getHeight());
    }

    @Override
    public View createView(Activity aty, ViewGroup parent) {
        activity = aty;
        // Inflated without attaching; the caller adds the returned view to parent.
        ViewGroup view = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.fragment_result_bim_item, parent, false);
        lbUnitLayout = (RelativeLayout) view.findViewById(R.id.weight_unit_lb_layout);
        weightInput = (EditText) view.findViewById(R.id.weight);
        lbUnitText = (TextView) view.findViewById(R.id.weight_unit_lb);
        kgUnitText = (TextView) view.findViewById(R.id.weight_unit_kg);
        kgUnitLayout = (RelativeLayout) view.findViewById(R.id.weight_unit_kg_layout);
        bmiEditView = view.findViewById(R.id.bmi_edit);
        bmiEditAltView = view.findViewById(R.id.bmi_edit2);
        bmiValueText = (TextView) view.findViewById(R.id.tv_bmi_value);
        bmiColonText = (TextView) view.findViewById(R.id.tv_bmi_colon);
        bmiViewLayout = (LinearLayout) view.findViewById(R.id.bmi_view_layout);
        // The BMIView is built in code and inserted as the first child of bmiViewLayout, so
        // showBmiView and hideBmiView toggle both together.
        bmiView = new BMIView(activity);
        bmiViewLayout.addView(bmiView, 0);

        bmiSwitchArrow = (ImageView) view.findViewById(R.id.bmi_switch);

        googleFitLayout = (RelativeLayout) view.findViewById(R.id.fit_info_layout);
        googleFitSwitch = (SwitchCompat) view.findViewById(R.id.item_radio);

        waistInput = (EditText) view.findViewById(R.id.waist);
        cmUnitText = (TextView) view.findViewById(R.id.weight_unit_cm);
        inUnitText = (TextView) view.findViewById(R.id.weight_unit_in);
        cmUnitLayout = (RelativeLayout) view.findViewById(R.id.weight_unit_cm_layout);
        inUnitLayout = (RelativeLayout) view.findViewById(R.id.weight_unit_in_layout);
        enableBmiView = BmiVisibilityStore.isEnabled(activity);

        bmiEditView.setOnClickListener(new BmiEditActivityListener(this, activity));
        bmiEditAltView.setOnClickListener(new BmiEditTrackingListener(this, activity));
        // initViews needs activity and every view found above. setupWindowAndViews runs after it
        // because the unit highlights use the units that loadPreferences read.
        initViews();
        setupWindowAndViews();

        return view;
    }

    /**
     * Any unit other than 0 gets the kg label.
     */
    final String getWeightUnitLabel(int unit) {
        return unit == 0 ? activity.getString(R.string.rp_lb) : activity.getString(R.string.rp_kg);
    }

    /**
     * weight is in pounds and is converted to the current display unit. parseWeightText reads it
     * back with unitToLb and the same unit.
     */
    private void displayWeight(double weight) {
        // The value is in weightUnit, which is lb when the unit is 0, whatever the variable name
        // says.
        double weightKg = UnitConverter.lbToUnit(weight, weightUnit);
        weightInput.setText(UnitConverter.formatScale(2, weightKg) + " " + getWeightUnitLabel(weightUnit));
    }

    /**
     * Both values must be positive; otherwise the BMI resets to 0, the text clears and the BMI
     * view gets 0. Example: about 220.46 lb is 100 kg and 200 cm is 2.0 m, so BMI = 100 / 4 =
     * 25.00. It is rounded half-up to two places before the unit string is appended.
     */
    private void updateBmiDisplay(double weight, double height) {
        if (weight <= 0 || height <= 0) {
            bmi = 0;
            bmiValueText.setText("");
            bmiColonText.setVisibility(View.GONE);
            bmiView.setBMIValue(bmi);
        } else {
            // weight is kept in pounds, height in centimeters
            double weightKg = weight / 2.2046226218488;
            double heightMeters = height / 100.0;
            if (heightMeters != 0) {
                bmi = weightKg / (heightMeters * heightMeters);
                bmiView.setBMIValue(bmi);
            }

            BigDecimal bmiDec = new BigDecimal(bmi);
            bmiDec = bmiDec.setScale(2, BigDecimal.ROUND_HALF_UP);

            // The value text is set only when an activity is attached, but the colon and the BMI
            // view still update.
            if (activity != null) {
                bmiValueText.setText(bmiDec.toPlainString()
                        + activity.getResources().getString(R.string.rp_bmi_unit_only));
            }
            bmiColonText.setVisibility(View.VISIBLE);
            // Only opens the view; a disabled flag never closes it here.
            if (enableBmiView) {
                showBmiView();
            }
        }
    }

    @Override
    public void onWeightUnitChanged(int unit) {
        // The text is parsed in the old unit before weightUnit changes, so the pound value carries
        // over into the new unit. Swapping these steps would read the number as if it were already
        // in the new unit. The setText fires the weight watcher, which refreshes the BMI and the
        // activity. Units other than 0 and 1 leave the screen unchanged.
        if (weightUnit != unit) {
            if (unit == 0) {
                double weight = parseWeightInput();
                weightUnit = 0;
                weight = UnitConverter.lbToUnit(weight, weightUnit);
                weightInput.setText(UnitConverter.formatScale(2, weight) + " " + getWeightUnitLabel(weightUnit));
                updateWeightUnitSelection();
            } else if (unit == 1) {
                double weight = parseWeightInput();
                weightUnit = 1;
                weight = UnitConverter.lbToUnit(weight, weightUnit);
                weightInput.setText(UnitConverter.formatScale(2, weight) + " " + getWeightUnitLabel(weightUnit));
                updateWeightUnitSelection();
            }
        }
        // Written even when the unit did not change or is neither 0 nor 1.
        AppPrefs.setWeightUnit(activity, unit);
    }

    final String getWaistUnitLabel(int unit) {
        return unit == 0 ? activity.getString(R.string.rp_cm) : activity.getString(R.string.rp_in);
    }

    /**
     * waist is in centimeters and is shown in waistUnit; nothing happens before activity is set.
     */
    private void displayWaist(double waist) {
        if (activity != null) {
            double waistInches = UnitConverter.cmToUnit(waist, waistUnit);
            waistInput.setText(UnitConverter.formatScale(2, waistInches) + " " + getWaistUnitLabel(waistUnit));
        }
    }

    /**
     * Height and waist share one stored unit. The waist text is read in the old unit and
     * re-rendered in the new one.
     */
    @Override
    public void onHeightUnitChanged(int unit) {
        if (waistUnit != unit) {
            double waist = parseWaistInput();
            waistUnit = unit;
            displayWaist(waist);
        }
        AppPrefs.setHeightUnit(activity, unit);
    }

    @Override
    public void onCancel() {
        // Cancelling the weight/height dialog still lets the activity refresh its stats.
        notifyResultChanged();
    }

    @Override
    public void onPrevious() {
        // Reopens the weight/height dialog with focus type 0.
        showWeightDialog();
    }

    /**
     * Positive values replace savedWeight and height, and zero or negative ones leave those fields
     * alone. Both arguments are still passed as given to displayWeight, updateBmiDisplay and
     * WeightRecords.saveWeight. displayWeight treats weight as pounds, and its setText fires the
     * weight watcher. After the screen updates, the gender/birth-date dialog opens, and only then
     * are the values written to AppPrefs and to the day's record.
     */
    @Override
    public void onSave(double weight, double height) {
        if (Double.compare(weight, 0.0) > 0) {
            savedWeight = weight;
        }

        if (Double.compare(height, 0.0) > 0) {
            this.height = height;
        }

        // Hides the keyboard and clears focus before the field text is replaced.
        updateWeightUnitSelection();
        displayWeight(weight);
        updateBmiDisplay(weight, height);

        showProfileDialog();
        updateBmiEditVisibility();
        notifyResultChanged();

        if (Double.compare(weight, 0.0) > 0) {
            AppPrefs.setLastInputWeight(activity, (float) (weight));
        }

        if (Double.compare(height, 0.0) > 0) {
            AppPrefs.setLastInputHeight(activity, (float) (height));
        }

        // Records are keyed by the start of today, so every save on the same day passes the same
        // timestamp.
        long mills = DateUtils.startOfDay2(System.currentTimeMillis());
        WeightRecords.saveWeight(activity, mills, weight, height);

        // Stamps when the user's data last changed; validateAndSave, onDateSelected and the unit
        // savers write the same key.
        AppPrefs.putLong(activity, "last_update_user_status_time",
                System.currentTimeMillis());

    }

    /**
     * Opens with the current gender and birthDate and with this as listener, so onDateSelected
     * receives the choice. An IllegalStateException while showing is printed and the dialog is
     * skipped.
     */
    private void showProfileDialog() {
        try {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(weightInput.getWindowToken(), 0); //强制隐藏键盘
            GenderBirthdayDialog profileDialog = new GenderBirthdayDialog();
            profileDialog.configure(gender, this.birthDate, this);
            profileDialog.show(((AppCompatActivity) activity).getSupportFragmentManager(), "ProfileDialog");
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }



    @Override
    public void onDateSelected(int gender, long birthday) {
        // Prefs get the birth date cut to the start of its day, while the field keeps the raw
        // value passed in.
        AppPrefs.storeInt(activity, "user_gender", gender);

        AppPrefs.putLong(activity, "user_birth_date",
                DateUtils.startOfDay2(birthday));

        AppPrefs.putLong(activity, "last_update_user_status_time",
                System.currentTimeMillis());
        this.gender = gender;
        this.birthDate = birthday;

        notifyResultChanged();
    }

    public void onDialogDismissed() {
    }

    @Override
    public String getKey() {
        return "i_bmi";
    }

    protected String getTitle() {
        return null;
    }


    public void showWeightDialog() {
        showInputDialog(0);
    }

    /**
     * type is passed on as the dialog's focus target. Weight comes from getCurrentWeight, so an
     * empty field falls back to the last saved input, and height is passed in centimeters. Any
     * exception while showing is printed and the dialog is skipped.
     */
    public void showInputDialog(int type) {
        try {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(weightInput.getWindowToken(), 0); //强制隐藏键盘
            WeightHeightDialog weightHeightDialog = new WeightHeightDialog();
            weightHeightDialog.setFocusTarget(type);
            weightHeightDialog.configure(weightUnit, getCurrentWeight(), waistUnit,
                    this.height, this);
            weightHeightDialog.show(((AppCompatActivity) activity).getSupportFragmentManager(),
                    "InputWeightHeightDialog");
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns pounds. A field that parses to 0 or less falls back to the last input weight in
     * AppPrefs, unless activity is null.
     */
    private double getCurrentWeight() {
        double weight = parseWeightInput();
        if (weight <= 0 && activity != null) {
            weight = AppPrefs.getLastInputWeight(activity);
        }
        return weight;
    }

    /**
     * Gives the selected weight unit the red background and the other unit a fixed color; any
     * other unit value leaves both as they were. The keyboard is hidden and focus cleared first.
     */
    final void updateWeightUnitSelection() {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(weightInput.getWindowToken(), 0); //强制隐藏键盘
        weightInput.clearFocus();

        switch (weightUnit) {
            case 0:
                lbUnitText.setTextColor(Color.parseColor("#FFFFFF"));
                lbUnitText.setBackgroundColor(activity.getResources().getColor(R.color.red));
                kgUnitText.setTextColor(Color.parseColor("#FFFFFF"));
                kgUnitText.setBackgroundColor(0xFFB6B6B5);
                break;
            case 1:
                kgUnitText.setTextColor(Color.parseColor("#FFFFFF"));
                kgUnitText.setBackgroundColor(activity.getResources().getColor(R.color.red));
                lbUnitText.setTextColor(Color.parseColor("#FFFFFF"));
                lbUnitText.setBackgroundColor(0xFFB6B6B5);
                break;
        }
    }

    /**
     * Same as updateWeightUnitSelection for waist, with cases 0 (cm) and 3 (in) matching the
     * stored shared unit.
     */
    final void updateWaistUnitSelection() {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(waistInput.getWindowToken(), 0); //强制隐藏键盘
        waistInput.clearFocus();
        switch (waistUnit) {
            case 0:
                cmUnitText.setTextColor(Color.parseColor("#FFFFFF"));
                cmUnitText.setBackgroundColor(activity.getResources().getColor(R.color.red));
                inUnitText.setTextColor(Color.parseColor("#FFFFFF"));
                inUnitText.setBackgroundColor(0xFFB6B6B5);
                break;
            case 3:
                inUnitText.setTextColor(Color.parseColor("#FFFFFF"));
                inUnitText.setBackgroundColor(activity.getResources().getColor(R.color.red));
                cmUnitText.setTextColor(Color.parseColor("#FFFFFF"));
                cmUnitText.setBackgroundColor(0xFFB6B6B5);
                break;
        }
    }

    /**
     * Without a height only the bmi_edit prompt shows; with one, the arrow and bmi_edit2 show
     * instead.
     */
    private void updateBmiEditVisibility() {
        if (isHeightEmpty()) {
            bmiEditView.setVisibility(View.VISIBLE);
            bmiSwitchArrow.setVisibility(View.GONE);
            bmiEditAltView.setVisibility(View.GONE);
        } else {
            bmiEditView.setVisibility(View.GONE);
            bmiSwitchArrow.setVisibility(View.VISIBLE);
            bmiEditAltView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The arrow always flips to up, but the BMI area stays hidden while height is empty.
     */
    final void showBmiView() {
        bmiSwitchArrow.setImageResource(R.drawable.rp_ic_arrow_up);
        if (isHeightEmpty()) {
            bmiViewLayout.setVisibility(View.GONE);
            bmiView.setVisibility(View.GONE);
        } else {
            bmiViewLayout.setVisibility(View.VISIBLE);
            bmiView.setVisibility(View.VISIBLE);
        }
    }

    final void hideBmiView() {
        bmiViewLayout.setVisibility(View.GONE);
        bmiView.setVisibility(View.GONE);
        bmiSwitchArrow.setImageResource(R.drawable.rp_ic_arrow_down);
    }

    /**
     * Dismisses any showing dialog first, so progressDialog holds only one.
     */
    protected void showProgress() {
        dismissProgress();
        progressDialog = ProgressDialog.show(activity, null, activity.getString(R.string.loading));
        progressDialog.setCancelable(true);
    }

    protected void dismissProgress() {
        try {
            // The field is cleared only when the dialog was showing; a dialog that is no longer
            // showing stays referenced until the next showProgress replaces it.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * holder.value selects the case. 0 turns both Google Fit flags on, checks the switch and
     * starts GoogleFitService, and 2 turns the flags off and unchecks the switch. 1 and 3 only
     * show a toast and log an event, and other values do nothing. The activity argument is used
     * rather than the field, and any exception is printed and swallowed.
     */
    public void onGoogleFitResult(ValueHolder holder, Activity activity) {
        try {
            dismissProgress();
            if (holder.value == 0) {
                ThirtyDayPrefs.putBoolean2(activity, "google_fit_authed", true);
                ThirtyDayPrefs.putBoolean2(activity, "google_fit_option", true);
                googleFitSwitch.setChecked(true);
                Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.connect_to_google_fit_successfully), Toast.LENGTH_SHORT).show();
                activity.startService(new Intent(activity, GoogleFitService.class));
                EventTracker.logEvent(activity, "Google Fit", "登陆成功");
            } else if (holder.value == 1) {
                Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.connect_to_google_fit_failed), Toast.LENGTH_SHORT).show();
                EventTracker.logEvent(activity, "Google Fit", "登陆失败");
            } else if (holder.value == 2) {
                ThirtyDayPrefs.putBoolean2(activity, "google_fit_authed", false);
                ThirtyDayPrefs.putBoolean2(activity, "google_fit_option", false);
                Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.disconnect_to_google_fit_successfully), Toast.LENGTH_SHORT).show();
                googleFitSwitch.setChecked(false);
                EventTracker.logEvent(activity, "Google Fit", "断开成功");
            } else if (holder.value == 3) {
                EventTracker.logEvent(activity, "Google Fit", "断开失败");
                Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.disconnect_to_google_fit_failed), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps the soft keyboard hidden for the window, then syncs the Google Fit switch and both
     * unit highlights with the loaded state.
     */
    protected void setupWindowAndViews() {
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        refreshGoogleFit();
        updateWeightUnitSelection();
        updateWaistUnitSelection();
        bmiEditView.setOnClickListener(new BmiEditNoTrackListener(this));
        bmiEditAltView.setOnClickListener(new BmiEditPlainListener(this));
        if (fragment != null && !fragment.isAdded()) {
            return;
        }
    }

    /**
     * Weight is checked in pounds and waist as parseWaistInput returns it. A value of 0 means not
     * entered and passes, while a positive value outside 44.09–2200 or 20–300 shows a toast and
     * returns false before anything is saved. Example: a parsed weight of 30 fails, while 0 skips
     * the last-input pref but still reaches saveRecord.
     */
    public boolean validateAndSave() {
        double weight = parseWeightInput();
        if (Double.compare(weight, 0.0) > 0 && (Double.compare(weight, 44.09) < 0
                || Double.compare(weight, 2200) > 0)) {
            Toast.makeText(activity.getApplicationContext(), R.string.number_invalid,
                    Toast.LENGTH_SHORT).show();
            return false;
        }

        double waist = parseWaistInput();
        if (Double.compare(waist, 0.0) > 0 && (Double.compare(waist, 20) < 0
                || Double.compare(waist, 300) > 0)) {
            Toast.makeText(activity.getApplicationContext(), R.string.number_invalid,
                    Toast.LENGTH_SHORT).show();
            return false;
        }

        double h = getHeight();
        if (Double.compare(weight, 0.0) > 0) {
            // Read back after writing, so savedWeight holds what AppPrefs returns for the stored
            // float.
            AppPrefs.setLastInputWeight(activity, (float) (weight));
            savedWeight = AppPrefs.getLastInputWeight(activity);
        }

        if (Double.compare(waist, 0.0) > 0) {
            AppPrefs.setLastInputWaist(activity, (float) (waist));
            savedWaist = AppPrefs.getLastInputWaist(activity);
        }

        AppPrefs.putLong(activity, "last_update_user_status_time",
                System.currentTimeMillis());

        long mills = DateUtils.startOfDay2(System.currentTimeMillis());
        // Saves weight, the current height and waist under today's start-of-day timestamp.
        boolean result = WeightRecords.saveRecord(activity, mills, weight, h, waist);

        // The record is already written when this check runs, so a false result here does not undo
        // it.
        return fragment != null && !fragment.isAdded() ? false : result;

    }

    /**
     * Stores height unit 0 (cm). The update-time stamp is skipped when fragment is non-null and
     * not added, and the three savers below follow the same pattern.
     */
    final void saveWaistUnitCm() {
        AppPrefs.setHeightUnit(activity, 0);
        if (fragment != null && !fragment.isAdded()) {
            return;
        }
        AppPrefs.putLong(activity, "last_update_user_status_time",
                System.currentTimeMillis());
    }

    final void saveWeightUnitLb() {
        AppPrefs.setWeightUnit(activity, 0);
        if (fragment != null && !fragment.isAdded()) {
            return;
        }
        AppPrefs.putLong(activity, "last_update_user_status_time",
                System.currentTimeMillis());
    }

    protected void saveWaistUnitIn() {
        AppPrefs.setHeightUnit(activity, 3);
        if (fragment != null && !fragment.isAdded()) {
            return;
        }
        AppPrefs.putLong(activity, "last_update_user_status_time",
                System.currentTimeMillis());
    }

    protected void saveWeightUnitKg() {
        AppPrefs.setWeightUnit(activity, 1);
        if (fragment != null && !fragment.isAdded()) {
            return;
        }
        AppPrefs.putLong(activity, "last_update_user_status_time",
                System.currentTimeMillis());
    }

    protected void setupGoogleFit() {
        // The layout is hidden only when Fit is unsupported. If Fit is supported but Play services
        // are unavailable, the row stays visible with no click listener and no switch update.
        if (FitSupportChecker.getInstance().isSupported(activity)) {
            if (GooglePlayServicesUtil.isGooglePlayServicesAvailable(activity)
                    == ConnectionResult.SUCCESS) {
                // googleFitManager is created only on this path and stays null otherwise.
                googleFitManager = new GoogleSignInHelper(activity);

                googleFitLayout.setOnClickListener(new GoogleFitListener(this));
                // The switch mirrors the stored google_fit_option flag, which onGoogleFitResult
                // writes.
                if (ThirtyDayPrefs.getBoolean2(activity, "google_fit_option", false)) {
                    googleFitSwitch.setChecked(true);
                } else {
                    googleFitSwitch.setChecked(false);
                }
            }
        } else {
            googleFitLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The BMI calculation and isHeightEmpty read height through this getter.
     */
    protected double getHeight() {
        return height;
    }

    /**
     * Needs activity, so it runs only after createView. fitTimestamp is set only when a plan
     * config exists and otherwise keeps 0. gender defaults to 2 when nothing is stored, and
     * waistUnit comes from the height-unit pref.
     */
    protected void loadPreferences() {
        fitClient = WorkoutManager.getInstance(activity.getApplicationContext()).getPlanConfig();
        if (fitClient != null) {
            fitTimestamp = fitClient.getDuring() / 1000;
            birthDate = AppPrefs.getLong(activity, "user_birth_date", 0L);
        }

        savedWeight = WeightRecords.getLatestWeight(activity);
        savedWaist = WeightRecords.getLatestWaist(activity);
        weightUnit = AppPrefs.getWeightUnit(activity);
        height = AppPrefs.getLastInputHeight(activity);
        waistUnit = AppPrefs.getHeightUnit(activity);
        gender = AppPrefs.getInt(activity, "user_gender", 2);
        birthDate = AppPrefs.getLong(activity, "user_birth_date", 0L);
    }

    /**
     * displayWeight runs before the watcher is added, so the initial text does not trigger
     * updateBmi or notifyResultChanged; updateBmi is called explicitly at the end instead.
     */
    public void bindListeners() {
        displayWeight(savedWeight);
        weightInput.addTextChangedListener(new WeightTextWatcher());
        weightInput.setOnTouchListener(new WeightTouchListener(this));
        weightInput.setOnFocusChangeListener(new WeightFocusListener(this));
        kgUnitLayout.setOnClickListener(new WeightUnitKgListener(this));
        lbUnitLayout.setOnClickListener(new WeightUnitLbListener(this));

        waistInput.setOnTouchListener(new WaistTouchListener(this));
        waistInput.setOnFocusChangeListener(new WaistFocusListener(this));
        cmUnitLayout.setOnClickListener(new WaistUnitKgListener(this));
        inUnitLayout.setOnClickListener(new WaistUnitLbListener(this));
        displayWaist(savedWaist);
        enableBmiView = BmiVisibilityStore.isEnabled(activity);
        if (enableBmiView) {
            // On the first bind bmi is still 0, so the view opens until updateBmi runs below. On a
            // later call, a BMI outside 15–40 keeps the view closed.
            if (bmi == 0 || (bmi >= 15 && bmi <= 40)) {
                showBmiView();
            } else {
                hideBmiView();
            }
        } else {
            hideBmiView();
        }

        bmiSwitchArrow.setOnClickListener(new BmiToggleListener(this));

        bmiView.setViewBackGroundColor("#00000000");
        bmiView.setUnitTextColor("#00000000");

        // Computes the first BMI from the displayed weight, then sets the edit widgets according
        // to whether a height exists.
        updateBmi();
        updateBmiEditVisibility();
    }

    /**
     * Returns pounds, or 0 for empty or unparsable text.
     */
    public double parseWeightInput() {
        String str = weightInput.getText().toString().trim();
        return parseWeightText(str);
    }

    /**
     * Returns centimeters for waist unit 3; other units are handled as parseWaistText describes.
     */
    public double parseWaistInput() {
        String str = waistInput.getText().toString().trim();
        return parseWaistText(str);
    }

    /**
     * Strips both unit labels. Empty text or a lone "." reads as 0, and unparsable text is printed
     * and reads as 0. Example: "70.00 kg" with unit 1 parses 70, then unitToLb.
     */
    private double parseWeightText(String str) {
        try {
            // Both labels are removed whichever unit is active, so text carrying the other label
            // still parses.
            str = str.replace(activity.getString(R.string.rp_kg), "");
            str = str.replace(activity.getString(R.string.rp_lb), "");
            str = str.trim();
            if (str.equals("") || str.equals(".")) {
                str = "0";
            }
            double w = Double.parseDouble(str);
            w = UnitConverter.unitToLb(w, weightUnit);
            return w;
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * When the field text equals lastWeightText, the cached weightRaw is converted from
     * weightUnit; otherwise the text is parsed. With the initial empty lastWeightText, an empty
     * field converts a weightRaw of 0.
     */
    final double readWeightValue() {
        String text = weightInput.getText().toString().trim();
        if (this.lastWeightText.compareTo(text) == 0) {
            return UnitConverter.unitToLb(this.weightRaw, this.weightUnit);
        }
        return parseWeightText(text);
    }

    /**
     * Same cache scheme as readWeightValue for waist, converted with unitToCm.
     */
    final double readWaistValue() {
        String text = this.waistInput.getText().toString().trim();
        if (this.lastWaistText.compareTo(text) == 0) {
            return UnitConverter.unitToCm(this.waistRaw, this.waistUnit);
        }
        return parseWaistText(text);
    }

    /**
     * Only unit 3 goes through unitToCm. Other units return the number as typed.
     */
    private double parseWaistText(String str) {
        str = str.replace(activity.getString(R.string.rp_cm), "");
        str = str.replace(activity.getString(R.string.rp_in), "");
        str = str.trim();

        // w stays 0 when parsing fails, and the catch then passes that 0 through unitToCm for the
        // current unit.
        double w = 0;
        try {
            if (waistUnit == 3) {
                if (str.equals("") || str.equals(".")) {
                    str = "0";
                }
                // Example: 30.00 followed by the in label strips to "30.00", parses as 30 and is
                // then converted with unitToCm.
                w = Double.parseDouble(str);
                w = UnitConverter.unitToCm(w, waistUnit);
            } else {
                if (str.equals("") || str.equals(".")) {
                    str = "0";
                }
                w = Double.parseDouble(str);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            w = UnitConverter.unitToCm(w, waistUnit);
        }

        return w;
    }

}
