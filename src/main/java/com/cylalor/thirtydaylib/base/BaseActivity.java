/*
 * Template base for the app's activities. onCreate applies the saved locale, sets the subclass
 * layout, wires the toolbar and status bar, and then calls initViews, initData and setListeners in
 * that order. Banner ads are attached in onResume and only when the WorkoutManager useMetric flag
 * and adEnabled are both true; adEnabled is turned off on screens at most 480 pixels wide. The
 * AdManager is paused, resumed and destroyed along with the activity. An isStopped flag, set after
 * state is saved or the activity stops, makes back presses and key presses be swallowed. Slow
 * first loads are reported to analytics.
 */
package com.cylalor.thirtydaylib.base;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.cylalor.thirtydaylib.utils.AdConfig;
import com.cylalor.thirtydaylib.utils.AnalyticsUtils;
import com.cylalor.thirtydaylib.utils.LocaleUtils;
import com.cylalor.thirtydaylib.utils.StatusBarHelper;
import com.cylalor.thirtydaylib.utils.ThirtyDayPrefs;

import taldemex.slimlegs.fatburning.stronglegs.R;
import app.resources.WorkoutManager;
import app.common.ui.ProfileHolder;
import vendor.platform.ads.core.AdList;
import vendor.platform.ads.core.manager.AdManager;
import app.analytics.EventTracker;

public abstract class BaseActivity extends AppCompatActivity {
   /**
    * Cleared in onCreate on narrow screens; loadAd checks it before creating the banner.
    */
   public boolean adEnabled;
   /**
    * Text sent with the load-time analytics event; subclasses may append to it.
    */
   public StringBuffer timingLog;
   /**
    * Creation time in milliseconds; reset to 0 once the slow-load event is sent, so it is sent
    * only once.
    */
   public long startTime;
   protected Toolbar toolbar;
   public LinearLayout adContainer;
   /**
    * True between onSaveInstanceState or onStop and the next onStart or onResume. While true, back
    * navigation is not run, since fragment transactions after state is saved can throw
    * IllegalStateException.
    */
   private boolean isStopped;
   public boolean adLoaded;
   protected AdManager adManager;
   protected String activityTag;

   public BaseActivity() {
      this.adEnabled = true;
      this.timingLog = new StringBuffer();
      this.startTime = 0L;
      this.adLoaded = false;
      this.activityTag = "";
   }

   public boolean isFullScreen() {
      return false;
   }

   public boolean useStatusBar() {
      return true;
   }

   protected void attachBaseContext(Context newBase) {
      // A language index of -1 is the default when no value is stored.
      Context context = LocaleUtils.wrapContext(newBase, ThirtyDayPrefs.getInt2(newBase, "langage_index", -1));
      super.attachBaseContext(context);
   }

   public abstract void initViews();

   public abstract int getLayoutId();

   public abstract void setListeners();

   public abstract String getScreenName();

   public abstract void initData();

   /**
    * Safe to call on every resume: the container is looked up each time, but the AdManager is
    * created only once per activity.
    */
   public void loadAd() {
      if(WorkoutManager.getInstance(this.getApplicationContext()).useMetric && this.adEnabled) {
         this.adContainer = (LinearLayout)this.findViewById(R.id.ad_layout);
         if(this.adContainer != null) {
            if(this.adManager == null) {
               AdList ads = new AdList(new BaseActivityAdListener(this));
               ads.addAll(AdConfig.getBannerAds(this));
               this.adManager = new AdManager(this, ads);
            }

         }
      }
   }

   public void onBackPressed() {
      if(!this.isStopped) {
         super.onBackPressed();
      }

   }

   protected void onCreate(Bundle savedInstanceState) {
      this.activityTag = this.getScreenName();
      if(this.activityTag == null) {
         this.activityTag = "";
      }

      // The stored "td_locale" value, falling back to the current locale string, is applied before
      // super.onCreate so the views inflated below use it.
      String lang = ThirtyDayPrefs.getString2(this, "td_locale", LocaleUtils.getCurrentLocaleString(this));
      LocaleUtils.applyLocaleString(this, lang);
      super.onCreate(savedInstanceState);
      this.startTime = System.currentTimeMillis();

      try {
         ProfileHolder.getInstance().firstValue = this.getClass().getSimpleName();
      } catch (Exception e) {
         e.printStackTrace();
      }

      this.setContentView(this.getLayoutId());
      this.toolbar = (Toolbar)this.findViewById(R.id.toolbar);
      if(this.toolbar != null) {
         this.setSupportActionBar(this.toolbar);
      }

      if(this.useStatusBar()) {
         StatusBarHelper.setStatusBarTheme(this, this.isFullScreen());
      }

      // Example: a screen exactly 480 pixels wide gets no ads, while one 481 pixels wide keeps
      // them.
      if(this.getResources().getDisplayMetrics().widthPixels <= 480) {
         this.adEnabled = false;
      }

      // Subclasses can count on their views existing in initData and on data being loaded before
      // setListeners.
      this.initViews();
      this.initData();
      this.setListeners();
      this.isStopped = false;
   }

   protected void onDestroy() {
      if(this.adManager != null) {
         this.adManager.destroy(this);
         this.adManager = null;
      }

      super.onDestroy();
   }

   public boolean onKeyDown(int keyCode, KeyEvent event) {
      // Returning true marks the key as consumed, so stopped activities ignore it.
      return !this.isStopped?super.onKeyDown(keyCode, event):true;
   }

   protected void onPause() {
      if(this.adManager != null) {
         this.adManager.pause();
      }

      super.onPause();
   }

   protected void onResume() {
      this.loadAd();
      if(this.adManager != null) {
         this.adManager.resume();
      }

      super.onResume();
      this.isStopped = false;
      // Example: a first resume 3500 ms after creation sends the event and zeroes startTime. A
      // resume at 2000 ms sends nothing, and a later resume past 3000 ms still can.
      if(this.startTime > 0L && System.currentTimeMillis() - this.startTime > 3000L) {
         this.startTime = 0L;
         AnalyticsUtils.trackEvent(this, "耗时检查", "界面加载", this.timingLog.toString());
         Log.e("GA", this.timingLog.toString());
      }

   }

   protected void onSaveInstanceState(Bundle outState) {
      super.onSaveInstanceState(outState);
      int currentapiVersion = android.os.Build.VERSION.SDK_INT;
      // Only API level 11 and above mark the activity stopped here; earlier levels rely on onStop.
      if(currentapiVersion >= 11) {
         this.isStopped = true;
      }

   }

   protected void onStart() {
      super.onStart();
      this.isStopped = false;

      try {
         EventTracker.sendPageView(this, this.getClass().getSimpleName());
      } catch (Exception e) {
         e.printStackTrace();
      } catch (Error e) {
         e.printStackTrace();
      }

   }

   protected void onStop() {
      super.onStop();
      this.isStopped = true;
   }
}
