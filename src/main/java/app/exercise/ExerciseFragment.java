/*
 * Drives the screen shown before the first action and during each rest between actions, reading
 * everything from the shared static workoutState. initData picks the ready or rest layout, sets
 * countdownSeconds and baseCountdown, lays out the progress segments and builds the circular
 * countdown through setupCountdown, which starts a per-second Timer and a handler tick. Pause,
 * resume, back and finish paths share the paused, state and skipRest flags. skipAction,
 * exitAction, finishWithCode and finishAction all end in finishActivity, which stops the timer and
 * reports a result code to listener.onTick. initViews must bind the views before initData runs.
 */
package app.exercise;

import static com.cylalor.thirtydaylib.activity.BLDoActionActivity.workoutState;

import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import taldemex.slimlegs.fatburning.stronglegs.R;
import app.resources.DrawableIds;
import app.resources.StringRes;
import app.resources.WorkoutManager;

import com.cylalor.thirtydaylib.utils.AbTestConfig;
import com.cylalor.thirtydaylib.utils.ActionPlayer;
import com.cylalor.thirtydaylib.utils.AppUtils;
import com.cylalor.thirtydaylib.utils.ThirtyDayPrefs;
import com.cylalor.thirtydaylib.views.CountDownView.CircleCountDownView;
import com.cylalor.thirtydaylib.views.CountDownView.CountDownBaseView;
import com.cylalor.thirtydaylib.views.SoundSettingDialog;
import com.obrobex.musiclib.view.MusicButton;

import java.util.Timer;

import app.speech.tts.engine.TtsManager;
import app.speech.tts.engine.SpeakItem;

public class ExerciseFragment extends ExerciseBaseFragment {

    private final int stateReady = 0;
    private final int stateRest = 1;

    private TextView addTimeText;
    private TextView exerciseName;
    private TextView exerciseCount;
    private LinearLayout bottomLayout;
    private LinearLayout progressBarLayout;
    ProgressBar progressBar;
    private ImageButton backButton;
    private ImageView soundButton;
    LinearLayout readyLayout;
    LinearLayout restLayout;
    private LinearLayout countdownLayout;
    private LinearLayout countdownRestLayout;
    private ImageView exerciseImage;
    private ActionPlayer bigAnim;
    private ActionPlayer smallAnim;
    private ImageView videoButton;
    private MusicButton musicButton;
    private Button skipButton;
    private CardView nativeAdCard;
    private ImageView resumeButton;
    private TextView nextText;
    private TextView restStepName;
    //计时View
    CountDownBaseView countDownView;
    //倒计时Handler
    Handler handler;

    String actionName;

    // 当前倒计时
    int countdownSeconds = 30;
    /**
     * A value of 0 or more replaces countdownSeconds in setupCountdown and sets the circle's
     * elapsed time from it; -1 means no override, so setCountdownOverride must be called before
     * setupCountdown to take effect.
     */
    int countdownOverride = -1;
    //从0计时的初始参考倒计时时间
    int baseCountdown = 10;
    /**
     * state is stateCountdown while counting down and stateRestart once the exercise starts or the
     * pause view opens; only stateRestart makes handleBackPress consume a back press.
     */
    private final int stateCountdown = 10;
    final int stateRestart = 11;
    int state = stateCountdown;

    private boolean resumePending = false;
    boolean paused = false;
    /**
     * Each count adds 10 seconds to the rest countdown in initData; reset sets it back to 0.
     */
    int pauseCount;
    /**
     * Chooses the red or the grey style of the add-time button in updateAddTimeButton; reset sets
     * it back to true.
     */
    boolean addTimeEnabled = true;
    /**
     * These three flags let startAddTimeLoad, startExerciseLoad and startReadyCountdown each run
     * once; reset clears all three so the next action can run them again.
     */
    private boolean extraTimeRunning = false;
    private boolean backgroundLoadStarted = false;
    private boolean startPending = false;
    //倒计时Timer
    private Timer countdownTimer;
    private ImageView nextActionImage;
    ImageView readySkipButton;

    @Override
    public int getLayoutId() {
        return R.layout.td_fragment_ready;
    }

    /**
     * Created here, not in initData, so pauseCountdown and finishActivity always have a handler.
     */
    public ExerciseFragment() {
        this.handler = new ProgressHandler(this);
    }

    @Override
    public void initData() {
        // paused and state are reset first, even when the fragment is no longer active.
        this.paused = false;
        this.state = stateCountdown;
        if (isActive()) {
            this.backButton.setOnClickListener(new FinishClickListener(this));
            this.resumeButton.setVisibility(View.GONE);
            this.resumeButton.setOnClickListener(new ShowRestClickListener(this));
            initBigAnimation();
            initSmallAnimation();
            this.actionName = workoutState.getCurrentDetail().name;
            int i = 0;
            // At the start of the workout the ready layout with the big player is shown, with 20
            // seconds when there is a special tip and 10 otherwise; between actions the rest
            // layout with the small player is shown.
            if (workoutState.isAtStart()) {
                if (workoutState.isSpecialTip()) {
                    this.countdownSeconds = 20;
                } else {
                    this.countdownSeconds = 10;
                }
                this.baseCountdown = this.countdownSeconds;
                this.restLayout.setVisibility(View.GONE);
                this.readyLayout.setVisibility(View.VISIBLE);
                AppUtils.setTextOrEmpty(this.restStepName, actionName);
                this.readyLayout.setOnClickListener(new ContinueClickListener(this));
                if (TextUtils.isEmpty(workoutState.description)) {
                    videoButton.setVisibility(View.GONE);
                } else {
                    videoButton.setVisibility(View.VISIBLE);
                }
                if (this.bigAnim != null) {
                    this.bigAnim.setPaused(false);
                }
                if (this.smallAnim != null) {
                    this.smallAnim.setPaused(true);
                }
            } else {
                if (workoutState.isStretch) {
                    this.countdownSeconds = 10;
                } else {
                    this.countdownSeconds = 30;
                }
                // Rest is 10 seconds for a stretch and 30 otherwise, plus 10 per pauseCount: a
                // non-stretch rest with pauseCount 2 runs 30 + 20 = 50 seconds. baseCountdown
                // keeps the total, so the elapsed time is baseCountdown - countdownSeconds.
                this.countdownSeconds += this.pauseCount * 10;
                this.baseCountdown = this.countdownSeconds;
                this.restLayout.setVisibility(View.VISIBLE);
                this.readyLayout.setVisibility(View.GONE);
                // Ad display errors are caught and printed, so the rest of the setup below still
                // runs.
                try {
                    if (WorkoutManager.getInstance(getActivity()).callbackA != null) {
                        WorkoutManager.getInstance(getActivity()).callbackA.onAdShowInView(getActivity(), nativeAdCard);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (this.smallAnim != null) {
                    this.smallAnim.setPaused(false);
                }
                if (this.bigAnim != null) {
                    this.bigAnim.setPaused(true);
                }
            }
            // Shows index + 1 against the action count; index 2 of 7 actions reads 3/7.
            AppUtils.setTextOrEmpty(this.nextText, getString(StringRes.td_next) + " " + (workoutState.index + 1) + "/" + workoutState.actions.size());
            AppUtils.setTextOrEmpty(this.exerciseName, actionName);
            // Static actions show time seconds as elapsed time (time * 1000 ms); other actions
            // show a repetition count such as x 12.
            String str = workoutState.isStaticAction()
                    ? AppUtils.formatElapsedTime((long) (workoutState.getCurrentAction().time * 1000))
                    : "x " + workoutState.getCurrentAction().time;
            AppUtils.setTextOrEmpty(this.exerciseCount, str);
            startBackgroundLoad();
            updateAddTimeButton(this.addTimeEnabled);
            // Only the rest screen shows the add-time button.
            if (workoutState.isAtStart()) {
                this.addTimeText.setVisibility(View.GONE);
            }
            this.addTimeText.setOnClickListener(new AddRestTimeClickListener(this));
            this.readySkipButton.setOnClickListener(new SkipRestClickListener(this));
            this.bottomLayout.setOnClickListener(new PauseRestClickListener(this));
            this.skipButton.setOnClickListener(new SkipClickListener2(this));
            this.soundButton.setOnClickListener(new SoundClickListener(this));
            this.videoButton.setOnClickListener(new SkipClickListener(this));
            int size = workoutState.actions.size();
            // Each action gets 100 progress units, matching getProgress's index * 100, so finished
            // actions fill whole segments: index 2 of 7 gives 200 of 700.
            this.progressBar.setMax(size * 100);
            this.progressBar.setProgress(getProgress());
            // The screen width is split into equal segments by integer division, and the last
            // segment takes the remainder. With 1080 px and 7 actions each gets 154 px and the
            // last gets 1080 - 6 * 154 = 156 px, so the row fills the width exactly. The first
            // segment hides its divider line.
            int i3 = (int) (((float) getResources().getDisplayMetrics().widthPixels) / ((float) size));
            this.progressBarLayout.removeAllViews();
            while (i < size) {
                View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.td_item_progress_bg, null);
                if (i == 0) {
                    inflate.setLayoutParams(new ViewGroup.LayoutParams(i3, -1));
                    inflate.findViewById(R.id.td_divide_line).setVisibility(View.GONE);
                } else if (i == size - 1) {
                    inflate.setLayoutParams(new ViewGroup.LayoutParams(getResources().getDisplayMetrics().widthPixels - ((size - 1) * i3), -1));
                } else {
                    inflate.setLayoutParams(new ViewGroup.LayoutParams(i3, -1));
                }
                this.progressBarLayout.addView(inflate);
                i++;
            }
            float f = getActivity().getResources().getDisplayMetrics().density;
            // The next-action image height is the screen height minus 25 dp, times 4.5/13 and the
            // zoom-in dimension; its width keeps a 480:420 ratio. For 1920 px at density 3 with a
            // factor of 1, 1845 * 4.5 / 13 gives 638 px high and 638 * 480 / 420 gives 729 px
            // wide.
            int dimensionPixelSize = getActivity().getResources().getDisplayMetrics().heightPixels - ((int) (25.0f * f));
            ViewGroup.LayoutParams layoutParams = this.nextActionImage.getLayoutParams();
            layoutParams.height = (int) (dimensionPixelSize * 4.5f / 13.0f * getActivity().getResources().getDimension(R.dimen.fragment_pause_view_zoom_in_factor));
            layoutParams.width = (int) (((float) layoutParams.height) * 480.0f / 420.0f);
            this.nextActionImage.setLayoutParams(layoutParams);
            if (workoutState.skipRest) {
                showPauseView();
            }
            // At the start, ViewPositionRunnable is posted to readySkipButton, so it runs after
            // layout and gets the computed height; between actions setupCountdown runs at once
            // with scale 3.5.
            if (workoutState.isAtStart()) {
                this.readySkipButton.post(new ViewPositionRunnable(this, dimensionPixelSize));
            } else {
                setupCountdown(3.5f);
            }
            this.musicButton.setOnMusicButtonClickListener(new MusicToggleListener(this));
        }
    }

    public void setCountdownOverride(int i) {
        this.countdownOverride = i;
    }

    @Override
    public void onStartExercise() {
        super.onStartExercise();
        // stateRestart makes handleBackPress consume back presses while the exercise runs.
        this.state = stateRestart;
    }

    @Override
    public void onStopExercise() {
        super.onStopExercise();
        // 10 is the value of stateCountdown.
        this.state = 10;
        if (isAdded()) {
            resetCountdown();
        }
    }

    // 重置倒计时状态
    private void resetCountdown() {
        // Sets the circle to baseCountdown - countdownSeconds elapsed, so it matches the time
        // left: with a 30 s base and 12 s left it shows 18 s. Leaving stateRestart means
        // handleBackPress stops consuming back presses.
        this.state = stateCountdown;
        if (this.countDownView != null) {
            this.countDownView.setElapsedSeconds(this.baseCountdown - this.countdownSeconds);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelTimer();
        handler.removeMessages(0);
        releaseAnimations();
    }

    /**
     * Pauses: it drops queued tick messages, freezes the circle and pauses
     * both players. resumePending makes resumeCountdown unpause them again.
     */
    @Override
    public void pauseCountdown() {
        paused = true;
        resumePending = true;
        if (handler != null) {
            handler.removeMessages(0);
        }
        CountDownBaseView countDownBaseView = this.countDownView;
        if (countDownBaseView != null) {
            countDownBaseView.animating = false;
        }
        pauseAnimations();
    }

    @Override
    public void resumeCountdown() {
        paused = false;
        // The circle is set back to the time left, and the Timer restarts with a full one-second
        // delay.
        CountDownBaseView countDownBaseView = this.countDownView;
        if (countDownBaseView != null) {
            countDownBaseView.animating = true;
            countDownBaseView.setElapsedSeconds(this.baseCountdown - this.countdownSeconds);
        }
        startCountdownTimer();
        // Players are unpaused only if pauseCountdown paused them.
        if (this.resumePending) {
            this.resumePending = false;
            resumeAnimations();
        }
    }

    final void cancelTimer() {
        // The cancelled Timer stays in the field. startCountdownTimer replaces it, because a
        // cancelled java.util.Timer cannot schedule new tasks.
        if (this.countdownTimer != null) {
            this.countdownTimer.cancel();
        }
    }

    final void skipAction() {
        // With code 3, finishActivity keeps the resume index and saves the seconds left.
        finishWithCode(3);
    }

    final void exitAction() {
        // Code 0 without the skip flag clears hasResumeIndex and stops speech in finishActivity.
        finishActivity(false, 0);
    }

    final void showSoundSettings() {
        if (isActive()) {
            new SoundSettingDialog(getActivity()).show();
        }
    }

    /**
     * Sets skipRest so a later initData reopens this view. A back press from here returns to the
     * ready view.
     */
    public void showPauseView() {
        if (this.smallAnim != null) {
            smallAnim.setPaused(false);
        }
        if (this.bigAnim != null) {
            bigAnim.setPaused(true);
        }
        this.restLayout.setVisibility(View.VISIBLE);
        this.readyLayout.setVisibility(View.GONE);
        this.skipButton.setVisibility(View.GONE);
        if (this.countDownView != null) {
            this.countDownView.setVisibility(View.GONE);
        }
        this.resumeButton.setVisibility(View.VISIBLE);
        if (workoutState != null) {
            workoutState.skipRest = true;
        }
        this.state = stateRestart;
    }

    final void startReadyCountdown() {
        if (!isActive()) {
            return;
        }
        // Runs once until reset, and only when the manager has levels. With tip items, speech
        // starts after a 1 s delay. startPending is set even when there are no tips, so later
        // calls do nothing.
        if (WorkoutManager.getInstance(getActivity()).hasLevels()) {
            if (!this.startPending) {
                this.startPending = true;
                this.speaking = false;
                if (workoutState.tipItems != null && workoutState.tipItems.size() > 0) {
                    try {
                        this.handler.postDelayed(new SpeakActionRunnable(this), 1000);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    final void startExerciseLoad() {
        // Starts ActionCueRunnable on a worker thread at most once until reset.
        if (!this.backgroundLoadStarted) {
            this.backgroundLoadStarted = true;
            new Thread(new ActionCueRunnable(this)).start();
        }
    }

    /**
     * No once-flag here. It starts a thread on every initData while nothing is speaking.
     */
    private void startBackgroundLoad() {
        if (!this.speaking) {
            new Thread(new ReadyCueRunnable(this)).start();
        }
    }

    final void startAddTimeLoad() {
        if (!this.speaking) {
            // Starts CoachTipRunnable on a worker thread at most once until reset, and never while
            // speaking is set.
            if (!this.extraTimeRunning) {
                this.extraTimeRunning = true;
                new Thread(new CoachTipRunnable(this)).start();
            }
        }
    }

    private void startCountdownTimer() {
        // Any pending tick is removed before a new one is sent after 30 ms, so repeated calls do
        // not stack ticks.
        this.handler.removeMessages(0);
        this.handler.sendEmptyMessageDelayed(0, 30);
        if (this.countdownTimer == null) {
            this.countdownTimer = new Timer();
        } else {
            this.countdownTimer.cancel();
            this.countdownTimer = new Timer();
        }
        // RestCountdownTask first runs one second after scheduling and then every second.
        this.countdownTimer.schedule(new RestCountdownTask(this), 1000, 1000);
    }

    /**
     * Returns true only when it consumed the back press in stateRestart.
     */
    public boolean handleBackPress() {
        if (state == stateRestart) {
            if (workoutState != null && workoutState.skipRest) {
                showReadyView();
            } else {
                resetCountdown();
            }
            return true;
        }
        return false;
    }

    public void reset() {
        // Prepares the fragment for the next action: clears the once-flags and pauseCount and
        // re-enables the add-time button style.
        this.addTimeEnabled = true;
        this.pauseCount = 0;
        this.extraTimeRunning = false;
        this.backgroundLoadStarted = false;
        this.startPending = false;
    }

    public void releaseAnimations() {
        // Each player gets stopAndRemoveView(false) and its field is nulled, so the null checks in
        // pauseAnimations and resumeAnimations skip it until initBigAnimation or
        // initSmallAnimation builds a new one.
        if (this.bigAnim != null) {
            bigAnim.stopAndRemoveView(false);
            this.bigAnim = null;
        }
        if (this.smallAnim != null) {
            smallAnim.stopAndRemoveView(false);
            this.smallAnim = null;
        }
    }

    /**
     * Pauses both players.
     */
    public void pauseAnimations() {
        if (this.bigAnim != null) {
            bigAnim.setPaused(true);
        }
        if (this.smallAnim != null) {
            smallAnim.setPaused(true);
        }
    }

    /**
     * Unpauses both players.
     */
    public void resumeAnimations() {
        if (this.bigAnim != null) {
            bigAnim.setPaused(false);
        }
        if (this.smallAnim != null) {
            smallAnim.setPaused(false);
        }
    }

    public void showReadyView() {
        // Undoes showPauseView: the big player runs, the small one pauses, the countdown and skip
        // button return and skipRest is cleared. resetCountdown then sets state to stateCountdown,
        // so back presses are no longer consumed.
        if (this.smallAnim != null) {
            smallAnim.setPaused(true);
        }
        if (this.bigAnim != null) {
            bigAnim.setPaused(false);
        }
        this.restLayout.setVisibility(View.GONE);
        this.readyLayout.setVisibility(View.VISIBLE);
        if (this.countDownView != null) {
            this.countDownView.setVisibility(View.VISIBLE);
        }
        this.skipButton.setVisibility(View.VISIBLE);
        this.resumeButton.setVisibility(View.GONE);
        if (workoutState != null) {
            workoutState.skipRest = false;
        }
        resetCountdown();
    }

    public void initSmallAnimation() {
        // Builds a new 100 x 69 dp player on exerciseImage, fed by workoutState.getExerciseInfo().
        // It needs the fragment attached, the view bound and workoutState set; otherwise smallAnim
        // keeps its old value.
        if (isAdded()) {
            if (this.exerciseImage != null) {
                if (workoutState != null) {
                    this.smallAnim = new ActionPlayer(getActivity(), this.exerciseImage, AppUtils.dpToPx(getActivity(), 100.0f), AppUtils.dpToPx(getActivity(), 69.0f), "readySmall");
                    this.smallAnim.setFrameProvider(workoutState.getExerciseInfo());
                    this.smallAnim.start();
                }
            }
        }
    }

    public void initBigAnimation() {
        // Works like initSmallAnimation, but builds a 300 x 262 dp player on nextActionImage.
        if (isAdded()) {
            if (this.nextActionImage != null) {
                if (workoutState != null) {
                    this.bigAnim = new ActionPlayer(getActivity(), this.nextActionImage, AppUtils.dpToPx(getActivity(), 300.0f), AppUtils.dpToPx(getActivity(), 262.0f), "readyBig");
                    this.bigAnim.setFrameProvider(workoutState.getExerciseInfo());
                    this.bigAnim.start();
                }
            }
        }
    }

    void updateAddTimeButton(boolean z) {
        if (isAdded()) {
            // Enabled gives the red style and disabled the grey no-touch style; ripple backgrounds
            // are used only on API 21 and later, where ripple drawables exist.
            if (z) {
                if (Build.VERSION.SDK_INT >= 21) {
                    this.addTimeText.setBackgroundResource(DrawableIds.bg_btn_add_rest_time_ripple);
                } else {
                    this.addTimeText.setBackgroundResource(DrawableIds.bg_btn_add_rest_time);
                }
                this.addTimeText.setTextColor(getResources().getColor(R.color.td_red));
            } else {
                if (Build.VERSION.SDK_INT >= 21) {
                    this.addTimeText.setBackgroundResource(DrawableIds.bg_btn_add_rest_time_ripple_notouch);
                } else {
                    this.addTimeText.setBackgroundResource(DrawableIds.bg_btn_add_rest_time_notouch);
                }
                this.addTimeText.setTextColor(getResources().getColor(R.color.td_gray_898989));
            }
        }
    }

    final int getProgress() {
        // Without a workout state the bar shows no progress.
        if (workoutState == null) {
            return 0;
        }
        return workoutState.index * 100;
    }

    final void finishWithCode(int i) {
        finishActivity(false, i);
    }

    void finishAction(boolean z) {
        finishActivity(z, 0);
    }

    private void finishActivity(boolean z, int i) {
        if (isActive()) {
            // Codes 3 and 5 keep the resume index and store the seconds left in restOffset; any
            // other code clears hasResumeIndex. With no workoutState neither field changes.
            if (workoutState != null && i != 3 && i != 5) {
                workoutState.hasResumeIndex = false;
            } else if (workoutState != null) {
                workoutState.restOffset = countdownSeconds;
            }
            // Setting paused and removing tick messages stop the countdown before the listener is
            // told.
            paused = true;
            handler.removeMessages(0);
            // Without z, speech stops. With z, the skip button's path, a static action under the
            // skip-countdown test reports 7 instead of the given code.
            if (!z) {
                TtsManager.getInstance().stopSpeaking(getActivity());
                speaking = false;
            } else if (AbTestConfig.isSkipCountDown(getActivity()) && workoutState != null && workoutState.isStaticAction()) {
                i = 7;
            }
            cancelTimer();
            // The timer is cancelled first, and then the final code reaches the host through
            // listener.onTick.
            if (listener != null) {
                this.listener.onTick(i);
            }
        }
    }

    protected void showCoachTip(String msg, boolean speak, boolean z) {
        if (isAdded()) {
            if (!TextUtils.isEmpty(msg)) {
                // Speech needs the fragment attached, a non-empty message and the enable_coach_tip
                // preference, which defaults to true. Setting speaking blocks startBackgroundLoad
                // and startAddTimeLoad while it stays set.
                if (ThirtyDayPrefs.getBoolean2(getActivity(), "enable_coach_tip", true)) {
                    this.speaking = true;
                    TtsManager.getInstance().speak(getActivity(), new SpeakItem(msg, 1), speak, new SpeakDoneCallback(this, msg), true);
                }
            }
        }
    }

    @Override
    public void initViews() {
        // initData uses these fields without null checks, so this binding must run first.
        this.backButton = (ImageButton) findViewById2(R.id.td_btn_back);
        this.nextActionImage = (ImageView) findViewById2(R.id.iv_next_ction_ready);
        this.restStepName = (TextView) findViewById2(R.id.tv_rest_step_name);
        this.progressBar = (ProgressBar) findViewById2(R.id.td_progress);
        this.progressBarLayout = (LinearLayout) findViewById2(R.id.td_progress_bg_layout);
        this.soundButton = (ImageView) findViewById2(R.id.iv_sound);
        this.countdownLayout = (LinearLayout) findViewById2(R.id.ly_countdown);
        this.readyLayout = (LinearLayout) findViewById2(R.id.td_ready);
        this.restLayout = (LinearLayout) findViewById2(R.id.td_rest);
        this.nativeAdCard = (CardView) findViewById2(R.id.ly_native_ad);
        this.countdownRestLayout = (LinearLayout) findViewById2(R.id.ly_countdown_rest);
        this.readySkipButton = (ImageView) findViewById2(R.id.ready_btn_skip);
        this.exerciseName = (TextView) findViewById2(R.id.tv_exercise);
        this.exerciseImage = (ImageView) findViewById2(R.id.iv_exercise);
        this.bottomLayout = (LinearLayout) findViewById2(R.id.ly_bottom);
        this.videoButton = (ImageView) findViewById2(R.id.btn_video);
        this.musicButton = (MusicButton) findViewById2(R.id.btn_music);
        this.resumeButton = (ImageView) findViewById2(R.id.btn_resume);
        this.skipButton = (Button) findViewById2(R.id.btn_skip);
        this.exerciseCount = (TextView) findViewById2(R.id.tv_exercise_count);
        this.nextText = (TextView) findViewById2(R.id.tv_next);
        this.addTimeText = (TextView) findViewById2(R.id.tv_add_time);
    }

    private void createCountdownView(float f) {
        if (isAdded()) {
            // The circle's size is the screen width times f / 12 times the zoom-out dimension:
            // 1080 px with f = 3.5 gives 315 px times the factor. At the start the circle is black
            // in the ready container; otherwise it is white in the rest container.
            float f2 = getActivity().getResources().getDimension(R.dimen.fragment_pause_view_zoom_out_factor);
            int i = getResources().getDisplayMetrics().widthPixels;
            if (workoutState == null || !workoutState.isAtStart()) {
                this.countDownView = new CircleCountDownView(getActivity(), (int) ((((float) i) * f) / 12.0f * f2), R.color.td_white);
            } else {
                this.countDownView = new CircleCountDownView(getActivity(), (int) ((((float) i) * f) / 12.0f * f2), R.color.td_black);
            }
            this.countDownView.setProgressDirection(WorkoutManager.getInstance(getActivity()).selectedIndex);
            this.countDownView.setCountChangeListener(new CountProvider(this));
            this.countDownView.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
            if (workoutState == null || !workoutState.isAtStart()) {
                this.countdownRestLayout.addView(this.countDownView);
            } else {
                this.countdownLayout.addView(this.countDownView);
            }
            this.countDownView.setSpeed(this.countdownSeconds);
        }
    }

    void setupCountdown(float f) {
        if (isAdded()) {
            createCountdownView(f);
            if (this.countDownView != null) {
                // A non-negative override replaces the seconds left, and the circle starts part
                // way: with base 30 and override 12 it shows 18 s elapsed. Without an override it
                // starts at 0. The view is created before the override is read, so setSpeed
                // receives the earlier countdownSeconds.
                if (this.countdownOverride >= 0) {
                    this.countdownSeconds = this.countdownOverride;
                }
                if (this.countdownOverride >= 0) {
                    this.countDownView.setElapsedSeconds(this.baseCountdown - this.countdownSeconds);
                } else {
                    this.countDownView.setElapsedSeconds(0);
                }
                startCountdownTimer();
            }
        }
    }
}
