/*
 * Shows a dialog where the user picks a day on a horizontal date picker, types a weight, switches
 * between kilograms and pounds, and saves. The constructor reads the unit from AppPrefs and sets
 * selectedDate to the current moment. initViews builds the input and unit toggles first and the
 * picker second, and both steps read selectedDate. Text edits, unit taps, date changes and button
 * presses go to listener objects that are built with this dialog as their argument. saveWeight
 * parses and range-checks the text, converts pounds, dismisses the dialog and hands a WeightEntry
 * for the start of the chosen day to the Listener.
 */
package taldemex.slimlegs.fatburning.stronglegs.views.weightsetdialog;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.textfield.TextInputLayout;
import com.cylalor.thirtydaylib.utils.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import taldemex.slimlegs.fatburning.stronglegs.R;
import com.cylalor.thirtydaylib.utils.UnitConverter;
import taldemex.slimlegs.fatburning.stronglegs.cards.WeightEntry;
import taldemex.slimlegs.fatburning.stronglegs.storage.AppPrefs;
import taldemex.slimlegs.fatburning.stronglegs.weight.WeightRecords;

/**
 * Dialog for entering one weight for a day chosen on a date picker, with a kg/lb toggle. unitType
 * comes from AppPrefs: 0 is pounds and 1 kilograms. Weights are handed on in kilograms.
 */
public class WeightSetDialog extends BaseDialog {

    Date minDate;
    Date maxDate;
    Context context;
    HorizontalDatePicker datePicker;
    EditText inputField;
    TextInputLayout inputLayout;
    Button saveButton;
    private RelativeLayout kgLayout;
    private TextView kgText;
    private RelativeLayout lbLayout;
    private TextView lbText;
    private TextView unitLabel;
    private ImageView preMonthButton;
    private ImageView nextMonthButton;
    private TextView monthText;
    private boolean initialized = true;
    /**
     * Gives an abbreviated month, a comma and a four-digit year in the locale of the device
     * configuration; it calls getContext() during field setup, which runs after the super
     * constructor.
     */
    private SimpleDateFormat monthFormat = new SimpleDateFormat("MMM, yyyy", getContext().getResources().getConfiguration().locale);
    /**
     * weight and lastText serve readWeight: while the field text still equals lastText, the stored
     * weight is converted instead of the text being parsed again.
     */
    double weight;
    String lastText = "";

    int unitType;
    Date selectedDate;
    Listener listener;
    DismissListener callback;

    private WeightSetDialog(Context context) {
        super(context);
        this.context = context;
    }


    final double readWeight() {
        String t = inputField.getText().toString().trim();
        // A compareTo result of 0 means the trimmed text matches exactly; any edit at all, even to
        // a unit suffix, falls through to parseText.
        if (lastText.compareTo(t) == 0) {
            // text unchanged: convert the stored weight
            return UnitConverter.unitToLb(weight, unitType);
        } else {
            // read weight from text
            return parseText(t);
        }
    }

    final void hideKeyboard() {
        try {
            InputMethodManager inputManager =
                    (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

            // getCurrentFocus() can be null when no view has focus; the resulting exception, like
            // any other here, is swallowed and the keyboard stays as it is.
            inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_IMPLICIT_ONLY);
        } catch (Exception e) {
            //ignore view is null.
            return;
        }
    }

    public interface Listener {
        void onWeightConfirmed(WeightEntry entry);
        void cancel();
        void onUnitChanged(int unit);
        void onDateChanged(Date date);
    }

    public interface DismissListener {
        void onDone();
    }

    private void setupDatePicker() {
        final LinearLayout monthLayout = findViewById(R.id.month_layout);
        datePicker = findViewById(R.id.weight_date_picker);

        monthLayout.setVisibility(View.VISIBLE);
        datePicker.setVisibility(View.VISIBLE);

        preMonthButton = findViewById(R.id.pre_month_btn);
        nextMonthButton = findViewById(R.id.next_month_btn);
        monthText = findViewById(R.id.month_text);

        preMonthButton.setOnClickListener(new PreMonthListener(this));
        nextMonthButton.setOnClickListener(new NextMonthListener(this));
        datePicker.setSelectedDateChangeListener(new DateChangeListener(this));

        updateMonthLabel();

        // The picker spans from two years back to four days ahead, and it is then given the
        // current moment as its max date.
        Calendar currCalendar = Calendar.getInstance();
        currCalendar.add(Calendar.YEAR, -2);
        minDate = currCalendar.getTime();

        currCalendar = Calendar.getInstance();
        currCalendar.add(Calendar.DATE, 4);
        maxDate = currCalendar.getTime();

        datePicker.setDateRange(minDate, maxDate);
        datePicker.setMaxDate(Calendar.getInstance().getTime());
        // selectedDate comes from the constructor or from setSelectedDate, so it is null only if a
        // caller passed null.
        datePicker.setSelectedDate(selectedDate);
    }

    private void setupViews() {
        kgLayout = findViewById(R.id.weight_unit_kg_layout);
        kgText = findViewById(R.id.weight_unit_kg);
        lbLayout = findViewById(R.id.weight_unit_lb_layout);
        lbText = findViewById(R.id.weight_unit_lb);
        inputLayout = findViewById(R.id.weight_input_layout);
        inputField = inputLayout.getEditText();
        unitLabel = findViewById(R.id.weightUnit);

        // The last typed weight fills the field first, but the refreshWeight call right after
        // replaces it with the recorded weight for selectedDate.
        double weight = Double.valueOf(AppPrefs.getLastInputWeight(context));
        inputField.setText(DecimalFormatter.format(String.valueOf(weight)));
        inputField.setOnTouchListener(new InputTouchListener(this));

        refreshWeight();

        updateUnitButtons();

        kgLayout.setOnClickListener(new KgClickListener(this));
        lbLayout.setOnClickListener(new LbClickListener(this));
        unitLabel.setOnClickListener(new UnitTextClickListener(this));

        // add text listeners
        final WeightTextWatcher watcher = new WeightTextWatcher(this);

        inputField.addTextChangedListener(watcher);
    }


    final void syncWeightFromInput() {
        String txt = inputField.getText().toString().trim();

        // nothing entered
        if (txt.equals("")) {
            return;
        }

        // input with a leading or trailing "."
        if (txt.indexOf(".") != -1 && (txt.endsWith(".") || txt.startsWith("."))) {
            txt = txt.endsWith(".") ? txt.substring(0, txt.length() - 1) : txt;
            if (txt == "") {
                // ignore empty text in EditText
                return;
            }
        }

        double w;
        try {
            // Double.valueOf also accepts forms such as "1e2", which gives 100; any parse failure
            // makes this method return silently.
            w = Double.valueOf(txt);
        } catch (Exception e) {
            return;
        }

        if (isPounds()) {
            UnitConverter.lbToUnit(w, 1);
        }

        // validate
        if (isOutOfRange(w)) {
            return;
        }
    }

    final void saveWeight() {
        String txt = inputField.getText().toString().trim();
        // nothing entered
        if (txt.equals("")) {
            // An empty field shows a toast instead of a field error.
            Toast.makeText(getContext()
                    .getApplicationContext(), getContext().getString(R.string.weightnotnull), Toast.LENGTH_SHORT)
                    .show();
            return;
        }

        if (txt.indexOf(".") != -1 && (txt.endsWith(".") || txt.startsWith("."))) {
            txt = txt.endsWith(".") ? txt.substring(0, txt.length() - 1) : txt;
            if (txt == "") {
                inputLayout.setError(getContext().getString(R.string.number_invalid));
                inputField.requestFocus();
                return;
            }
        }

        double w;
        try {
            w = Double.valueOf(txt);
        } catch (Exception e) {
            inputLayout.setError(getContext().getString(R.string.number_invalid));
            inputField.requestFocus();
            return;
        }

        // The range check runs on the number as typed, in the unit currently selected and before
        // any conversion; 150 in pounds passes because it lies between 44.09 and 2200.
        if (!validateWeight(w)) {
            return;
        }

        // The entry carries the converted value when isPounds() is true and the typed value
        // otherwise.
        if (isPounds()) {
            w = UnitConverter.lbToUnit(w, 1);
        }
        // The dialog is dismissed before the listener runs, and the entry's day is selectedDate
        // cut to the start of its day, so weights saved at different times of one day get the same
        // day value.
        dismiss();
        if (listener != null) {
            long day = DateUtils.startOfDay2(selectedDate.getTime());

            listener.onWeightConfirmed(new WeightEntry(0, w, day, 0));
        }
    }

    final void updateUnitButtons() {
        // Unit 0 highlights the pound chip and unit 1 the kilogram chip; any other value leaves
        // both as they were.
        switch (unitType) {
            case 0:
                lbText.setTextColor(Color.parseColor("#FFFFFF"));
                lbText.setBackgroundResource(R.drawable.rp_bg_unit_selected);
                kgText.setTextColor(Color.parseColor("#979797"));
                kgText.setBackgroundResource(R.drawable.rp_bg_unit_un_selected);
                break;
            case 1:
                kgText.setTextColor(Color.parseColor("#FFFFFF"));
                kgText.setBackgroundResource(R.drawable.rp_bg_unit_selected);
                lbText.setTextColor(Color.parseColor("#979797"));
                lbText.setBackgroundResource(R.drawable.rp_bg_unit_un_selected);
                break;
        }
    }

    final void updateMonthLabel() {
        String monthStr = monthFormat.format(selectedDate);
        monthText.setText(monthStr);

        // A selectedDate later than the current moment disables the next-month button, and today
        // or an earlier date enables it.
        if (selectedDate.after(Calendar.getInstance().getTime())) {
            nextMonthButton.setEnabled(false);
        } else {
            nextMonthButton.setEnabled(true);
        }
    }

    private void updateWeightText() {
        // The stored weight for the start of the selected day is read, passed through lbToUnit(w,
        // 1) when kilograms are selected, formatted, and fully selected so that the next keystroke
        // replaces it.
        double w = WeightRecords.getWeightAt(context, DateUtils.startOfDay2(selectedDate.getTime()));
        if(!isPounds()){
            w = UnitConverter.lbToUnit(w, 1);
        }
        inputField.setText(DecimalFormatter.format(String.valueOf(w)));
        inputField.selectAll();
    }

    final boolean isPounds() {
        return unitType == 0;
    }

    @Override
    void setupButtons() {
        addButton(BUTTON_POSITIVE, getContext().getString(R.string.save), new SaveClickListener(this));
        addButton(BUTTON_NEGATIVE, getContext().getString(R.string.cancel), new CancelClickListener(this));


        setOnShowListener(new ShowListener(this));

        setOnCancelListener(new CancelListener(this));

    }

    @Override
    void initViews() {
        setupViews();
        setupDatePicker();
        // The field is made focusable and focused, and when a window exists it asks for the soft
        // keyboard to be shown.
        inputField.setFocusable(true);
        inputField.setFocusableInTouchMode(true);
        inputField.requestFocus();
        if (getWindow() != null) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
    }

    public void refreshWeight() {
        updateWeightText();
    }

    private boolean validateWeight(double w) {
        // On failure the field shows the invalid-number error and takes focus; on success the
        // error is cleared to an empty string.
        if (isOutOfRange(w)) {
            inputLayout.setError(getContext().getString(R.string.number_invalid));
            inputField.requestFocus();
            saveButton.setEnabled(false);
            return false;
        }

        inputLayout.setError("");
        saveButton.setEnabled(true);
        return true;
    }

    public WeightSetDialog(Context context, Listener listener) {
        this(context);
        this.unitType = AppPrefs.getWeightUnit(context);
        this.listener = listener;

        // setSelectedDate only stores a new value and updates no view by itself, so the month
        // label, picker and weight text keep the old date until their methods run again.
        this.selectedDate = Calendar.getInstance().getTime();
    }

    public void setSelectedDate(Date selectedDate) {
        this.selectedDate = selectedDate;
    }

    public void setCallback(DismissListener callback) {
        this.callback = callback;
    }

    /**
     * Bounds are inclusive and depend on the unit. In pounds 2200 passes and 2200.1
     * fails; in kilograms 20 passes and 19.9 fails.
     */
    private boolean isOutOfRange(double v) {
        if (isPounds()) {
            // The pound bounds match the kilogram ones after conversion: 20 kg is about 44.09 lb
            // and 997.9 kg about 2200 lb.
            return v > 2200 || v < 44.09;
        } else {
            return v > 997.9 || v < 20;
        }
    }

    private double parseText(String t) {
        double w = 0;
        String txt = t;
        try {
            // The unit labels are stripped before parsing, so a number followed by a unit label
            // parses as that number. A remainder that is empty or only a dot counts as 0, and text
            // that still cannot be parsed also yields 0 once the stack trace is printed.
            txt = txt.replace(context.getString(R.string.rp_kg), "");
            txt = txt.replace(context.getString(R.string.rp_lb), "");
            txt = txt.trim();
            if (txt.equals("") || txt.equals(".")) {
                txt = "0";
            }
            w = Double.parseDouble(txt);
            w = UnitConverter.unitToLb(w, unitType);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        return w;
    }

    @Override
    int getLayoutRes() {
        return R.layout.weight_dialog;
    }
}
