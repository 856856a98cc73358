/*
 * Application startup that copies three stored ad configurations into AdConfig, sets up the
 * workout library with the saved locale, and registers the app's callbacks with the WorkoutManager
 * singleton. onCreate loads the ad config first, then calls WorkoutManager.init, then registers
 * the reminder and action callbacks. After that it installs the uncaught exception handler and
 * finally calls initFabric.
 */
package taldemex.slimlegs.fatburning.stronglegs.base;

import android.app.Application;
import android.util.Log;

import app.analytics.Analytics;
import com.tracking.state.ReportingCheck;
import app.resources.WorkoutManager;

import com.cylalor.thirtydaylib.utils.AdConfig;
import com.cylalor.thirtydaylib.utils.LocaleUtils;
import com.cylalor.thirtydaylib.utils.ThirtyDayPrefs;

import java.util.Locale;

import taldemex.slimlegs.fatburning.stronglegs.LWIndexActivity;
import taldemex.slimlegs.fatburning.stronglegs.activity.ExerciseResultActivity;
import taldemex.slimlegs.fatburning.stronglegs.storage.AnrTracker;
import taldemex.slimlegs.fatburning.stronglegs.storage.AppPrefs;
import taldemex.slimlegs.fatburning.stronglegs.utils.reminder.ReminderNotifier;

public class BaseApp extends Application {

  /**
   * Each config defaults to the text "[]" when nothing is stored. Each rule array is matched
   * against its own config: card rules against the card config, network rules against the banner
   * config, and interstitial rules against the full config.
   */
  private void loadAdsConfig() {
    String cardConfig = ThirtyDayPrefs.getString2(this, "CardAds Config", "[]");
    String bannerConfig = ThirtyDayPrefs.getString2(this, "BannerAds Config", "[]");
    String fullConfig = ThirtyDayPrefs.getString2(this, "FullAds Config", "[]");
    AdConfig.cardJson = cardConfig;
    AdConfig.bannerJson = bannerConfig;
    AdConfig.mainJson = fullConfig;
    AdConfig.networkEnabledAlt = matchEach(AdConfig.networkRulesAlt, cardConfig);
    AdConfig.networkEnabled = matchEach(AdConfig.networkRules, bannerConfig);
    AdConfig.interstitialEnabled = matchEach(AdConfig.interstitialRules, fullConfig);
  }

  @Override public void onCreate() {
    super.onCreate();
    ReportingCheck.isDisabled(this);
    loadAdsConfig();
    // An index of -1 is passed when no language has been saved; the resolved locale is turned into
    // a string for WorkoutManager.init.
    Locale locale = LocaleUtils.getLocale(this,
        ThirtyDayPrefs.getInt2(this, "langage_index", -1));
    Log.e("--language--", locale.getLanguage() + "---" + locale.getCountry());
    WorkoutManager.getInstance(this)
        .init(this,
            LocaleUtils.localeToString(this, locale),
            "UA-000000000-0",
            LWIndexActivity.class,
            ExerciseResultActivity.class,
            true);
    WorkoutManager.getInstance(this).selectedIndex = 0;
    initReminderCallbacks();
    initActionCallbacks();
    // From here on, AnrTracker receives uncaught exceptions from threads that have no handler of
    // their own.
    Thread.setDefaultUncaughtExceptionHandler(new AnrTracker(this));
    initFabric();
    d.d.a.b_2.a().a(d.d.a.a_2.FULL);
  }

  // Flags each rule whose text appears in the stored config.
  private boolean[] matchEach(String[] rules, String content) {
    // The result has one slot per rule, in rule order. A null content leaves every slot false, and
    // an empty rules array gives an empty result. Example: rules {"a","b"} against content ["a"]
    // gives {true, false}.
    boolean[] result = new boolean[rules.length];
    for (int i = 0; i < rules.length; i++) {
      String rule = rules[i];
      if (content != null && content.contains(rule)) {
        result[i] = true;
      } else {
        result[i] = false;
      }
    }
    return result;
  }

  private void initFabric() {
    // Crashlytics is started only when ReportingCheck.isDisabled returns false and the
    // enable_fabric preference (default true) is set; the Analytics gate is installed either way.
    boolean adblocked = !ReportingCheck.isDisabled(this);
    Analytics.setListener(new AdsEnabledCheck(this));
    if (adblocked) {
      try {
        if (AppPrefs.getBoolean(this, "enable_fabric", true)) {
          // Setup runs on a new thread so onCreate does not wait on it. Throwables from reading
          // the preference or starting the thread are printed and swallowed.
          new Thread(new CrashlyticsInitTask(this)).start();
        }
      } catch (Exception e) {
        e.printStackTrace();
      } catch (Error e) {
        e.printStackTrace();
      }
    }
  }

  private void initActionCallbacks() {
    WorkoutManager.getInstance(this).setActivityHook(new DoActionStartListener(this));
    WorkoutManager.getInstance(this).setCallbackB(new DoActionAdListener(this));
    WorkoutManager.getInstance(this).setCallbackA(new DoActionLifecycleListener(this));
  }

  private void initReminderCallbacks() {
    WorkoutManager.getInstance(this).setFinishListener(new ReminderTask(this));
    WorkoutManager.getInstance(this).setResultCallback(new EmptyCallback(this));
    WorkoutManager.getInstance(this).setProvider(new ExerciseProvider(this));
    WorkoutManager.getInstance(this).setShareListener(new PlaceholderListener(this));
    // Snooze in a workout's exit dialog: the reminder comes again 30 minutes on.
    WorkoutManager.getInstance(this).simpleListener = new WorkoutManager.SimpleListener() {
      @Override public void onEvent() {
        new ReminderNotifier(BaseApp.this).rescheduleReminder();
      }
    };
  }

  public static boolean fabricStarted = false;
  public static boolean adsLoaded = false;
  public static boolean weightDialogShown = false;
}
