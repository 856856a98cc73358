/*
 * Goodbye screen that switches to full screen and then hands control to the SplashAdManager
 * singleton: it registers a ByeCloseListener as the close callback and then calls checkAd with a
 * ByeFinishCallback.
 */
package taldemex.slimlegs.fatburning.stronglegs.activity;

import android.os.Handler;
import android.view.KeyEvent;

import com.cylalor.thirtydaylib.base.BaseActivity;

import taldemex.slimlegs.fatburning.stronglegs.R;
import taldemex.slimlegs.fatburning.stronglegs.ads.SplashAdManager;
import taldemex.slimlegs.fatburning.stronglegs.storage.DimenUtils;

public class ByeActivity extends BaseActivity {

    Handler mHandler = new Handler();

    @Override
    public int getLayoutId() {
        return R.layout.activity_bye;
    }

    @Override
    public String getScreenName() {
        return "ByeActivity";
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initData() {
        DimenUtils.setFullScreen(this, false);
        // The close callback is set before checkAd, so it is already registered when the check
        // starts.
        SplashAdManager.getInstance().setCloseCallback(new ByeCloseListener(this));
        SplashAdManager.getInstance().checkAd(this, new ByeFinishCallback(this));
    }

    @Override
    public void setListeners() {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back goes through DimenUtils.finishActivity and returns true, so super never sees
            // the key.
            DimenUtils.finishActivity(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
