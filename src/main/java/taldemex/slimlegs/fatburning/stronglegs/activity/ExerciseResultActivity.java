/*
 * Shows the end-of-workout result screen: exercise count and mm:ss duration from WorkoutManager's
 * plan config, a calorie figure, a hosted ResultFragment, and buttons that restart the workout or
 * share progress. initData reads the views that initViews found, so initViews must run first. On
 * first creation it offers a reminder-time dialog; if the dialog is not shown, it hands off to
 * ResultAdManager. In every other case it celebrates at once with a fragment refresh, a cheer
 * sound and confetti. hasCreated survives recreation through the saved state, and
 * AppSettings.voiceEnabled is shared state that this class sets on the ad path and resets in
 * onDestroy. The wake lock is held only between onResume and onPause.
 */
package taldemex.slimlegs.fatburning.stronglegs.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.cylalor.thirtydaylib.activity.BLDoActionActivity;
import com.cylalor.thirtydaylib.base.BaseActivity;
import com.cylalor.thirtydaylib.utils.AnalyticsUtils;
import com.cylalor.thirtydaylib.utils.AppUtils;
import com.cylalor.thirtydaylib.utils.CalorieCalculator;
import com.cylalor.thirtydaylib.utils.DateUtils;
import com.cylalor.thirtydaylib.utils.SoundManager;
import com.cylalor.thirtydaylib.utils.ThirtyDayPrefs;
import com.cylalor.thirtydaylib.utils.TypefaceManager;

import java.util.ArrayList;
import java.util.Locale;

import app.speech.tts.engine.TtsManager;
import app.analytics.Analytics;
import app.analytics.EventTracker;
import app.resources.WorkoutManager;
import app.result.ad.ResultAdManager;
import app.settings.AppSettings;
import app.holder.ValueHolder;
import workout.model.ActionItem;
import workout.model.DayPlan;
import workout.model.DayProgress;
import workout.model.ExerciseItem;
import workout.model.PlanInfo;
import taldemex.slimlegs.fatburning.stronglegs.R;
import taldemex.slimlegs.fatburning.stronglegs.cards.ReminderItem;
import taldemex.slimlegs.fatburning.stronglegs.chart.ResultFragment;
import taldemex.slimlegs.fatburning.stronglegs.mytraining.MyTrainingActionIntroActivity;
import taldemex.slimlegs.fatburning.stronglegs.mytraining.plans.TrainingPlanStore;
import taldemex.slimlegs.fatburning.stronglegs.service.GoogleFitService;
import taldemex.slimlegs.fatburning.stronglegs.storage.AppPrefs;
import taldemex.slimlegs.fatburning.stronglegs.storage.DimenUtils;
import taldemex.slimlegs.fatburning.stronglegs.utils.reminder.ReminderManager;
import taldemex.slimlegs.fatburning.stronglegs.views.ThemedAlertDialogBuilder;
import taldemex.slimlegs.fatburning.stronglegs.weight.WeightRecords;

import nl.dionsegijn.konfetti.KonfettiView;

public class ExerciseResultActivity extends BaseActivity implements View.OnClickListener {
    private TextView workoutsText;
    private TextView durationText;
    private TextView durationTagText;
    private TextView calText;
    private TextView calHintText;
    private TextView calTagText;
    private TextView shareButton;
    private TextView setReminderButton;

    private TextView workoutsTagText;
    private FrameLayout funnyAdLayout;
    private TextView resultTitle;
    ImageView scrollDownButton;
    private CollapsingToolbarLayout collapsingToolbar;
    ResultFragment resultFragment;
    /**
     * Filled only by showReminderDialog; the dialog's adapter and its item click listener read and
     * change this same list.
     */
    ArrayList<ReminderItem> reminderItems = new ArrayList<>();
    /**
     * Set true at the end of initData and restored from the saved bundle in onCreate, so a
     * recreated screen skips the congratulation message and the ad path.
     */
    private boolean hasCreated;
    private long startTime;
    private boolean isPaused;
    private Handler handler = new Handler();
    private boolean hasShownDialog;
    public boolean hasCelebrated;
    public AppBarLayout appBarLayout;
    /**
     * Created in initData, acquired in onResume and released in onPause; both calls sit in try
     * blocks, so a failure, including a lock not yet created, only prints a trace.
     */
    private PowerManager.WakeLock wakeLock;
    AnimationDrawable animation;

    public ExerciseResultActivity() {
        this.hasCreated = false;
        this.startTime = 0L;
        this.isPaused = false;
        this.hasShownDialog = false;
        this.hasCelebrated = false;
    }

    /**
     * Both the back key and the toolbar home button lead here; finishing removes the result screen
     * from the back stack.
     */
    private void openHistory() {
        this.startActivity(new Intent(this, LWHistoryActivity.class));
        this.overridePendingTransition(R.anim.td_slide_in_left, R.anim.td_slide_out_right);
        this.finish();
    }

    /**
     * Sets checked to false on every entry of the shared reminder list and leaves the hours as
     * they are.
     */
    final void clearReminderSelections() {
        for (ReminderItem reminderItem : this.reminderItems) {
            reminderItem.checked = false;
        }
    }

    /**
     * Refreshes the fragment only if it exists, but always plays the confetti and sound; initData
     * calls this whenever the ad path is not taken.
     */
    final void stopCelebration() {
        ResultFragment resultFragment = this.resultFragment;
        if (resultFragment != null) {
            resultFragment.refresh();
        }
        this.showConfetti();
    }

    /**
     * The ExerciseResultCallback is bound to this activity, and onDestroy clears it again with
     * setListener(null).
     */
    private void initFragment() {
        this.resultFragment = new ResultFragment();
        this.resultFragment.setListener(new ExerciseResultCallback(this));
        final androidx.fragment.app.FragmentTransaction beginTransaction = this.getSupportFragmentManager().beginTransaction();
        // The fragment goes into the R.id.ly_cal container under the tag FragmentEnd.
        beginTransaction.replace(R.id.ly_cal, this.resultFragment, "FragmentEnd");
        beginTransaction.commit();
    }

    private void shareResult() {
        if (this.resultFragment != null) {
            this.resultFragment.isReady();
        }
        final int planType = DimenUtils.getPlanType(this);
        final boolean isError = AppUtils.isErrorCode(this.workoutType);
        // Plan type 4 is the same type that initData logs as mytraining_end; for example, type 4
        // or an error-code workoutType gives true.
        final boolean shareFlag = planType == 4 || isError;
        // A share failure is only printed; the analytics event below is still sent.
        try {
            WorkoutManager.getInstance(this.getApplicationContext()).shareProgress(this, "https://links.example/share", shareFlag);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        AnalyticsUtils.trackEvent(this, "结果页", "运动结束弹窗点击share", "");
    }

    // Returns false when the reminder dialog was shown instead of going on to the ad.
    private boolean showReminderDialog() {
        // Starts true, so every skipped path (an active reminder exists, the last showing was
        // under a week ago, or it was already shown twice) lets initData go on to the ad.
        boolean notShown = true;
        if (ReminderManager.getInstance().countActiveReminders(this) == 0) {
            final long currentTimeMillis = System.currentTimeMillis();
            final long lastShowTime = AppPrefs.getLong(this, "reminder_show_time", Long.valueOf(0L));
            final int showCount = AppPrefs.getInt(this, "reminder_show_count", 0);
            // At most twice, and at least a week apart
            if (currentTimeMillis - lastShowTime > 604800000L && showCount < 2) {
                // Seventeen hourly entries run from 8:00 through 23:00 and then 0:00, followed by
                // one default-constructed item.
                this.reminderItems.add(new ReminderItem(8, 0));
                this.reminderItems.add(new ReminderItem(9, 0));
                this.reminderItems.add(new ReminderItem(10, 0));
                this.reminderItems.add(new ReminderItem(11, 0));
                this.reminderItems.add(new ReminderItem(12, 0));
                this.reminderItems.add(new ReminderItem(13, 0));
                this.reminderItems.add(new ReminderItem(14, 0));
                this.reminderItems.add(new ReminderItem(15, 0));
                this.reminderItems.add(new ReminderItem(16, 0));
                this.reminderItems.add(new ReminderItem(17, 0));
                this.reminderItems.add(new ReminderItem(18, 0));
                this.reminderItems.add(new ReminderItem(19, 0));
                this.reminderItems.add(new ReminderItem(20, 0));
                this.reminderItems.add(new ReminderItem(21, 0));
                this.reminderItems.add(new ReminderItem(22, 0));
                this.reminderItems.add(new ReminderItem(23, 0));
                this.reminderItems.add(new ReminderItem(0, 0));
                this.reminderItems.add(new ReminderItem());
                // Time and count are stored before the dialog is shown, so an attempt counts
                // toward the limit of two even if show() throws below.
                AppPrefs.putLong(this, "reminder_show_time", Long.valueOf(currentTimeMillis));
                AppPrefs.storeInt(this, "reminder_show_count", showCount + 1);
                final androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new ThemedAlertDialogBuilder(this);
                final View inflate = LayoutInflater.from(this).inflate(R.layout.alert_reminder, null);
                alertDialogBuilder.setView(inflate);
                final androidx.appcompat.app.AlertDialog dialog = alertDialogBuilder.create();
                // These views are looked up in the inflated dialog layout, not in the activity.
                final ListView listView = (ListView) inflate.findViewById(R.id.list);
                final Button button = (Button) inflate.findViewById(R.id.btn_done);
                final TextView textView = (TextView) inflate.findViewById(R.id.tv_title);
                // TextGravityRunnable receives the title view and runs 200 ms later on a fresh
                // Handler.
                new Handler().postDelayed(new TextGravityRunnable(this, textView), 200L);
                final ReminderAdapter adapter = new ReminderAdapter(this, this, this.reminderItems, R.layout.item_alert_reminder);
                listView.setAdapter(adapter);
                listView.setOnItemClickListener(new ReminderItemClickListener(this, adapter));
                button.setOnClickListener(new ReminderConfirmClickListener(this, dialog));
                // A failed show is only printed; notShown still becomes false, so the ad path is
                // skipped either way.
                try {
                    AnalyticsUtils.trackEvent(this, "结果页", "弹出提醒弹窗", "");
                    dialog.show();
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                }
                notShown = false;
            }
        }
        return notShown;
    }

    private void showConfetti() {
        // The cheer sound plays only when TtsManager.isSilent is false; the confetti below does
        // not depend on it.
        if (!TtsManager.isSilent(this)) {
            SoundManager.getInstance(this).play(SoundManager.soundCheer);
        }
        final KonfettiView konfettiView = (KonfettiView) this.findViewById(R.id.viewKonfetti);
        // The method returns silently if the layout has no viewKonfetti view.
        if (konfettiView == null) {
            return;
        }
        final nl.dionsegijn.konfetti.ParticleSystem confetti = konfettiView.build();
        confetti.addColors(new int[]{this.getResources().getColor(R.color.lt_yellow), this.getResources().getColor(R.color.lt_orange), this.getResources().getColor(R.color.lt_purple), this.getResources().getColor(R.color.lt_pink)});
        confetti.setDirection(0.0, 359.0);
        confetti.setSpeed(4.0f, 9.0f);
        confetti.setFadeOutEnabled(true);
        confetti.setTimeToLive(1800L);
        confetti.addShapes(new nl.dionsegijn.konfetti.models.Shape[]{nl.dionsegijn.konfetti.models.Shape.RECT, nl.dionsegijn.konfetti.models.Shape.CIRCLE});
        confetti.addSizes(new nl.dionsegijn.konfetti.models.Size[]{new nl.dionsegijn.konfetti.models.Size(12, 6.0f)});
        confetti.setPosition(-50.0f, Float.valueOf(this.getResources().getDisplayMetrics().widthPixels + 50.0f), -50.0f, Float.valueOf(-50.0f));
        int particleCount;
        // Wider screens get more particles: 1080 px gives 200, and 720 px or less gives 100.
        if (this.getResources().getDisplayMetrics().widthPixels > 720) {
            particleCount = 200;
        }
        else {
            particleCount = 100;
        }
        confetti.streamFor(particleCount, 2000L);
    }

    /**
     * Builds the exercise list for the same workout, starts BLDoActionActivity with it, and
     * finishes this screen. Each early return and each caught exception leaves the user on the
     * result page with nothing launched.
     */
    private void doActionAgain() {
        try {
            ArrayList<ExerciseItem> list = new ArrayList<>();
            if (!AppUtils.isErrorCode(this.workoutType)) {
                final int tagLevelPos = AppUtils.getTagLevelPos(this);
                // Rest-id branch: it loads the actions named by the first saved plan's planId
                // and copies actionId, unit and count (as time) into each exercise.
                if (TrainingPlanStore.isRestId(tagLevelPos)) {
                    final ArrayList<DayPlan> planItems = TrainingPlanStore.getPlanItems(this);
                    // An empty planItems list makes get(0) throw; the outer catch prints it, and
                    // nothing is launched.
                    if (planItems != null && planItems.get(0) != null && !TextUtils.isEmpty(planItems.get(0).planId)) {
                        // This also sets the static MyTrainingActionIntroActivity.selectedActions,
                        // which stays set after this method returns.
                        MyTrainingActionIntroActivity.selectedActions = TrainingPlanStore.loadPlanActions(this, planItems.get(0).planId);
                        if (MyTrainingActionIntroActivity.selectedActions == null) {
                            return;
                        }
                        for (final ActionItem actionItem : MyTrainingActionIntroActivity.selectedActions) {
                            final ExerciseItem exerciseItem = new ExerciseItem();
                            exerciseItem.actionId = actionItem.actionId;
                            exerciseItem.unit = actionItem.unit;
                            exerciseItem.time = actionItem.count;
                            list.add(exerciseItem);
                        }
                    }
                    else {
                        return;
                    }
                }
                else {
                    // Otherwise the asset plan at bodyImagePaths[category pos][level pos] is
                    // loaded, and the day at getTagDayPos is taken from it.
                    final ArrayList<DayPlan> planFromAssets = WorkoutManager.getInstance(this.getApplicationContext())
                            .loadPlanFromAssets(WorkoutManager.getInstance(this.getApplicationContext()).bodyImagePaths[AppUtils.getNeedChangeCatePos(this)][tagLevelPos]);
                    if (planFromAssets == null) {
                        return;
                    }
                    list = planFromAssets.get(AppUtils.getTagDayPos(this)).exercises;
                }
            }
            else {
                // Error-code workout types use the first DayPlan of the category folder chosen by
                // getCategoryIndex(workoutType).
                final int categoryIndex = DimenUtils.getCategoryIndex(this.workoutType);
                final ArrayList<DayPlan> categoryPlans = WorkoutManager.getInstance(this.getApplicationContext()).loadPlanFromAssets(WorkoutManager.getInstance(this.getApplicationContext()).actionFolders[categoryIndex]);
                if (categoryPlans == null || categoryPlans.size() <= 0) {
                    return;
                }
                final DayPlan dayPlan = categoryPlans.get(0);
                if (dayPlan == null) {
                    return;
                }
                list = dayPlan.exercises;
            }
            final Intent intent = new Intent(this, BLDoActionActivity.class);
            intent.putExtra(BLDoActionActivity.EXTRA_ACTION_LIST, list);
            // The stretch flag uses the same isErrorCode test that chose the branch above.
            intent.putExtra(BLDoActionActivity.EXTRA_IS_STRETCH, AppUtils.isErrorCode(this.workoutType));
            this.startActivity(intent);
            this.finish();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public String getScreenName() {
        return "结果页";
    }

    /**
     * Set from getTagDayPos in initData; it serves as the day index for startCalculation and as
     * the input to isErrorCode in sharing and restarting.
     */
    public int workoutType;

    @Override
    public void initData() {
        this.workoutType = AppUtils.getTagDayPos(this);
        WorkoutManager.getInstance(this).enableAll();
        // "power" is the POWER_SERVICE name, and level 10 is the platform's screen-bright wake
        // lock; the lock is only created here and is acquired in onResume.
        this.wakeLock = ((PowerManager) this.getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "Result");
        this.initFragment();
        // All four views route to onClick, which dispatches on the view id.
        this.calTagText.setOnClickListener(this);
        this.calHintText.setOnClickListener(this);
        this.shareButton.setOnClickListener(this);
        this.setReminderButton.setOnClickListener(this);
        // Smaller button text for languages with longer labels
        try {
            final String language = this.getResources().getConfiguration().locale.getLanguage();
            // Unit 2 is sp. For example, "de" at 480 px gives 12 sp, at 600 px gives 13 sp, and at
            // 1080 px keeps the layout size.
            if (language.equals("pl") || language.equals("pt") || language.equals("ru") || language.equals("uk") || language.equals("it") || language.equals("hu") || language.equals("fa") || language.equals("es") || language.equals("cs") || language.equals("de") || language.equals("ja")) {
                final int widthPixels = this.getResources().getDisplayMetrics().widthPixels;
                if (widthPixels <= 480) {
                    this.setReminderButton.setTextSize( 2, 12.0f);
                    this.shareButton.setTextSize( 2, 12.0f);
                } else if (widthPixels <= 720) {
                    this.setReminderButton.setTextSize( 2, 13.0f);
                    this.shareButton.setTextSize( 2, 13.0f);
                }
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        // The congratulation message is shown only once per WorkoutManager instance: dirty is set
        // true, so later result screens skip it; the text is lowercased through lowerOrEmpty.
        if (!AppSettings.getInstance().voiceEnabled && !this.hasCreated && !WorkoutManager.getInstance(this).dirty) {
            WorkoutManager.getInstance(this).dirty = true;
            TtsManager.getInstance().speak(this.getApplicationContext(), this.lowerOrEmpty(this.getString(R.string.td_congratulations)), false);
        }
        // showReminderDialog is the first operand, so it always runs, even on recreation. The ad
        // path needs a dialog not shown, a first creation and voiceEnabled false; voiceEnabled is
        // then set true before showAd, and a recreated screen celebrates again.
        if (this.showReminderDialog() && !this.hasCreated && !AppSettings.getInstance().voiceEnabled) {
            ResultAdManager.getInstance().setListener(new ResultAdCallback(this));
            AppSettings.getInstance().voiceEnabled = true;
            ResultAdManager.getInstance().showAd(this, new ResultAdStateCallback(this));
        }
        else {
            this.hasCelebrated = false;
            this.stopCelebration();
        }
        this.hasCreated = true;
        // The event label is day-planType-level; for example, day 3, type 1 and level 2 give
        // "3-1-2".
        final int planType = DimenUtils.getPlanType(this);
        AnalyticsUtils.trackEvent(this, "ExerciseResultActivity", "完成运动", DimenUtils.getDayNumber(this) + "-" + planType + "-" + DimenUtils.getLevelNumber(this));
        if (planType == 4) {
            Analytics.selectContent(this, "mytraining_end", "");
        } else {
            EventTracker.sendExerciseComplete(this, planType + "-" + DimenUtils.getLevelNumber(this));
        }
        // The sync service starts only when the option is on, the Play Services check returns 0
        // (success) and authorization is stored. Errors as well as exceptions are caught, so a
        // failure only prints a trace.
        if (ThirtyDayPrefs.getBoolean2(this, "google_fit_option", false)) {
            try {
                if (GooglePlayServicesUtil.isGooglePlayServicesAvailable(this) == 0
                        && ThirtyDayPrefs.getBoolean2(this, "google_fit_authed", false)) {
                    this.startService(new Intent(this, GoogleFitService.class));
                }
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
            catch (Error error) {
                error.printStackTrace();
            }
        }
        this.resultTitle.setAlpha(0.0f);
        // Runs on a separate thread, with workoutType passed as the day.
        this.startCalculation(this, this.workoutType);
        this.updateStats();
        // Visibility 0 is VISIBLE; the tip appears only when hasTested is set and the tip was
        // never clicked, but its click listener is attached in every case.
        if (AppSettings.getInstance().hasTested && !AppPrefs.getBoolean(this, "has_click_scroll_down_tip", false)) {
            this.scrollDownButton.setVisibility(View.VISIBLE);
            if (this.appBarLayout != null) {
                this.appBarLayout.addOnOffsetChangedListener(new AppBarOffsetListener(this));
            }
        }
        this.scrollDownButton.setOnClickListener(new ScrollDownTipClickListener(this));
    }

    @Override
    public void setListeners() {
        if (this.toolbar != null) {
            this.toolbar.setNavigationIcon(R.drawable.ic_cross);
        }
        // An empty title leaves only the cross icon in the toolbar.
        this.getSupportActionBar().setTitle("");
    }

    /**
     * Duration arrives in milliseconds and is split into mm:ss. For example, 754000 ms gives 754
     * s, which is 12 min 34 s and shows "12:34". A count of 0 or 1 uses the singular exercise_1
     * label.
     */
    public void updateStats() {
        final PlanInfo planConfig = WorkoutManager.getInstance(this.getApplicationContext()).getPlanConfig();
        final int countExercise = planConfig.getCountExercise();
        this.workoutsText.setText(String.valueOf(countExercise));
        if (countExercise > 1) {
            this.workoutsTagText.setText(R.string.td_exercise);
        } else {
            this.workoutsTagText.setText(R.string.exercise_1);
        }
        final long totalSeconds = planConfig.getDuring() / 1000L;
        final long minutes = totalSeconds / 60L;
        final long seconds = totalSeconds % 60L;
        // Locale.ENGLISH keeps ASCII digits whatever the device locale.
        this.durationText.setText(String.format(Locale.ENGLISH, "%02d", new Object[]{minutes}) + ":" + String.format(Locale.ENGLISH, "%02d", new Object[]{seconds}));
        this.updateCalories(planConfig.getDuring(), planConfig.getExerciseNumber());
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        // Only request code 3 is handled: -1 (RESULT_OK) builds ValueHolder(0), and any other
        // result builds ValueHolder(1).
        if (requestCode == 3) {
            try {
                if (resultCode == -1) {
                    org.greenrobot.eventbus.EventBus.getDefault().post(new ValueHolder(0));
                } else {
                    org.greenrobot.eventbus.EventBus.getDefault().post(new ValueHolder(1));
                }
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.tv_cal_hint:
            case R.id.tv_tag_cal:
                final float weight = (float) WeightRecords.getLatestWeight(this);
                // A birth date of 0 (never set) or a latest weight of 0 resets the fragment; the
                // event is logged in either case.
                if (AppPrefs.getLong(this, "user_birth_date", Long.valueOf(0L)).longValue() == 0L || weight == 0.0f) {
                    this.resultFragment.reset();
                }
                AnalyticsUtils.trackEvent(this, "结果页", "点击顶部卡路里", "");
                break;
            case R.id.btn_set_reminder:
                // The btn_set_reminder button restarts the workout and is logged as
                // click_do_it_again.
                this.doActionAgain();
                EventTracker.logEvent(this, "result_page", "click_do_it_again");
                break;
            case R.id.btn_share:
                this.shareResult();
                EventTracker.logEvent(this, "result_page", "click_share");
                break;
        }
    }

    @Override
    public void onCreate(final Bundle bundle) {
        // Restored before super.onCreate, which runs initData.
        if (bundle != null) {
            this.hasCreated = bundle.getBoolean("hasCreate");
        }
        super.onCreate(bundle);
        BLDoActionActivity.clearState();
        // On API 21+, 1280 is LAYOUT_STABLE plus LAYOUT_FULLSCREEN, 67108864 is the
        // translucent-status flag being cleared, and status bar color 0 is transparent, so the
        // content draws behind the status bar.
        if (Build.VERSION.SDK_INT >= 21) {
            this.getWindow().getDecorView().setSystemUiVisibility(1280);
            setWindowFlag(this, 67108864, false);
            this.getWindow().setStatusBarColor(0);
        }
    }

    @Override
    protected void onDestroy() {
        if (this.resultFragment != null) {
            this.resultFragment.isReady();
        }
        if (this.resultFragment != null) {
            this.resultFragment.setListener(null);
        }
        SoundManager.getInstance(this).release();
        // Resetting the shared flag lets the next result screen take the ad path again.
        AppSettings.getInstance().voiceEnabled = false;
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent keyEvent) {
        // Key code 4 is BACK; returning true consumes it, so the default finish is replaced by the
        // trip to history.
        if (keyCode == 4) {
            this.openHistory();
            return true;
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            // The event still reaches super after opening history.
            this.openHistory();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    protected void onPause() {
        try {
            this.wakeLock.release();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        // ResultAnimStopRunnable runs on the next main-loop turn; onResume posts
        // ResultAnimStartRunnable the same way.
        new Handler().post(new ResultAnimStopRunnable(this));
        super.onPause();
    }

    @Override
    protected void onResume() {
        try {
            this.wakeLock.acquire();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        new Handler().post(new ResultAnimStartRunnable(this));
        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(final Bundle bundle) {
        if (bundle != null) {
            // Saves the flag that onCreate reads back, so initData knows a recreated screen is not
            // new.
            bundle.putBoolean("hasCreate", this.hasCreated);
        }
        super.onSaveInstanceState(bundle);
    }

    @Override
    public void onWindowFocusChanged(final boolean b) {
        super.onWindowFocusChanged(b);
    }

    // Lets the calculation thread run the unlock check.
    static boolean checkNextDayUnlock(ExerciseResultActivity activity, Context context, int day) {
        return activity.canUnlockNextDay(context, day);
    }

    private void startCalculation(final Context context, final int day) {
        // The day is handed to ReminderThread, which runs apart from the UI thread.
        new ReminderThread(this, context, day).start();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_exercise_result;
    }

    @Override
    public void initViews() {
        collapsingToolbar = (CollapsingToolbarLayout)
                findViewById(R.id.collapsing_toolbar);
        this.funnyAdLayout = (FrameLayout) this.findViewById(R.id.ly_funny_ad);
        this.resultTitle = (TextView) this.findViewById(R.id.tv_result_title);
        this.workoutsText = (TextView) this.findViewById(R.id.tv_workouts);
        this.durationText = (TextView) this.findViewById(R.id.tv_duration);
        this.durationTagText = (TextView) this.findViewById(R.id.tv_tag_duration);
        this.calText = (TextView) this.findViewById(R.id.tv_cal);
        this.calTagText = (TextView) this.findViewById(R.id.tv_tag_cal);
        this.calHintText = (TextView) this.findViewById(R.id.tv_cal_hint);
        this.shareButton = (Button) this.findViewById(R.id.btn_share);
        this.setReminderButton = (Button) this.findViewById(R.id.btn_set_reminder);
        this.scrollDownButton = (ImageView) this.findViewById(R.id.btn_scroll_down);
        this.appBarLayout = (AppBarLayout) this.findViewById(R.id.appBarLayout);
        this.workoutsTagText = (TextView) this.findViewById(R.id.tv_tag_workouts);
        try {
            String s = this.getString(R.string.minutes);
            // The label is capitalized, so "minutes" becomes "Minutes"; an empty string throws in
            // substring, and the layout text then stays.
            s = s.substring(0, 1).toUpperCase() + s.substring(1);
            this.durationTagText.setText(s);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            // A typeface failure is only printed, and the fields keep their default font.
            this.workoutsText.setTypeface(TypefaceManager.getInstance().getDinTypeface(this));
            this.calText.setTypeface(TypefaceManager.getInstance().getDinTypeface(this));
            this.durationText.setTypeface(TypefaceManager.getInstance().getDinTypeface(this));
        }
        catch (Exception ex2) {
            ex2.printStackTrace();
        }
    }

    /**
     * synchronized on the activity, so concurrent checks run one after another. For example, in a
     * 30-day plan, day 29 gives nextDay 30 >= 30 and returns true. Day 5 at 100% progress with a
     * non-empty day 6 returns false.
     */
    private synchronized boolean canUnlockNextDay(final Context context, final int day) {
        if (context == null) {
            return false;
        }
        final ArrayList<DayPlan> planFromAssets = WorkoutManager.getInstance(context.getApplicationContext())
                .loadPlanFromAssets(WorkoutManager.getInstance(context.getApplicationContext()).bodyImagePaths[AppUtils.getNeedChangeCatePos(context)][AppUtils.getTagLevelPos(context)]);
        if (planFromAssets == null) {
            return false;
        }
        if (day < 0) {
            return false;
        }
        final int nextDay = day + 1;
        if (nextDay >= planFromAssets.size()) {
            return true;
        }
        // Progress is looked up under the key "0-" plus the day, whatever the category.
        final DayProgress dayProgress = (DayProgress) AppUtils.getExerciseProgressMap(context).get("0-" + day);
        if (dayProgress == null) {
            return false;
        }
        if (dayProgress.progress < 100) {
            return false;
        }
        final DayPlan nextDayPlan = planFromAssets.get(nextDay);
        if (nextDayPlan == null) {
            return false;
        }
        // An empty next day unlocks when the last update was today or yesterday
        if (nextDayPlan.exercises == null || nextDayPlan.exercises.size() <= 0) {
            final long lastUpdate = AppUtils.getCateLastUpdate(context);
            final long now = DateUtils.now();
            if (AppUtils.isSameDay(lastUpdate, now)
                    || AppUtils.isSameDay(lastUpdate + 86400000L, now)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets or clears the given bits, then reapplies the attributes; for example, flags 0x04000100
     * with that flag off become 0x00000100.
     */
    public static void setWindowFlag(final Activity activity, final int flag, final boolean on) {
        final Window window = activity.getWindow();
        final WindowManager.LayoutParams attributes = window.getAttributes();
        if (on) {
            attributes.flags |= flag;
        }
        else {
            attributes.flags &= ~flag;
        }
        window.setAttributes(attributes);
    }

    /**
     * Visibility 8 hides the hint and 0 shows the value. Rounding chooses the label: 1.4 rounds to
     * 1 and uses rp_calorie, while 12.6 rounds to 13 and uses calories.
     */
    protected void updateCalories(final long duration, final int exerciseNumber) {
        this.calHintText.setVisibility( 8);
        this.calText.setVisibility( 0);
        final long round = Math.round(CalorieCalculator.estimateCalories(this, duration, exerciseNumber));
        AnalyticsUtils.trackEvent(this, "结果页", "卡路里计算成功", "calLong:" + round);
        this.calText.setText("" + round);
        // The underline is removed from the calorie label.
        this.calTagText.getPaint().setUnderlineText(false);
        int labelRes;
        if (round > 1L) {
            labelRes = R.string.calories;
        }
        else {
            labelRes = R.string.rp_calorie;
        }
        this.calTagText.setText(this.getString(labelRes));
    }

    /**
     * A null string gives "" and never throws.
     */
    private String lowerOrEmpty(final String s) {
        if (s != null) {
            return s.toLowerCase();
        }
        return "";
    }
}
