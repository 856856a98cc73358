/*
 * Lists six fixed workout covers plus a container card, appends an ad card unless ads were
 * removed, and opens the first day plan of a workout when its card is tapped. Before leaving on a
 * tap, it stores the scroll row and pixel offset in the AppSettings singleton, and
 * restoreScrollPosition later scrolls back to that pair. Ad loading, pause, resume and release
 * follow the fragment lifecycle through the RecommendAdManager singleton.
 */
package taldemex.slimlegs.fatburning.stronglegs.chart;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import taldemex.slimlegs.fatburning.stronglegs.R;
import taldemex.slimlegs.fatburning.stronglegs.activity.LWActionIntroActivity;
import taldemex.slimlegs.fatburning.stronglegs.adapter.WorkoutTabAdapter;
import taldemex.slimlegs.fatburning.stronglegs.adapter.holder.WorkoutHolder;
import taldemex.slimlegs.fatburning.stronglegs.ads.RecommendAdManager;
import taldemex.slimlegs.fatburning.stronglegs.cards.AdListItem;
import taldemex.slimlegs.fatburning.stronglegs.cards.TextItem;
import taldemex.slimlegs.fatburning.stronglegs.cards.ContainerItem;
import taldemex.slimlegs.fatburning.stronglegs.cards.ListItem;
import taldemex.slimlegs.fatburning.stronglegs.storage.AppPrefs;
import com.cylalor.thirtydaylib.base.BaseFragment;
import com.cylalor.thirtydaylib.utils.ThirtyDayPrefs;
import app.resources.WorkoutManager;
import workout.model.DayPlan;
import app.settings.AppSettings;

public class RoutinesFragment extends BaseFragment implements WorkoutHolder.OnWorkoutClickListener {

    /**
     * Static, so every instance shares it; insertAdItem overwrites it with the adapter's size,
     * which is also the index where the ad card goes.
     */
    protected static int itemCount = 2;
    RecyclerView recyclerView;
    private WorkoutTabAdapter adapter;
    private ArrayList<ListItem> items = new ArrayList<>();

    private int scrollPosition;
    private int scrollOffset;

    /**
     * Records the first visible row's adapter position and its top in pixels, which is negative
     * when the row is partly scrolled off. With no child rows the old values stay, and a failed
     * cast is caught.
     */
    final void saveScrollPosition() {
        try {
            LinearLayoutManager mGridLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            View view = mGridLayoutManager.getChildAt(0);
            if (view != null) {
                scrollOffset = view.getTop();
                scrollPosition = mGridLayoutManager.getPosition(view);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void insertAdItem() {
        if (!isAdded()) {
            return;
        }
        if (adapter != null) {
            // Inserting at getItemCount() appends the ad after the last card; for example, 7 cards
            // put it at index 7. The count is updated even when ads are off.
            itemCount = adapter.getItemCount();

            // if remove ads, return
            if (AppPrefs.getBoolean(getActivity(), "remove_ads", false)) {
                return;
            }
            AdListItem item = new AdListItem(getActivity(), RecommendAdManager.getInstance());

            adapter.getItems().add(itemCount, item);
            adapter.notifyItemInserted(itemCount);
        }
    }

    final void restoreScrollPosition() {
        if (!isAdded()) {
            return;
        }
        try {
            // scrollPosition is checked before it is replaced below. The saved pair is read back
            // with sessionCount as the row and sessionIndex as the pixel offset; for example, row
            // 3 at -40 puts row 3's top 40px above the list top.
            if (recyclerView.getLayoutManager() != null && scrollPosition >= 0) {
                LinearLayoutManager mGridLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                AppSettings settings = AppSettings.getInstance();
                mGridLayoutManager.scrollToPositionWithOffset(settings.sessionCount, settings.sessionIndex);
            }
            // The fields take the stored values, so a tap without a fresh save writes the same
            // pair back.
            AppSettings settings = AppSettings.getInstance();
            scrollOffset = settings.sessionIndex;
            scrollPosition = settings.sessionCount;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadItems() {
        if (!isAdded()) {
            return;
        }
        items = new ArrayList<>();
        // Each id is passed on as the action type when its card is tapped; -2 and -3 are also the
        // reminder types ReminderFragment sets aside.
        items.add(new TextItem(-2, R.drawable.cover_morning, getString(R.string.morning)));
        items.add(new TextItem(-3, R.drawable.cover_sleep, getString(R.string.sleep_workout)));
        items.add(new TextItem(-6, R.drawable.cover_butt_2, getString(R.string.booty_shaper)));
        items.add(new TextItem(-7, R.drawable.cover_leg_2, getString(R.string.thick_thighs)));
        items.add(new TextItem(-4, R.drawable.cover_o, getString(R.string.bow_legs)));
        items.add(new TextItem(-5, R.drawable.cover_x, getString(R.string.knock_knee)));
        items.add(new ContainerItem(getActivity()));
    }

    @Override
    public void initData() {
        if (!isAdded()) {
            return;
        }

        if (isAdded()) {
            RecommendAdManager.getInstance().loadAd(getActivity());
        }

        // The layout manager and adapter are set before insertAdItem, which needs the adapter.
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addOnScrollListener(new ScrollStateListener(this));

        loadItems();
        adapter = new WorkoutTabAdapter(getActivity(), items, this);
        recyclerView.setAdapter(adapter);
        insertAdItem();

        // RefreshRunnable is posted to run after initData returns, not inline.
        Handler handler = new Handler();
        handler.post(new RefreshRunnable(this));
    }

    public void scrollToTop() {
        if (!isAdded() || recyclerView == null) {
            return;
        }
        try {
            recyclerView.post(new ScrollToTopRunnable2(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // release needs the activity, so it runs only while attached; detachView always runs.
        if (isAdded()) {
            RecommendAdManager.getInstance().release(getActivity());
        }
        RecommendAdManager.getInstance().detachView();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        RecommendAdManager.getInstance().onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        RecommendAdManager.getInstance().onResume();
        super.onResume();
    }

    @Override
    public void initViews() {
        this.recyclerView = (RecyclerView) findViewById2(R.id.recyclerView);
    }

    @Override
    public void onWorkoutClick(int position) {
        if (!isAdded()) {
            return;
        }
        try {
            // The same position indexes both the adapter's items and actionFolders, so folder
            // order must match card order.
            final ListItem mItem = (ListItem) adapter.getItems().get(position);
            final int mPos = mItem.getId();

            ArrayList<DayPlan> list = WorkoutManager.getInstance(getActivity())
                    .loadPlanFromAssets(WorkoutManager.getInstance(getActivity().getApplicationContext()).actionFolders[position]);

            if (list != null && list.size() > 0) {
                DayPlan mPlan = list.get(0);
                if (null != mPlan) {
                    // This saved pair is what restoreScrollPosition reads back.
                    AppSettings settings = AppSettings.getInstance();
                    settings.sessionIndex = scrollOffset;
                    settings.sessionCount = scrollPosition;
                    ThirtyDayPrefs.putInt2(getActivity(), "tag_day_pos", mPos);
                    Intent i = new Intent(getActivity(), LWActionIntroActivity.class);
                    i.putExtra(LWActionIntroActivity.EXTRA_LIST, mPlan.exercises);
                    i.putExtra(LWActionIntroActivity.EXTRA_IS_STRETCH, true);
                    i.putExtra(LWActionIntroActivity.EXTRA_NAME, "" + mPos);
                    i.putExtra(LWActionIntroActivity.EXTRA_ACTION_TYPE, mPos);
                    i.putExtra(LWActionIntroActivity.EXTRA_SHOW_COMPLETE, false);
                    getActivity().startActivity(i);
                    // The host activity finishes after starting the intro screen; any exception in
                    // this path is printed and swallowed.
                    getActivity().finish();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_routines;
    }
}
