/*
 * Hosts the result page. initData registers for EventBus events and builds a ResultPageManager
 * over the result_ll layout holding a WeightHeightBmiFragment, a ReminderItemView and an
 * AloneAdView, in that order. Fragment lifecycle calls are forwarded to the manager, and
 * ValueHolder events go to the stats item.
 */
package taldemex.slimlegs.fatburning.stronglegs.chart;

import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;

import taldemex.slimlegs.fatburning.stronglegs.R;
import com.cylalor.thirtydaylib.base.BaseFragment;
import taldemex.slimlegs.fatburning.stronglegs.resultitems.ResultPageManager;
import taldemex.slimlegs.fatburning.stronglegs.result.AloneAdView;
import taldemex.slimlegs.fatburning.stronglegs.result.ReminderItemView;
import taldemex.slimlegs.fatburning.stronglegs.result.WeightHeightBmiFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.holder.ValueHolder;

public class ResultFragment extends BaseFragment {

    public NestedScrollView scrollView;
    private WeightHeightBmiFragment statsController;
    private ReminderItemView chartController;
    private AloneAdView tableController;

    private ResultPageManager manager;
    private LinearLayout layout;
    private ResultListener listener;

    public void setListener(ResultListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.rp_fragment_result;
    }

    @Override
    public void initViews() {
        layout = (LinearLayout) findViewById2(R.id.result_ll);
        scrollView = (NestedScrollView) findViewById2(R.id.result_view);
    }

    @Override
    public void initData() {
        // Paired with unregister in onDestroy; EventBus rejects registering the same subscriber
        // twice, so initData must run only once per instance.
        EventBus.getDefault().register(this);
        statsController = new WeightHeightBmiFragment();

        chartController = new ReminderItemView();

        tableController = new AloneAdView();
        // The builder needs the layout bound in initViews, so initViews must run first; items are
        // added in display order.
        ResultPageManager.Builder builder = new ResultPageManager.Builder(getActivity(), layout);
        builder.setFragment(this);
        builder.addItem(statsController);
        builder.addItem(chartController);
        builder.addItem(tableController);
        manager = builder.build();
    }

    public void refresh() {
        // Forwards to the manager's onPause; does nothing before initData.
        if (manager != null) {
            manager.onPause();
        }
    }

    public boolean isUnavailable() {
        // True when the fragment is detached or has no activity; the event handler returns early
        // in that case.
        return !isAdded() || getActivity() == null;
    }

    public boolean isReady() {
        // Delegates to the stats item's validateAndSave; returns false before initData.
        if (statsController != null) return statsController.validateAndSave();
        return false;
    }

    public void scrollDown() {
        if (scrollView != null) {
            scrollView.fullScroll(View.FOCUS_DOWN);
        }
    }

    public void reset() {
        if (statsController != null) statsController.showWeightDialog();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (manager != null) {
            manager.onStop();
        }
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ValueHolder valueHolder) {
        // Events can still arrive while detached, because unregistering happens only in onDestroy.
        if (isUnavailable()) {
            return;
        }
        statsController.onGoogleFitResult(valueHolder, getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        // This lifecycle step calls the manager's onDestroy, while the fragment's onDestroy calls
        // the manager's onStop.
        if (manager != null) {
            manager.onDestroy();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (manager != null) {
            manager.onResume();
        }
    }

    public interface ResultListener {


    }

}
