/*
 * Fragment counterpart of BaseActivity. onCreateView inflates the subclass layout, and
 * onActivityCreated then calls initViews and initData. Subclasses call loadAd once the view
 * exists. It attaches a banner only when the WorkoutManager useMetric flag, adEnabled and
 * ActionOpener's isAdAllowed check all pass. The AdManager is created once and paused, resumed and
 * destroyed with the fragment, and screens at most 480 pixels wide disable ads.
 */
package com.cylalor.thirtydaylib.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.cylalor.thirtydaylib.utils.AdConfig;

import taldemex.slimlegs.fatburning.stronglegs.R;
import app.resources.WorkoutManager;
import vendor.platform.ads.core.AdList;
import vendor.platform.ads.core.manager.AdManager;
import vendor.workouts.video.helper.ActionOpener;

public abstract class BaseFragment extends Fragment {
   public boolean adEnabled;
   protected LinearLayout adContainer;

   /**
    * True when the fragment is detached or has no host activity; callers use it to skip work that
    * needs a context.
    */
   public boolean isInvalid() {
      return !this.isAdded() || this.getActivity() == null;
   }

   protected AdManager adManager;
   public boolean pendingAd;

   public BaseFragment() {
      this.adEnabled = true;
      this.pendingAd = false;
   }

   public void loadAd(Activity activity) {
      if(activity != null) {
          if(WorkoutManager.getInstance(activity.getApplicationContext()).useMetric && this.adEnabled &&
                  ActionOpener.getInstance().isAdAllowed(activity)) {
              // findViewById2 returns null before the view exists, so a call made too early
              // returns without creating an AdManager.
              this.adContainer = (LinearLayout)this.findViewById2(R.id.ad_layout);
              if(this.adContainer == null) {
                  return;
              }
              // Later calls reuse the existing manager, so repeated calls do not stack banners.
              if(this.adManager == null) {
                  AdList ads = new AdList(new BaseFragmentAdListener(this));
                  ads.addAll(AdConfig.getBannerAds(activity));
                  this.adManager = new AdManager(activity, ads);
              }

          }
      }
   }

   public abstract int getLayoutId();

   public abstract void initViews();

   public abstract void initData();

   /**
    * Unlike a plain lookup, this gives null instead of throwing when the view has not been created
    * or is already gone.
    */
   protected final View findViewById2(int id) {
      return this.getView() != null?this.getView().findViewById(id):null;
   }

   /**
    * Runs after onCreateView, so getView and findViewById2 find the inflated layout here.
    */
   public void onActivityCreated(Bundle savedInstanceState) {
      super.onActivityCreated(savedInstanceState);
      this.initViews();
      this.initData();
   }

   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);

      // Example: at 480 pixels wide, loadAd never attaches a banner; at 481 pixels it can.
      if(this.getResources().getDisplayMetrics().widthPixels <= 480) {
         this.adEnabled = false;
      }

   }

   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View mRootView = null;
      // attachToRoot is false because the fragment manager adds the returned view to the container
      // itself.
      mRootView = inflater.inflate(this.getLayoutId(), container, false);
      return mRootView;
   }

   public void onDestroy() {
      if(this.adManager != null) {
         this.adManager.destroy(this.getActivity());
         this.adManager = null;
      }

      super.onDestroy();
   }

   public void onDestroyView() {
      super.onDestroyView();
   }

   public void onPause() {
      if(this.adManager != null) {
         this.adManager.pause();
      }

      super.onPause();
   }

   public void onResume() {
      if(this.adManager != null) {
         this.adManager.resume();
      }

      super.onResume();
   }
}
