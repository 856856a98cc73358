/*
 * Shows one exercise at a time from the list passed in the launch intent. nextAction and
 * previousAction move through that list and stop at either end. For each action, showCurrentAction
 * takes the frame period from the action's time and loads its image paths. It then restarts a
 * java.util.Timer that posts message 0 to handler every frameDelay ms, while getFrameBitmap serves
 * frames by index from a bitmap cache keyed by path. position survives recreation through the
 * "pos" bundle key, and onDestroy stops the timer and recycles the cache.
 */
package com.cylalor.thirtydaylib.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cylalor.thirtydaylib.base.BaseActivity;
import com.cylalor.thirtydaylib.utils.AnalyticsUtils;
import com.cylalor.thirtydaylib.utils.AppUtils;
import com.cylalor.thirtydaylib.utils.ToastUtils;

import app.actions.data.ActionRecord;
import app.actions.data.ActionRepository;
import taldemex.slimlegs.fatburning.stronglegs.R;
import app.resources.StringRes;
import app.resources.WorkoutManager;
import workout.model.ExerciseData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ActionPreviewActivity extends BaseActivity {

    /**
     * 当前正在展示的动作
     */
    ExerciseData currentAction;

    ImageView actionImage;
    private LinearLayout videoLayout;
    private ScrollView scrollView;
    /**
     * Read from the "action_list" intent extra in initData; nextAction and previousAction keep
     * position within 0 to size - 1.
     */
    private ArrayList<ExerciseData> actions = new ArrayList<>();
    /**
     * Decoded frames keyed by image path. getFrameBitmap and recycleBitmaps are both synchronized
     * on the activity, so a load and a recycle cannot run at the same time.
     */
    private HashMap<String, Bitmap> bitmapCache = new HashMap<>();
    /**
     * Timer period in milliseconds; it stays 1000 until applyDelay copies the current action's
     * time.
     */
    private int frameDelay = 1000;
    private int position;
    private TextView introTitle;
    private TextView introContent;
    private LinearLayout tipsLayout;
    boolean destroyed = false;
    int frameIndex = 0;
    private Timer timer;
    /**
     * True after recreation from a saved state; initData then keeps the saved position instead of
     * the intent's "pos" extra.
     */
    private boolean restored;
    private GestureDetector gestureDetector;
    /**
     * Frame paths of the current action, replaced in showCurrentAction and indexed by
     * getFrameBitmap.
     */
    ArrayList<String> imagePaths = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        if (savedInstanceState != null) {
            restored = true;
            position = savedInstanceState.getInt("pos");
        }

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        destroyed = true;
        // Cancelling the timer first stops new ticks before the cached bitmaps are recycled below.
        stopAnimation();
        Glide.get(ActionPreviewActivity.this).clearMemory();
        recycleBitmaps();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // 保存当前动作位置
        outState.putInt("pos", position);

        super.onSaveInstanceState(outState);
    }

    private Handler handler = new ActionPreviewImageHandler(this);


    /**
     * Frees each cached bitmap's pixels and empties the map; a later getFrameBitmap call just
     * decodes again.
     */
    private synchronized void recycleBitmaps() {
        try {
            Iterator<String> it = bitmapCache.keySet().iterator();
            while (it.hasNext()) {
                String key = it.next();
                Bitmap bitmap = bitmapCache.get(key);
                if (bitmap != null) {
                    bitmap.recycle();
                }
            }

            bitmapCache.clear();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 切换到下一个动作
     */
    final void nextAction() {
        position++;
        // At the end the index is put back: with 5 actions, position 4 becomes 5, is reset to 4,
        // and only a toast is shown.
        if (position > actions.size() - 1) {
            position = actions.size() - 1;
            ToastUtils.show(this, getString(StringRes.td_no_more_action));
            return;
        }
        currentAction = actions.get(position);
        showCurrentAction();
    }

    /**
     * 切换到上一个动作
     */
    final void previousAction() {
        position--;
        // From 0 the index would be -1, so it is reset to 0 and the same action stays on screen.
        if (position < 0) {
            position = 0;
            ToastUtils
                    .show(this, getString(StringRes.td_no_more_action));
            return;
        }
        currentAction = actions.get(position);
        showCurrentAction();
    }

    /**
     * 展示当前动作
     */
    private void showCurrentAction() {
        if (currentAction == null) {
            return;
        }
        // Must run before startAnimation, which uses frameDelay as the timer period.
        // Timer.schedule rejects a period of 0 or less, so time must be positive.
        applyDelay(currentAction);

        // 设置 Action 的图片
        imagePaths = AppUtils.getActionImagePaths(this, currentAction.id);

        startAnimation();

        AppUtils.setTextOrEmpty(introTitle, currentAction.name);

        String introduceForTime = AppUtils.getLevelTitle(this, currentAction.id);
        AppUtils.setTextOrEmpty(introContent, introduceForTime);

        loadTips();

        ExerciseData exercise = WorkoutManager.getInstance(getApplicationContext())
                .buildLevelMap().get(currentAction.id);
        // Without a level entry for this id, the video row and the action-bar title are left as
        // they were and no analytics event is sent.
        if (exercise == null) {
            return;
        }

        String detail = AppUtils.getLevelDescription(ActionPreviewActivity.this, exercise.id);
        if (TextUtils.isEmpty(detail)) {
            videoLayout.setVisibility(View.GONE);
        } else {
            videoLayout.setVisibility(View.VISIBLE);
        }

        setListeners();

        AnalyticsUtils.trackEvent(this, "ActionPreviewActivity", "" + currentAction.id, "" + currentAction.name);
    }

    @Override
    public void initViews() {
        introTitle = (TextView) findViewById(R.id.tv_introduce_title);
        introContent = (TextView) findViewById(R.id.tv_introduce_content);
        actionImage = (ImageView) findViewById(R.id.iv_action_imgs);
        videoLayout = (LinearLayout) findViewById(R.id.ly_video);
        scrollView = (ScrollView) findViewById(R.id.scroll);
        tipsLayout = (LinearLayout) findViewById(R.id.ly_tips);
    }

    @Override
    public int getLayoutId() {
        return R.layout.td_activity_action_preview;
    }

    @Override
    public void initData() {
        // 加载动作集合
         actions = (ArrayList<ExerciseData>) getIntent().getSerializableExtra("action_list");
        if (!restored) {
            position = getIntent().getIntExtra("pos", 0);
        }
        initGesture();
        // The intent must carry a list larger than pos, or this get throws.
        currentAction = actions.get(position);
        showCurrentAction();
        videoLayout.setOnClickListener(new ActionPreviewVideoListener(this));
        actionImage.setOnTouchListener(new ActionTouchListener());
        findViewById(R.id.ly_left).setOnClickListener(new PreviousActionListener(this));
        findViewById(R.id.ly_right).setOnClickListener(new NextActionListener(this));

        // loadTips empties tipsLayout first, so calling it again here does not double the rows.
        loadTips();
    }

    private void initGesture() {
        gestureDetector = new GestureDetector(this, new ActionPreviewGestureListener(this));
    }

    private void loadTips() {
        tipsLayout.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(this);
        ActionRepository manager = ActionRepository.getInstance(this);
        List<ActionRecord> list = manager.getTips(currentAction.id);
        for (ActionRecord record : list) {
            View layout = inflater.inflate(R.layout.ly_item_debug_coach_tip, null);
            TextView tvTip = (TextView) layout.findViewById(R.id.tv_tip);
            tvTip.setText(record.getText());
            Button btnPlay = (Button) layout.findViewById(R.id.btn_speak);
            btnPlay.setOnClickListener(new ActionPreviewPlayListener(this, record));
            tipsLayout.addView(layout);
        }
    }

    @Override
    public void setListeners() {
        if (currentAction == null) {
            return;
        }

        String actionName = currentAction.name;
        getSupportActionBar().setTitle(actionName);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * time is the frame period in milliseconds.
     */
    private void applyDelay(ExerciseData actionItem) {
        frameDelay = actionItem.time;
    }

    public class RefreshTimerTask extends TimerTask {

        @Override
        public void run() {
            // Runs on the Timer's own thread, so it only posts a message and touches no view.
            handler.sendEmptyMessage(0);
        }
    }

    /**
     * A cancelled java.util.Timer cannot schedule again, so a new one is made each time. Queued
     * what=0 messages from the previous action are dropped before frameIndex returns to 0.
     */
    public void startAnimation() {
        if (timer == null) {
            timer = new Timer();
        } else {
            timer.cancel();
            timer = new Timer();
        }

        handler.removeMessages(0);

        actionImage.setImageResource(android.R.color.transparent);
        frameIndex = 0;

        // With an initial delay of 0, the first tick comes at once, then one every frameDelay ms;
        // for example, time 500 gives two ticks a second.
        timer.schedule(new RefreshTimerTask(), 0, frameDelay);

        actionImage.setImageResource(android.R.color.transparent);

    }

    public void stopAnimation() {
        if (timer != null) {
            timer.cancel();

            timer = null;
        }


        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public String getScreenName() {
        return "动作预览页面";
    }

    /**
     * Decodes again when the cached bitmap is absent or recycled. An index outside imagePaths
     * gives null, and load errors, including OutOfMemoryError, are caught and printed rather than
     * thrown.
     */
    final synchronized Bitmap getFrameBitmap(int index) {
        Bitmap bitmap = null;

        try {

            String path = imagePaths.get(index);
            bitmap = bitmapCache.get(path);
            if (bitmap == null || bitmap.isRecycled()) {
                bitmap = AppUtils.loadBitmap(this, path);
                bitmapCache.put(path, bitmap);
            }

        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Returning true keeps the image receiving the rest of each gesture after ACTION_DOWN, so
     * gestureDetector sees whole sequences.
     */
    class ActionTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            gestureDetector.onTouchEvent(event);
            return true;
        }

    }
}
