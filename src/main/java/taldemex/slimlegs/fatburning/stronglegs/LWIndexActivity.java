/*
 * The main screen: four bottom tabs (0 workout, 1 routines, 2 reports, 3 settings) whose fragments
 * are created on first use and switched with show/hide. It opens on the TAG_TAB extra, checks the
 * splash ad when StartActivity asks for it, shows the interstitial after a quit workout, asks for a
 * rating on leaving and hands the Google sign-in result on through EventBus.
 */
package taldemex.slimlegs.fatburning.stronglegs;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.cylalor.thirtydaylib.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;

import android.os.Handler;
import android.os.Looper;

import com.cylalor.thirtydaylib.utils.RatePreferences;

import app.holder.ValueHolder;
import app.rate.RateDialog;
import taldemex.slimlegs.fatburning.stronglegs.ads.InterstitialAdManager;
import taldemex.slimlegs.fatburning.stronglegs.ads.SplashAdManager;
import taldemex.slimlegs.fatburning.stronglegs.base.BaseApp;
import taldemex.slimlegs.fatburning.stronglegs.chart.ReportsFragment;
import taldemex.slimlegs.fatburning.stronglegs.chart.RoutinesFragment;
import taldemex.slimlegs.fatburning.stronglegs.chart.SettingFragment;
import taldemex.slimlegs.fatburning.stronglegs.chart.WorkoutFragment;

public class LWIndexActivity extends BaseActivity {
    /**
     * True from onCreate until onDestroy; SettingReminder reads it to decide where back leads.
     */
    public static boolean isActive = false;
    public static final String FROM_DESKTOP_EXTRA = "from_desktop";
    public static final String TAG_TAB = "TAG_TAB";

    private static final int[] TAB_IDS = {R.id.tab_workout, R.id.tab_routines, R.id.tab_reports, R.id.tab_settings};
    private final Fragment[] tabs = new Fragment[TAB_IDS.length];
    private final Handler handler = new Handler(Looper.getMainLooper());
    int currentTab = -1;
    private boolean rateAsked = false;

    @Override
    public int getLayoutId() {
        return R.layout.lw_activity_index;
    }

    @Override
    public void initViews() {
        isActive = true;
        for (int id : TAB_IDS) {
            findViewById(id).setOnClickListener(new IndexClickListener(this));
        }
    }

    @Override
    public void initData() {
        handleIntent(getIntent());
    }

    @Override
    public void setListeners() {
    }

    @Override
    public String getScreenName() {
        return "首页";
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        showTab(intent.getIntExtra(TAG_TAB, currentTab < 0 ? 0 : currentTab));
        if (intent.getBooleanExtra("show_splash_ad", false)) {
            SplashAdManager.getInstance().checkAd(this, shown -> { });
        }
        if (intent.getBooleanExtra("show_result_full", false)) {
            handler.post(new IndexRefresher(this));
        }
    }

    /**
     * Picks the tab whose view was tapped; tapping the open tab scrolls its list to the top.
     */
    public void selectTab(View v) {
        for (int i = 0; i < TAB_IDS.length; i++) {
            if (TAB_IDS[i] == v.getId()) {
                if (i == currentTab) {
                    scrollToTop(tabs[i]);
                } else {
                    showTab(i);
                }
            }
        }
    }

    private void scrollToTop(Fragment f) {
        if (f instanceof WorkoutFragment) {
            ((WorkoutFragment) f).scrollListToTop();
        } else if (f instanceof RoutinesFragment) {
            ((RoutinesFragment) f).scrollToTop();
        } else if (f instanceof ReportsFragment) {
            ((ReportsFragment) f).scrollToTop();
        }
    }

    private Fragment createTab(int index) {
        switch (index) {
            case 1:
                return new RoutinesFragment();
            case 2:
                return new ReportsFragment();
            case 3:
                return new SettingFragment();
            default:
                return new WorkoutFragment();
        }
    }

    private void showTab(int index) {
        if (index < 0 || index >= TAB_IDS.length) {
            index = 0;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < tabs.length; i++) {
            if (tabs[i] == null) {
                tabs[i] = getSupportFragmentManager().findFragmentByTag("tab" + i);
            }
            if (tabs[i] != null) {
                ft.hide(tabs[i]);
            }
        }
        if (tabs[index] == null) {
            tabs[index] = createTab(index);
            ft.add(R.id.index_content, tabs[index], "tab" + index);
        } else {
            ft.show(tabs[index]);
        }
        ft.commitAllowingStateLoss();
        for (int i = 0; i < TAB_IDS.length; i++) {
            findViewById(TAB_IDS[i]).setSelected(i == index);
        }
        currentTab = index;
    }

    void showInterstitial() {
        InterstitialAdManager.getInstance().showAd(this, () -> { });
    }

    /**
     * Leaving the app from its launcher start asks once for a rating, until the user has answered
     * (rate count 10); the next back press leaves.
     */
    @Override
    public void onBackPressed() {
        RatePreferences rater = new RatePreferences(this);
        if (BaseApp.fabricStarted && !rateAsked && rater.getRateCount() < 10) {
            rateAsked = true;
            new RateDialog(this, false).show(this, new IndexRateCallback(this, rater));
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 3 is GoogleSignInHelper's sign-in request; the settings tab listens for the outcome.
        if (requestCode == 3) {
            EventBus.getDefault().post(new ValueHolder(resultCode == RESULT_OK ? 0 : 1));
        }
    }

    @Override
    protected void onDestroy() {
        isActive = false;
        super.onDestroy();
    }
}
