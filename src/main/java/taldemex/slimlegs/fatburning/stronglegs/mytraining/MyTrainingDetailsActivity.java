/*
 * Shows one exercise so the user can set its count, either to add it to the shared selectedActions
 * list or to edit an item already there. setListeners picks the mode from the intent: a valid
 * "position" extra selects an existing item, otherwise the "id" extra makes a new one. It then
 * loads the exercise and frame maps, fixes the default count and starts the frame animation. The
 * count listeners change action.count and call updateCountText. AddActionListener commits the
 * change, while back goes through saveAndExit.
 */
package taldemex.slimlegs.fatburning.stronglegs.mytraining;

import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cylalor.thirtydaylib.base.BaseActivity;
import com.cylalor.thirtydaylib.utils.ActionPlayer;
import com.cylalor.thirtydaylib.utils.AppUtils;

import java.util.Map;

import taldemex.slimlegs.fatburning.stronglegs.R;
import taldemex.slimlegs.fatburning.stronglegs.ads.BannerAdManager;
import app.resources.WorkoutManager;
import workout.model.ActionItem;
import workout.model.ExerciseData;
import workout.model.ExerciseInfo;

public class MyTrainingDetailsActivity extends BaseActivity {
    // Action ids at the same index of both rows belong together and are added as a pair.
    public static final int[][] exerciseIdPairs = {
            {31, 47, 50, 70, 73, 76, 80, 91, 199, 201, 203, 214, 218, 239, 259, 261, 278, 332,
                    356, 380, 402, 477, 487, 489},
            {32, 49, 51, 82, 74, 78, 83, 92, 200, 202, 204, 215, 219, 240, 260, 262, 279, 333,
                    357, 381, 403, 478, 488, 490}
    };
    /**
     * Set when an exercise is picked from the full list, and finished and cleared by
     * AddActionListener.
     */
    public static AllExerciseActivity allExerciseActivity;
    int addMode = 1;
    ActionItem action;
    /**
     * Compared with addMode and editMode by the listeners to decide whether saving appends a new
     * item or only keeps changes to an existing one.
     */
    int currentMode = addMode;
    /**
     * Becomes 20 for timed ("s") exercises, 10 for reps and 5 for both-sided reps. It is the
     * target of the reset control, and the control is hidden while the count equals it.
     */
    int defaultCount = 10;
    private ImageView backButton;
    private TextView timeCountText;
    private LinearLayout watchVideoButton;
    private TextView introduceText;
    private ImageView minusButton;
    private TextView countText;
    private ImageView addButton;
    private LinearLayout saveButton;
    private ImageView actionImage;
    private ActionPlayer readyController;
    private TextView actionNameText;
    private TextView startText;
    private Map<Integer, ExerciseInfo> imageInfoMap;
    /**
     * -1 outside edit mode. In edit mode it holds the count the list item had before opening,
     * still doubled for each-side exercises.
     */
    private int originalCount = -1;
    private int editMode = 2;
    private ExerciseData exerciseData;
    private FrameLayout adLayout;
    private TextView eachSideText;
    private Map<Integer, ExerciseData> exerciseInfoMap;
    private TextView videoText;

    /**
     * In edit mode, action is the shared list item and its count has been halved or changed here.
     * Restoring originalCount keeps leaving without saving from altering the list. The restore
     * only runs when exerciseData is set, the only case in which the halving happens.
     */
    final void saveAndExit() {
        if (exerciseData != null) {
            if (action != null) {
                if (originalCount > 0) {
                    action.count = originalCount;
                }
            }
        }
        finish();
    }

    /**
     * True only for both-sided exercises not measured in seconds. Only these are shown per side
     * and doubled or halved.
     */
    final boolean isEachSide() {
        return exerciseData != null && exerciseData.bothSides && !"s".equals(exerciseData.unit);
    }

    /**
     * Hides the reset control while the count equals the default, e.g. 10 of 10, and shows it
     * otherwise.
     */
    private void updateResetVisibility() {
        if (timeCountText != null) {
            if (action != null) {
                if (defaultCount == action.count) {
                    timeCountText.setVisibility(View.GONE);
                } else {
                    timeCountText.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Appends " s" for timed units, e.g. 20 becomes "20 s". Nothing is shown until exerciseData
     * has been loaded.
     */
    final void updateCountText() {
        if (countText != null) {
            if (exerciseData != null) {
                if ("s".equals(exerciseData.unit)) {
                    countText.setText(action.count + " s");
                } else {
                    countText.setText("" + action.count);
                }
                updateResetVisibility();
            }
        }
    }

    @Override
    public void initData() {
    }

    /**
     * Stops the frame player and drops both maps when the screen goes away.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (readyController != null) {
            readyController.stop();
            readyController = null;
        }
        if (imageInfoMap != null) {
            imageInfoMap = null;
        }
        if (exerciseInfoMap != null) {
            exerciseInfoMap = null;
        }
    }

    /**
     * The back key is consumed and handled like the back button, so the count restore in
     * saveAndExit always runs.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            saveAndExit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The animation pauses and resumes with the screen.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (readyController != null) {
            readyController.setPaused(true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (readyController != null) {
            readyController.setPaused(false);
        }
    }

    /**
     * Builds a paired item for AddActionListener, copying count and unit from the current action
     * and looking up frames and name by id. If a map is missing or the id has no exercise data,
     * the exception is printed and null is returned. A missing frame entry only leaves
     * exerciseInfo null.
     */
    final ActionItem buildAction(int actionId) {
        try {
            ActionItem item = new ActionItem();
            item.actionId = actionId;
            item.count = action.count;
            item.unit = action.unit;
            item.exerciseInfo = imageInfoMap.get(actionId);
            item.name = exerciseInfoMap.get(actionId).name;
            return item;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void initViews() {
        backButton = findViewById(R.id.td_btn_back_pause);
        timeCountText = findViewById(R.id.td_time_count_pause);
        actionImage = findViewById(R.id.iv_action_imgs_pause);
        actionNameText = (TextView) findViewById(R.id.tv_action);
        watchVideoButton = findViewById(R.id.btn_watch_info_video);
        introduceText = findViewById(R.id.tv_introduce);
        minusButton = findViewById(R.id.iv_minus);
        addButton = findViewById(R.id.iv_add);
        countText = (TextView) findViewById(R.id.tv_num);
        saveButton = (LinearLayout) findViewById(R.id.bt_save);
        startText = (TextView) findViewById(R.id.text_start);
        adLayout = findViewById(R.id.native_ad_layout);
        eachSideText = findViewById(R.id.each_side_tv);
        videoText = (TextView) findViewById(R.id.text_video);
    }

    /**
     * Does the screen's setup, because initData is empty.
     */
    @Override
    public void setListeners() {
        int position = getIntent().getIntExtra("position", -1);
        // Edit mode needs a position inside the current selectedActions list; anything else falls
        // back to add mode.
        if (position >= 0 && MyTrainingActionIntroActivity.selectedActions != null && MyTrainingActionIntroActivity.selectedActions.size() > position) {
            action = MyTrainingActionIntroActivity.selectedActions.get(position);
            originalCount = action.count;
            currentMode = editMode;
        } else {
            int id = getIntent().getIntExtra("id", -1);
            // finish() only schedules the close, so setup keeps running with actionId -1.
            if (id < 0) {
                finish();
            }
            action = (new ActionItem());
            action.actionId = id;
            currentMode = addMode;
        }
        exerciseInfoMap = WorkoutManager.getInstance(this).buildLevelMap();
        imageInfoMap = WorkoutManager.getInstance(this).loadLevelMap();
        // Unit, defaults and name are set only when this lookup finds data. Otherwise the count is
        // left as it is and nothing is shown.
        exerciseData = exerciseInfoMap.get(action.actionId);
        if (exerciseData != null) {
            action.unit = exerciseData.unit;
            if ("s".equals(action.unit)) {
                defaultCount = 20;
            } else {
                defaultCount = 10;
                if (exerciseData.bothSides) {
                    defaultCount = 5;
                }
            }
            if (currentMode == addMode) {
                // A new item starts at the default, e.g. 5 for a both-sided rep exercise.
                action.count = defaultCount;
            }
            if (currentMode == editMode) {
                if (isEachSide()) {
                    // The list stores each-side counts doubled, so a stored 10 is shown as 5 per
                    // side; AddActionListener doubles it again on save.
                    action.count = action.count / 2;
                }
            }
            action.name = exerciseData.name;
            actionNameText.setText(action.name);
            if (isEachSide()) {
                eachSideText.setVisibility(View.VISIBLE);
            } else {
                eachSideText.setVisibility(View.GONE);
            }
        }
        updateCountText();
        addButton.setOnClickListener(new IncreaseCountListener(this));
        timeCountText.setOnClickListener(new ResetCountListener(this));
        minusButton.setOnClickListener(new DecreaseCountListener(this));
        watchVideoButton.setOnClickListener(new PlayActionListener(this));
        if (currentMode == addMode) {
            startText.setText(R.string.add);
        } else if (currentMode == editMode) {
            startText.setText(R.string.save);
        }
        introduceText.setText(AppUtils.getLevelTitle(this, action.actionId));
        action.exerciseInfo = imageInfoMap.get(action.actionId);
        if (action.exerciseInfo != null) {
            // The player is created only once, sized 276 by 242 dp, and only when frames exist for
            // this action.
            if (readyController == null) {
                readyController = new ActionPlayer(this, actionImage, AppUtils.dpToPx(this, 276f), AppUtils.dpToPx(this, 242f), "readyBig");
                readyController.setFrameProvider(action.exerciseInfo);
                readyController.start();
            }
        }
        videoText.getPaint().setUnderlineText(true);
        backButton.setOnClickListener(new BackClickListener(this));
        // The same listener adds in add mode and saves in edit mode.
        saveButton.setOnClickListener(new AddActionListener(this));

        BannerAdManager.getInstance().showAd(this, adLayout);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mytraining_details;
    }

    @Override
    public String getScreenName() {
        return "动作详情页面";
    }

}
