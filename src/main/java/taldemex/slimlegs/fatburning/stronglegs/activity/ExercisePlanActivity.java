/*
 * Lists the workout plans as stacked rows: one per body image path of the current category, plus a
 * final my-training row with level 4. initData builds the row data and a last-workout text per
 * level from WorkoutDao, inflates one view per row into planContainer, and adds a native ad view
 * if one is created. Each onResume reads the tagged level and whether saved training plans exist,
 * then rebinds every row. levelItems, itemHolders and lastWorkoutTexts are all matched by the same
 * row index, and row clicks reach PlanItemClickListener with that index.
 */
package taldemex.slimlegs.fatburning.stronglegs.activity;

import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cylalor.thirtydaylib.base.BaseActivity;
import com.cylalor.thirtydaylib.utils.ThirtyDayPrefs;
import com.cylalor.thirtydaylib.utils.AppUtils;

import app.ads.NativeAdLoader;
import app.resources.WorkoutManager;
import app.settings.WorkoutDao;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import taldemex.slimlegs.fatburning.stronglegs.R;
import taldemex.slimlegs.fatburning.stronglegs.common.Config;
import taldemex.slimlegs.fatburning.stronglegs.mytraining.plans.TrainingPlanStore;
import taldemex.slimlegs.fatburning.stronglegs.storage.AppPrefs;

public class ExercisePlanActivity extends BaseActivity {
    Handler mHandler = new ExercisePlanHandler(this);
    // The message that ExercisePlanHandler answers by finishing with result 101.
    final int msgFinish = 1;
    /**
     * 难度等级
     */
    int currentLevel;
    int selectedLevel = 1;
    /**
     * Set in onResume; decides whether the my-training row shows its add button.
     */
    boolean hasMyTraining;
    /**
     * 主布局
     */
    private LinearLayout planContainer;
    /**
     * 性别
     */
    private int gender;
    /**
     * 更多锻炼计划
     */
    private TextView moreWorkoutText;

    private RelativeLayout selfAdLayout;
    /**
     * 计划列表
     */
    private List<LevelItem> levelItems = new ArrayList<>();

    /**
     * One holder per inflated row, at the same index as its entry in levelItems.
     */
    private List<PlanViewHolder> itemHolders = new ArrayList<>();
    /**
     * Keyed by the level indexes returned from WorkoutDao. bindItem looks entries up by row
     * index, so the two must line up.
     */
    private Map<Integer, String> lastWorkoutTexts = new HashMap<>();

    /**
     * Appends to levelItems without clearing it, so it must run once; initData is its only caller.
     * The row count comes from the body image path array of the category that AppUtils picks.
     */
    private void loadLevelItems() {
        for (int i = 0; i < WorkoutManager.getInstance(getApplicationContext()).bodyImagePaths[AppUtils.getNeedChangeCatePos(this)].length; i++) {
            levelItems.add(new LevelItem(i));
        }

        // The my-training row is always added last with level 4, whatever the count above.
        levelItems.add(new LevelItem(4));

        // 上次锻炼时间
        lastWorkoutTexts.clear();
        Map<Integer, Long> workoutTimes = WorkoutDao.getLatestDateByLevel(this, true);
        Calendar calendar = Calendar.getInstance();
        // Both formats use the configured locale: MMM gives the short month name and dd a
        // zero-padded day, so day 5 shows as 05 after the last_time string and the month.
        SimpleDateFormat monthFormat = new SimpleDateFormat("MMM", getResources().getConfiguration().locale);
        SimpleDateFormat dayFormat = new SimpleDateFormat("dd", getResources().getConfiguration().locale);
        for (Map.Entry<Integer, Long> entry : workoutTimes.entrySet()) {
            // Zero or negative times store an empty text so bindItem hides the label; a level
            // missing from the map gets no entry, which bindItem treats the same way.
            if (entry.getValue() > 0) {
                calendar.setTimeInMillis(entry.getValue());
                lastWorkoutTexts.put(entry.getKey(), getResources().getString(R.string.last_time) + " "
                        + monthFormat.format(calendar.getTime())
                        + " " + dayFormat.format(calendar.getTime()));
            } else {
                lastWorkoutTexts.put(entry.getKey(), "");
            }
        }

    }

    /**
     * Inflates with attachToRoot false so inflate returns the row itself for the holder to wrap,
     * then adds it to the container; holders and rows stay in levelItems order.
     */
    private void inflateItemViews() {
        itemHolders.clear();
        for (int i = 0; i < levelItems.size(); i++) {
            View root = LayoutInflater.from(planContainer.getContext())
                    .inflate(R.layout.item_planlist, planContainer, false);
            itemHolders.add(new PlanViewHolder(root));
            planContainer.addView(root);
        }
    }

    /**
     * Rebinds every existing row; it is called from onResume, so initData must already have
     * inflated the holders.
     */
    final void bindItems() {
        for (int i = 0; i < itemHolders.size(); i++) {
            PlanViewHolder holder = itemHolders.get(i);
            if (holder != null) {
                bindItem(i, holder);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_plan;
    }

    @Override
    public void initViews() {
        planContainer = findViewById(R.id.plan_ll);
        moreWorkoutText = findViewById(R.id.more_workout_tv);
        selfAdLayout = findViewById(R.id.selfads_rl);
    }

    @Override
    public void initData() {
        AppPrefs.putBoolean(this, "allplan_page_come_in", true);
        gender = ThirtyDayPrefs.getInt2(this, "user_gender", 0);
        // loadLevelItems must run before inflateItemViews, which sizes the set of rows from
        // levelItems.
        loadLevelItems();
        inflateItemViews();
        // self ad
        NativeAdLoader nativeAdLoader = new NativeAdLoader();

        nativeAdLoader.setAutoPlay(Config.debug);
        View adView = nativeAdLoader.createView(this, selfAdLayout, new PlanSelectListener(this));
        // When no ad view is created, the more-workout heading and the ad container are both
        // hidden; otherwise both are shown and the view is added.
        if (adView == null) {
            moreWorkoutText.setVisibility(View.GONE);
            selfAdLayout.setVisibility(View.GONE);
        } else {
            moreWorkoutText.setVisibility(View.VISIBLE);
            selfAdLayout.setVisibility(View.VISIBLE);
            selfAdLayout.addView(adView);
        }
    }

    @Override
    public void setListeners() {
        getSupportActionBar().setTitle(getResources().getString(R.string.all_plans));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public String getScreenName() {
        return "ExercisePlan页面";
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            overridePendingTransition(R.anim.td_slide_in_left, R.anim.td_slide_out_right);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // currentLevel is compared with row indexes in bindItem to pick the selected icon, and
        // hasMyTraining decides the last row's button, so both are refreshed before bindItems.
        currentLevel = AppUtils.getTagLevelPos(this);
        hasMyTraining = TrainingPlanStore.hasPlans(this);
        bindItems();
    }

    private void bindItem(int index, PlanViewHolder holder) {
        LevelItem item = levelItems.get(index);
        if (item == null) {
            return;
        }

        // A missing key returns null, which TextUtils.isEmpty treats like an empty text, so the
        // label is hidden.
        String workoutText = lastWorkoutTexts.get(index);
        AppUtils.setTextOrEmpty(holder.lastWorkoutText, workoutText);
        if (TextUtils.isEmpty(workoutText)) {
            holder.lastWorkoutText.setVisibility(View.GONE);
        } else {
            holder.lastWorkoutText.setVisibility(View.VISIBLE);
        }

        if (this.currentLevel == index) {
            holder.chooseIcon.setImageResource(R.drawable.icon_level_selected);
        } else {
            holder.chooseIcon.setImageResource(R.drawable.icon_level_select);
        }
        // A new listener carrying this row index is set on every bind.
        holder.rootView.setOnClickListener(new PlanItemClickListener(this, index));

        // Only the level-4 row shows the choose area, and its branch below hides it again when
        // saved plans exist, so the add button appears only when there are none.
        if (item.level == 4) {
            holder.levelIcon.setVisibility(View.GONE);
            holder.chooseLayout.setVisibility(View.VISIBLE);
        } else {
            holder.levelIcon.setVisibility(View.VISIBLE);
            holder.chooseLayout.setVisibility(View.GONE);
        }
        // bgRes stays 0 for any level outside 0 to 4.
        int bgRes = 0;
        if (item.level == 0) {
            bgRes = R.drawable.beginner1_girl;
            holder.levelIcon.setImageResource(R.drawable.icon_beginner);
            AppUtils.setTextOrEmpty(holder.levelText, getString(R.string.beginner_text));
            AppUtils.setTextOrEmpty(holder.difficultyText, getString(R.string.leg_slimming));
            // advancedText is hidden only for levels 0 and 2; the other branches leave its
            // visibility as it was.
            holder.advancedText.setVisibility(View.GONE);
        } else if (item.level == 1) {
            bgRes = R.drawable.beginner2_girl;
            holder.levelIcon.setImageResource(R.drawable.icon_beginner);
            AppUtils.setTextOrEmpty(holder.levelText, getString(R.string.beginner_text));
            AppUtils.setTextOrEmpty(holder.difficultyText, getString(R.string.thigh_gap));
        } else if (item.level == 2) {
            bgRes = R.drawable.advanced1_girl;
            holder.advancedText.setVisibility(View.GONE);
            holder.levelIcon.setImageResource(R.drawable.icon_advanced);
            AppUtils.setTextOrEmpty(holder.levelText, getString(R.string.advanced_text));
            AppUtils.setTextOrEmpty(holder.difficultyText, getString(R.string.leg_slimming));
        } else if (item.level == 3) {
            bgRes = R.drawable.advanced2_girl;
            holder.levelIcon.setImageResource(R.drawable.icon_advanced);
            AppUtils.setTextOrEmpty(holder.levelText, getString(R.string.advanced_text));
            AppUtils.setTextOrEmpty(holder.difficultyText, getString(R.string.thigh_gap));
        } else if (item.level == 4) {
            bgRes = R.drawable.my_trainning;
            AppUtils.setTextOrEmpty(holder.levelText, "");
            AppUtils.setTextOrEmpty(holder.difficultyText, getString(R.string.my_training));
            if (!hasMyTraining) {
                holder.chooseText.setText(getString(R.string.add));
            } else {
                holder.chooseLayout.setVisibility(View.GONE);
            }
        }
        try {
            holder.workoutImage.setImageResource(bgRes);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Caches the child views of one item_planlist row so bindItem can rebind it on each resume
     * without new lookups.
     */
    class PlanViewHolder {
        public View rootView;
        public LinearLayout titleLayout;
        public TextView lastWorkoutText;
        public TextView levelTitle;
        public ImageView workoutImage;
        public ImageView levelIcon;
        public TextView difficultyText;
        public TextView levelText;
        public RelativeLayout chooseLayout;
        public TextView chooseText;
        public ImageView chooseIcon;
        public TextView advancedText;

        public PlanViewHolder(View view) {
            this.rootView = view;
            titleLayout = view.findViewById(R.id.item_title);
            levelTitle = view.findViewById(R.id.level_title_text);
            workoutImage = view.findViewById(R.id.image_workout);
            levelIcon = view.findViewById(R.id.iv_level);
            difficultyText = view.findViewById(R.id.difficulty_text);
            levelText = view.findViewById(R.id.level_text);

            chooseLayout = view.findViewById(R.id.choose_rl);
            chooseText = view.findViewById(R.id.choose_tv);
            chooseIcon = view.findViewById(R.id.choose_iv);
            advancedText = view.findViewById(R.id.advanced_tv);
            lastWorkoutText = view.findViewById(R.id.last_workout_tv);
        }
    }

    /**
     * Row data: in bindItem, levels 0 to 3 pick the plan images and texts, and level 4 marks the
     * my-training row.
     */
    class LevelItem {
        public int level;

        public LevelItem(int levelV) {
            this.level = levelV;
        }
    }
}
