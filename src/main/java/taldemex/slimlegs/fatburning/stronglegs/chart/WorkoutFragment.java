/*
 * Shows a pager of training plans with a list below it holding the entries of the selected page.
 * loadData builds one list per asset plan of the current category, plus a final list of custom
 * trainings read from TrainingPlanStore. The selected page index comes from DimenUtils. initViews
 * must run first, then initData, which creates the adapter before it loads data. Each onResume
 * calls reload, which rebuilds the lists and resyncs the pager, the list, the add buttons and the
 * scroll lock. Tapping an item opens either the custom-training intro or the standard action
 * intro.
 */
package taldemex.slimlegs.fatburning.stronglegs.chart;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.cylalor.thirtydaylib.base.BaseFragment;
import com.cylalor.thirtydaylib.utils.AbTestConfig;
import com.cylalor.thirtydaylib.utils.AppUtils;
import com.cylalor.thirtydaylib.utils.StatusBarHelper;
import com.cylalor.thirtydaylib.utils.ThirtyDayPrefs;

import java.util.ArrayList;

import app.analytics.Analytics;
import app.resources.WorkoutManager;
import workout.model.ActionInfo;
import workout.model.DayPlan;
import taldemex.slimlegs.fatburning.stronglegs.R;
import taldemex.slimlegs.fatburning.stronglegs.adapter.LevelListAdapter;
import taldemex.slimlegs.fatburning.stronglegs.adapter.MainPagerAdapter;
import taldemex.slimlegs.fatburning.stronglegs.adapter.holder.TrainingHolder.OnItemClickListener;
import taldemex.slimlegs.fatburning.stronglegs.activity.LWActionIntroActivity;
import taldemex.slimlegs.fatburning.stronglegs.mytraining.AllExerciseActivity;
import taldemex.slimlegs.fatburning.stronglegs.mytraining.MyTrainingActionIntroActivity;
import taldemex.slimlegs.fatburning.stronglegs.mytraining.plans.TrainingPlanStore;
import taldemex.slimlegs.fatburning.stronglegs.storage.DimenUtils;
import taldemex.slimlegs.fatburning.stronglegs.views.ClickTouchView;
import taldemex.slimlegs.fatburning.stronglegs.views.MyRecyclerView;
import taldemex.slimlegs.fatburning.stronglegs.views.SelectTounchCoordinatorLayout;

public class WorkoutFragment extends BaseFragment implements OnItemClickListener {
    /**
     * Entries of the selected page; loadData points this at an element of dayItemLists, so changes
     * to that element show up here too.
     */
    ArrayList<DayPlan> items = new ArrayList<>();
    /**
     * Per-day log times for the selected page, kept in step with items.
     */
    ArrayList<Long> itemIds = new ArrayList<>();
    boolean initialized = false;
    LevelListAdapter exerciseAdapter;
    AppBarLayout appBarLayout;
    MyRecyclerView recyclerView;
    ClickTouchView leftClickView;
    ClickTouchView rightClickView;
    private SelectTounchCoordinatorLayout contentLayout;
    private RelativeLayout viewPagerContainer;
    ViewPager viewPager;
    private MainPagerAdapter pagerAdapter;
    /**
     * Current day the list last scrolled to; the starting -1 makes the first updateList always
     * scroll.
     */
    private int lastItemCount = -1;
    private int mode = 30;
    private CollapsingToolbarLayout collapsingToolbar;
    private LinearLayout addLayout;
    private FloatingActionButton addButton;
    private FloatingActionButton addButtonBottom;
    /**
     * Index of the selected pager page, read again from DimenUtils.getSelectedIndex on reload and
     * when the pager is set up.
     */
    int currentDayIndex = 1;
    /**
     * One entry list per page, with the custom-training list always last.
     */
    ArrayList<ArrayList<DayPlan>> dayItemLists = new ArrayList<>();
    /**
     * Log times for each asset page, with no entry for the custom page, so it is one shorter than
     * dayItemLists.
     */
    ArrayList<ArrayList<Long>> dayIdLists = new ArrayList<>();
    private View rootView = null;
    private ImageView leftImage = null;
    private ImageView rightImage = null;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_workout;
    }

    /**
     * loadData must run before syncPager so the pager gets the fresh lists; updateAddButtons and
     * updateScrollLock read currentDayIndex, which is set just before them.
     */
    private void reload() {
        if (isAdded()) {
            loadData();
            currentDayIndex = DimenUtils.getSelectedIndex(getActivity());
            syncPager();
            updateList();
            updateAddButtons(currentDayIndex);
            updateScrollLock();
        }
    }

    private void syncPager(){
        // Both may be null when initViewPager returned early, so each is checked.
        if (pagerAdapter != null) {
            pagerAdapter.setData(dayItemLists);
        }
        if (viewPager !=null) {
            viewPager.setCurrentItem(currentDayIndex);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            updateStatusBar();
        }
    }


    @Override
    public void onResume() {
        if (isStateSaved()) {
            return;
        }
        // The views are refreshed here, before super.onResume, every time the fragment comes back.
        reload();
        if (!isHidden()) {
            updateStatusBar();
        }
        super.onResume();
    }

    /**
     * The isAdded guard keeps getActivity() non-null for the Intent.
     */
    final void openAddTraining() {
        if(!isAdded()){
            return;
        }
        Analytics.selectContent(getActivity(), "mytraining", "add_newtraining");
        Intent intent= new Intent(getActivity(), AllExerciseActivity.class);
        startActivity(intent);
    }

    private void loadData() {
        if(!isAdded()){
            return;
        }
        dayItemLists.clear();
        dayIdLists.clear();
        // The page count is the length of the asset path row for the current category; for
        // example, 4 paths give pages 0 to 3 here and the custom page at index 4.
        for (int i = 0; i < WorkoutManager.getInstance(getActivity().getApplicationContext()).bodyImagePaths[AppUtils.getNeedChangeCatePos(getActivity())].length; i++) {
            dayItemLists.add(WorkoutManager.getInstance(getActivity().getApplicationContext()).loadPlanFromAssets(WorkoutManager.getInstance(getActivity().getApplicationContext()).bodyImagePaths[AppUtils.getNeedChangeCatePos(getActivity())][i]));
            dayIdLists.add(AppUtils.getDayLogTimes(getActivity(), AppUtils.getNeedChangeCatePos(getActivity()), i));
        }
        // The custom list goes last, so with four asset pages it sits at index 4, the index used
        // by updateScrollLock and removeItem.
        dayItemLists.add(TrainingPlanStore.getPlanItems(getActivity()));

        int index = DimenUtils.getSelectedIndex(getActivity());
        // An index past the end leaves items and itemIds as they were; on the custom page
        // dayIdLists is too short, so itemIds keeps its previous list.
        if(dayItemLists != null && dayItemLists.size() > index){
            items = dayItemLists.get(index);
        }
        if(dayIdLists != null && dayIdLists.size() > index){
            itemIds = dayIdLists.get(index);
        }
        // Assumes initData created exerciseAdapter first; calling this earlier would throw.
        exerciseAdapter.setCompactMode(isMyTraining(index));
    }

    private void initViewPager() {
        if (!isAdded()) {
            return;
        }
        // leftClickView and rightClickView are assumed non-null here, since only the pager and its
        // container are checked.
        if (viewPager!=null&&viewPagerContainer!=null) {
            leftClickView.post(new ColumnWidthRunnable(this));
            leftClickView.setOnClickListener(new PrevPageClickListener(this));
            rightClickView.setOnClickListener(new NextPageClickListener(this));
            rightClickView.setOnTouchEvent(new ViewTouchForwarder(this));
            leftClickView.setOnTouchEvent(new ViewTouchForwarderAlt(this));

            // Each card is 83% of the screen width; a 1080 px screen gives (int) 896.4 = 896 px.
            int width = (int) (DimenUtils.getScreenWidth(getActivity()) * 0.83f);
            int height = (int) getActivity().getResources().getDimension(R.dimen.viewpager_card_height);
            RelativeLayout.LayoutParams vpParams = new RelativeLayout.LayoutParams(width, height);
            currentDayIndex = DimenUtils.getSelectedIndex(getActivity());
            // Only the first page pins the pager to the left edge with an 8 dp margin.
            if (currentDayIndex == 0) {
                vpParams.setMargins(AppUtils.dpToPx(getActivity(), 8.0f), 0, 0, 0);
                vpParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            }
            // Turning off clipping on both the pager and its container lets neighbouring pages
            // draw outside the pager's bounds.
            viewPager.setClipChildren(false);
            viewPagerContainer.setClipChildren(false);
            viewPager.setLayoutParams(vpParams);
            // Gender preference 1 selects the male images; the default 0 selects the others.
            boolean isMan = ThirtyDayPrefs.getInt2(getActivity(), "user_gender", 0) == 1;
            pagerAdapter = new MainPagerAdapter(getActivity(), isMan);
            viewPager.setAdapter(pagerAdapter);
            viewPager.setPageTransformer(true, new MainPagerAdapter.ScaleTransformer());
            // Keeps two pages on each side alive, so switching pages does not rebuild nearby
            // cards.
            viewPager.setOffscreenPageLimit(2);
            viewPager.setPageMargin(1);
            viewPager.addOnPageChangeListener(new PlanPageChangeListener(this));
            viewPagerContainer.setOnTouchListener(new ViewTouchForwarderSafe(this));
        }
    }

    // Locks scrolling while the custom training page has no entries
    final void updateScrollLock(){
        // Index 4 is taken as the custom page, which holds when the category has four asset pages.
        if(currentDayIndex == 4){
            if(dayItemLists != null && dayItemLists.size() > 4
                    && dayItemLists.get(4).size() == 0){
                contentLayout.setTouchBlocked(true);
                recyclerView.setTouchLocked(true);
                return;
            }
        }
        // Every other case unlocks both views, so leaving the empty custom page always restores
        // scrolling.
        contentLayout.setTouchBlocked(false);
        recyclerView.setTouchLocked(false);
    }

    private void updateStatusBar() {
        StatusBarHelper.setStatusBarTheme(getActivity(), !AbTestConfig.isWhiteTheme(getActivity()));
    }



    /**
     * Pushes the selected page's data into the adapter, then scrolls so the adapter's current day
     * is at the top, but only when that day has changed since the last scroll.
     */
    final void updateList() {
        if(exerciseAdapter != null) {
            exerciseAdapter.updateData(items, itemIds);
            int currentDay = exerciseAdapter.getCurrentDay();
            if (lastItemCount != currentDay) {
                if(recyclerView != null) {
                    // The cast relies on initData having installed a LinearLayoutManager.
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int position = currentDay - 1;
                    // Day numbers start at 1: current day 5 scrolls to position 4, and a day of 0
                    // is clamped to position 0.
                    layoutManager.scrollToPositionWithOffset(position < 0 ? 0 : position, 0);
                    lastItemCount = currentDay;
                }
            }
        }
    }


    @Override
    public void initData() {
        // The adapter starts with the empty initial lists; it only receives the loaded page when
        // updateList runs, as reload does from onResume.
        exerciseAdapter = new LevelListAdapter(this, this, items, itemIds);
        loadData();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(exerciseAdapter);
        initViewPager();
        addButton.setOnClickListener(new RefreshClickListener(this));
        addButtonBottom.setOnClickListener(new RetryClickListener(this));
        // The white theme colours only the app bar; otherwise the app bar, the toolbar scrim and
        // the root view all use the blue primary colour.
        if (AbTestConfig.isWhiteTheme(getActivity())) {
            appBarLayout.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
        } else {
            appBarLayout.setBackgroundColor(getResources().getColor(R.color.colorBluePrimary));
            collapsingToolbar.setContentScrimColor(getResources().getColor(R.color.colorBluePrimary));
            getView().setBackgroundColor(getResources().getColor(R.color.colorBluePrimary));
        }
    }

    public void scrollListToTop(){
        if(!isAdded()){
            return;
        }
        if(recyclerView != null){
            try {
                // Posting defers the work until the recycler's queue runs it; an exception from
                // post is printed instead of thrown.
                recyclerView.post(new ScrollToTopRunnable(this));
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public void initViews() {
            // The casts fail with ClassCastException if the layout holds other view types under
            // these ids.
            appBarLayout = (AppBarLayout) findViewById2(R.id.appBarLayout);
            collapsingToolbar = (CollapsingToolbarLayout) findViewById2(R.id.collapsing_toolbar);
            recyclerView = (MyRecyclerView) findViewById2(R.id.recyclerView);
            contentLayout = (SelectTounchCoordinatorLayout) findViewById2(R.id.content);
            viewPagerContainer = (RelativeLayout) findViewById2(R.id.main_viewPagerContainer);
            viewPager = (ViewPager) findViewById2(R.id.main_viewpager);
            addLayout = (LinearLayout) findViewById2(R.id.training_add_ll);
            addButton = (FloatingActionButton) findViewById2(R.id.training_add_btn);
            addButtonBottom = (FloatingActionButton) findViewById2(R.id.training_add_btn_bottom);
            leftClickView = (ClickTouchView) findViewById2(R.id.left_click_ll);
            rightClickView = (ClickTouchView) findViewById2(R.id.right_click_ll);

    }


    @Override
    public void onItemClick(int position) {
        openAction(position);
    }

    public void removeItem(int position){
        try {
            // Acts only when there are exactly five pages, removing from the custom list at index
            // 4; when that page is selected, items is the same list, so the removal shows there
            // too.
            if(dayItemLists != null && dayItemLists.size() == 5){
                // This local shadows the field; an out-of-range position throws and is silently
                // caught below.
                ArrayList<DayPlan> items = dayItemLists.get(4);
                if(items != null) {
                    items.remove(position);
                }
            }
        } catch (Exception ignored) {
        }
    }


    final void updateAddButtons(int pageIndex) {
        // On the last page, the custom one: an empty list shows the large add layout, while a
        // non-empty list shows only the bottom button. For example, pageIndex 4 of 5 with no
        // entries shows the add layout. Every other page hides both.
        if (dayItemLists != null && pageIndex == dayItemLists.size() - 1) {
            if(items != null && items.size() == 0) {
                addLayout.setVisibility(View.VISIBLE);
                addButtonBottom.setVisibility(View.GONE);
            }else{
                addLayout.setVisibility(View.GONE);
                addButtonBottom.setVisibility(View.VISIBLE);
            }

        } else {
            addLayout.setVisibility(View.GONE);
            addButtonBottom.setVisibility(View.GONE);
        }
    }

    /**
     * Whether an index is the custom page is decided entirely by TrainingPlanStore.isRestId.
     */
    final boolean isMyTraining(int index) {
        return TrainingPlanStore.isRestId(index);
    }

    private void openAction(int position) {
        DayPlan item = null;
        try {
            // A bad position is caught and leaves item null, so the method returns without opening
            // anything.
            item = items.get(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (item == null) {
            return;
        }
        if (isMyTraining(currentDayIndex)) {// my training
            // A custom entry without a plan id or a name cannot be opened, so it is ignored.
            if (TextUtils.isEmpty(item.planId) || TextUtils.isEmpty(item.name)) {
                return;
            }
            // The actions are handed over through static fields of MyTrainingActionIntroActivity,
            // so both fields must be set before startActivity.
            MyTrainingActionIntroActivity.selectedActions = TrainingPlanStore.loadPlanActions(getActivity(), item.planId);
            if (MyTrainingActionIntroActivity.selectedActions == null) {
                // A missing plan means the stored list is stale, so the data is reloaded instead
                // of opening the screen.
                reload();
                return;
            }
            MyTrainingActionIntroActivity.currentPlan = new ActionInfo();
            MyTrainingActionIntroActivity.currentPlan.planId = item.planId;
            MyTrainingActionIntroActivity.currentPlan.name = item.name;
            Intent intent = new Intent(getActivity(), MyTrainingActionIntroActivity.class);
            intent.putExtra("go_start", true);
            startActivity(intent);
        } else {
            // The tapped day's position is saved to preferences before the intro screen opens.
            ThirtyDayPrefs.putInt2(getActivity(), "tag_day_pos", position);

            Intent intent = new Intent(getActivity(), LWActionIntroActivity.class);
            intent.putExtra(LWActionIntroActivity.EXTRA_LIST, item.exercises);
            intent.putExtra(LWActionIntroActivity.EXTRA_NAME, item.name);
            intent.putExtra(LWActionIntroActivity.EXTRA_ACTION_TYPE, DimenUtils.getSelectedIndex(getActivity()));
            intent.putExtra(LWActionIntroActivity.EXTRA_SHOW_COMPLETE, mode == 1);
            // The host activity is finished right after the intro starts, so this screen is not
            // kept in the back stack.
            getActivity().startActivity(intent);
            getActivity().finish();
        }
    }
}
