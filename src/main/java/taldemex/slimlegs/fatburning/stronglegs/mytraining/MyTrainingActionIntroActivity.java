/*
 * Shows a custom training plan as a list of exercises that can be edited, reordered and deleted,
 * and starts the workout from it. The plan, the chosen actions and the mode live in static fields,
 * so they outlive this activity instance; resetData clears all three. The adapter keeps its own
 * copy of the actions, and syncActions copies it back into selectedActions before any back, save,
 * pause or drag-end step reads it. The mode picks the layout: 1 and 2 show the add button and
 * editing icons, while 3 shows the start button. Starting the workout turns each ActionItem into
 * an ExerciseItem and hands the list to BLDoActionActivity.
 */
package taldemex.slimlegs.fatburning.stronglegs.mytraining;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.cylalor.thirtydaylib.activity.BLDoActionActivity;
import com.cylalor.thirtydaylib.activity.MediaPermissionActivity;
import com.cylalor.thirtydaylib.utils.ActionPlayer;
import com.cylalor.thirtydaylib.utils.AnalyticsUtils;
import com.cylalor.thirtydaylib.utils.AppUtils;
import com.cylalor.thirtydaylib.utils.LocaleUtils;
import com.cylalor.thirtydaylib.utils.ThirtyDayPrefs;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.analytics.Analytics;
import app.resources.WorkoutManager;
import app.settings.AppSettings;
import app.speech.tts.engine.TtsManager;
import workout.model.ActionInfo;
import workout.model.ActionItem;
import workout.model.ExerciseItem;
import taldemex.slimlegs.fatburning.stronglegs.LWIndexActivity;
import taldemex.slimlegs.fatburning.stronglegs.R;
import taldemex.slimlegs.fatburning.stronglegs.ads.BannerAdManager;
import taldemex.slimlegs.fatburning.stronglegs.ads.SplashAdManager;
import taldemex.slimlegs.fatburning.stronglegs.mytraining.dialogs.ConfirmDialog;
import taldemex.slimlegs.fatburning.stronglegs.mytraining.dialogs.RenameDialog;
import taldemex.slimlegs.fatburning.stronglegs.mytraining.plans.TrainingPlanStore;
import taldemex.slimlegs.fatburning.stronglegs.mytraining.touch.ItemTouchCallback;

public class MyTrainingActionIntroActivity extends MediaPermissionActivity
        implements ItemTouchCallback.OnTouchFinishedListener {
    public static ActionInfo currentPlan;
    /**
     * After resetData the mode is 0, which matches none of these branches, so updateButtons and
     * updateMenuTitle leave everything unchanged.
     */
    public static int mode; //1、2--编辑,3--开始
    public static List<ActionItem> selectedActions;
    private FloatingActionButton addButton;
    private ActionAdapter adapter;
    /**
     * Snapshot of the list (id and count only), taken in initData only when the screen opens in
     * mode 3; hasChanged compares against it.
     */
    private List<ActionItem> savedActions;
    private RecyclerView actionList;
    private TextView startLabel;
    private CardView startButton;
    /**
     * Pixel sizes read in initData; each ActionViewHolder passes them to its ActionPlayer, so they
     * must be set before the first holder is created.
     */
    private int imageWidth;
    private int imageHeight;
    /**
     * Null until onCreateOptionsMenu runs, so updateMenuTitle and the adapter's refresh both check
     * it first.
     */
    private MenuItem editMenuItem;

    /**
     * Holds one ActionPlayer per view holder, so pause, resume and stop can reach every animation
     * at once.
     */
    private List<ActionPlayer> instructionPlayers = new ArrayList<>();
    private List<ActionViewHolder> itemHolders = new ArrayList<>();

    /**
     * Setting mode to 0 and nulling selectedActions means the next screen that uses these statics
     * must set them up again; initData does this by creating an empty list when it is null.
     */
    public static void resetData() {
        currentPlan = null;
        if (selectedActions != null) {
            selectedActions.clear();
        }
        selectedActions = null;
        MyTrainingActionIntroActivity.mode = (0);
    }

    /**
     * Static state is cleared only after the index screen has been launched, and this activity
     * then finishes, so the user cannot come back to stale data.
     */
    final void backToIndex() {
        Intent intent = new Intent(this, LWIndexActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.td_slide_in_left, R.anim.td_slide_out_right);
        resetData();
        finish();
    }

    /**
     * When hasTested is set, the ad step is skipped entirely. Otherwise an ad is checked only when
     * both WorkoutManager's useMetric and loggingEnabled flags are set. loggingEnabled is then
     * switched on, so the first call after it was false goes straight to startTraining and later
     * calls may check an ad.
     */
    final void startTrainingWithAd() {
        if (AppSettings.getInstance().hasTested) {
            startTraining();
        } else {
            SplashAdManager.getInstance().setCloseCallback(new AdCloseListener(this));
            if (WorkoutManager.getInstance(this).useMetric && WorkoutManager.loggingEnabled) {
                SplashAdManager.getInstance().checkAd(this, new AdResultListener(this));
            } else {
                startTraining();
            }
            WorkoutManager.loggingEnabled = true;
        }
    }

    /**
     * The plan is moved to the front of the store first. If parseTrailingId finds an id of 0 or
     * more, that id is saved as "tag_day_pos". Nothing is launched when the list is null or empty.
     * Any exception is printed and swallowed, so a failure leaves the user on this screen.
     */
    final void startTraining() {
        try {
            if (currentPlan != null && !TextUtils.isEmpty(currentPlan.name)) {
                TrainingPlanStore.bringPlanToFront(this, currentPlan.name);
                int e = TrainingPlanStore.parseTrailingId(currentPlan.planId);
                if (e >= 0) {
                    ThirtyDayPrefs.putInt2(this, "tag_day_pos", e);
                }
            }
            if (selectedActions != null && selectedActions.size() > 0) {
                ArrayList<ExerciseItem> list = new ArrayList<>();
                // The action's count is copied into the exercise's time field, and the unit goes
                // with it so the player can tell whether the value is seconds or repetitions.
                for (ActionItem e : selectedActions) {
                    ExerciseItem item = new ExerciseItem();
                    item.actionId = (e.actionId);
                    item.unit = (e.unit);
                    item.time = (e.count);
                    list.add(item);
                }
                // The player's old state is cleared before it is launched, and the static data
                // here is reset only after startActivity, because the list has already been put
                // into the intent.
                BLDoActionActivity.clearState();
                new ReminderThread(this).start();
                Intent intent = new Intent(this, BLDoActionActivity.class);
                intent.putExtra(BLDoActionActivity.EXTRA_ACTION_LIST, list);
                startActivity(intent);
                resetData();
                finish();
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Modes 1 and 2 both count as editing, so the start button is hidden and the add button is
     * shown; mode 3 swaps them.
     */
    private void updateButtons() {
        if (MyTrainingActionIntroActivity.mode == 1 || MyTrainingActionIntroActivity.mode == 2) {
            startButton.setVisibility(View.GONE);
            addButton.setVisibility(View.VISIBLE);
        } else if (MyTrainingActionIntroActivity.mode == 3) {
            startButton.setVisibility(View.VISIBLE);
            addButton.setVisibility(View.GONE);
        }
    }

    private void updateMenuTitle() {
        if (editMenuItem == null) {
            return;
        }
        if (MyTrainingActionIntroActivity.mode == 1 || MyTrainingActionIntroActivity.mode == 2) {
            // An analytics event is sent each time the title is switched to "save", including on
            // menu creation in an editing mode.
            Analytics.selectContent(this, "mytraining", "edit");
            editMenuItem.setTitle(R.string.save);
        } else if (MyTrainingActionIntroActivity.mode == 3) {
            editMenuItem.setTitle(R.string.edit);
        }
    }

    /**
     * Mode 3 is chosen only when the intent asks for "go_start" and a plan with at least one
     * action already exists; every other case falls back to mode 1, editing a new plan.
     */
    private void initMode() {
        Intent intent = getIntent();
        if (intent.getBooleanExtra("go_start", false)) {
            if (currentPlan != null) {
                if (selectedActions != null && selectedActions.size() > 0) {
                    MyTrainingActionIntroActivity.mode = (3);
                    return;
                }
            }
        }
        MyTrainingActionIntroActivity.mode = (1);
    }

    final void showNameDialog() {
        // The dialog opens with an empty name; it is used in mode 1 when the plan has no name yet.
        RenameDialog.showRenameDialog(this, "", new AudioFileReadyListener(this));
    }

    private void onBack() {
        // Syncing first makes sure the checks below see any reorders or deletions made in the
        // adapter.
        syncActions();
        // In mode 1 an empty list leaves without asking, but a null list still shows the confirm
        // dialog, because the size check runs only on a non-null list.
        if (MyTrainingActionIntroActivity.mode == 1) {
            if (selectedActions != null && selectedActions.size() <= 0) {
                backToIndex();
            } else {
                ConfirmDialog.show(this, new ResourceCheckListener(this));
            }
        } else if (MyTrainingActionIntroActivity.mode == 2 && hasChanged(selectedActions)) {
            ConfirmDialog.show(this, new ResourceRetryListener(this));
        } else {
            backToIndex();
        }
    }

    @Override
    public void setListeners() {//设置Actionbar
        // The title is the plan's name, or the "new training" string when no plan is set yet.
        String name = currentPlan == null ? this.getString(R.string.new_training) : currentPlan.name;
        if (this.getSupportActionBar() != null) {
            try {
                this.getSupportActionBar().setTitle(name);
                this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Granted and denied permission both lead to the same start flow, so a refusal does not block
     * the workout.
     */
    @Override
    protected void onPermissionGranted() {
        startTrainingWithAd();
    }

    @Override
    protected void onPermissionDenied() {
        startTrainingWithAd();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mytraining_action_intro;
    }

    @Override
    public String getScreenName() {
        return "自定义运动开始页面";
    }

    /**
     * Returning false stops the base activity from asking for media permission when the screen
     * opens.
     */
    public boolean requestPermissionOnStart() {
        return false;
    }

    /**
     * Stops and drops every animation player, then clears each holder's image and empties the
     * parent of each item view. Called from onDestroy, so rows bound afterwards would no longer
     * have an imageView.
     */
    public void releaseResources() {
        if (instructionPlayers != null) {
            for (ActionPlayer player : instructionPlayers) {
                if (player == null) {
                    continue;
                }
                player.stop();
            }
            instructionPlayers.clear();
        }
        if (itemHolders != null) {
            for (ActionViewHolder holder : itemHolders) {
                try {
                    holder.imageView.setImageBitmap(null);
                    holder.imageView.setImageDrawable(null);
                    holder.imageView = null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                removeChildViews(holder.itemView);
            }
            itemHolders.clear();
        }
    }

    /**
     * A new list is assigned after the old one is cleared, so selectedActions never shares the
     * adapter's list instance. Nothing happens when either side is null, so a null selectedActions
     * stays null.
     */
    public void syncActions() {
        if (selectedActions != null && adapter != null) {
            List<ActionItem> list = adapter.actions;
            if (list != null) {
                selectedActions.clear();
                selectedActions = new ArrayList<>();
                selectedActions.addAll(adapter.actions);
            }
        }
    }

    //创建菜单
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.mytraining_menu, menu);
        // The menu item is found before the title is set, because updateMenuTitle returns early
        // while it is null.
        editMenuItem = menu.findItem(R.id.state);
        updateMenuTitle();
        return true;
    }

    @Override
    protected void onDestroy() {
        releaseResources();
        // The snapshot is only needed for hasChanged while this screen is alive.
        if (savedActions != null) {
            savedActions.clear();
            savedActions = null;
        }
        actionList = null;
        BannerAdManager.getInstance().release(this);
        BannerAdManager.getInstance().detachView();
        super.onDestroy();
    }

    //监听返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here, so every back press goes through onBack's save-or-confirm
        // logic instead of simply closing the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    //菜单项点击事件
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar's up arrow follows the same path as the hardware back key.
                AnalyticsUtils.trackEvent(this, "LWActionIntroActivity", "点击返回", "左上角");
                onBack();
                break;
            // Mode 1 saves and leaves when the plan already has a name, and otherwise asks for one
            // first. Mode 2 saves, stays on the screen and switches to mode 3. Mode 3 switches to
            // mode 2 for editing.
            case R.id.state:
                //判断编辑状态，点击分别进行编辑或保存
                syncActions();
                if (MyTrainingActionIntroActivity.mode == 1) {
                    if (currentPlan != null && !TextUtils.isEmpty(currentPlan.name)) {
                        saveTraining(true);

                    } else {
                        showNameDialog();
                    }
                } else if (MyTrainingActionIntroActivity.mode == 2) {
                    saveTraining(false);
                    MyTrainingActionIntroActivity.mode = 3;

                    updateMenuTitle();
                    updateButtons();

                    // The adapter keeps its own mode copy, so it must be given the new mode here;
                    // otherwise the rows would keep their old icons and click handlers.
                    if (adapter != null) {
                        adapter.updateActions(selectedActions, MyTrainingActionIntroActivity.mode);
                    }

                } else if (MyTrainingActionIntroActivity.mode == 3) {
                    MyTrainingActionIntroActivity.mode = 2;

                    updateMenuTitle();
                    updateButtons();

                    if (adapter != null) {
                        adapter.updateActions(selectedActions, MyTrainingActionIntroActivity.mode);
                    }
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }



    @Override
    protected void onPause() {
        // The adapter's edits are saved before pausing, so onResume can reload the adapter from
        // selectedActions without losing them.
        syncActions();
        if (instructionPlayers != null) {
            for (ActionPlayer player : instructionPlayers) {
                if (player == null) {
                    continue;
                }
                player.setPaused(true);
            }
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        // Reloading from the static list picks up any change made to it while this activity was in
        // the background.
        if (adapter != null && selectedActions != null) {
            adapter.replaceActions(selectedActions);
        }
        if (instructionPlayers != null) {
            for (ActionPlayer player : instructionPlayers) {
                if (player == null) {
                    continue;
                }
                player.setPaused(false);
            }
        }
        super.onResume();
    }

    @Override
    public void onTouchFinished() {
        // Runs when a drag or swipe ends: the adapter's new order goes to the static list and is
        // then reloaded into the adapter, which also updates the edit menu's visibility.
        syncActions();
        if (adapter != null) {
            adapter.replaceActions(MyTrainingActionIntroActivity.selectedActions);
        }
    }

    @Override
    public void initViews() {
        actionList = (RecyclerView) findViewById(R.id.ly_actionlist);
        startButton = (CardView) findViewById(R.id.btn_start);
        startLabel = (TextView) findViewById(R.id.text_start);
        addButton = (FloatingActionButton) findViewById(R.id.add_btn);
    }

    @Override
    public void initData() {
        // The list must not be null before the ActionAdapter is built, because its constructor
        // calls addAll on it.
        if (MyTrainingActionIntroActivity.selectedActions == null) {
            MyTrainingActionIntroActivity.selectedActions = new ArrayList<>();
        }
        initMode();
        // The voice engine starts here, so it is ready for the workout's first cue.
        TtsManager.getInstance().init(this);

        // The snapshot is taken only in mode 3, so in mode 1 savedActions stays null and
        // hasChanged treats any non-empty list as changed.
        if (MyTrainingActionIntroActivity.mode == 3) {
            savedActions = copyActions(MyTrainingActionIntroActivity.selectedActions);
        }

        // These sizes, the adapter and the touch helper are set up in this order because view
        // holders read imageWidth and imageHeight as soon as the adapter creates them.
        imageWidth = getResources().getDimensionPixelSize(R.dimen.action_list_image_width);
        imageHeight = getResources().getDimensionPixelSize(R.dimen.action_list_image_height);

        //初始化
        adapter = new ActionAdapter(this, MyTrainingActionIntroActivity.mode, MyTrainingActionIntroActivity.selectedActions);
        actionList.setHasFixedSize(true);
        actionList.setAdapter(adapter);
        actionList.setLayoutManager(new LinearLayoutManager(this));
        // The callback both moves or removes items in the adapter and reports back through
        // onTouchFinished when the gesture ends.
        ItemTouchCallback callback = new ItemTouchCallback(adapter);
        callback.setOnTouchFinishedListener(this);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(actionList);
        actionList.addOnItemTouchListener(new ActionSwipeCallback(this, actionList, itemTouchHelper));

        addButton.setOnClickListener(new OpenAllExerciseListener(this));//自定义动作添加按钮，点击事件

        updateButtons();

        //开始按钮，点击事件
        startButton.setOnClickListener(new StartTrainingListener(this));

        //初始化广告
        BannerAdManager.getInstance().loadAd(this);
    }

    //备份动作列表，用于判断是否有修改
    private List<ActionItem> copyActions(List<ActionItem> list) {
        if (list == null) {
            return null;
        }

        List<ActionItem> backupList = new ArrayList<>();

        for (int i = 0; i < list.size(); i++) {
            ActionItem action = list.get(i);
            if (action == null) {
                continue;
            }
            ActionItem item = new ActionItem();
            item.actionId = (action.actionId);
            item.count = (action.count);
            backupList.add(item);
        }
        return backupList;
    }

    //与备份比较，判断动作列表是否有修改
    private boolean hasChanged(List<ActionItem> list) {
        if (list == null) {
            return savedActions != null;
        } else if (list.size() <= 0) {
            return false;
        }
        if (savedActions == null) {
            return list != null;
        }
        if (savedActions.size() != list.size()) {
            return true;
        }

        for (int i = 0; i < list.size(); i++) {
            ActionItem a = savedActions.get(i);
            ActionItem b = list.get(i);
            if (a != null && b != null) {
                if (a.actionId != b.actionId) {
                    return true;
                }
                if (a.count != b.count) {
                    return true;
                }
            }
            if (a == null && b != null) {
                return true;
            }
            if (b == null && a != null) {
                return true;
            }
        }
        return false;
    }

    /**
     * This empties the whole parent ViewGroup of the given view, not just the view itself.
     */
    private void removeChildViews(View view) {
        if (view != null) {
            if (view.getParent() != null) {
                try {
                    ((ViewGroup) view.getParent()).removeAllViews();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Saves only when the plan has a name and the static list exists; otherwise the call does
     * nothing, even with isBackClick set. Passing true returns to the index after saving.
     */
    void saveTraining(boolean isBackClick) {
        if (currentPlan != null && !TextUtils.isEmpty(currentPlan.name)
                && MyTrainingActionIntroActivity.selectedActions != null) {
            Analytics.selectContent(MyTrainingActionIntroActivity.this, "mytraining_save",
                    MyTrainingActionIntroActivity.selectedActions.size() + "");
            TrainingPlanStore.savePlanActions(MyTrainingActionIntroActivity.this,
                    currentPlan.name, MyTrainingActionIntroActivity.selectedActions);
            if (isBackClick) {
                backToIndex();
            }
        }
    }

    /**
     * Each holder builds its own ActionPlayer on its image view and registers it in
     * instructionPlayers, so the activity's pause, resume and release loops reach it.
     */
    class ActionViewHolder extends RecyclerView.ViewHolder {

        public ImageView selectIcon;
        public RelativeLayout selectLayout;
        public RelativeLayout imageLayout;
        public ActionPlayer instructionPlayer;
        public ImageView deleteIcon;
        private TextView nameText;
        private TextView countText;
        private ImageView imageView;
        public View rootView;
        public LinearLayout rootLayout;
        public LinearLayout textLayout;

        public ActionViewHolder(View item) {
            super(item);
            rootView = item;
            rootLayout = (LinearLayout) item.findViewById(R.id.root_ll);
            nameText = (TextView) item.findViewById(R.id.tv_action_name);
            countText = (TextView) item.findViewById(R.id.tv_action_num);
            imageView = (ImageView) item.findViewById(R.id.tv_action_image);
            textLayout = (LinearLayout) item.findViewById(R.id.text_ll);
            selectIcon = (ImageView) item.findViewById(R.id.select_iv);
            deleteIcon = (ImageView) item.findViewById(R.id.delete_iv);
            selectLayout = (RelativeLayout) item.findViewById(R.id.select_rl);
            imageLayout = (RelativeLayout) item.findViewById(R.id.image_rl);
            instructionPlayer = new ActionPlayer(MyTrainingActionIntroActivity.this, imageView,
                    imageWidth, imageHeight, "Instrcutionadapter");
            instructionPlayers.add(instructionPlayer);
        }
    }

    /**
     * The adapter works on its own list copy, so drags and deletes do not change selectedActions
     * until syncActions copies them back.
     */
    class ActionAdapter extends RecyclerView.Adapter<ActionViewHolder>
            implements ItemTouchCallback.ItemTouchAdapter {
        Context context;
        List<ActionItem> actions;
        int mode;//编辑模式
        private Drawable background;

        public ActionAdapter(Context context, int mode, List<ActionItem> list) {
            this.context = context;
            this.actions = new ArrayList<>();
            this.actions.addAll(list);
            this.mode = mode;
            // The same row background drawable is loaded once here and set on every action row.
            this.background = context.getResources().getDrawable(R.drawable.action_intro_list_bg);
        }

        /**
         * One extra row is added past the last action; onBindViewHolder shows it blank with no
         * click handlers, as a trailing spacer.
         */
        @Override
        public int getItemCount() {
            return actions.size() + 1;
        }

        @Override
        public void onMove(int positionA, int positionB) {
            try {
                if (positionA < actions.size()) {
                    if (positionA < positionB) {
                        for (int i = positionA; i < positionB; i++) {
                            Collections.swap(actions, i, i + 1);
                        }
                    } else {
                        for (int i = positionA; i > positionB; i--) {
                            Collections.swap(actions, i, i - 1);
                        }
                    }
                    notifyItemMoved(positionA, positionB);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onBindViewHolder(ActionViewHolder holder, final int position) {
            // Recycled holders may come from an action row, so the spacer row must hide every part
            // and clear both click listeners explicitly.
            if (position >= actions.size()) {
                holder.imageLayout.setVisibility(View.GONE);
                holder.textLayout.setVisibility(View.GONE);
                holder.selectLayout.setVisibility(View.GONE);
                holder.rootLayout.setBackground(null);
                holder.rootView.setOnClickListener(null);
                holder.deleteIcon.setOnClickListener(null);
                return;
            }
            holder.imageLayout.setVisibility(View.VISIBLE);
            holder.textLayout.setVisibility(View.VISIBLE);
            holder.selectLayout.setVisibility(View.VISIBLE);
            if (background != null) {
                holder.rootLayout.setBackground(background);
            }

            final ActionItem item = actions.get(position);
            if (item == null) {
                return;
            }

            String name = item.name;
            AppUtils.setTextOrEmpty(holder.nameText, name);
            // Timed actions, with unit "s", show the count plus a seconds suffix, e.g. count 30
            // gives "30 s". Other units get an "x" prefix, e.g. 12 gives "x12".
            String timeString = LocaleUtils.isJapanese(MyTrainingActionIntroActivity.this) ? "秒" : "s";
            String countString = TextUtils.equals("s", item.unit) ? "" : "x";
            AppUtils.setTextOrEmpty(holder.countText, countString + item.count +
                    (TextUtils.equals("s", item.unit) ? " " + timeString : ""));
            // When the name wraps onto more than one line, the count's top padding is removed;
            // otherwise the count gets a 2dp top gap.
            if (holder.nameText.getLineCount() > 1) {
                holder.countText.setPadding(0, 0, 0, 0);
            } else {
                holder.countText.setPadding(0, AppUtils.dpToPx(MyTrainingActionIntroActivity.this, 2.0F), 0, 0);
            }

            //显示运动动画资源
            if (holder.instructionPlayer != null) {
                // A recycled holder keeps its player, so the new action's frames are set on it and
                // it is restarted and unpaused on each bind.
                holder.instructionPlayer.setFrameProvider(item.exerciseInfo);
                holder.instructionPlayer.start();
                holder.instructionPlayer.setPaused(false);
            }

            //选择编辑 删除图标区域
            if (mode == 3) {
                holder.deleteIcon.setVisibility(View.GONE);
                holder.selectIcon.setVisibility(View.GONE);
                holder.selectLayout.setLayoutParams(new LinearLayout.LayoutParams(AppUtils.dpToPx(context, 27.0F), LinearLayout.LayoutParams.MATCH_PARENT));
                holder.rootView.setOnClickListener(null);
            } else if (mode == 2 || mode == 1) {
                holder.deleteIcon.setVisibility(View.VISIBLE);
                holder.selectIcon.setVisibility(View.VISIBLE);
                holder.selectLayout.setLayoutParams(new LinearLayout.LayoutParams(AppUtils.dpToPx(context, 60.0F), LinearLayout.LayoutParams.MATCH_PARENT));

                // Both listeners capture the bound position. This works because refresh calls
                // notifyDataSetChanged after each removal, so every row is bound again with its
                // new position.
                holder.deleteIcon.setOnClickListener(new DeleteActionListener(this, position));
                holder.rootView.setOnClickListener(new EditActionListener(this, position));
            }
        }

        @Override
        public ActionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View root = LayoutInflater.from(context).inflate(R.layout.item_mytraining_action, parent, false);
            ActionViewHolder holder = new ActionViewHolder(root);
            // Holders are tracked so releaseResources can clear their images and views when the
            // activity is destroyed.
            itemHolders.add(holder);
            return holder;
        }

        @Override
        public void onItemRemove(int position) {
            if (position >= actions.size()) {
                return;
            }
            actions.remove(position);
            notifyItemRemoved(position);
            refresh();
        }

        /**
         * A null list is ignored and the mode stays unchanged; otherwise the mode and the list are
         * replaced together before the rows are bound again.
         */
        public void updateActions(List<ActionItem> actions, int mode) {
            if (actions == null) {
                return;
            }
            this.mode = mode;
            this.actions.clear();
            this.actions = new ArrayList<>();
            this.actions.addAll(actions);
            refresh();
        }

        /**
         * If newItems is null, addAll throws and the exception is caught; the adapter is left with
         * an empty list and refresh does not run.
         */
        public void replaceActions(List<ActionItem> newItems) {
            try {
                actions.clear();
                actions = new ArrayList<>();
                actions.addAll(newItems);
                refresh();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * The edit or save menu item is hidden only when the list is empty and shown otherwise, so
         * a plan with no actions offers no edit or save option.
         */
        private void refresh() {
            if (editMenuItem != null) {
                if (actions != null && actions.size() <= 0) {
                    editMenuItem.setVisible(false);
                } else {
                    editMenuItem.setVisible(true);
                }
            }
            notifyDataSetChanged();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }
    }


}
