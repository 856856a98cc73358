/*
 * Maps the workout screen's banner events onto the BannerAdManager singleton. Start loads an ad,
 * and show attaches it to the given container. Failure loads the next ad, and a click detaches the
 * current view before loading the next.
 */
package taldemex.slimlegs.fatburning.stronglegs.base;

import android.app.Activity;
import android.view.ViewGroup;

import com.cylalor.thirtydaylib.activity.BLDoActionActivity;

import taldemex.slimlegs.fatburning.stronglegs.ads.BannerAdManager;

class DoActionLifecycleListener implements BLDoActionActivity.ActivityListener {
  final BaseApp app;

  DoActionLifecycleListener(BaseApp app) {
    this.app = app;
  }

  @Override public void onAdStart(Activity ctx) {
    BannerAdManager.getInstance().loadAd(ctx);
  }

  @Override public void onAdClicked(Activity ctx) {
    BannerAdManager.getInstance().detachView();
    BannerAdManager.getInstance().loadNextAd(ctx);
  }

  @Override public void onAdFailed(Activity ctx) {
    BannerAdManager.getInstance().loadNextAd(ctx);
  }

  @Override public void onAdShowInView(Activity ctx, ViewGroup ll) {
    BannerAdManager.getInstance().showAd(ctx, ll);
  }

  /**
   * Nothing is done on close; the banner is left as it is.
   */
  @Override public void onAdClosed(Activity ctx) {

  }
}
