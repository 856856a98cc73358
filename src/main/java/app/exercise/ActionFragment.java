/*
 * Runs one step of a workout: it shows the step's name, its rep or time count, two frame
 * animations, a segmented progress bar spanning all steps and, when asked, a web video. Most state
 * lives in the static BLDoActionActivity.workoutState (index, counter, phase, elapsedTime), which
 * this class reads and advances. A java.util.Timer schedules a CountdownTask every second, and
 * numbered messages and runnables go through a Handler bound to this fragment. The view swaps
 * between a running screen (actionRoot) and a pause screen (pauseScrollView). Leaving a step
 * always ends in finishWithStatus, which stops ticking and passes a status code to
 * listener.onTick, sometimes after an interstitial shown through WorkoutManager callbacks.
 */
package app.exercise;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.view.animation.PathInterpolatorCompat;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.cylalor.thirtydaylib.activity.BLDoActionActivity;
import com.cylalor.thirtydaylib.utils.ActionPlayer;
import com.cylalor.thirtydaylib.utils.AnalyticsUtils;
import com.cylalor.thirtydaylib.utils.AppUtils;
import com.cylalor.thirtydaylib.utils.LocaleUtils;
import com.cylalor.thirtydaylib.utils.SoundManager;
import com.cylalor.thirtydaylib.utils.SoundPrefs;
import com.cylalor.thirtydaylib.utils.ThirtyDayPrefs;
import com.cylalor.thirtydaylib.utils.TypefaceManager;
import com.cylalor.thirtydaylib.utils.WebVideoPlayer;
import com.cylalor.thirtydaylib.views.SoundSettingDialog;
import com.obrobex.musiclib.view.MusicButton;
import app.speech.tts.engine.TtsManager;
import app.speech.tts.engine.SpeakItem;
import app.resources.DrawableIds;
import taldemex.slimlegs.fatburning.stronglegs.R;
import app.resources.StringRes;
import app.resources.WorkoutManager;
import app.config.ActionConfig;
import workout.model.ExerciseData;
import workout.model.ExerciseItem;

import java.util.ArrayList;
import java.util.Timer;

/**
 * findViewById2, isActive, listener, speaking and normalize are used below without being declared
 * here, so they come from ExerciseBaseFragment or its ancestors.
 */
public class ActionFragment extends ExerciseBaseFragment {

    RelativeLayout actionLayout;
    RelativeLayout imageContainer;

    private ImageView watchVideoButton;  // 观看视频的按钮
    WebVideoPlayer webVideoPlayer;
    private RelativeLayout webLayout;

    private TextView actionName;
    private MusicButton musicButton;
    private ImageButton backButton;
    private ImageView actionImage;
    private ImageView pauseActionImage;

    private ImageView startPauseIcon;   // 暂停按钮

    private FrameLayout nativeAdLayout;
    private RelativeLayout nativeAdContainer;
    private LinearLayout progressBgLayout, pauseProgressBgLayout;
    ProgressBar progressBar;  // 运动进度条
    TextView alternationText;
    private RelativeLayout buttonLayout;
    private FloatingActionButton finishFab;
    private ImageView nextIcon, prevIcon, nextSmallIcon, prevSmallIcon;
    private RelativeLayout bottomLayout;

    private LinearLayout titleRightLayout;
    TextView countdownText;
    private TextView eachSideText;
    private TextView introduceText;  // 动作介绍文本
    private TextView totalTimeText;

    ProgressBar actionProgress;  // 动作进度条
    private ImageView soundIcon;
    private ImageView videoIcon;
    private TextView videoPauseText;

    private ScrollView pauseScrollView;
    private TextView restStepName;
    private ImageButton pauseBackButton;
    private LinearLayout watchVideoInfoLayout;  // 观看视频信息
    ProgressBar pauseProgressBar;  // 运动进度条
    private RelativeLayout actionRoot;


    private ActionPlayer readySmallAnimation;
    private ActionPlayer readyBigAnimation;


    private final int startCode = 0;
    private final int readyCode = 2;
    private final int restCode = 3;
    private final int countdownCode = 5;
    /**
     * finishCode is used two ways: as a Handler message id in startCountdownDisplay, hideCountdown
     * and finishWithStatus, and as the status that handleBackPress passes to finishWithStatus on
     * video-only days.
     */
    private final int finishCode = 6;
    private final int runningCode = 10;
    final int pausedCode = 11;
    /**
     * Only runningCode and pausedCode are ever stored here. pausedCode covers both the pause
     * screen and the 3-2-1 overlay.
     */
    int playState = runningCode;
    /**
     * Set true by pauseCountdown and finishWithStatus, and false by initData and resumeCountdown.
     */
    boolean isPaused = false;

    private int stepIndex;
    private Timer countdownTimer;

    private int stepCounter = 0;
    private int tickCounter = 0;

    /**
     * scheduleVoiceTip stores repCount here, together with the two runnables it posts: one that
     * shows the tip now and one that hides it 4 seconds later.
     */
    private int savedRepCount;
    private Runnable showRunnable, hideRunnable;
    /**
     * Reset to 0 in initActionData. It sets the start of actionProgress, the elapsed time added in
     * completeStep and the odd-value check in sendRepeatMessages.
     */
    public int repCount;
    private String languageCode;
    /**
     * Taken from isStaticAction. It picks between the timed layout (bottomLayout) and the rep
     * layout (buttonLayout), and it sets how startTimer2 sizes the progress bar.
     */
    boolean isTimeBased;  // 是否按照时间进行
    boolean isAlternating;
    /**
     * When true, completeStep and goToPreviousStep count one second fewer than repCount.
     */
    boolean isPartialRep = false;  // 是否不完整动作

    /**
     * Copied from WorkoutManager.hasLevels in initActionData. It gates the coach tip that
     * sendRepeatMessages schedules.
     */
    private boolean isVoiceEnabled = false;  // 是否支持声音

    /**
     * isVideoShown and isVideoSet are only written through setVideoFlags. initData reads them to
     * choose between the pause screen with a video and the running screen.
     */
    boolean isVideoShown = false;  // 是否展示视频
    private boolean isVideoSet = false;  // 是否设置了视频
    private boolean isVideoRequested = false;  // 是否要求展示视频
    boolean isVideoLoading = false;   // 视频是否在加载中
    /**
     * Set through setPreview. It makes initData open the 3-2-1 overlay and makes the small
     * animation loop.
     */
    private boolean isPreview = false;


    /**
     * Receives messages 0, 2, 3, 5 and finishCode from this class. onDestroy clears every pending
     * message and runnable from it.
     */
    Handler handler = new ProgressHandler2(this);
    int handlerStep = 0;


    public ActionFragment() {
        // Required empty public constructor
    }


    @Override
    public int getLayoutId() {
        return R.layout.td_fragment_action;
    }

    @Override
    public void initViews() {
        actionRoot = (RelativeLayout) findViewById2(R.id.td_rl_action);
        pauseScrollView = (ScrollView) findViewById2(R.id.td_sl_pause);
        backButton = (ImageButton) findViewById2(R.id.td_btn_back);
        pauseBackButton = (ImageButton) findViewById2(R.id.td_btn_back_pause);
        actionLayout = (RelativeLayout) findViewById2(R.id.ly_action);
        watchVideoButton = (ImageView) findViewById2(R.id.btn_watch_video);
        watchVideoInfoLayout = (LinearLayout) findViewById2(R.id.btn_watch_info_video);
        musicButton = (MusicButton) findViewById2(R.id.btn_music);
        actionImage = (ImageView) findViewById2(R.id.iv_action_imgs);
        pauseActionImage = (ImageView) findViewById2(R.id.iv_action_imgs_pause);
        introduceText = (TextView) findViewById2(R.id.tv_introduce);
        actionProgress = (ProgressBar) findViewById2(R.id.progress_action);
        actionName = (TextView) findViewById2(R.id.tv_action);
        soundIcon = (ImageView) findViewById2(R.id.iv_sound);
        startPauseIcon = (ImageView) findViewById2(R.id.td_start_pause);
        progressBar = (ProgressBar) findViewById2(R.id.td_progress);
        pauseProgressBar = (ProgressBar) findViewById2(R.id.td_progress_pause);
        progressBgLayout = (LinearLayout) findViewById2(R.id.td_progress_bg_layout);
        pauseProgressBgLayout = (LinearLayout) findViewById2(R.id.td_progress_bg_layout_pause);
        restStepName = (TextView) findViewById2(R.id.tv_rest_step_name);
        alternationText = (TextView) findViewById2(R.id.tv_alternation_always);
        titleRightLayout = (LinearLayout) findViewById2(R.id.td_title_right_ll);
        nativeAdLayout = (FrameLayout) findViewById2(R.id.native_ad_layout);
        nativeAdContainer = (RelativeLayout) findViewById2(R.id.native_ad_rl_layout);
        buttonLayout = (RelativeLayout) findViewById2(R.id.button_rl);
        finishFab = (FloatingActionButton) findViewById2(R.id.fab_finish);
        nextIcon = (ImageView) findViewById2(R.id.btn_next);
        nextSmallIcon = (ImageView) findViewById2(R.id.btn_next_s);
        prevIcon = (ImageView) findViewById2(R.id.btn_pre);
        prevSmallIcon = (ImageView) findViewById2(R.id.btn_pre_s);
        bottomLayout = (RelativeLayout) findViewById2(R.id.bottom_layout);
        totalTimeText = (TextView) findViewById2(R.id.tv_total_time);
        eachSideText = (TextView) findViewById2(R.id.each_side_tv);
        videoIcon = (ImageView) findViewById2(R.id.iv_video);
        videoPauseText = (TextView) findViewById2(R.id.text_video_pause);
        imageContainer = (RelativeLayout) findViewById2(R.id.ly_img_container);
        webLayout = (RelativeLayout) findViewById2(R.id.web_rl);
        countdownText = (TextView) findViewById2(R.id.countdown_tv);
    }

    @Override
    public void initData() {
        if (ActionConfig.showSkipButton) {
            nextSmallIcon.setVisibility(View.VISIBLE);
        } else {
            nextSmallIcon.setVisibility(View.GONE);
        }
        isPaused = false;
        if (!isActive()) {
            return;
        }

        // The 3-2-1 overlay stays hidden until startCountdownDisplay shows it.
        countdownText.setVisibility(View.GONE);
        if (isAdded()) {
            Typeface dinTypeface = TypefaceManager.getInstance().getDinTypeface(getActivity());
            countdownText.setTypeface(dinTypeface);
        }

        backButton.setOnClickListener(new PauseClickListener2(this));

        titleRightLayout.setOnClickListener(new NextClickListener(this));

        // 初始化动作标题等游戏界面
        initActionData();

        // 完成动作
        finishFab.setOnClickListener(new SkipClickListener3(this));
        nextIcon.setOnClickListener(new RefreshClickListener(this));
        nextSmallIcon.setOnClickListener(new RetryClickListener(this));
        isVideoLoading = false;

        // 看视频
        watchVideoButton.setOnClickListener(new StopClickListener(this));

        watchVideoInfoLayout.setOnClickListener(new ToggleClickListener2(this));

        // 切换动作声音
        soundIcon.setOnClickListener(new VoiceClickListener(this));

        // 暂停、播放运动
        startPauseIcon.setOnClickListener(new PauseClickListener(this));
        pauseBackButton.setOnClickListener(new ResumeClickListener(this));

        pauseActionImage.setOnClickListener(new ToggleClickListener(this));

        prevIcon.setOnClickListener(new ResetCountdownClickListener(this));
        prevSmallIcon.setOnClickListener(new ResetButtonClickListener(this));


        // 设置进度条
        int stepCount = BLDoActionActivity.workoutState.actions.size();
        // Each step spans 100 units, so index * 100 marks where the current step starts. For
        // example, 5 steps at index 2 give max 500 and progress 200, and getProgress later adds
        // the share covered within the step.
        progressBar.setMax(stepCount * 100);
        progressBar.setProgress(BLDoActionActivity.workoutState.index * 100);
        pauseProgressBar.setMax(stepCount * 100);
        pauseProgressBar.setProgress(BLDoActionActivity.workoutState.index * 100);
        // The width per segment is rounded down, and addProgressSegments gives the remainder to
        // the last segment. For example, 1080 px over 7 steps gives 154 px each, and the last
        // segment gets 1080 - 154 * 6 = 156 px.
        int itemWidth = (int) ((float) getResources().getDisplayMetrics().widthPixels / stepCount);
        addProgressSegments(stepCount, itemWidth, progressBgLayout);
        addProgressSegments(stepCount, itemWidth, pauseProgressBgLayout);


        // The counter is 1-based: index 2 of 5 shows "3/5".
        TypefaceManager.applyFont(totalTimeText, (BLDoActionActivity.workoutState.index + 1) + "/" + stepCount);

        // The previous buttons are hidden on the first step, which keeps goToPreviousStep from
        // moving index below 0.
        if (BLDoActionActivity.workoutState.index == 0) {
            prevIcon.setVisibility(View.GONE);
            prevSmallIcon.setVisibility(View.GONE);
        } else {
            prevIcon.setVisibility(View.VISIBLE);
            prevSmallIcon.setVisibility(View.VISIBLE);
        }

        videoPauseText.getPaint().setUnderlineText(true);


        //init animation
        initSmallAnimation();
        initBigAnimation();

        // A video-only day goes straight to the pause screen, loads the web video and relabels the
        // video button. No running screen or tick message is started.
        if (BLDoActionActivity.workoutState.isOnlyVideoDay()) {
            //Custom rest
            pauseAction();
            loadWebVideo();
            showAnimationInfo();
        } else {
            //Normal Rest
            if (handler != null) {
                // Message 0 is queued before the screen is chosen, in both branches below.
                handler.sendEmptyMessage(0);
            }
            if (isVideoShown) {
                pauseAction();
                // The video loads only when setVideoFlags was given videoSet true. setVideoShown
                // alone shows the pause screen without a video.
                if (isVideoSet) {
                    loadWebVideo();
                    showAnimationInfo();
                }
            } else {
                resume();
                // A preview also puts the 3-2-1 overlay over the running screen.
                // startCountdownDisplay then sets playState back to pausedCode.
                if (isPreview) {
                    startCountdownDisplay();
                }
            }
        }

        musicButton.setOnMusicButtonClickListener(new MusicToggleListener2(this));

    }


    @Override
    public void onStartExercise() {
        super.onStartExercise();
        playState = pausedCode;
    }
    @Override
    public void onStopExercise() {
        super.onStopExercise();
        playState = runningCode;
    }

    /**
     * Halts ticking: pending messages 0 and 3 are dropped, and both animations and the web video
     * are paused. resumeCountdown restarts the timer and resumes the animations.
     */
    @Override
    public void pauseCountdown() {
        //stop
        isPaused = true;
        // Only messages 0 and 3 are removed. A queued finishCode message (the 3-2-1 overlay) is
        // left in place.
        if (handler != null) {
            handler.removeMessages(0);
            handler.removeMessages(3);
        }

        pauseAnimations();

        if (webVideoPlayer != null) {
            webVideoPlayer.pause();
        }
    }

    @Override
    public void resumeCountdown() {
        isPaused = false;
        // startTimer2 builds a fresh Timer whose first tick comes one second later, and it sets
        // actionProgress back to repCount.
        startTimer2();
        resumeAnimations();
    }

    /**
     * Handle back button press
     * @return true if handled (should not exit), false if should exit
     */
    public boolean handleBackPress() {
        // Check if custom rest
        if (BLDoActionActivity.workoutState != null && BLDoActionActivity.workoutState.isOnlyVideoDay()) {
            // The player is released directly here, so this path offers no interstitial. It then
            // exits with finishCode.
            if (webVideoPlayer != null) {
                webVideoPlayer.release();
                webVideoPlayer = null;
            }
            finishWithStatus(finishCode);
            return true;
        }

        // Check if video showing
        if (isVideoShown) {
            // Status 4 goes through finishAfterVoice, which may show an interstitial before the
            // status is delivered.
            finishAfterVoice(4);
            return true;
        }

        // Check if paused
        if (playState == pausedCode) {
            // While paused with the overlay showing, back hides the overlay and returns false so
            // the caller exits. While on the pause screen, back resumes the action and is
            // consumed.
            if (countdownText.getVisibility() == View.VISIBLE) {
                hideCountdown();
                // Continue with normal exit flow
            } else {
                // Resume the action instead of exiting
                resume();
                return true;
            }
        }

        // Continue with normal exit flow
        return false;
    }

    /**
     * Release all animations to free memory
     */
    public void releaseAnimations() {
        if (readySmallAnimation != null) {
            // stopAndRemoveView(false) detaches each player. Nulling the fields lets
            // initSmallAnimation and initBigAnimation build new ones later.
            readySmallAnimation.stopAndRemoveView(false);
            readySmallAnimation = null;
        }
        if (readyBigAnimation != null) {
            readyBigAnimation.stopAndRemoveView(false);
            readyBigAnimation = null;
        }
    }

    /**
     * Pause all animations
     */
    public void pauseAnimations() {
        if (readySmallAnimation != null) {
            readySmallAnimation.setPaused(true);
        }
        if (readyBigAnimation != null) {
            readyBigAnimation.setPaused(true);
        }
    }

    /**
     * Resume all animations
     */
    public void resumeAnimations() {
        if (readySmallAnimation != null) {
            readySmallAnimation.setPaused(false);
        }
        if (readyBigAnimation != null) {
            readyBigAnimation.setPaused(false);
        }
    }

    final void resume() {
        if (!isActive()) {
            return;
        }


        // On the running screen the small animation plays, and the big one, which sits on the
        // hidden pause screen, is paused.
        if (readySmallAnimation != null) {
            readySmallAnimation.setPaused(false);
        }
        if (readyBigAnimation != null) {
            readyBigAnimation.setPaused(true);
        }

        // Phase 2 is the running phase, also set in startActionView and hideCountdown. Phase 3 is
        // set by pauseAction.
        BLDoActionActivity.workoutState.phase = 2;
        // With a video loaded, the running screen is not shown here: control passes to
        // ActionFinishCallback. With no ad callback registered, onAdFinished runs synchronously
        // inside showInterstitial, before the player is released on the next line.
        if (webVideoPlayer != null) {
            boolean shown = showInterstitial(new ActionFinishCallback(this));
            webVideoPlayer.release();
            webVideoPlayer = null;
            if (shown) {
                // interstitialShown is set only when the ad callback reports that it showed an ad.
                BLDoActionActivity.workoutState.interstitialShown = true;
            }
        } else {
            startActionView();
        }
    }

    final void startActionView() {
        // Guard against detached fragment
        if (!isActive()) {
            return;
        }
        actionRoot.setVisibility(View.VISIBLE);
        pauseScrollView.setVisibility(View.GONE);

        // Show activity_bar while the action is playing
        setActivityBarVisible(true);

        // stepIndex is reset and playState set to running each time the running screen is shown.
        stepIndex = 0;
        playState = runningCode;

        AppUtils.setTextOrEmpty(actionName, BLDoActionActivity.workoutState.getCurrentDetail().name);
        startPauseIcon.setImageResource(DrawableIds.td_fab_pause);
        BLDoActionActivity.workoutState.phase = 2;
        // This restores the video label and the image and ad containers, which showAnimationInfo
        // hides.
        showVideoInfo();
    }


    final void pauseAction() {
        // Guard against detached fragment
        if (!isActive()) {
            return;
        }
        // Small animation is hidden while paused, pause it
        if (readySmallAnimation != null) {
            // The small animation is visible only on the running screen, so it is paused here. The
            // big animation on the pause screen plays instead.
            readySmallAnimation.setPaused(true);
        }
        // Big animation shows in the pause screen, play it
        if (readyBigAnimation != null) {
            readyBigAnimation.setPaused(false);
        }
        if (readyBigAnimation != null) {
            readyBigAnimation.setPaused(false);
        }

        actionRoot.setVisibility(View.GONE);
        pauseScrollView.setVisibility(View.VISIBLE);

        // Hide activity_bar while paused
        setActivityBarVisible(false);

        stepIndex = 0;
        AppUtils.setTextOrEmpty(actionName, BLDoActionActivity.workoutState.getCurrentDetail().name);

        startPauseIcon.setImageResource(DrawableIds.td_fab_play);
        playState = pausedCode;
        // Phase 3 marks the pause screen. hideCountdown uses the visible pauseScrollView to keep
        // this state.
        BLDoActionActivity.workoutState.phase = 3;

        // The native ad is placed in nativeAdLayout. Any exception is printed and ignored, so the
        // pause screen still finishes setting up.
        try {
            if (WorkoutManager.getInstance(getActivity()).callbackA != null) {
                WorkoutManager.getInstance(getActivity()).callbackA.onAdShowInView(getActivity(), nativeAdLayout);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // 加载广告时，滚回到第一行
        pauseScrollView.fullScroll(ScrollView.FOCUS_UP);
        // pauseScrollView is already visible at this point, so hideCountdown hides the overlay but
        // leaves playState at pausedCode and phase at 3.
        hideCountdown();
    }

    private void startCountdownDisplay() {
        // Removing any queued finishCode message first keeps only one overlay sequence in the
        // queue. The value 3 is stored as the overlay view's tag.
        handler.removeMessages(finishCode);
        playState = pausedCode;
        countdownText.setVisibility(View.VISIBLE);
        countdownText.setTag(3);
        handler.sendEmptyMessage(finishCode);
    }

    final void hideCountdown() {
        // Guard against detached fragment
        if (!isActive()) {
            return;
        }
        countdownText.setVisibility(View.GONE);

        if (readySmallAnimation != null) {
            // This stops the looping that initSmallAnimation turns on in preview mode.
            readySmallAnimation.setLooping(false);
        }
        handler.removeMessages(finishCode);

        // Only reset to running if the action screen is showing
        // (pauseScrollView gone means the pause menu is not showing)
        if (pauseScrollView != null && pauseScrollView.getVisibility() == View.GONE) {
            BLDoActionActivity.workoutState.phase = 2;
            playState = runningCode;
        }
    }

    final void sendRepeatMessages() {
        if (!isActive()) {
            return;
        }
        // Message 0 is sent only for an odd repCount. For example, at repCount 7 it is sent, and
        // the coach tip is also scheduled when voice is enabled and coach tips are on. Message 3
        // is sent on every call.
        if (repCount % 2 == 1) {
            handler.sendEmptyMessage(0);
            if (isVoiceEnabled && repCount == 7 && BLDoActionActivity.workoutState.isCoachTipEnabled()) {
                scheduleVoiceTip(true);
            }
        }
        handler.sendEmptyMessage(3);
    }

    /**
     * Saves how far into the day's workout the user is, as a whole percentage. Stretch plans and
     * unknown level or day positions save nothing.
     */
    private void updateProgressReport() {
        if (!isActive()) {
            return;
        }
        if (BLDoActionActivity.workoutState.isStretch) {
            return;
        }
        // The day position is saved under the category key before the -1 and size checks, so it is
        // written even when no percentage is saved.
        ThirtyDayPrefs.putInt2(getActivity(), AppUtils.getCateKey(getActivity()), AppUtils.getTagDayPos(getActivity()));
        int dayPos = AppUtils.getTagDayPos(getActivity());
        int levelPos = AppUtils.getTagLevelPos(getActivity());
        ArrayList<ExerciseItem> exercises = BLDoActionActivity.workoutState.actions;
        if (exercises == null || levelPos == -1 || dayPos == -1) {
            return;
        }

        if (exercises.size() <= 0) {
            return;
        }
        // index may equal the list size, which happens after the last step, and then yields 100.
        if (BLDoActionActivity.workoutState.index > exercises.size()) {
            return;
        }
        int total = BLDoActionActivity.workoutState.actions.size();
        // Integer division rounds down: index 3 of 8 steps gives 300 / 8 = 37.
        int progress = BLDoActionActivity.workoutState.index * 100 / total;
        AppUtils.saveExerciseProgress(getActivity(), levelPos, dayPos, progress);
    }

    private void initActionData() {
        speaking = false;
        // The language is read from the activity's configuration before the isActive check.
        languageCode = getActivity().getResources().getConfiguration().locale.getLanguage();
        if (!isActive()) {
            return;
        }

        isVoiceEnabled = WorkoutManager.getInstance(getActivity()).hasLevels();

        // 是否按时间计时
        isTimeBased = BLDoActionActivity.workoutState.isStaticAction();
        // Timed steps show bottomLayout and hide buttonLayout. Rep steps do the reverse.
        if (isTimeBased) {
            bottomLayout.setVisibility(View.VISIBLE);
            buttonLayout.setVisibility(View.GONE);
        } else {
            buttonLayout.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.GONE);
        }


        isAlternating = BLDoActionActivity.workoutState.isTrainingDone();
        // description is also the source that loadWebVideo hands to WebVideoPlayer, so an empty
        // one hides both video buttons.
        if (TextUtils.isEmpty(BLDoActionActivity.workoutState.description)) {
            watchVideoButton.setVisibility(View.GONE);
            watchVideoInfoLayout.setVisibility(View.GONE);
        } else {
            watchVideoButton.setVisibility(View.VISIBLE);
            watchVideoInfoLayout.setVisibility(View.VISIBLE);
        }

        ExerciseData data = BLDoActionActivity.workoutState.getCurrentDetail();
        ExerciseItem exerciseVo = BLDoActionActivity.workoutState.getCurrentAction();
        String alternateTip = AppUtils.getLevelTitle(getActivity(), data.id);

        // All counters go back to zero before startTimer2, so actionProgress starts at 0 for the
        // new step.
        repCount = 0;
        stepCounter = 0;
        tickCounter = 0;
        BLDoActionActivity.workoutState.counter = 0;
        stepIndex = 0;
        startTimer2();

        AppUtils.setTextOrEmpty(restStepName, BLDoActionActivity.workoutState.getCurrentDetail().name);
        AppUtils.setTextOrEmpty(actionName, BLDoActionActivity.workoutState.getCurrentDetail().name);
        AppUtils.setTextOrEmpty(introduceText, alternateTip);

        // The count text is "x12" for 12 reps, "30\"" for a timed step of 30, and "12x" for reps
        // in a right-to-left language. Right alignment is set only in that last case.
        String repText = "x" + exerciseVo.time;

        // 设置次数 x 秒/5
        if (BLDoActionActivity.workoutState.isStaticAction()) {
            repText = exerciseVo.time + "\"";
        } else if (LocaleUtils.isRtlLanguage(getActivity())) {
            repText = exerciseVo.time + "x";
            alternationText.setGravity(Gravity.RIGHT);
        }

        if (BLDoActionActivity.workoutState.needsCountdown()) {
            eachSideText.setVisibility(View.VISIBLE);
            // Each side gets half the count, rounded down: a count of 15 shows "x 7" per side.
            String eachSide = getString(StringRes.td_each_side) + " x " + exerciseVo.time / 2;
            if (LocaleUtils.isRtlLanguage(getActivity())) {
                eachSide = exerciseVo.time / 2 + " x " + getString(StringRes.td_each_side);
                eachSideText.setGravity(Gravity.RIGHT);
            }
            eachSideText.setText(eachSide);
        } else {
            eachSideText.setVisibility(View.GONE);
        }

        // 设置次数 x 秒/5
        TypefaceManager.applyFont(alternationText, repText);

        updateTotalCount();
    }

    /**
     * Runs once a second from the countdown timer. The counter counts up to the action time, and the
     * voice cues are timed against that limit.
     */
    final void onSecondTick() {
        if (!isActive()) {
            return;
        }
        // The counter is advanced only while it is at or below the step time. When it reaches the
        // time exactly, the Timer is cancelled, message 2 is sent, and no voice cue runs on that
        // tick. For a 30-second step, ticks 1 to 29 send messages 3, 0 and 5, and tick 30 sends
        // message 2.
        if (BLDoActionActivity.workoutState.counter <= BLDoActionActivity.workoutState.getCurrentAction().time) {
            BLDoActionActivity.workoutState.counter ++;
            if (BLDoActionActivity.workoutState.counter == BLDoActionActivity.workoutState.getCurrentAction().time) {
                cancelCountdownTimer();
                handler.sendEmptyMessage(2);
                return;
            }
            handler.sendEmptyMessage(3);
            handler.sendEmptyMessage(0);
            handler.sendEmptyMessage(5);
        }

        int totalSeconds = BLDoActionActivity.workoutState.getCurrentAction().time;

        // The half-time cue fires when the counter equals time / 2, and only for steps of 30
        // seconds or more. For example, a 45-second step speaks it at counter 22. speaking is set
        // true before the call, which blocks other cues that check it.
        if (BLDoActionActivity.workoutState.counter == (totalSeconds / 2)) {
            if (totalSeconds >= 30) {
                if (BLDoActionActivity.workoutState.isCoachTipEnabled()) {
                    if (!speaking && !SoundPrefs.getBoolean(getActivity(), "close_other_sound")) {
                        speaking = true;
                        TtsManager.getInstance().speak(getActivity(), normalize(getString(StringRes.td_v_half_time)), false, new HalfTimeListener(this));
                    }
                }
            }
        }

        // The ten-seconds cue fires once, when exactly 10 seconds remain. It is skipped if muted,
        // silent or already speaking.
        if ((totalSeconds - BLDoActionActivity.workoutState.counter) == 10) {
            if (!TtsManager.getInstance().isMuted(getActivity()) && !speaking && !TtsManager.isSilent(getActivity())) {
                speaking = true;
                TtsManager.getInstance().speak(getActivity(), normalize(getString(StringRes.ten_seconds_left)), false, new TenSecondsListener(this));
            }
        }

        if (BLDoActionActivity.workoutState.counter == 7 && BLDoActionActivity.workoutState.isCoachTipEnabled()) {
            scheduleVoiceTip(true);
        }
        // Because the tick that reaches the step time returns early, this window covers counter
        // values total-5 to total-1, and only for steps longer than 17 seconds. For example, a
        // 20-second step speaks "5" down to "1" at counters 15 to 19, or plays the countdown sound
        // when TTS is muted.
        if (BLDoActionActivity.workoutState.counter > totalSeconds - 6 && BLDoActionActivity.workoutState.counter <= totalSeconds) {
            if (totalSeconds > 17) {
                handler.sendEmptyMessage(0);
                if (!TtsManager.getInstance().isMuted(getActivity())) {
                    TtsManager.getInstance().speak(getActivity(), normalize((totalSeconds - BLDoActionActivity.workoutState.counter) + ""), false);
                } else {
                    if (!speaking && !TtsManager.isSilent(getActivity())) {
                        SoundManager.getInstance(getActivity()).play(SoundManager.soundCountdown);
                    }
                }
            }
        }

    }



    final void showAnimationInfo() {
        // Guard against detached fragment
        if (!isAdded()) {
            // The check here is isAdded rather than isActive.
            return;
        }
        // While the video is showing, the button switches to the animation label, and the image
        // and native ad containers are hidden.
        videoPauseText.setText(getString(StringRes.animation));
        videoIcon.setImageResource(DrawableIds.ic_animation);
        watchVideoInfoLayout.setBackgroundResource(DrawableIds.bg_video_btn_2);
        imageContainer.setVisibility(View.GONE);
        nativeAdContainer.setVisibility(View.GONE);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // A null token removes every queued message and runnable, including the coach tip show and
        // hide runnables. Cancelling the Timer stops further CountdownTask runs.
        handler.removeCallbacksAndMessages(null);
        cancelCountdownTimer();
        releaseAnimations();

        // Clear view references to prevent memory leaks
        pauseProgressBgLayout = null;
        actionRoot = null;
        nativeAdLayout = null;
        watchVideoInfoLayout = null;
        progressBar = null;
    }

    final void showVideoInfo() {
        // Guard against detached fragment
        if (!isAdded()) {
            return;
        }
        videoPauseText.setText(getString(StringRes.td_video));
        videoIcon.setImageResource(DrawableIds.td_ic_video_white);
        watchVideoInfoLayout.setBackgroundResource(DrawableIds.bg_video_btn);
        imageContainer.setVisibility(View.VISIBLE);
        nativeAdContainer.setVisibility(View.VISIBLE);
    }


    private void finishSession() {
        // Both completeStep and goToPreviousStep end here with status 1, after they have already
        // moved workoutState.index.
        finishAfterVoice(1);
    }

    /**
     * Static forwarder to createTipAnimation.
     */
    static AnimatorSet access$4900(ActionFragment fragment, View view, float height, float offset) {
        return fragment.createTipAnimation(view, height, offset);
    }

    /**
     * The result is not started. It fades the view in over 700 ms and out over 300 ms, and in
     * parallel moves translationY over 1000 ms from height / 2 - offset to height. For example,
     * height 200 and offset 20 move the view from 80 to 200.
     */
    AnimatorSet createTipAnimation(final View view, float height, float offset) {
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f)
                .setDuration(700);
        ObjectAnimator animator3 = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f)
                .setDuration(300);

        Interpolator alphaLinear = PathInterpolatorCompat.create(0.07f, 0.9f, 0.8f, 0.3f);
        final ObjectAnimator translateAnimator = ObjectAnimator.ofFloat(view, "translationY", (height / 2) - offset, height)
                .setDuration(1000);
        translateAnimator.setInterpolator(alphaLinear);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playSequentially(alphaAnimator, animator3);
        animatorSet.setInterpolator(new LinearInterpolator());

        AnimatorSet a3 = new AnimatorSet();
        a3.playTogether(animatorSet, translateAnimator);
        return a3;
    }

    /**
     * The status reaches listener.onTick either right away or after the interstitial through
     * StepCallback. The video player is released in both the shown and not-shown cases.
     */
    final void finishAfterVoice(int status) {
        if (webVideoPlayer != null) {
            boolean shown = showInterstitial(new StepCallback(this, status));
            webVideoPlayer.release();
            webVideoPlayer = null;
            // interstitialShown is written only when the ad was shown and the fragment is still
            // active.
            if (shown && isActive()) {
                BLDoActionActivity.workoutState.interstitialShown = true;
            }
        } else {
            finishWithStatus(status);
        }
    }

    private void cancelCountdownTimer() {
        // A cancelled java.util.Timer cannot be scheduled again, which is why startTimer2 always
        // builds a new one. The field itself is not cleared.
        if (countdownTimer != null)
            countdownTimer.cancel();
    }

    final void showSoundSettings() {
        if (!isActive()) {
            return;
        }
        SoundSettingDialog tipDialog = new SoundSettingDialog(getActivity());
        tipDialog.setListener(new TipDismissListener(this));
        tipDialog.show();
    }

    final void completeStep() {
        // The ding plays before the isActive check, so it sounds even when the rest of the method
        // is skipped.
        if (!TtsManager.isSilent(getActivity())) {
            SoundManager.getInstance(getActivity()).play(SoundManager.soundDing);
        }
        // Guard against detached fragment
        if (!isActive()) {
            return;
        }

        // Both flags are written only the first time. first_exercise is set true at that point and
        // never set here again.
        if (!ThirtyDayPrefs.getBoolean2(getActivity(), "has_do_exercise", false)) {
            ThirtyDayPrefs.putBoolean2(getActivity(), "has_do_exercise", true);
            ThirtyDayPrefs.putBoolean2(getActivity(), "first_exercise", true);
        }
        if (BLDoActionActivity.workoutState.actions.size() == 0) {
            finishSession();
            return;
        }
        if (isPartialRep) {
            // repCount is counted as seconds and added in milliseconds. For example, repCount 30
            // adds 30000, or 29000 when isPartialRep is true.
            BLDoActionActivity.workoutState.elapsedTime += (1000 * (repCount - 1));
        } else {
            BLDoActionActivity.workoutState.elapsedTime += (1000 * repCount);
        }

        playState = runningCode;
        // The index advances first and workoutState.reset runs after it, so the checks below see
        // the new step.
        BLDoActionActivity.workoutState.index++;
        BLDoActionActivity.workoutState.reset(getActivity());
        // Moving onto the last step (index == size - 1) calls finishListener.onAdDismiss.
        // Exceptions are printed and ignored.
        if (BLDoActionActivity.workoutState.index == BLDoActionActivity.workoutState.actions.size() - 1) {
            try {
                if (WorkoutManager.getInstance(getActivity()).finishListener != null) {
                    WorkoutManager.getInstance(getActivity()).finishListener.onAdDismiss(getActivity());
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        // index == size means the whole day is done. It saves the last category and level, logs an
        // event with a 1-based day, and stores the day log with the total elapsedTime.
        if (BLDoActionActivity.workoutState.index == BLDoActionActivity.workoutState.actions.size()) {
            ThirtyDayPrefs.putInt2(getActivity(), "tag_category_last_pos", AppUtils.getNeedChangeCatePos(getActivity()));
            ThirtyDayPrefs.putInt2(getActivity(), "tag_level_last_pos", AppUtils.getTagLevelPos(getActivity()));

            AnalyticsUtils.trackEvent(getActivity(),
                    "" + AppUtils.getNeedChangeCatePos(getActivity()),
                    "" + AppUtils.getTagLevelPos(getActivity()),
                    "" + (AppUtils.getTagDayPos(getActivity()) + 1));

            AppUtils.saveCateState(getActivity());
            AppUtils.setDayLogTime(getActivity(),
                    AppUtils.getNeedChangeCatePos(getActivity()),
                    AppUtils.getTagLevelPos(getActivity()), AppUtils.getTagDayPos(getActivity()), BLDoActionActivity.workoutState.elapsedTime);

            WorkoutManager.getInstance(getActivity()).enableAll();
            TtsManager.getInstance().speak(getActivity(), "", true);


        }
        updateProgressReport();

        finishSession();
    }

    final int getProgress() {
        if (!isActive()) {
            return 0;
        }
        if (isTimeBased) {
            // For timed steps, the share within the step is repCount over getDuration. For
            // example, index 2, repCount 15 and duration 30 give 250. Rep steps return index *
            // 100.
            return BLDoActionActivity.workoutState.index * 100 + (int) ((float) (repCount * 100f) / getDuration());
        } else {
            return BLDoActionActivity.workoutState.index * 100 + (int) ((float) (0 * 100f) / getDuration());
        }
    }

    /**
     * The previous button is hidden at index 0 in initData, so the index is not expected to
     * go below 0 here.
     */
    final void goToPreviousStep() {
        // Guard against detached fragment
        if (!isActive()) {
            return;
        }
        if (BLDoActionActivity.workoutState.actions.size() == 0) {
            finishSession();
            return;
        }
        // This subtracts the same amount that completeStep would have added for the current
        // repCount.
        if (isPartialRep) {
            BLDoActionActivity.workoutState.elapsedTime -= (1000 * (repCount - 1));
        } else {
            BLDoActionActivity.workoutState.elapsedTime -= (1000 * repCount);
        }

        playState = runningCode;
        // index is decremented without a lower bound. The previous buttons are hidden at index 0
        // in initData.
        BLDoActionActivity.workoutState.index--;
        BLDoActionActivity.workoutState.reset(getActivity());

        updateProgressReport();

        finishSession();
    }

    private void addProgressSegments(int stepCount, int width, ViewGroup layout) {
        layout.removeAllViews();
        for (int i = 0; i < stepCount; i++) {
            // Items are inflated without a parent, so each one needs explicit LayoutParams. The
            // first item also hides its divider line.
            View itemView = LayoutInflater.from(getActivity()).inflate(R.layout.td_item_progress_bg, null);
            if (i == 0) {
                ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT);
                itemView.setLayoutParams(lp);
                itemView.findViewById(R.id.td_divide_line).setVisibility(View.GONE);
            } else if (i == stepCount - 1) {
                // The last segment takes whatever width the rounded-down segments leave. With a
                // single step only the i == 0 branch runs, and that segment is the full screen
                // width.
                ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(getResources().getDisplayMetrics().widthPixels - width * (stepCount - 1), ViewGroup.LayoutParams.MATCH_PARENT);
                itemView.setLayoutParams(lp);
            } else {
                ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT);
                itemView.setLayoutParams(lp);
            }
            layout.addView(itemView);
        }
    }


    /**
     * Static forwarder to showCoachTip.
     */
    static void access$5500(ActionFragment fragment, String text, boolean enableDing, boolean forceLowercase) {
        fragment.showCoachTip(text, enableDing, forceLowercase);
    }

    void showCoachTip(String text, boolean enableDing, boolean forceLowercase) {
        // Only one utterance runs at a time. speaking is set before speaking and is cleared
        // through the listener. The tip is on by default when the pref has never been written.
        if (speaking) {
            return;
        }
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (!ThirtyDayPrefs.getBoolean2(getActivity(), "enable_coach_tip", true)) {
            return;
        }
        speaking = true;
        // TextMatchListener receives the spoken text.
        SpeakItem speechText = new SpeakItem(text, 1);
        TtsManager.getInstance().speak(getActivity(), speechText, enableDing, new TextMatchListener(this, text), true);
    }

    public boolean showInterstitial(BLDoActionActivity.ActionCallback callback) {
        boolean shown = false;
        // When the fragment is not attached, it returns false and does not run the callback.
        if (!isAdded()) {
            return false;
        }
        // Returns true only when callbackB reports that an ad was shown. With no callbackB
        // registered, the callback runs synchronously and false is returned.
        if (WorkoutManager.getInstance(getActivity()).callbackB != null) {
            if (WorkoutManager.getInstance(getActivity()).callbackB.showAd(getActivity(), callback)) {
                shown = true;
            }
        } else {
            if (callback != null) {
                callback.onAdFinished();
            }
        }
        return shown;
    }

    /**
     * Show or hide the activity_bar in BLDoActionActivity.
     * It is shown while the action plays and hidden while paused.
     */
    private void setActivityBarVisible(boolean visible) {
        // Does nothing when the host is not a BLDoActionActivity or has no activityBar.
        FragmentActivity activity = getActivity();
        if (activity != null && activity instanceof BLDoActionActivity) {
            LinearLayout activityBar = ((BLDoActionActivity) activity).activityBar;
            if (activityBar != null) {
                if (visible) {
                    activityBar.setVisibility(View.VISIBLE);
                } else {
                    activityBar.setVisibility(View.GONE);
                }
            }
        }
    }

    public void startTimer2() {
        if (!isActive()) {
            return;
        }
        // Timed steps use the action time as the bar length. Rep steps use it doubled when alternating
        // and quadrupled otherwise, minus 1. For example, 10 reps not alternating give 39, and the
        // bar max is 38.
        int totalSeconds = BLDoActionActivity.workoutState.getCurrentAction().time;
        if (!isTimeBased) {
            if(isAlternating){
                totalSeconds *= 2;
            }else{
                totalSeconds *= 4;
            }
            totalSeconds--;
        }
        // For timed steps the max is time - 1: a 30-second step gives 29.
        actionProgress.setMax(totalSeconds - 1);
        //设置进度
        actionProgress.setProgress(repCount);

        // schedule waits 1000 ms for the first run and then repeats every 1000 ms. CountdownTask
        // runs on the Timer's own background thread.
        if (countdownTimer == null) {
            countdownTimer = new Timer();
        } else {
            countdownTimer.cancel();
            countdownTimer = new Timer();
        }
        countdownTimer.schedule(new CountdownTask(this), 1000, 1000);
    }

    public void initSmallAnimation() {
        // An existing player is kept, so calling initData again does not start a second
        // animation on the same view. In preview mode (the 3-2-1 overlay) it holds its first
        // frame until hideCountdown.
        if (!isActive() || actionImage == null || readySmallAnimation != null) {
            return;
        }

        // The small player draws into actionImage at 300 by 262 dp, using frames from the current
        // exercise info.
        readySmallAnimation = new ActionPlayer(getActivity(),
                actionImage,
                AppUtils.dpToPx(getActivity(), 300.0F),
                AppUtils.dpToPx(getActivity(), 262.0F),
                "readySmall");
        readySmallAnimation.setFrameProvider(BLDoActionActivity.workoutState.getExerciseInfo());
        readySmallAnimation.setLooping(isPreview);
        readySmallAnimation.start();
    }

    public void initBigAnimation() {
        // Guard against detached fragment
        if (!isActive() || pauseActionImage == null || readyBigAnimation != null) {
            return;
        }

        readyBigAnimation = new ActionPlayer(getActivity(),
                pauseActionImage,
                AppUtils.dpToPx(getActivity(), 276.0F),
                AppUtils.dpToPx(getActivity(), 242.0F),
                "readyBig");
        readyBigAnimation.setFrameProvider(BLDoActionActivity.workoutState.getExerciseInfo());
        readyBigAnimation.start();
    }

    public void showVideo() {
        // Marks the video as requested and loading before the player is created.
        isVideoRequested = true;
        isVideoLoading = true;
        loadWebVideo();
    }


    public void loadWebVideo() {
        // Guard against detached fragment
        if (!isActive()) {
            return;
        }
        // Only one player exists at a time. resume, finishAfterVoice and handleBackPress release
        // it and clear the field.
        if (webVideoPlayer != null) {
            // Already initialized
            showAnimationInfo();
            return;
        }
        // description is used as the video source. AdStateListener receives the load callbacks.
        webVideoPlayer = new WebVideoPlayer(getActivity(), BLDoActionActivity.workoutState.description);
        webVideoPlayer.load(webLayout, new AdStateListener(this));
    }


    private void scheduleVoiceTip(boolean showCoachTip) {
        // Guard against detached fragment
        if (!isActive()) {
            return;
        }
        // Nothing is scheduled unless WorkoutManager.hasLevels is true, the same flag that sets
        // isVoiceEnabled.
        if (!WorkoutManager.getInstance(getActivity()).hasLevels()) {
            return;
        }

        savedRepCount = repCount;
        showRunnable = new CoachTipRunnable2(this, showCoachTip);
        hideRunnable = new InvalidateTask(this);
        handler.post(showRunnable);
        // The hide runnable is posted 4000 ms after the show runnable, so the tip stays up about
        // four seconds.
        handler.postDelayed(hideRunnable, 4000);

    }

    final void finishWithStatus(int status) {
        // Guard against detached fragment
        if (!isActive()) {
            return;
        }

        // Ticking stops before the status is delivered, so no queued tick or overlay message runs
        // after listener.onTick. If listener is null, the status is dropped.
        isPaused = true;
        actionProgress.setProgress(0);
        cancelCountdownTimer();

        // Stop timers
        handler.removeMessages(0);
        handler.removeMessages(3);
        handler.removeMessages(finishCode);

        // Hide countdown text
        countdownText.setVisibility(View.GONE);

        if (readySmallAnimation != null) {
            readySmallAnimation.setLooping(false);
        }

        if (listener != null) {
            listener.onTick(status);
        }
    }

    public void setVideoShown(boolean videoShown) {
        setVideoFlags(videoShown, false);
    }

    public void setPreview(boolean preview) {
        // initData and initSmallAnimation read this flag, so it must be set before they run.
        this.isPreview = preview;
    }

    /**
     * setVideoShown clears isVideoSet. A shown video is then loaded in initData only if this
     * method was called with videoSet true.
     */
    public void setVideoFlags(boolean videoShown, boolean videoSet) {
        this.isVideoShown = videoShown;
        this.isVideoSet = videoSet;
    }

    final void updateTotalCount() {}
}
