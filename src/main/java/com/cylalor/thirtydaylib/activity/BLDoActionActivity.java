/*
 * Runs one workout session: a static ExerciseState holds the exercise list, the current index, the
 * phase and the tip text, and both fragments use it. After initData loads that state, the
 * fragments report events through onTick. onTick switches between the rest/ready fragment and the
 * action fragment, sets the phase and updates the toolbar title. The lifecycle methods hold a wake
 * lock, pause and resume the current fragment and the music, and pass a title and message for the
 * current phase to WorkoutManager's result callback. Every exit path calls finish, which logs the
 * session when at least one action was passed. openResultActivity starts the result screen and
 * ends this one.
 */
package com.cylalor.thirtydaylib.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.cylalor.thirtydaylib.base.BaseActivity;
import com.cylalor.thirtydaylib.utils.AnalyticsUtils;
import com.cylalor.thirtydaylib.utils.AppUtils;
import com.cylalor.thirtydaylib.utils.CalorieCalculator;
import com.cylalor.thirtydaylib.utils.DateUtils;
import com.cylalor.thirtydaylib.utils.NetworkChecker;
import com.cylalor.thirtydaylib.utils.ThirtyDayPrefs;

import app.speech.tts.engine.TtsManager;
import app.actions.data.ActionRecord;
import app.actions.data.ActionRepository;
import app.music.MusicManager;
import taldemex.slimlegs.fatburning.stronglegs.R;
import app.resources.WorkoutManager;
import app.settings.AppSettings;
import app.settings.WorkoutDao;
import app.exitdialog.ExitDialog;
import app.exercise.ActionFragment;
import app.exercise.ExerciseBaseFragment;
import app.exercise.ExerciseBaseFragment.ProgressListener;
import app.exercise.ExerciseFragment;
import workout.model.DayPlan;
import workout.model.DayProgress;
import workout.model.ExerciseData;
import workout.model.ExerciseInfo;
import workout.model.ExerciseItem;
import workout.model.PlanInfo;
import app.common.ui.TwoButtonDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the ProgressListener for both fragments, so onTick is the one entry point through which
 * they drive phase changes.
 */
public class BLDoActionActivity extends BaseActivity implements ProgressListener {
    /**
     * Main-thread handler; onDestroy removes all of its pending callbacks.
     */
    private Handler mHandler = new Handler();
    private Toolbar toolbar;
    private FrameLayout fragmentContainer;
    private ActionFragment actionFragment;
    private ExerciseFragment readyFragment;
    /**
     * Holds the most recent event type passed to onTick.
     */
    private int lastAction = 0;

    private TwoButtonDialog exitDialog;
    /**
     * Set in onPause. onResume forwards onActivityResume only while this is true, so the first
     * onResume after creation does not resume a timer.
     */
    private boolean isPaused = false;

    /**
     * Created in onCreate, acquired in each onResume and released in each onPause.
     */
    private PowerManager.WakeLock wakeLock;

    /**
     * Set by openResultActivity so that the onPause that follows skips the result callback.
     * onCreate and onResume clear it.
     */
    private boolean goingToResult = false;

    /**
     * True from onCreate until onDestroy of the latest instance.
     */
    public static boolean isRunning = false;

    private boolean isStretch = false;

    /**
     * Taken from AppUtils.isFailureCode on the day position. When true, onCreate sets the TTS
     * volume to 0.5 instead of 1.0 and turns on verbose mode in MusicManager.
     */
    boolean isHalfSpeed = false;

    /*
    * ad
    * */
    private LinearLayout adLayout;
    /** Bar shown while an action runs and hidden on its pause screen (ActionFragment). */
    public LinearLayout activityBar;


    /**
     * Read from EXTRA_ONLY_VIDEO_DAY, and -1 when absent. Any value of 0 or more makes
     * isOnlyVideoDay true and becomes both the first index and the start position.
     */
    private int startIndex = -1;

    /**
     * Reset in onCreate. saveWorkoutLog uses the start of this time's day as the day of the logged
     * session.
     */
    private long startTime = System.currentTimeMillis();

    ExerciseBaseFragment currentFragment;
    /**
     * Static, so a new instance of the activity reuses an existing state. onCreate creates one
     * only when it is null, and clearState drops it.
     */
    public static ExerciseState workoutState;

    public static String EXTRA_TOTAL_TIME = "TAG_TOTAL_EXERCISE_TIME";
    public static String EXTRA_IS_STRETCH = "tag_is_stretch";
    public static String EXTRA_ACTION_LIST = "list";
    public static String EXTRA_ONLY_VIDEO_DAY = "only_video_day";
    /**
     * Cached day position. The value 0 means "not read yet".
     */
    int dayPos;

    public static void clearState() {
        workoutState = null;
    }

    /**
     * Reads "tag_day_pos" from prefs while the cached value is 0. Because 0 is also the default, a
     * stored 0 is read again on every call.
     */
    private int getDayPos() {
        if (dayPos == 0) {
            dayPos = ThirtyDayPrefs.getInt2(this, "tag_day_pos", 0);
        }
        return dayPos;
    }

    /**
     * Weights each action by the unit of its detail: "s" counts time once, "s1" counts it twice,
     * and any other unit, or a missing detail, counts it four times. The sum is then turned into
     * milliseconds. Example: 30 with "s" plus 10 with "r" gives 30 + 40 = 70, returned as 70000.
     * With no state or no actions the result is 0.
     */
    private long getTotalExerciseTime() {
        long t = 0;
        try {
            if (workoutState != null && workoutState.actions != null && workoutState.actions.size() > 0) {
                for (ExerciseItem item : workoutState.actions) {
                    ExerciseData detail = workoutState.details.get(item.actionId);
                    String unit = detail != null ? detail.unit : null;
                    t += (TextUtils.equals("s", unit) ? item.time : TextUtils.equals("s1", unit) ? item.time * 2 : item.time * 4);
                }

                t = t * 1000;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return t;
    }

    /**
     * openResultActivity already finishes the activity, so the dialog is dismissed only after the
     * result screen has been started.
     */
    final void confirmExit() {
        openResultActivity(true);
        if (exitDialog != null) {
            exitDialog.dismiss();
        }
    }

    /**
     * Every exit path comes through here, including openResultActivity and onTick events 1 and 6,
     * so the session log is written before the activity closes.
     */
    @Override
    public void finish() {
        if (workoutState != null) {
            saveWorkoutLog(workoutState.elapsedTime);
        }

        super.finish();
    }

    /**
     * Loads the state first, since loadState fills the actions and the index that the fragments
     * read. loadState can call openResultActivity and return early; the first fragment is still
     * shown afterwards. Only-video days start directly in the action fragment, and other days
     * start in the rest/ready fragment.
     */
    @Override
    public void initData() {
        if (workoutState != null) {
            workoutState.loadState();
        }

        actionFragment = new ActionFragment();
        actionFragment.setListener(this);

        readyFragment = new ExerciseFragment();
        readyFragment.setListener(this);

        if (workoutState != null && workoutState.isOnlyVideoDay()) {
            currentFragment = actionFragment;
            switchFragment(currentFragment, "ActionFragment");
        } else {
            currentFragment = readyFragment;
            switchFragment(currentFragment, "ReadyFragment");
        }
    }

    /**
     * The current fragment's timer is paused while the dialog is up. Continue restarts it; Quit
     * and Snooze end the workout (ExitConfirmListener).
     */
    public void showExitDialog() {
        // Pauses the timer first so it does not keep counting behind the dialog.
        try {
            if (currentFragment != null) {
                currentFragment.pauseTimer();
            }

            // Showing a dialog fragment on an activity that is closing is skipped.
            if (!isFinishing()) {
                final ExitDialog dialogFragment = new ExitDialog();
                dialogFragment.setListener(new ExitConfirmListener(this));

                dialogFragment.show(getSupportFragmentManager(), "DialogExit");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Fields that loadState and the TTS setup read later (the stretch flag, half speed, the
        // start index and the state itself) are all set here, before super.onCreate.
        startTime = System.currentTimeMillis();

        isStretch = getIntent().getBooleanExtra(EXTRA_IS_STRETCH, false);
        isHalfSpeed = AppUtils.isFailureCode(getDayPos());
        startIndex = getIntent().getIntExtra(EXTRA_ONLY_VIDEO_DAY, -1);
        goingToResult = false;

        isRunning = true;

        final PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // SCREEN_BRIGHT_WAKE_LOCK keeps the screen bright while the lock is held. ON_AFTER_RELEASE
        // keeps it lit briefly after the release in onPause.
        wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, "Exercise");

        if (workoutState == null) {
            workoutState = new ExerciseState();
        }
        // Phase 1 is the rest/ready phase, the same value onPause uses to build its "have a rest"
        // message.
        workoutState.phase = 1;

        // Fills WorkoutManager's plan days from the repository when they are empty, because
        // prepareCoachTips uses manager.planDays as its tip groups keyed by action id.
        if (WorkoutManager.getInstance(this).planDays == null || WorkoutManager.getInstance(this).planDays.size() == 0) {
            Map<Integer, List<ActionRecord>> planDays = ActionRepository.getInstance(this).getActionMap();
            WorkoutManager.getInstance(this).setPlanDays(planDays);
        }

        // Stores the session start time under "last_exercise_time".
        ThirtyDayPrefs.putLong2(this, "last_exercise_time", System.currentTimeMillis());

        AnalyticsUtils.trackEvent(this, "运动", "运动开始", "language:" + getResources().getConfiguration().locale.getLanguage());
        try {
            if (WorkoutManager.getInstance(this).callbackA != null) {
                WorkoutManager.getInstance(this).callbackA.onAdStart(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (!AppSettings.getInstance().hasTested) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (WorkoutManager.getInstance(BLDoActionActivity.this).callbackA != null) {

                    }
                }
            }, 2000);
        }

        super.onCreate(savedInstanceState);

        // Selects the TTS volume from the half-speed flag computed above.
        if (isHalfSpeed) {
            TtsManager.setVolume(0.5F);
        } else {
            TtsManager.setVolume(1.0F);
        }

        MusicManager.getInstance().setVerbose(isHalfSpeed);
        // Starts background music. AdReadyCallback receives this activity.
        MusicManager.getInstance().start(getApplication(), new AdReadyCallback(this));
    }

    @Override
    protected void onDestroy() {
        isRunning = false;

        Glide.get(this).clearMemory();

        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        MusicManager.getInstance().stop(getApplication());
        super.onDestroy();
        AppUtils.setSmallScreen(this, false);

        if (WorkoutManager.getInstance(this).callbackA != null) {
            WorkoutManager.getInstance(this).callbackA.onAdClicked(this);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The instanceof test already excludes null, so the null check after it never changes
            // the result.
            if (currentFragment instanceof ActionFragment && currentFragment != null && ((ActionFragment) currentFragment).handleBackPress() == true) {
                return true;
            }

            if (currentFragment instanceof ExerciseFragment && currentFragment != null && ((ExerciseFragment) currentFragment).handleBackPress() == true) {
                return true;
            }

            showExitDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                onBackPressed();
                break;

            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        // WakeLock.release throws a RuntimeException when the lock is not held, for example if
        // onResume did not acquire it, so the call is wrapped.
        try {
            wakeLock.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
        isPaused = true;

        if (currentFragment != null) {
            currentFragment.onActivityPause();
        }

        // The result callback gets a title and message for the current phase. It is skipped when
        // leaving for the result screen, on only-video days, when no callback is registered, and
        // in phase 0 (finished).
        if (!goingToResult && workoutState != null && workoutState.isOnlyVideoDay() == false && WorkoutManager.getInstance(this).resultCallback != null && workoutState.phase != 0) {
            String title = "";
            String message = "";

            switch (workoutState.phase) {
                // Rest phase: the next action is the one at index itself, hence a step of 0.
                case 1:
                    title = getResources().getString(R.string.td_have_a_rest);
                    message = getNextText(0);
                    break;
                // Action phase: the current action is running, so the step of 1 names the action
                // after it.
                case 2:
                    title = workoutState.currentDetail.name;
                    message = getNextText(1);
                    break;
                case 3:
                    title = getResources().getString(R.string.pause);
                    message = workoutState.currentDetail.name;
                    break;
                default:
                    break;
            }

            WorkoutManager.getInstance(this).resultCallback.onResult(title, message);
        }

        // Pauses the music player along with the activity. onResume resumes it only if music is
        // enabled.
        if (com.obrobex.musiclib.service.AudioPlayer.get().isPlaying()) {
            com.obrobex.musiclib.service.AudioPlayer.get().pause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        // Clears the flag here because returning from another screen means the next onPause should
        // report again.
        goingToResult = false;
        try {
            if (wakeLock != null) {
                wakeLock.acquire();
            }
            // Only a pause that this activity saw triggers onActivityResume, so the fragment's
            // timer is not resumed twice.
            if (currentFragment != null && isPaused) {
                isPaused = false;
                currentFragment.onActivityResume();
            }

            if (WorkoutManager.getInstance(this).resultCallback != null) {
                WorkoutManager.getInstance(this).resultCallback.onResume();
            }

            if (NetworkChecker.isMusicEnabled(BLDoActionActivity.this, isHalfSpeed)) {
                if (com.obrobex.musiclib.service.AudioPlayer.get().isPaused()) {
                    com.obrobex.musiclib.service.AudioPlayer.get().resume();
                }
            }

            super.onResume();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds "next: name" for the action at index + step, or the finished text when that position
     * is past the end. Example: with 5 actions, index 4 and step 1, 5 >= 5 gives "finished". Any
     * exception, such as a missing detail, also yields the finished text.
     */
    private String getNextText(int step) {
        String name = "";
        try {
            if (workoutState.index + step >= workoutState.actions.size()) {
                name = getResources().getString(R.string.td_finished);
            } else {
                name = this.getString(R.string.td_next) + ":" + workoutState.details.get(workoutState.actions.get(workoutState.index + step).actionId).name;
            }
        } catch (Exception e) {
            e.printStackTrace();
            name = getResources().getString(R.string.td_finished);
        }

        return name;
    }

    @Override
    public void initViews() {
        // Looks up the toolbar, the fragment container, the ad row and the activity bar. onTick
        // shows adLayout after every phase switch.
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        fragmentContainer = (FrameLayout) findViewById(R.id.ly_fragment);
        adLayout = findViewById(R.id.ad_layout);
        activityBar = findViewById(R.id.activity_bar);
    }

    @Override
    public void setListeners() {

    }

    @Override
    public String getScreenName() {
        return "LWDoActionActivity";
    }

    /**
     * Besides returning the layout, sets the window to full screen. That flag must be set before
     * the layout is inflated.
     */
    @Override
    public int getLayoutId() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.td_activity_lw_doaction;
    }

    /**
     * type is the event from the fragment. 0 and 7 start an action, with 7 showing the 3-2-1
     * countdown first. 1 ends an action and goes to rest or finishes. 3 starts with the video
     * shown. 4 rests with the stored offset. 5 plays the video. 6 finishes.
     */
    @Override
    public void onTick(int type) {
        lastAction = type;
        // Events that arrive after the state was cleared are ignored.
        if (workoutState == null) {
            return;
        }

        switch (type) {
            case 0:
            case 7:
                // Types 0 and 7 differ only in the preview flag; both reset the shown-video flag.
                if (type == 7) {
                    actionFragment.setPreview(true);
                } else {
                    actionFragment.setPreview(false);
                }

                actionFragment.setVideoShown(false);
                // When a special tip was just spoken, tips are prepared again so the action does
                // not repeat it.
                if (workoutState.isSpecialTip()) {
                    workoutState.prepareCoachTips();
                }
                currentFragment = actionFragment;
                workoutState.phase = 2;
                switchFragment(currentFragment, "ActionFragment");

                setActionTitle(workoutState.getCurrentDetail().name);
                adLayout.setVisibility(View.VISIBLE);
                break;
            case 1:
                // On every third action past the first (index 3, 6, 9 and so on), WorkoutManager's
                // callbackA gets onAdFailed. Example: index 6 gives 6 % 3 == 0, so it is called.
                if (workoutState.index != 0 && workoutState.index % 3 == 0 && WorkoutManager.getInstance(this).callbackA != null) {
                    WorkoutManager.getInstance(this).callbackA.onAdFailed(this);
                }

                // An index equal to the list size means every action is done. Phase 0 stops
                // onPause from reporting, finish writes the log, and the activity class receives
                // the total time in milliseconds.
                if (workoutState.index == workoutState.actions.size()) {
                    workoutState.phase = 0;

                    finish();
                    Intent intent = new Intent(BLDoActionActivity.this,
                            WorkoutManager.getInstance(this).activityClass);
                    intent.putExtra(EXTRA_TOTAL_TIME, getTotalExerciseTime());
                    startActivity(intent);
                } else {
                    // Otherwise it goes back to rest. An override of -1 together with reset gives
                    // the ready fragment a fresh countdown, and tips are prepared for the coming
                    // action.
                    workoutState.phase = 1;
                    currentFragment = readyFragment;
                    readyFragment.setCountdownOverride(-1);
                    readyFragment.reset();
                    workoutState.prepareCoachTips();
                    switchFragment(readyFragment, "ReadyFragment");
                    setActionTitle(getString(R.string.td_rest));
                    adLayout.setVisibility(View.VISIBLE);

                }
                break;
            case 3:
                if (workoutState.isSpecialTip()) {
                    workoutState.prepareCoachTips();
                }
                actionFragment.setVideoShown(true);
                currentFragment = actionFragment;
                switchFragment(actionFragment, "ActionFragment");

                setActionTitle(workoutState.getCurrentDetail().name);
                adLayout.setVisibility(View.VISIBLE);
                break;
            case 4:
                currentFragment = readyFragment;
                // Rest that continues from the stored restOffset instead of a fresh countdown.
                readyFragment.setCountdownOverride(workoutState.restOffset);
                switchFragment(readyFragment, "ReadyFragment");
                setActionTitle(getString(R.string.td_rest));
                adLayout.setVisibility(View.VISIBLE);

                break;
            case 5:
                // Shows the action fragment with both video flags set.
                actionFragment.setVideoFlags(true, true);
                currentFragment = actionFragment;
                switchFragment(actionFragment, "ActionFragment");

                setActionTitle(workoutState.getCurrentDetail().name);
                adLayout.setVisibility(View.VISIBLE);
                break;
            case 6:
                finish();
                break;
            default:
                break;
        }
    }


    /**
     * Not every theme provides a support action bar, so the title is set only when one exists.
     * Errors are printed and ignored.
     */
    private void setActionTitle(String title) {
        try {
            if (this.getSupportActionBar() != null) {
                this.getSupportActionBar().setTitle(title);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 切换fragment
     */
    public void switchFragment(Fragment fragment, String tag) {
        try {
            FragmentManager fManager = getSupportFragmentManager();
            FragmentTransaction fTransaction = fManager.beginTransaction();
            fTransaction.replace(R.id.ly_fragment, fragment, tag);
            fTransaction.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets goingToResult first so the onPause caused by startActivity does not report phase text.
     * isComplete reaches the result screen only when hasTested is false, and stretch sessions open
     * tab 1. The activity finishes at the end, which writes the log.
     */
    private void openResultActivity(boolean isComplete) {
        goingToResult = true;
        Intent intent = new Intent(this, WorkoutManager.getInstance(this).receiverClass);
        if(isStretch) {
            intent.putExtra("TAG_TAB", 1);
        }
        if(!AppSettings.getInstance().hasTested) {
            intent.putExtra("show_result_full", isComplete);
        }
        startActivity(intent);
        if (Build.VERSION.SDK_INT >= 5) {
            overridePendingTransition(R.anim.td_slide_in_left, R.anim.td_slide_out_right);
        }

        if (WorkoutManager.getInstance(this).callbackA != null) {
            WorkoutManager.getInstance(this).callbackA.onAdClosed(this);
        }

        finish();
    }

    /**
     * Logs only when at least one action was passed since the start position. Example: start
     * position 2 and index 5 log 3 actions in the last argument, while the completed count stays
     * 5. total_sec sums the raw item times for the calorie estimate and is also stored as text.
     * The analytics event is the completed one only when index equals the list size.
     */
    private void saveWorkoutLog(long time) {
        if (workoutState != null && workoutState.index - workoutState.startPosition > 0) {
            long today = DateUtils.startOfDay2(startTime);
            long total = DateUtils.now();
            int needChangeCatePos = AppUtils.getNeedChangeCatePos(this);
            int tagLevelPos = AppUtils.getTagLevelPos(this);
            int tagDayPos = AppUtils.getTagDayPos(this);
            int completedActions = workoutState.index;
            int size = workoutState.actions != null ? workoutState.actions.size() : 0;

            int total_sec = 0;
            for (ExerciseItem item : workoutState.actions) {
                total_sec += item.time;
            }

            String language = getResources().getConfiguration().locale.getLanguage();
            if (workoutState.index == size) {
                AnalyticsUtils.trackEvent(this, "运动", "运动完成", "language:" + language);
            } else {
                AnalyticsUtils.trackEvent(this, "运动", "运动中途推出", "language:" + language);
            }

            PlanInfo progress = new PlanInfo(today, total, time, CalorieCalculator.estimateCalories(this, time, total_sec), needChangeCatePos, tagLevelPos, tagDayPos, completedActions, size, total_sec + "", workoutState.index - workoutState.startPosition);
            WorkoutDao.saveWorkout(this, progress);
            ThirtyDayPrefs.addTotalTimes(this, time);
            ThirtyDayPrefs.incrementTotalWorkouts(this);

            if (WorkoutManager.getInstance(this).listener != null) {
                WorkoutManager.getInstance(this).listener.onFinish();
            }
        }
    }

    /**
     * Inner class bound to the activity that created it: it reads that activity's intent, prefs,
     * resources, start index and flags. Its lists and maps are filled by loadState.
     */
    public class ExerciseState {
        public WorkoutManager manager;
        /**
         * Spoken tip names for the current action, filled by refreshTips.
         */
        public ArrayList<String> tipTexts = new ArrayList<>();
        /**
         * Coach tip records for the current action, the ones whose id passes
         * ActionRecord.isCoachTip.
         */
        public ArrayList<ActionRecord> tipItems = new ArrayList<>();
        public ArrayList<ExerciseItem> actions = new ArrayList<>();
        public ExerciseItem currentAction;
        public int index;
        public ExerciseData currentDetail;
        public String description = "";
        public String coachTip = "";
        public String speakTip = "";
        public boolean specialTipShown = false;
        public long elapsedTime;
        /**
         * Tip records keyed by action id. prepareCoachTips fills this from manager.planDays while
         * it is empty.
         */
        public Map<Integer, List<ActionRecord>> tipsByGroup = new HashMap<>();
        /**
         * Coach tips already shown, keyed by id, so each one is shown at most once for this state.
         */
        public HashMap<Integer, ActionRecord> usedTips = new HashMap<>();
        /**
         * Exercise details keyed by action id, built by loadState.
         */
        public HashMap<Integer, ExerciseData> details = new HashMap<>();

        public int counter = 0;
        public boolean hasResumeIndex = false;
        public boolean skipRest = false;
        /**
         * Countdown start that onTick event 4 passes to the rest/ready fragment.
         */
        public int restOffset = 0;
        public boolean isLocked = false;
        public boolean interstitialShown = false;
        /**
         * Index where this session started. saveWorkoutLog counts index minus this value as the
         * number of actions done now.
         */
        public int startPosition = 0;
        public boolean isStretch = false;
        public boolean isHalfSpeed = false;

        /**
         * Read by onPause: 1 is rest, 2 is an action, 3 is pause, and 0 means nothing to report.
         */
        public int phase = 0;

        /**
         * Splits the current action's tip records into coach tips and spoken tip names, but only
         * when the manager has levels. If no group exists for the action, the exception is caught
         * and both lists stay empty.
         */
        private void refreshTips() {
            try {
                tipTexts.clear();
                tipItems.clear();

                ExerciseItem item = getCurrentAction();
                if (WorkoutManager.getInstance(BLDoActionActivity.this).hasLevels()) {
                    List<ActionRecord> texts = tipsByGroup.get(item.actionId);
                    for (ActionRecord txt : texts) {
                        if (ActionRecord.isCoachTip(txt.getId())) {
                            tipItems.add(txt);
                        } else {
                            tipTexts.add(txt.getName());
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        /**
         * Loads the tip groups once, when the map is empty. It picks one random coach tip; if that
         * tip was already used, coachTip stays empty for this action and no other tip is tried.
         */
        private void prepareCoachTips() {
            if (manager != null &&
                    tipsByGroup != null &&
                    manager.hasLevels() &&
                    tipsByGroup.size() <= 0)
                tipsByGroup = manager.planDays;


            refreshTips();

            coachTip = "";
            speakTip = "";
            if (tipItems.size() > 0) {
                ActionRecord tip = tipItems.get(AppUtils.randomInt(tipItems.size()));
                if (tip != null) {
                    if (usedTips.get(tip.getId()) == null) {
                        coachTip = tip.getName();
                        usedTips.put(tip.getId(), tip);
                    }
                }
            }

            if (tipTexts.size() > 0) {
                speakTip = getTipText();
            }

            // Picks a new exit-dialog quote each time tips are prepared.
            ExitDialog.pickQuote(BLDoActionActivity.this);
        }

        public ExerciseInfo getExerciseInfo() {
            // Returns null before any detail has been loaded.
            if (currentDetail == null) return null;
            return WorkoutManager.getInstance(BLDoActionActivity.this)
                    .loadLevelMap().get(currentDetail.id);
        }

        /**
         * 加载当前动作
         */
        public ExerciseItem getCurrentAction() {
            return loadAction(false);
        }

        public ExerciseData getCurrentDetail() {
            return loadDetail(false);
        }

        /**
         * The very first time, with no stored pref, it returns one of two special tips, chosen by
         * whether the current millisecond is odd, and records the time. If a special tip was
         * stored today, only regular tips are picked. On other days the two special tips are added
         * to the end of the list for pickTip to land on.
         */
        public String getTipText() {
            specialTipShown = false;
            Long lastTime = ThirtyDayPrefs.getLong2(BLDoActionActivity.this, "special_tip_speak_time", -1L);

            if (lastTime == -1) {
                specialTipShown = true;
                ThirtyDayPrefs.putLong2(BLDoActionActivity.this, "special_tip_speak_time", System.currentTimeMillis());
                if (System.currentTimeMillis() % 2 == 1) {
                    return BLDoActionActivity.this.getResources().getString(R.string.special_tip);
                } else {
                    return BLDoActionActivity.this.getResources().getString(R.string.special_tip_1);
                }
            }

            if (AppUtils.isSameDay(System.currentTimeMillis(), lastTime)) {
                return pickTip(tipTexts, false);
            }

            ArrayList<String> texts = new ArrayList<>();
            texts.addAll(tipTexts);
            texts.add(BLDoActionActivity.this.getResources().getString(R.string.special_tip));
            texts.add(BLDoActionActivity.this.getResources().getString(R.string.special_tip_1));

            return pickTip(texts, true);
        }

        public boolean isCoachTipEnabled() {
            // Coach tips are enabled by default when the pref was never set.
            return ThirtyDayPrefs.getBoolean2(BLDoActionActivity.this, "enable_coach_tip", true);
        }


        /**
         * 提前加载动作
         */
        public void loadState() {

            // Copies the activity's flags into the state so the fragments can read them from here.
            isStretch = BLDoActionActivity.this.isStretch;
            isHalfSpeed = BLDoActionActivity.this.isHalfSpeed;

            manager = WorkoutManager.getInstance(BLDoActionActivity.this);

            // A list passed in the intent takes priority over every plan source below.
            actions = (ArrayList<ExerciseItem>) getIntent()
                    .getSerializableExtra(EXTRA_ACTION_LIST);

            if (actions == null) {
                actions = new ArrayList<>();
                // Without a list or a provider there is nothing to run, so the result screen opens
                // instead.
                if (WorkoutManager.getInstance(BLDoActionActivity.this).provider == null) {
                    openResultActivity(false);
                    return;
                }
                try {
                    int leve = AppUtils.getTagLevelPos(BLDoActionActivity.this);
                    int pos = BLDoActionActivity.this.getDayPos();

                    // Day positions -2 to -7 each select one entry of actionFolders. Any other
                    // error code falls back to entry 0. Lists loaded this way mark the session as
                    // stretch.
                    if (AppUtils.isErrorCode(pos)) {
                        String planPath;
                        switch (pos) {
                            case -3:
                                planPath = WorkoutManager.getInstance(getApplicationContext()).actionFolders[1];
                                break;
                            case -2:
                                planPath = WorkoutManager.getInstance(getApplicationContext()).actionFolders[0];
                                break;
                            case -7:
                                planPath = WorkoutManager.getInstance(getApplicationContext()).actionFolders[3];
                                break;
                            case -6:
                                planPath = WorkoutManager.getInstance(getApplicationContext()).actionFolders[2];
                                break;
                            case -5:
                                planPath = WorkoutManager.getInstance(getApplicationContext()).actionFolders[5];
                                break;
                            case -4:
                                planPath = WorkoutManager.getInstance(getApplicationContext()).actionFolders[4];
                                break;
                            default:
                                planPath = WorkoutManager.getInstance(getApplicationContext()).actionFolders[0];
                                break;
                        }
                        List<DayPlan> list = WorkoutManager.getInstance(BLDoActionActivity.this).loadPlanFromAssets(planPath);
                        if (list != null && list.size() > 0 && list.get(0) != null) {
                            BLDoActionActivity.this.isStretch = true;
                            actions = list.get(0).exercises;
                        }
                    } else {
                        if (WorkoutManager.getInstance(BLDoActionActivity.this).provider.hasPlan(leve)) {
                            actions = WorkoutManager.getInstance(BLDoActionActivity.this).provider.getExercises(BLDoActionActivity.this, pos);
                        } else {
                            // Assets are indexed by category and level, and the day position picks
                            // the day inside that plan.
                            List<DayPlan> list = WorkoutManager.getInstance(getApplicationContext()).loadPlanFromAssets(WorkoutManager.getInstance(getApplicationContext()).bodyImagePaths[AppUtils.getNeedChangeCatePos(BLDoActionActivity.this)][AppUtils.getTagLevelPos(BLDoActionActivity.this)]);
                            if (list != null) {
                                actions = list.get(pos).exercises;
                            }
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    actions = new ArrayList<>();
                    openResultActivity(false);
                    return;
                }
            }

            // An empty or missing list also ends in the result screen, before the index and tips
            // are set.
            if (actions == null || actions.size() <= 0) {
                openResultActivity(false);
                return;
            }

            if (isOnlyVideoDay()) {
                startPosition = BLDoActionActivity.this.startIndex;
                index = BLDoActionActivity.this.startIndex;
                hasResumeIndex = true;
            } else {
                DayProgress exerciseProgress = (DayProgress) AppUtils.getExerciseProgressMap(BLDoActionActivity.this)
                        .get(AppUtils.getTagLevelPos(BLDoActionActivity.this) + "-" + AppUtils.getTagDayPos(BLDoActionActivity.this));
                if (exerciseProgress != null && exerciseProgress.progress < 100) {
                    // Resumes from the saved percentage of this level and day. Example: 12 actions
                    // at 40% give rint(4.8) = 5. The result is clamped to 0 through size-1.
                    // Progress of 100 or more, or no saved entry, starts at 0.
                    int startIndex = (int) Math.rint(actions.size() * exerciseProgress.progress / 100.);
                    startIndex = startIndex <= actions.size() - 1 ? startIndex : actions.size() - 1;
                    startIndex = startIndex < 0 ? 0 : startIndex;
                    startPosition = startIndex;
                    index = startIndex;
                    hasResumeIndex = true;
                } else {
                    index = 0;
                    hasResumeIndex = false;
                }
            }


            // Tips are prepared before the details map is built, since tip selection uses only
            // action ids. The description needs the current action, so it comes last.
            prepareCoachTips();
            WorkoutManager.getInstance(BLDoActionActivity.this).dirty = false;
            details = WorkoutManager.getInstance(BLDoActionActivity.this.getApplicationContext()).buildLevelMap();
            description = getDescription(BLDoActionActivity.this);
        }

        public boolean isStaticAction() {
            // "s" is the same unit that getTotalExerciseTime counts once.
            return TextUtils.equals("s", getCurrentDetail().unit);
        }

        public boolean isLastAction() {
            return actions.size() == index + 1;
        }

        public boolean isOnlyVideoDay() {
            return BLDoActionActivity.this.startIndex >= 0;
        }

        public boolean isAtStart() {
            // Also true after resuming mid-plan, so a resumed session is treated like a fresh
            // start.
            return index == 0 || hasResumeIndex;
        }

        public boolean isSpecialTip() {
            return specialTipShown;
        }

        public boolean needsCountdown() {
            // Countdown is needed only for two-sided actions that are not counted in seconds.
            return getCurrentDetail().bothSides && !isStaticAction();
        }

        public boolean isTrainingDone() {
            return false;
        }

        /**
         * Caches the action at index. refresh re-reads it after index changes. An out-of-range
         * index keeps the previous action, and a blank ExerciseItem is used when there is none, so
         * the result is never null.
         */
        public ExerciseItem loadAction(boolean refresh) {
            try {
                if (currentAction == null || refresh) {
                    if (actions != null && index < actions.size()) {
                        currentAction = actions.get(index);
                    }

                    if (currentAction == null) {
                        currentAction = new ExerciseItem();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return currentAction;

        }

        /**
         * Looks up the detail for the current action. A missing one becomes a blank ExerciseData,
         * so callers such as setActionTitle never get null.
         */
        public ExerciseData loadDetail(boolean refresh) {
            if (details != null && (currentDetail == null || refresh)) {
                currentDetail = details.get(getCurrentAction().actionId);
            }

            if (currentDetail == null) {
                currentDetail = new ExerciseData();
            }
            return currentDetail;
        }

        private String getDescription(Context context) {
            return AppUtils.getLevelDescription(context, getCurrentAction().actionId);
        }

        /**
         * For an index already in ccMap, it takes the position after the last one used; on the
         * special path, an odd millisecond adds one more. Positions past the end wrap to 0; an
         * index not in the map gets a random position. Example: 5 texts, last 3, special path and
         * odd time gives 5, which wraps to 0. Landing on one of the last two positions records the
         * special tip time. Any failure returns an empty string.
         */
        private String pickTip(ArrayList<String> texts, boolean isSpecialTip) {
            try {
                int pos;
                if (manager.ccMap.containsKey(index)) {
                    pos = manager.ccMap.get(index) + 1;

                    if (isSpecialTip && System.currentTimeMillis() % 2 == 1) {
                        pos += 1;
                    }

                    if (pos >= texts.size()) pos = 0;
                } else {
                    pos = AppUtils.randomInt(texts.size());
                }
                manager.ccMap.put(index, pos);

                if (isSpecialTip && pos >= texts.size() - 2) {
                    ThirtyDayPrefs.putLong2(BLDoActionActivity.this, "special_tip_speak_time", System.currentTimeMillis());
                }

                return texts.get(pos).trim();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "";
        }

        /**
         * Refreshes the action, detail and description from the current index. It is needed after
         * index changes, because loadAction and loadDetail otherwise keep their cached values.
         */
        public void reset(Context context) {
            loadAction(true);
            loadDetail(true);
            description = getDescription(context);
        }
    }

    /**
     * Callback contract whose methods each receive the activity; onAdShowInView also receives a
     * container to place a view in.
     */
    public interface ActivityListener {
        void onAdStart(Activity ctx);

        void onAdShowInView(Activity ctx, ViewGroup viewGroup);

        void onAdClosed(Activity ctx);

        void onAdClicked(Activity ctx);

        void onAdFailed(Activity ctx);
    }

    public interface AdCallback {
        void onAdResult();
    }

    public interface ActionCallback {
        void onAdFinished();
    }

    /**
     * showAd returns whether it handled the request, and receives an ActionCallback to signal
     * through onAdFinished when it is done.
     */
    public interface ActivityInterceptor {
        void onAdRequest(Activity ctx);

        boolean showAd(Activity ctx, ActionCallback listener);
    }

    public interface ActivityHook {
        void onAdDismiss(Activity ctx);
    }
}
