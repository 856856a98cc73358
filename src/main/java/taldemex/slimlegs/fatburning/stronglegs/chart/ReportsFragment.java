/*
 * Reports tab screen that shows workout totals, a week calendar starting on Sunday with completed
 * days marked, weight and calories charts, a BMI gauge, the stored height and an account row.
 * initViews only binds views. initData builds the child charts and the calendar cells keyed by day
 * index, and attaches the small click classes, which call back into package-level methods here.
 * onResume refreshes the totals and the user name each time the screen returns. Weight, height and
 * units live in AppPrefs; the WeightHeightDialog callbacks write them and redraw the BMI gauge,
 * height text and weight chart.
 */
package taldemex.slimlegs.fatburning.stronglegs.chart;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.util.Pair;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import com.cylalor.thirtydaylib.base.BaseFragment;
import com.cylalor.thirtydaylib.utils.AppUtils;
import com.cylalor.thirtydaylib.utils.DateUtils;
import com.cylalor.thirtydaylib.utils.ThirtyDayPrefs;
import com.cylalor.thirtydaylib.utils.TypefaceManager;
import com.cylalor.thirtydaylib.utils.callback.PermissionManager;

import app.settings.WorkoutDao;
import workout.model.PlanInfo;
import taldemex.slimlegs.fatburning.stronglegs.LWIndexActivity;
import taldemex.slimlegs.fatburning.stronglegs.R;
import taldemex.slimlegs.fatburning.stronglegs.activity.LWHistoryActivity;
import taldemex.slimlegs.fatburning.stronglegs.measure.unit.UnitConverter;
import taldemex.slimlegs.fatburning.stronglegs.measure.dialog.WeightHeightDialog;
import taldemex.slimlegs.fatburning.stronglegs.resultpage.view.BMIView;
import taldemex.slimlegs.fatburning.stronglegs.storage.AppPrefs;
import taldemex.slimlegs.fatburning.stronglegs.storage.DimenUtils;
import taldemex.slimlegs.fatburning.stronglegs.weight.WeightRecords;

public class ReportsFragment extends BaseFragment implements WeightHeightDialog.Listener, WeightChartFragment.ChartScrollListener {
    /**
     * Scrolled by scrollToTop through a task posted to it.
     */
    ScrollView scrollView;
    private ViewGroup syncDataLayout;
    private TextView syncDataTitle;
    private TextView syncDataDetail;
    private LinearLayout nativeAdLayout;
    private View topDivider;

    private TextView totalWorkouts;
    TextView totalCalories;
    private TextView totalTimes;
    private TextView workoutText;
    private LinearLayout calendarView;
    private TextView bmiText;
    private TextView heightText;
    private LinearLayout bmiViewLayout;
    private View historyText;
    private Button historyButton;
    private Button heightEditButton;

    private View bmiEdit;
    private View heightLayout;

    private BMIView bmiView;

    /**
     * Set in initData and saved under "hasCreate" in onSaveInstanceState.
     */
    private boolean created = false;
    /**
     * Last computed BMI; it is 0 when the weight or height is not positive.
     */
    private double bmiValue;

    private WeightChartFragment weightChartFragment;
    private FragmentManager childFragmentManager;

    Handler messageHandler = new CalorieHandler(this);
    /**
     * Bound to the Looper of the thread that constructs the fragment; it posts the delayed
     * calendar refresh.
     */
    private Handler handler = new Handler();

    /**
     * Calendar cells keyed by WorkoutDao day index, one per weekday abbreviation; filled in
     * initData and read by refreshCalendarDays.
     */
    private HashMap<Integer, View> dayViews = new HashMap();
    /**
     * Midnight today, as set in initData.
     */
    private long todayTime;
    /**
     * Midnight of this week's Sunday, the start of the workout query range.
     */
    private long weekStart;
    /**
     * The instant one day past the last calendar cell, the end of the query range.
     */
    private long weekEnd;

    private int userGender;
    private int pageIndex = 1;
    TextView caloriesUnit;
    /**
     * Last request built by SyncDataClick; onRequestPermissionsResult forwards results to it.
     */
    PermissionManager.PermissionRequest permissionRequest;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_reports;
    }

    /**
     * Starts a fresh background thread running CalorieRunnable on each call; both initData and
     * onResume call this.
     */
    private void loadCalendarData() {
        Thread thread = new Thread(new CalorieRunnable(this));
        thread.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        if (getActivity() == null) {
            return;
        }
        // Results are forwarded only when this fragment built a request; otherwise only the
        // superclass sees them.
        if (permissionRequest != null) {
            //之后第一次询问变成false
            ThirtyDayPrefs.putBoolean2(getActivity(), "first_time_ask_permission", false);
            permissionRequest.handleResult(requestCode, permissions, grantResults);
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Refreshes the header on every resume so that values changed on other screens appear;
     * initData runs the same block once.
     */
    @Override
    public void onResume() {
        super.onResume();
        updateUserName();
        updateHeightText();
        int count = ThirtyDayPrefs.getTotalWorkouts(getActivity());
        // The singular label covers 0 and 1 workouts and the plural starts at 2; for example, a
        // count of 2 shows the plural.
        if (count <= 1) {
            workoutText.setText(getResources().getString(R.string.workout));
        } else {
            workoutText.setText(getResources().getString(R.string.workouts));
        }
        TypefaceManager.applyFont(totalWorkouts, String.valueOf(count));
        loadCalendarData();
        long time = ThirtyDayPrefs.getTotalTimes(getActivity());
        totalTimes.setText(AppUtils.formatDurationSpan(getActivity(), time));
        totalTimes.setTypeface(TypefaceManager.getInstance().getDinTypeface(getActivity()));
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        savedInstanceState.putBoolean("hasCreate", created);
        super.onSaveInstanceState(savedInstanceState);
    }

    /**
     * With no stored account name, the keep-in-cloud prompt is shown instead; the detail line
     * always shows the last-sync text.
     */
    private void updateUserName() {
        if (getActivity() == null) {
            return;
        }
        String userName = AppPrefs.getString(getActivity(), "user_account_name", "");
        if (TextUtils.isEmpty(userName)) {
            userName = getString(R.string.setting_keep_in_cloud);
        }
        syncDataTitle.setText(userName);
        syncDataDetail.setText(DimenUtils.getLastSyncText(getActivity()));
    }

    /**
     * Height counts as missing below 0.001, so a stored 0 hides the BMI. Without an activity this
     * returns false, which leaves the BMI views shown.
     */
    private boolean isBmiMissing() {
        if (getActivity() == null) {
            return false;
        }
        double lastInputHeight = AppPrefs.getLastInputHeight(getActivity());
        return Double.compare(lastInputHeight, 0.001) < 0;
    }

    /**
     * Saves the last input weight and height under today's start-of-day timestamp, so every save
     * on one day passes the same time; onSave ignores the result.
     */
    private boolean saveTodayRecord() {
        if (getActivity() == null) {
            return false;
        }
        double lastInputWeight = AppPrefs.getLastInputWeight(getActivity());
        double lastInputHeight = AppPrefs.getLastInputHeight(getActivity());
        long millis = DateUtils.startOfDay2(System.currentTimeMillis());
        return WeightRecords.saveWeight(getActivity(), millis, lastInputWeight, lastInputHeight);
    }

    /**
     * Uses the latest saved weight record, not the last typed weight, together with the last input
     * height.
     */
    private void refreshBmi() {
        if (getActivity() == null) {
            return;
        }

        updateBmi(WeightRecords.getLatestWeight(getActivity()), AppPrefs.getLastInputHeight(getActivity()));
    }

    /**
     * When height is missing, the gauge container becomes INVISIBLE and keeps its space, while the
     * text and gauge become GONE.
     */
    private void updateBmiVisibility() {
        if (isBmiMissing()) {
            bmiText.setVisibility(View.GONE);
            bmiViewLayout.setVisibility(View.INVISIBLE);
            bmiView.setVisibility(View.GONE);
        } else {
            bmiText.setVisibility(View.VISIBLE);
            bmiViewLayout.setVisibility(View.VISIBLE);
            bmiView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The host is finished after the start unless it is LWIndexActivity, so the index screen stays
     * underneath the history screen.
     */
    final void openHistory() {
        if (getActivity() == null) {
            return;
        }
        boolean b = getActivity() instanceof LWIndexActivity;
        Intent intent = new Intent(getActivity(), LWHistoryActivity.class);
        intent.putExtra("from_lwindex", true);
        startActivity(intent);
        if (!b) {
            getActivity().finish();
        }
    }

    private void updateBmiTextVisibility() {
        if (isBmiMissing()) {
            bmiText.setVisibility(View.GONE);
        } else {
            bmiText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Marks each day of this week that has workouts with the completion icon and hides its date
     * number. It does nothing until initData has filled dayViews.
     */
    final void refreshCalendarDays() {
        if (getActivity() == null) {
            return;
        }
        if (dayViews.size() > 0) {
            HashMap<Integer, ArrayList<PlanInfo>> groupByDayIndex = WorkoutDao.groupWorkoutsByDay(getActivity(), weekStart, weekEnd);
            for (Integer key : groupByDayIndex.keySet()) {
                // Days without a cell are skipped.
                if (dayViews.containsKey(key)) {
                    View itemView = dayViews.get(key);
                    ((ImageView) itemView.findViewById(R.id.image_week_day)).setImageResource(R.drawable.ic_challenge_complete_day);
                    ((TextView) itemView.findViewById(R.id.text_week_date)).setVisibility(View.GONE);

                    View leftTrack = itemView.findViewById(R.id.view_complete_left);
                    View rightTrack = itemView.findViewById(R.id.view_complete_right);

                    // Neighbouring completed days get joining tracks. If days 10 and 11 are both
                    // done, day 10 shows its right track and day 11 its left. Tracks are only
                    // turned on here, never hidden.
                    if (groupByDayIndex.containsKey(key + 1)) {
                        rightTrack.setVisibility(View.VISIBLE);
                    }

                    if (groupByDayIndex.containsKey(key - 1)) {
                        leftTrack.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    /**
     * Saves the new unit and redraws the height text; the BMI is left as it is.
     */
    @Override
    public void onHeightUnitChanged(int heightUnit) {
        if (getActivity() == null) {
            return;
        }

        AppPrefs.setHeightUnit(getActivity(), heightUnit);
        updateHeightText();
    }

    /**
     * Hides the keyboard, then shows the weight and height dialog filled with the stored units and
     * last inputs; tab selects the focused field. The IllegalStateException that a dialog show
     * throws after the state has been saved is logged and ignored.
     */
    final void showHeightEditDialog(int tab) {
        if (getActivity() == null) {
            return;
        }
        try {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getRootView().getWindowToken(), 0);

            WeightHeightDialog dialog = new WeightHeightDialog();
            dialog.configure(AppPrefs.getWeightUnit(getActivity()),
                    AppPrefs.getLastInputWeight(getActivity()),
                    AppPrefs.getHeightUnit(getActivity()),
                    AppPrefs.getLastInputHeight(getActivity()), this, getString(R.string.rp_save));
            dialog.setFocusTarget(tab);
            // The host must be an AppCompatActivity for this cast.
            dialog.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), "InputWeightHeightDialog");
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Called when the dialog reports a change; it recomputes the BMI from stored values and
     * redraws the height.
     */
    @Override
    public void onChanged() {
        refreshBmi();
        updateBmiTextVisibility();
        updateHeightText();
    }

    /**
     * Only looks up views; initData needs all of these fields set, because it attaches listeners
     * to them.
     */
    @Override
    public void initViews() {
        scrollView = (ScrollView) findViewById2(R.id.scrollView);
        syncDataLayout = (ViewGroup) findViewById2(R.id.layout_sync_data);
        syncDataTitle = (TextView) findViewById2(R.id.sync_data_title);
        syncDataDetail = (TextView) findViewById2(R.id.sync_data_detail);

        totalWorkouts = (TextView) findViewById2(R.id.text_total_workouts);
        totalCalories = (TextView) findViewById2(R.id.text_total_calories);
        caloriesUnit = (TextView) findViewById2(R.id.text_calories_unit);
        totalTimes = (TextView) findViewById2(R.id.text_total_times);
        workoutText = (TextView) findViewById2(R.id.tv_workout_text);
        calendarView = (LinearLayout) findViewById2(R.id.calendar_view);
        bmiEdit = findViewById2(R.id.bmi_edit);
        bmiText = (TextView) findViewById2(R.id.text_bmi);
        heightText = (TextView) findViewById2(R.id.text_height);
        bmiViewLayout = (LinearLayout) findViewById2(R.id.bmi_view_layout);
        historyText = findViewById2(R.id.text_history);
        historyButton = (Button) findViewById2(R.id.button_history);
        heightLayout = findViewById2(R.id.layout_height);
        heightEditButton = (Button) findViewById2(R.id.height_edit);
        nativeAdLayout = (LinearLayout) findViewById2(R.id.view_native_ad1);
        topDivider = findViewById2(R.id.view_top_divider);

    }

    /**
     * Saves the new weight unit and redraws the height text only; the BMI is not recomputed here.
     */
    @Override
    public void onWeightUnitChanged(int weightUnit) {
        if (getActivity() == null) {
            return;
        }

        AppPrefs.setWeightUnit(getActivity(), weightUnit);
        updateHeightText();
    }

    @Override
    public void initData() {
        created = true;
        userGender = AppPrefs.getWeightUnit(getActivity());
        childFragmentManager = getChildFragmentManager();
        weightChartFragment = WeightChartFragment.newInstance();
        weightChartFragment.setScrollListener(this);
        weightChartFragment.setLayoutStyle(0);
        // Each chart gets its own replace transaction, so any child already in that container is
        // swapped out.
        FragmentTransaction weightChartTransaction = childFragmentManager.beginTransaction();
        weightChartTransaction.replace(R.id.weight_chart, weightChartFragment, "WeightChartFragment");
        weightChartTransaction.commit();

        CaloriesChartFragment caloriesChartFragment = CaloriesChartFragment.newInstance();
        FragmentTransaction caloriesTransaction = childFragmentManager.beginTransaction();
        caloriesTransaction.replace(R.id.calories_chart, caloriesChartFragment, "CaloriesChartFragment");
        caloriesTransaction.commit();

        loadAd(getActivity());
        historyText.setOnClickListener(new CalendarClickListener(this));
        historyButton.setOnClickListener(new RecordsClickListener(this));
        heightLayout.setOnClickListener(new HeightEditClick(this));
        syncDataLayout.setOnClickListener(new SyncDataClick(this));

        int count = ThirtyDayPrefs.getTotalWorkouts(getActivity());
        if (count <= 1) {
            workoutText.setText(getResources().getString(R.string.workout));
        } else {
            workoutText.setText(getResources().getString(R.string.workouts));
        }
        TypefaceManager.applyFont(totalWorkouts, String.valueOf(count));
        loadCalendarData();
        long time = ThirtyDayPrefs.getTotalTimes(getActivity());
        totalTimes.setText(AppUtils.formatDurationSpan(getActivity(), time));
        totalTimes.setTypeface(TypefaceManager.getInstance().getDinTypeface(getActivity()));

        // Initialize calendar view
        String[] weekDayAbbrs = getResources().getStringArray(R.array.week_abbr);
        // Midnight today, the reference point for the calendar and its date range.
        todayTime = DateUtils.startOfDay2(System.currentTimeMillis());

        Calendar today = Calendar.getInstance();
        today.setTimeInMillis(todayTime);

        // DAY_OF_WEEK is 1 for Sunday, so todayPosition runs from 0 (Sunday) to 6 (Saturday) and
        // matches the cell index. On a Wednesday (4), the add below moves back 3 days to Sunday.
        int todayPosition = today.get(Calendar.DAY_OF_WEEK) - 1;

        // week starts on Sunday
        today.add(Calendar.DAY_OF_MONTH, 1 - today.get(Calendar.DAY_OF_WEEK));
        weekStart = today.getTimeInMillis();

        // Cleared so the keys come only from this pass.
        dayViews.clear();
        // One cell per weekday abbreviation, stepping one day forward from Sunday each time; the
        // labels line up only if the array starts with Sunday.
        for (int idx = 0; idx < weekDayAbbrs.length; idx++) {
            View inflate = getActivity().getLayoutInflater().inflate(R.layout.item_weekly_calendar_item, null);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.weight = 1;
            inflate.setLayoutParams(params);

            TextView weekAbbrView = (TextView) inflate.findViewById(R.id.text_week_abbr);
            weekAbbrView.setText(weekDayAbbrs[idx]);

            TextView weekDateTextView = (TextView) inflate.findViewById(R.id.text_week_date);
            weekDateTextView.setText(String.valueOf(today.get(Calendar.DAY_OF_MONTH)));
            ImageView dateCompletionImageView = (ImageView) inflate.findViewById(R.id.image_week_day);
            // refreshCalendarDays looks cells up by this same day index of the cell's midnight.
            dayViews.put(WorkoutDao.toDayIndex(today.getTimeInMillis()), inflate);
            dateCompletionImageView.setImageResource(R.drawable.bg_gray_circle);
            // Today's date is drawn in red at 16sp.
            if (idx == todayPosition) {
                weekDateTextView.setTextColor(getResources().getColor(R.color.red));
                weekDateTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            }
            calendarView.addView(inflate);
            today.add(Calendar.DAY_OF_MONTH, 1);
        }

        // The loop leaves the calendar one day past the last cell; with seven abbreviations, that
        // is next Sunday's midnight.
        weekEnd = today.getTimeInMillis();
        // Completed days are marked 300 ms later, on the handler's Looper.
        handler.postDelayed(new CalendarRefreshTask(this), 300);

        calendarView.setOnClickListener(new RecordsClick(this));
        bmiEdit.setOnClickListener(new BmiEditClick(this));
        heightEditButton.setOnClickListener(new HeightEditAltClick(this));
        // The gauge is created here, so refreshBmiView and updateBmi must not run before initData.
        bmiView = new BMIView(getActivity());
        bmiViewLayout.addView(bmiView);
        refreshBmiView();
        updateHeightText();
    }

    /**
     * Makes the gauge background and unit text fully transparent (ARGB alpha 00), then recomputes
     * the BMI and the text visibility.
     */
    public void refreshBmiView() {
        bmiView.setViewBackGroundColor("#00000000");
        bmiView.setUnitTextColor("#00000000");
        this.refreshBmi();
        this.updateBmiTextVisibility();
    }

    /**
     * Treats weight as pounds and height as centimetres. For example, 154.32 lb / 2.2046 ≈ 70 kg
     * and 175 cm = 1.75 m give 70 / 3.0625 ≈ 22.86, shown as "22.9". A non-positive input shows
     * 0.0 and returns before the visibility update.
     */
    private void updateBmi(double lastWeight, double lastHeight) {
        if (lastWeight <= 0 || lastHeight <= 0) {
            bmiValue = 0;
            bmiView.setBMIValue(bmiValue);
            // String.format uses the default locale, so some locales show a decimal comma.
            bmiText.setText(String.format("%.1f", bmiValue));
            return;
        }
        // lb -> kg, cm -> m
        double weight = lastWeight / 2.2046226218488;
        double height = lastHeight / 100.0;
        if (height != 0) {
            bmiValue = weight / (height * height);
            bmiView.setBMIValue(bmiValue);
            bmiText.setText(String.format("%.1f", bmiValue));
        }
        updateBmiVisibility();
    }

    /**
     * A value that is not positive leaves its stored value unchanged. The BMI is redrawn from the
     * dialog values only when both are positive. Today's record is then saved from the stored
     * prefs. For example, weight 0 with height 170 stores 170 and saves the previous weight with
     * 170.
     */
    @Override
    public void onSave(double weight, double height) {
        if (getActivity() == null) {
            return;
        }
        boolean changed = false;
        boolean isEmptyHeight = true;
        if (Double.compare(weight, 0) > 0) {
            AppPrefs.setLastInputWeight(getActivity(), (float) weight);
            changed = true;
        }
        if (Double.compare(height, 0) > 0) {
            AppPrefs.setLastInputHeight(getActivity(), (float) height);
            isEmptyHeight = false;
        }
        if (changed && !isEmptyHeight) {
            updateBmi(weight, height);
            updateBmiTextVisibility();
        }
        saveTodayRecord();
        // Null until initData creates it.
        if (weightChartFragment != null) {
            weightChartFragment.setupChart();
        }
        updateHeightText();
    }

    /**
     * The scroll runs later, through ScrollToTopTask posted to the view; a detached fragment or
     * one without bound views skips it.
     */
    public void scrollToTop() {
        if (!isAdded() || scrollView == null) {
            return;
        }
        try {
            scrollView.post(new ScrollToTopTask(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCancel() {}

    /**
     * Returns an empty string when detached. Any unit other than 3 is converted with cmToUnit,
     * formatted to one decimal and labelled with the cm string, whatever the unit.
     */
    private String formatHeight(double height) {
        if (getActivity() == null) {
            return "";
        }

        String description = "";
        int heightUnit = AppPrefs.getHeightUnit(getActivity());
        // feet and inches
        if (heightUnit == 3) {
            Pair<Integer, Double> splittedHeight =
                    UnitConverter.toFeetInches(com.cylalor.thirtydaylib.utils.UnitConverter.cmToUnit(height, heightUnit));
            description = String.valueOf(splittedHeight.first) + " " + getString(R.string.rp_ft);
            description += " " + String.valueOf(splittedHeight.second) + " " + getString(R.string.rp_in);
        } else {
            double heightValue = com.cylalor.thirtydaylib.utils.UnitConverter.cmToUnit(height, heightUnit);
            description = com.cylalor.thirtydaylib.utils.UnitConverter.formatScale(1, heightValue)
                    + " " + getString(R.string.rp_cm);
        }
        return description;
    }

    /**
     * Formats 0 when no height has been stored.
     */
    private void updateHeightText() {
        double lastHeight = 0;
        if (AppPrefs.hasLastInputHeight(getActivity())) {
            lastHeight = AppPrefs.getLastInputHeight(getActivity());
        }
        heightText.setText(formatHeight(lastHeight));
    }

    /**
     * Builds a permission request for this fragment with the given code: a grant runs SetupTask
     * and a denial runs RefreshTask. SyncDataClick stores the result in permissionRequest.
     */
    PermissionManager.PermissionRequest createPermissionRequest(int requestCode, String... permissions) {
        PermissionManager.PermissionRequest request = PermissionManager.getInstance(this)
                .createRequest(permissions);
        request.setGrantedCallback(new SetupTask(this));
        request.setDeniedCallback(new RefreshTask(this));
        request.setRequestCode(requestCode);
        return request;
    }

    /**
     * Follow-up of a granted storage permission (SyncDataClick): cloud sync is not part of this
     * build, so only the account row is refreshed.
     */
    final void setupViews() {
        updateUserName();
    }

    /**
     * Follow-up of a denied storage permission: the account row is refreshed.
     */
    final void refreshData() {
        updateUserName();
    }

    final void doNothing() {}

    final void doNothingElse() {}
}
