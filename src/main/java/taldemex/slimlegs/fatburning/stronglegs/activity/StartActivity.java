/*
 * Decides on launch whether to show an animated splash screen, then forwards to plan selection or
 * the main screen and closes itself. onCreate reads settings first. When the splash is enabled, it
 * lays out the views, defers the start task until the background view is attached, and schedules
 * handler message 0 either after one second (ad already ready) or after the ad manager's stop
 * time. When the splash is disabled, it calls launchNext at once. Whichever branch runs, onCreate
 * then records whether the app came from the launcher, rerolls the ad flags when their remote
 * rates change, clears reminder notifications and starts A/B-test preloading.
 */
package taldemex.slimlegs.fatburning.stronglegs.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.cylalor.thirtydaylib.utils.AbTestConfig;
import com.cylalor.thirtydaylib.utils.AnalyticsUtils;
import com.cylalor.thirtydaylib.utils.CrashLogger;
import com.cylalor.thirtydaylib.utils.LocaleUtils;
import com.cylalor.thirtydaylib.utils.ThirtyDayPrefs;

import taldemex.slimlegs.fatburning.stronglegs.LWIndexActivity;
import taldemex.slimlegs.fatburning.stronglegs.R;
import taldemex.slimlegs.fatburning.stronglegs.ads.SplashAdManager;
import taldemex.slimlegs.fatburning.stronglegs.base.BaseApp;
import taldemex.slimlegs.fatburning.stronglegs.storage.AppPrefs;
import com.cylalor.thirtydaylib.utils.AppUtils;
import taldemex.slimlegs.fatburning.stronglegs.utils.reminder.ReminderNotifier;
import app.resources.WorkoutManager;
import app.settings.AppSettings;
import shared.workout.lib.config.OnlineConfig;

public class StartActivity extends AppCompatActivity {
    /**
     * The what value of every delayed message this activity sends to handler.
     */
    private final int initialValue = 0;
    // Views
    ImageView splashBg;
    ImageView titleImage1;
    ImageView titleImage2;
    View lineView;
    /**
     * Receives the delayed message 0 from onCreate and also runs the fade and scale runnables that
     * startAnimations posts.
     */
    private Handler handler = new SplashHandler(StartActivity.this);
    /**
     * Original positions of the two titles, captured in startAnimations before the views are moved
     * to their start offsets.
     */
    private float title1X;
    private float title1Y;
    private float title2X;
    private float title2Y;
    boolean skipSplash = false;

    public int getLayoutId() {
        return R.layout.splash;
    }

    private void initData() {
        // Applies the saved language index before any layout is inflated; -1 is the default when
        // no index was stored.
        LocaleUtils.getLocale(this, ThirtyDayPrefs.getInt2(this, "langage_index", -1));
        // New users get hasTested set to true, which later keeps launchNext from adding the
        // show_splash_ad extra.
        if (ThirtyDayPrefs.isNewUser(this)) {
            AppSettings.getInstance().hasTested = true;
        }

        AnalyticsUtils.trackEvent(this, "Splash", "进入", "");
    }

    public void setShowAd(boolean showAd) {
       WorkoutManager.loggingEnabled = !showAd;
    }

    /**
     * Always true here, so the ad branch in onCreate depends only on SplashAdManager's checks.
     */
    public boolean isSplashEnabled() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();

        // When this check is false, no layout is set and launchNext runs immediately, yet the rest
        // of onCreate below still executes.
        if (SplashAdManager.getInstance().isSplashEnabled(this)) {
            try {
                // requestWindowFeature must come before setContentView or Android throws; the
                // catch blocks, including Error, keep a failure here from stopping the splash.
                requestWindowFeature(Window.FEATURE_NO_TITLE);
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
            } catch (Exception e) {
                e.printStackTrace();
            } catch (Error e) {
                e.printStackTrace();
            }

            setContentView(getLayoutId());
            // bindViews looks up views from the inflated layout, so it must follow setContentView.
            bindViews();
            if (isSplashEnabled() && SplashAdManager.getInstance().isShowAdEnabled(this)) {
                if (SplashAdManager.getInstance().isAdReady(StartActivity.this)) {
                    Log.e("splash ads", "check has ad");
                    CrashLogger.getInstance();
                    CrashLogger.appendLog(this, "check has ad");
                    // An ad is already ready, so message 0 is scheduled after a fixed 1000 ms.
                    handler.sendEmptyMessageDelayed(initialValue, 1000);
                } else {
                    Log.e("splash ads", "check no ad - load");
                    CrashLogger.getInstance();
                    CrashLogger.appendLog(this, "check no ad - load");
                    // No ad yet: start loading one and schedule message 0 after the manager's stop
                    // time.
                    SplashAdManager.getInstance().loadAd(StartActivity.this);
                    long ad_time = SplashAdManager.getInstance().getStopTime(this);
                    handler.sendEmptyMessageDelayed(initialValue, ad_time);
                }
            } else {
                // A splash without ads still waits the manager's stop time before message 0.
                long ad_time = SplashAdManager.getInstance().getStopTime(this);
                handler.sendEmptyMessageDelayed(initialValue, ad_time);
            }
        } else {
            skipSplash = true;
            launchNext(false);
        }

        // fabricStarted is true only for an intent with the MAIN action and the LAUNCHER category;
        // a null action, no categories or any other entry sets it to false.
        if (getIntent() != null
                && getIntent().getAction() != null
                && Intent.ACTION_MAIN.equals(getIntent().getAction())
                && getIntent().getCategories() != null
                && getIntent().getCategories().size() > 0
                && getIntent()
                .getCategories()
                .contains(Intent.CATEGORY_LAUNCHER)) {
            BaseApp.fabricStarted = true;
        } else {
            BaseApp.fabricStarted = false;
        }
        Log.e("BOOM","can_count_rate="+BaseApp.fabricStarted );

        // first_exercise is reset to false on every start through this screen.
        ThirtyDayPrefs.putBoolean2(this, "first_exercise", false);

        // Funny ad initial
        int index = OnlineConfig.getFunnyAdIndexRate(this);
        int result = OnlineConfig.getFunnyAdResultRate(this);
        int current_index = AppPrefs.getInt(this, "curr_mobvista_rate_index", -1);
        int current_result = AppPrefs.getInt(this, "curr_mobvista_rate_result", -1);

        // Flags are rerolled only when either remote rate differs from the stored one; on first
        // run the stored values are -1, so they roll once, and saving the new rates keeps later
        // launches on the same result.
        if (index != current_index || result != current_result) {
            setFunnyAdFlags();
            AppPrefs.storeInt(this, "curr_mobvista_rate_index", index);
            AppPrefs.storeInt(this, "curr_mobvista_rate_result", result);
        }
        ReminderNotifier reminderNotifier = new ReminderNotifier(this);
        reminderNotifier.cancelAllNotifications();

        AbTestConfig.startPreload(this);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }


    /**
     * Draws two independent numbers as randomInt(100) + 1 and compares each with its remote
     * percentage: a draw from 1 up to the percentage stores false, a larger draw stores true. With
     * an index rate of 30, a draw of 25 stores show_funny_ad_index false and a draw of 31 stores
     * true.
     */
    private void setFunnyAdFlags() {
        int index = AppUtils.randomInt(100) + 1;
        int result = AppUtils.randomInt(100) + 1;
        int index_percent = OnlineConfig.getFunnyAdIndexRate(this);
        int result_percent = OnlineConfig.getFunnyAdResultRate(this);

        if (index > 0 && index <= index_percent) {
            AppPrefs.putBoolean(this, "show_funny_ad_index", false);
        } else {
            AppPrefs.putBoolean(this, "show_funny_ad_index", true);
        }

        if (result > 0 && result <= result_percent) {
            AppPrefs.putBoolean(this, "show_funny_ad_result", false);
        } else {
            AppPrefs.putBoolean(this, "show_funny_ad_result", true);
        }

    }


    private void bindViews() {
        titleImage1 = findViewById(R.id.iv_Title1);
        titleImage2 = findViewById(R.id.iv_Title2);
        lineView = findViewById(R.id.view_line);
        splashBg = findViewById(R.id.splash_bg_iv);
        // View.post defers SplashStartTask until the background view is attached, so it runs only
        // after onCreate returns.
        splashBg.post(new SplashStartTask(this));
    }

    /**
     * ########### Animation ########################
     */
    final void startAnimations() {
        // Needs a finished layout: current positions and heights are read here, and a height of
        // zero would leave nothing to animate.
        title1X = titleImage1.getX();
        title1Y = titleImage1.getY();
        title2X = titleImage2.getX();
        title2Y = titleImage2.getY();

        int line_movement = lineView.getHeight();
        // Places the line's top at minus its own height; SplashTitleFadeRunnable later slides it
        // back to translationY 0.
        lineView.setY(-line_movement);

        int title1_movement = titleImage1.getHeight();
        int title2_movement = titleImage2.getHeight();
        // Title 1 starts one height below its place and rises by that height over 1500 ms: at a
        // height of 120 px and Y 400 it starts at 520 and ends back at 400. Title 2 mirrors this
        // from above.
        titleImage1.setY(title1Y + title1_movement);
        titleImage1.setAlpha(0f);
        titleImage1.setVisibility(View.VISIBLE);
        titleImage1.animate().translationYBy(-title1_movement).setDuration(1500).start();
        titleImage2.setY(title2Y - title2_movement);
        titleImage2.setAlpha(0f);
        titleImage2.setVisibility(View.VISIBLE);
        titleImage2.animate().translationYBy(title2_movement).setDuration(1500).start();

        // At 800 ms the line slides in and the titles fade in while still moving; at 1200 ms
        // everything starts scaling.
        handler.postDelayed(new SplashTitleFadeRunnable(this), 800);

        // Expand background
        handler.postDelayed(new SplashScaleRunnable(this), 1200);

    }

    /**
     * The activity finishes even when startActivity throws ActivityNotFoundException, and the
     * forward slide transition is set after finish.
     */
    final synchronized void launchNext(boolean isAd) {
        try {
            Intent intent = createLaunchIntent();

            // The extra is added only when hasTested is false, so new users never receive it.
            if (!AppSettings.getInstance().hasTested) {
                intent.putExtra("show_splash_ad", isAd);
            }
            startActivity(intent);

        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
        finish();
        overridePendingTransition(R.anim.td_slide_in_right, R.anim.td_slide_out_left);
    }

    /**
     * Users whose new_user_main_planselect flag was set by StartSelectPlanActivity go to
     * LWIndexActivity; all others go to plan selection. EXTRA_FROM_MAIN_ACTIVITY is added only
     * when the remote config asks for it.
     */
    public Intent createLaunchIntent() {
        Intent intent;

        if (AppPrefs.getBoolean(this, "new_user_main_planselect", false)) {
            intent = new Intent(this, LWIndexActivity.class);

        } else {
            intent = new Intent(this, StartSelectPlanActivity.class);
        }
        if (OnlineConfig.shouldOpenAsFromMain(this)) {
            intent.putExtra("EXTRA_FROM_MAIN_ACTIVITY", true);
        }

        return intent;
    }
}
