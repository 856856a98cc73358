/*
 * Shows the exercise list for one workout day before it starts, or a rest-day screen when the list
 * passed in the intent is empty. initData reads the intent extras, records rest-day completion,
 * fills actionsToShow and builds the ActionAdapter; it must run after initViews, because it writes
 * to the views that initViews looks up. The adapter puts an instruction header row above one
 * ActionViewHolder per exercise, and each row's ActionPlayer is kept in videoPlayers so the
 * lifecycle methods can pause, resume and stop them. When the user starts, a permission result
 * leads through showAdThenContinue and proceedToNext into BLDoActionActivity or back to
 * LWIndexActivity.
 */
package taldemex.slimlegs.fatburning.stronglegs.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.cylalor.thirtydaylib.activity.BLDoActionActivity;
import com.cylalor.thirtydaylib.activity.MediaPermissionActivity;
import com.cylalor.thirtydaylib.utils.ActionPlayer;
import com.cylalor.thirtydaylib.utils.AnalyticsUtils;
import com.cylalor.thirtydaylib.utils.AppUtils;
import com.cylalor.thirtydaylib.utils.CalorieCalculator;
import com.cylalor.thirtydaylib.utils.DateUtils;
import com.cylalor.thirtydaylib.utils.LocaleUtils;
import com.cylalor.thirtydaylib.utils.SoundManager;
import com.cylalor.thirtydaylib.utils.ThirtyDayPrefs;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import taldemex.slimlegs.fatburning.stronglegs.LWIndexActivity;
import taldemex.slimlegs.fatburning.stronglegs.R;
import taldemex.slimlegs.fatburning.stronglegs.ads.SplashAdManager;
import taldemex.slimlegs.fatburning.stronglegs.storage.DimenUtils;
import app.analytics.EventTracker;
import app.resources.WorkoutManager;
import app.common.ui.WorkoutConstants;
import app.settings.AppSettings;
import app.settings.WorkoutDao;
import app.speech.tts.engine.TtsManager;
import workout.model.DayPlan;
import workout.model.ExerciseData;
import workout.model.ExerciseInfo;
import workout.model.ExerciseItem;
import workout.model.PlanInfo;

public class LWActionIntroActivity extends MediaPermissionActivity
    implements AppBarLayout.OnOffsetChangedListener {
  private Button startButton;
  private RecyclerView actionListView;
  private RelativeLayout adBgLayout;
  private ViewGroup restDayLayout;
  private AppBarLayout appBarLayout;
  private LinearLayout reportLayout;
  private TextView minutesText;
  private TextView workoutsText;
  private ImageView workoutImage;
  private View workoutImageShadow;
  private TextView titleText, levelText;
  /**
   * Frame sources for the row players, keyed by exercise id; when null, rows show only name and
   * count.
   */
  private Map<Integer, ExerciseInfo> actionImageMap;
  private ActionAdapter adapter;

  /**
   * Read from EXTRA_IS_STRETCH in initData. It controls the header contents, whether the day's
   * plan is reloaded from assets, the reminder thread and the tab chosen when going back.
   */
  private boolean isStretch = false;
  private boolean isDoneToday;
  private int imageWidth, imageHeight;
  int actionType;

  /**
   * The list exactly as passed in EXTRA_LIST; an empty list means a rest day, and null stops
   * initData early.
   */
  private ArrayList<ExerciseItem> actions = new ArrayList();
  /**
   * The list that is displayed and handed to BLDoActionActivity; for non-stretch workouts
   * loadActionList replaces its contents with the plan loaded from assets.
   */
  private ArrayList<ExerciseItem> actionsToShow = new ArrayList();
  /**
   * Display data per exercise id: name supplies the row name and unit chooses the count
   * format.
   */
  private HashMap<Integer, ExerciseData> actionInfoMap = new HashMap<>();
  public static String EXTRA_LIST = "list";
  public static String EXTRA_NAME = "name";
  public static String EXTRA_IS_STRETCH = "tag_is_stretch";
  public static String EXTRA_ACTION_TYPE = "action_type";
  public static String EXTRA_SHOW_COMPLETE = "show_complete";
  /**
   * Matches the literal 100 checked in onActivityResult.
   */
  private final int requestCode = 100;
  /**
   * Set once startWorkout has launched the workout, so repeated taps or callbacks cannot start it
   * twice.
   */
  private boolean isStarting = false;
  public ArrayList<ActionPlayer> videoPlayers = new ArrayList<>();
  public boolean isDestroyed = false;
  /**
   * Every ActionViewHolder created by the adapter, so releaseVideos can detach their item views.
   */
  private List<ActionViewHolder> itemHolders = new ArrayList<>();

  @Override public int getLayoutId() {
    return R.layout.lw_activity_action_intro;
  }

  private void startMainActivity() {
    // With isStretch set, TAG_TAB 1 is passed to the index screen; in both cases this screen
    // finishes after the slide animation.
    Intent intent = new Intent(this, LWIndexActivity.class);
    if (isStretch) {
      intent.putExtra("TAG_TAB", 1);
    }
    startActivity(intent);
    overridePendingTransition(R.anim.td_slide_in_left, R.anim.td_slide_out_right);
    finish();
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The voice engine starts here, so it is ready for the workout's first cue.
    TtsManager.getInstance().init(this);
  }

  private void showAdThenContinue() {
    // When hasTested is set, the ad step is skipped entirely.
    if (AppSettings.getInstance().hasTested) {
      proceedToNext();
      return;
    }
    // The close callback is registered before the ad decision and cleared again in onDestroy.
    SplashAdManager.getInstance().setCloseCallback(new ActionIntroCloseListener(this));
    // An ad is shown only when both flags are true. loggingEnabled is set to true right after, so
    // a first call with it false skips the ad and later calls can show one.
    if (WorkoutManager.getInstance(this).useMetric && WorkoutManager.loggingEnabled) {
      SplashAdManager.getInstance().checkAd(this, new FullAdLoadListener(this));
    } else {
      proceedToNext();
    }
    WorkoutManager.loggingEnabled = true;
  }

  final void proceedToNext() {
    try {
      // A non-empty list starts the workout and an empty one (rest day) returns to the index
      // screen; a null list does nothing.
      if (actions != null && actions.size() > 0) {
        startWorkout();
      } else if (actions != null && actions.size() == 0) {
        startMainActivity();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // When the screen launched with request code 100 returns result 301, the same result is passed
    // to this screen's caller and this screen closes.
    if (requestCode == 100 && resultCode == 301) {
      setResult(301);
      finish();
    }
  }

  private void saveWorkoutRecord() {
    // The record covers midnight to now with zero duration and zero calories, tagged with the
    // current category, level and day positions. Together with the counter updates below, it
    // counts a finished rest day as one completed workout.
    long startTime = DateUtils.startOfDay2(System.currentTimeMillis());
    long endTime = DateUtils.now();
    WorkoutDao.saveWorkout(this,
        new PlanInfo(startTime, endTime, 0L, 0.0,
            AppUtils.getNeedChangeCatePos(this),
            AppUtils.getTagLevelPos(this), AppUtils.getTagDayPos(this), 0, 0, "0", 0));
    ThirtyDayPrefs.addTotalTimes(this, 0L);
    ThirtyDayPrefs.incrementTotalWorkouts(this);
  }

  private void initAdapter() {
    // The adapter takes its own copy of actionsToShow, so later changes to the field reach the
    // list only through updateItems.
    adapter = new ActionAdapter(this, actionsToShow);
    adapter.setDescriptionListener(new ActionIntroTextSetter(this));
    actionListView.setAdapter(adapter);
    actionListView.setLayoutManager(new LinearLayoutManager(this));
  }

  private void startWorkout() {
    try {
      // The flag is set before launching and never reset; this screen finishes right after the
      // launch.
      if (isStarting) return;
      isStarting = true;
      // The reminder thread runs only for non-stretch workouts.
      if (!isStretch) new ActionIntroReminderThread(this).start();
      BLDoActionActivity.clearState();
      Intent intent = new Intent(this, BLDoActionActivity.class);
      // actionsToShow, not actions, is sent, so a non-stretch workout runs the plan reloaded from
      // assets.
      intent.putExtra(BLDoActionActivity.EXTRA_ACTION_LIST, actionsToShow);
      intent.putExtra(BLDoActionActivity.EXTRA_IS_STRETCH, isStretch);
      startActivity(intent);
      finish();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  final void openInstruction() {
    Intent intent = new Intent(this, InstructionDesActivity.class);
    intent.putExtra(EXTRA_ACTION_TYPE, actionType);
    startActivity(intent);
  }

  private void loadActionList() {
    try {
      // The list is cleared first, so if the plan file yields null, or a step below throws into
      // the catch, actionsToShow is left empty.
      actionsToShow.clear();
      int pos = AppUtils.getNeedChangeCatePos(this);
      // The category index falls back to 0 when it is outside bodyImagePaths, and the level index
      // is clamped to the last file of that category. For example, level 5 with three files
      // becomes 2.
      if (pos < 0 || pos >= WorkoutManager.getInstance(getApplicationContext()).bodyImagePaths.length) {
        pos = 0;
      }
      int catePos = pos;
      int levelPos = AppUtils.getTagLevelPos(this);
      if (levelPos < 0) {
        levelPos = 0;
      }
      if (levelPos >= WorkoutManager.getInstance(getApplicationContext()).bodyImagePaths[catePos].length) {
        levelPos = WorkoutManager.getInstance(getApplicationContext()).bodyImagePaths[catePos].length - 1;
      }
      String fileName = WorkoutManager.getInstance(getApplicationContext()).bodyImagePaths[catePos][levelPos];
      ArrayList<DayPlan> dayPlans = WorkoutManager.getInstance(getApplicationContext()).loadPlanFromAssets(fileName);
      if (dayPlans == null) return;
      // The day position picks one DayPlan, and its days list replaces the actionsToShow
      // reference.
      actionsToShow = dayPlans.get(AppUtils.getTagDayPos(this)).exercises;
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override public void setListeners() {
    String name = getIntent().getStringExtra(EXTRA_NAME);
    if (name == null) {
      return;
    }
    // A numeric name is read as a 1-based day, so "3" gives pos 2; a non-numeric name keeps pos 0.
    int pos = 0;
    if (!TextUtils.isEmpty(name) && TextUtils.isDigitsOnly(name)) {
      pos = Integer.parseInt(name) - 1;
    }
    String dayStr = AppUtils.getDayLabel(this, pos);
    // A rest day shows the rest-day string instead of the day label.
    if (actions != null && actions.size() == 0) {
      dayStr = getString(R.string.td_rest_day);
    }
    titleText.setText(DimenUtils.getActionTitle(actionType));
    try {
      if (WorkoutConstants.enabled) {
        findViewById(R.id.ly_day1).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.tv_kcal)).setText(
            "" + CalorieCalculator.estimateCalories(this, totalSeconds(actionsToShow) * 1000, totalSeconds(actionsToShow)));
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    if (!isStretch) {
      // Only non-stretch workouts show the category and day line; stretch workouts hide it.
      levelText.setText(DimenUtils.getCategoryName(getApplicationContext(), actionType) + " - " + dayStr);
    } else {
      levelText.setVisibility(View.GONE);
    }
    getSupportActionBar().setTitle("");
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
  }

  /**
   * Both permission outcomes continue the same way, so a denied media permission does not block
   * the workout.
   */
  @Override protected void onPermissionDenied() {
    showAdThenContinue();
  }

  @Override protected void onPermissionGranted() {
    showAdThenContinue();
  }

  public void releaseVideos() {
    if (videoPlayers != null) {
      for (ActionPlayer player : videoPlayers) {
        if (player != null) {
          // Each player is stopped and the list emptied, so the lifecycle methods no longer reach
          // these players.
          player.stop();
        }
      }
      videoPlayers.clear();
    }

    if (itemHolders != null) {
      for (ActionViewHolder holder : itemHolders) {
        // removeFromParent clears every child of the row's parent, not only this row.
        removeFromParent(holder.itemView);
      }
      itemHolders.clear();
    }
  }

  public void refreshData() {
    // A rest day has no list to reload.
    if (actions == null || actions.size() == 0) return;
    // loadActionList rebuilds actionsToShow; the counters and the adapter's copy are then updated
    // from that new list.
    loadActionList();
    minutesText.setText("" + totalMinutes(actionsToShow));
    workoutsText.setText("" + actionsToShow.size());
    adapter.updateItems(actionsToShow);
  }

  /**
   * The header row at adapter position 0: description text, a collapse toggle, a test entry for
   * the special action types and the no-jumping switch.
   */
  class InstructionHeaderHolder extends RecyclerView.ViewHolder {
    public SwitchCompat radioSwitch;
    public TextView descText;
    public View testLayout;
    public View noJumpingLayout;
    public View noJumpingLine;
    public TextView instructionText;
    public TextView testText;

    public InstructionHeaderHolder(View v) {
      super(v);
      descText = (TextView) v.findViewById(R.id.tv_instruction_des);
      testText = (TextView) v.findViewById(R.id.tv_instruction_test);
      testLayout = v.findViewById(R.id.v_instruction_test);
      instructionText = (TextView) v.findViewById(R.id.tv_instruction);
      noJumpingLayout = v.findViewById(R.id.ll_no_jumping);
      noJumpingLine = v.findViewById(R.id.v_no_jumping_line);
      radioSwitch = (SwitchCompat) v.findViewById(R.id.item_radio);
      // Both listeners get the holder and the activity, so clicks can change this header and read
      // activity state.
      instructionText.setOnClickListener(new IntroToggleClickListener(this, LWActionIntroActivity.this));
      testLayout.setOnClickListener(new ActionIntroClickListener(this, LWActionIntroActivity.this));
    }

    /**
     * Expanded hides the description and, for special action types, the test entry, and shows the
     * down arrow; collapsed shows them again with the up arrow.
     */
    public void setExpanded(boolean expanded) {
      if (expanded) {
        descText.setVisibility(View.GONE);
        if (DimenUtils.isSpecialAction(actionType)) {
          testLayout.setVisibility(View.GONE);
        }
        instructionText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_red_line, 0, R.drawable.icon_action_info_down, 0);
      } else {
        descText.setVisibility(View.VISIBLE);
        if (DimenUtils.isSpecialAction(actionType)) {
          testLayout.setVisibility(View.VISIBLE);
        }
        instructionText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_red_line, 0, R.drawable.icon_action_info_up, 0);
      }
    }
  }

  @Override protected void onDestroy() {
    // isDestroyed is public, so code holding this activity can check it.
    isDestroyed = true;
    actionListView = null;
    // The ad close callback is set to null so an ad closing later is not routed into this
    // activity.
    SplashAdManager.getInstance().setCloseCallback((SplashAdManager.CloseCallback) null);
    releaseVideos();
    super.onDestroy();
  }

  @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
    // The hardware back key is logged and always leads to the index screen; the event is consumed,
    // so the default back handling never runs.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      AnalyticsUtils.trackEvent(LWActionIntroActivity.this, "LWActionIntroActivity", "点击返回", "硬件返回");
      EventTracker.logEvent(LWActionIntroActivity.this, "action_intro_start", "点击返回硬件返回");
      startMainActivity();
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
    // The fade follows how far the app bar has collapsed. With a scroll range of 300 and offset
    // -150, alpha is 1 - 0.5 = 0.5; fully expanded (offset 0) gives 1.
    float alpha = 1.0f - Math.abs((float) i / appBarLayout.getTotalScrollRange());
    workoutImage.setAlpha(alpha);
    workoutImageShadow.setAlpha(alpha);
    reportLayout.setAlpha(alpha);
    levelText.setAlpha(alpha);
    // Only when fully expanded is the large title shown in the header; at any collapse the title
    // text is hidden and the action title goes to the toolbar.
    if (alpha == 1.0f) {
      titleText.setVisibility(View.VISIBLE);
      getSupportActionBar().setTitle("");
    } else {
      titleText.setVisibility(View.INVISIBLE);
      getSupportActionBar().setTitle(DimenUtils.getActionTitle(actionType));
    }
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      // The toolbar home button is logged and leads to the index screen, then the item still falls
      // through to the default handling.
      case android.R.id.home:
        AnalyticsUtils.trackEvent(LWActionIntroActivity.this, "LWActionIntroActivity", "点击返回", "左上角");
        EventTracker.logEvent(LWActionIntroActivity.this, "action_intro_start", "点击返回左上角");
        startMainActivity();
    }
    return super.onOptionsItemSelected(item);
  }

  @Override protected void onPause() {
    // Players stay in the list, so onResume and releaseVideos still reach them.
    if (videoPlayers != null) {
      for (ActionPlayer player : videoPlayers) {
        if (player != null) {
          player.setPaused(true);
        }
      }
    }
    super.onPause();
  }

  @Override protected void onResume() {
    if (videoPlayers != null) {
      for (ActionPlayer player : videoPlayers) {
        if (player != null) {
          player.setPaused(false);
        }
      }
    }
    super.onResume();
  }

  /**
   * Items are shifted by one: position 0 holds a placeholder for the header, and one more position
   * than the list length is reported.
   */
  class ActionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<ExerciseItem> items;
    private Context context;
    private OnDescriptionBoundListener descriptionListener;
    // The activity that owns the list, for the header listeners.
    final LWActionIntroActivity activity = LWActionIntroActivity.this;

    public ActionAdapter(Context context, ArrayList<ExerciseItem> list) {
      this.context = context;
      setItems(list);
    }

    private void setItems(ArrayList<ExerciseItem> list) {
      if (list != null) {
        // A null list gives an empty list; in either case the header placeholder is added in
        // front.
        items = new ArrayList<ExerciseItem>(list);
        Collections.copy(items, list);
      } else {
        items = new ArrayList<ExerciseItem>();
      }
      if (items != null) {
        // placeholder entry at position 0 for the instruction header (view type 1)
        ExerciseItem item = new ExerciseItem();
        // repeatCount 1 is the view type that onCreateViewHolder turns into the header layout.
        item.repeatCount = 1;
        items.add(0, item);
      }
    }

    public void setDescriptionListener(OnDescriptionBoundListener listener) {
      descriptionListener = listener;
    }

    @Override public int getItemCount() {
      // The extra position at the end binds an ActionViewHolder whose views are all hidden.
      return items.size() + 1;
    }

    @Override public int getItemViewType(int position) {
      if (items != null && position < items.size()) {
        // The view type is the item's repeatCount; positions past the list get type 0 and so an
        // action row.
        return items.get(position).repeatCount;
      } else {
        return 0;
      }
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      if (holder instanceof InstructionHeaderHolder) {
        InstructionHeaderHolder headerHolder = (InstructionHeaderHolder) holder;
        // The text itself is filled by the listener set in initAdapter.
        if (descriptionListener != null) {
          descriptionListener.onDescriptionBound(headerHolder.descText);
        }
        if (isStretch) {
          headerHolder.noJumpingLayout.setVisibility(View.GONE);
          headerHolder.noJumpingLine.setVisibility(View.GONE);
          if (DimenUtils.isSpecialAction(actionType)) {
            // Action types -4 and -5 get their own test label; any other special type keeps the
            // layout's text.
            if (actionType == -4) {
              headerHolder.testText.setText(R.string.bow_legs_test);
            } else if (actionType == -5) {
              headerHolder.testText.setText(R.string.knock_knees_test);
            }

            headerHolder.descText.setMaxLines(3);
            headerHolder.testLayout.setVisibility(View.VISIBLE);
            headerHolder.descText.setOnClickListener(new IntroBackClickListener(this));
          } else {
            headerHolder.descText.setOnClickListener(new IntroEmptyClickListener(this));
          }
        } else {
          headerHolder.noJumpingLayout.setVisibility(View.VISIBLE);
          headerHolder.noJumpingLine.setVisibility(View.VISIBLE);
          // The listener is removed before setChecked, so showing the stored value does not fire
          // the change handler; it is added back afterwards.
          headerHolder.radioSwitch.setOnCheckedChangeListener(null);
          headerHolder.radioSwitch.setChecked(ThirtyDayPrefs.isNoJumpingExercise(LWActionIntroActivity.this));
          headerHolder.radioSwitch.setOnCheckedChangeListener(new IntroCheckedChangeListener(this));
        }
        // The stored instruction state for this action type decides whether the header binds
        // expanded or collapsed.
        headerHolder.setExpanded(ThirtyDayPrefs.isInstructionUpWorkoutType(LWActionIntroActivity.this, actionType));
      } else if (holder instanceof ActionViewHolder) {
        ActionViewHolder actionViewHolder = (ActionViewHolder) holder;
        // The trailing extra position hides the line, content and image.
        if (position >= items.size()) {
          actionViewHolder.lineView.setVisibility(View.GONE);
          actionViewHolder.contentLayout.setVisibility(View.GONE);
          actionViewHolder.imageView.setVisibility(View.GONE);
          return;
        } else {
          actionViewHolder.lineView.setVisibility(View.VISIBLE);
          actionViewHolder.contentLayout.setVisibility(View.VISIBLE);
          actionViewHolder.imageView.setVisibility(View.VISIBLE);
        }
        ExerciseItem item = items.get(position);
        // Exercises missing from actionInfoMap leave the row with whatever it showed before.
        if (actionInfoMap.get(item.actionId) == null) {
          return;
        }
        String actionName = actionInfoMap.get(item.actionId).name;
        AppUtils.setTextOrEmpty(actionViewHolder.nameText, actionName);
        String sec = LocaleUtils.isJapanese(LWActionIntroActivity.this) ? "秒" : "s";
        // A unit of "s" marks a timed exercise: 30 gives "30 s", or "30 秒" in Japanese.
        // Anything else is a rep count: 12 gives "x12".
        AppUtils.setTextOrEmpty(actionViewHolder.numText,
            (TextUtils.equals("s", actionInfoMap.get(item.actionId).unit) ? "" : "x")
                + item.time + (TextUtils.equals("s", actionInfoMap.get(item.actionId).unit) ? (" " + sec) : ""));

        // The top padding on the count depends on whether the name wraps to more than one line.
        if (actionViewHolder.nameText.getLineCount() > 1) {
          actionViewHolder.numText.setPadding(0, 0, 0, 0);
        } else {
          actionViewHolder.numText.setPadding(0, AppUtils.dpToPx(LWActionIntroActivity.this, 2.0F), 0, 0);
        }
        if (actionImageMap == null) {
          return;
        }
        if (actionViewHolder.videoPlayer != null) {
          // The recycled row's player gets the frames for its new exercise, then starts unpaused.
          actionViewHolder.videoPlayer.setFrameProvider(actionImageMap.get(item.actionId));
          actionViewHolder.videoPlayer.start();
          actionViewHolder.videoPlayer.setPaused(false);
        }
      }
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup p, int viewType) {
      if (viewType == 1) {
        View view = LayoutInflater.from(p.getContext()).inflate(R.layout.lw_item_action_intro_header_view, p, false);
        return new InstructionHeaderHolder(view);
      } else {

        ActionViewHolder actionViewHolder = new ActionViewHolder(
            LayoutInflater.from(context).inflate(R.layout.lw_item_action_intro_list, p, false));
        // Only action rows are tracked, so releaseVideos can detach them; header holders are not
        // added.
        itemHolders.add(actionViewHolder);
        return actionViewHolder;
      }
    }

    public void updateItems(ArrayList<ExerciseItem> items) {
      try {
        setItems(items);
        notifyDataSetChanged();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    @Override public long getItemId(int position) {
      return position;
    }
  }

  /**
   * For action item
   */
  class ActionViewHolder extends RecyclerView.ViewHolder {

    private TextView nameText;
    private TextView numText;
    private ImageView imageView;
    private View lineView;

    public ActionPlayer videoPlayer;
    public LinearLayout contentLayout;

    public ActionViewHolder(View v) {
      super(v);
      lineView = v.findViewById(R.id.v_line);
      nameText = (TextView) v.findViewById(R.id.tv_action_name);
      numText = (TextView) v.findViewById(R.id.tv_action_num);
      imageView = (ImageView) v.findViewById(R.id.tv_action_image);
      contentLayout = (LinearLayout) v.findViewById(R.id.content_item_ll);

      LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
      // Sized from the dimensions read in initData, which must already be set before any row is
      // created.
      layoutParams.width = imageWidth;
      layoutParams.height = imageHeight;
      imageView.setLayoutParams(layoutParams);

      videoPlayer = new ActionPlayer(LWActionIntroActivity.this, imageView, imageWidth, imageHeight, "Instrcutionadapter");
      // Registering the player lets onPause, onResume and releaseVideos reach it.
      videoPlayers.add(videoPlayer);
    }
  }

  @Override public void initViews() {
    actionListView = (RecyclerView) findViewById(R.id.ly_actionlist);
    startButton = (Button) findViewById(R.id.btn_start);
    restDayLayout = (ViewGroup) findViewById(R.id.layout_rest_day);
    adBgLayout = (RelativeLayout) findViewById(R.id.ad_bg_layout);
    workoutsText = (TextView) findViewById(R.id.tv_workouts);
    minutesText = (TextView) findViewById(R.id.tv_minutes);
    appBarLayout = (AppBarLayout) findViewById(R.id.appBarLayout);
    reportLayout = (LinearLayout) findViewById(R.id.ly_report);
    workoutImage = (ImageView) findViewById(R.id.image_workout);
    workoutImageShadow = findViewById(R.id.image_workout_shadow);
    titleText = (TextView) findViewById(R.id.tv_title_workout);
    levelText = (TextView) findViewById(R.id.tv_level);
  }

  @Override public String getScreenName() {
    return "运动开始页面";
  }

  @SuppressWarnings("unchecked") @Override public void initData() {
    // The stretch flag and action type are read first, because adapter binding and the header both
    // depend on them.
    isStretch = getIntent().getBooleanExtra(EXTRA_IS_STRETCH, false);
    actionType = getIntent().getIntExtra(EXTRA_ACTION_TYPE, 0);
    actionImageMap = WorkoutManager.getInstance(LWActionIntroActivity.this).loadLevelMap();

    imageWidth = getResources().getDimensionPixelSize(R.dimen.action_list_image_width);
    imageHeight = getResources().getDimensionPixelSize(R.dimen.action_list_image_height);

    workoutImage.setImageResource(DimenUtils.getActionImageRes(actionType));
    appBarLayout.addOnOffsetChangedListener(this);
    int currentDayPos = AppUtils.getTagDayPos(this);
    int currentLevelPos = AppUtils.getTagLevelPos(this);

    int doneProgress =
        ThirtyDayPrefs.getInt2(LWActionIntroActivity.this, AppUtils.getCateKey(this), -1);
    // The day counts as done when the stored progress for this level key is at or past the current
    // day; the default of -1 means nothing is done yet.
    isDoneToday = doneProgress >= currentDayPos;
    actions = (ArrayList) getIntent().getSerializableExtra(EXTRA_LIST);
    // The header and rows read these maps, so they are loaded before initAdapter runs.
    actionInfoMap = WorkoutManager.getInstance(getApplicationContext()).buildLevelMap();

    if (actions == null) {
      return;
    } else {
      actionsToShow.clear();
      actionsToShow.addAll(actions);
    }
    // Rest day: if the previous day reached progress 100 and this day is not yet stored as done,
    // the listener is notified, the category
    // state is saved, a workout record is written and the current day is stored as completed. Day
    // 0 has no previous day, so progress stays 0.
    if (actions.size() == 0) {
      int progress = 0;
      if (currentDayPos - 1 >= 0) {
        progress =
            AppUtils.getExerciseProgress(LWActionIntroActivity.this, currentLevelPos, currentDayPos - 1);
      }
      if (progress == 100 && !isDoneToday) {
        if (WorkoutManager.getInstance(this).listener != null) {
          WorkoutManager.getInstance(this).listener.onFinish();
        }
        AppUtils.saveCateState(this);
        saveWorkoutRecord();
        WorkoutManager.getInstance(LWActionIntroActivity.this).enableAll();
        AppUtils.saveExerciseProgress(LWActionIntroActivity.this,
            currentLevelPos, AppUtils.getTagDayPos(LWActionIntroActivity.this), 100);
        ThirtyDayPrefs.putInt2(LWActionIntroActivity.this, AppUtils.getCateKey(this), AppUtils.getTagDayPos(LWActionIntroActivity.this));
      }
      // On every rest day the current category and level are saved as the last positions, whether
      // or not the record above was written.
      ThirtyDayPrefs.putInt2(this, "tag_category_last_pos",
          AppUtils.getNeedChangeCatePos(this));
      ThirtyDayPrefs.putInt2(this, "tag_level_last_pos", AppUtils.getTagLevelPos(this));
      adBgLayout.setBackgroundColor(getResources().getColor(R.color.white));
      restDayLayout.setVisibility(View.VISIBLE);
      actionListView.setVisibility(View.GONE);
      reportLayout.setVisibility(View.GONE);
      startButton.setText(getResources().getString(R.string.OK));
    } else if (actions.size() != 0) {
      adBgLayout.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
      restDayLayout.setVisibility(View.GONE);
      actionListView.setVisibility(View.VISIBLE);
      startButton.setText(getResources().getString(R.string.start));
      // Stretch workouts keep the list from the intent; others reload the day from the plan assets
      // before the totals are shown.
      if (!isStretch) {
        loadActionList();
      }
      minutesText.setText("" + totalMinutes(actionsToShow));
      workoutsText.setText("" + actionsToShow.size());
    }
    // The adapter is built after actionsToShow is final, because it copies the list.
    initAdapter();
    startButton.setOnClickListener(new ActionIntroStartClickListener(this));
    SoundManager.getInstance(this);
  }

  private int totalMinutes(List<ExerciseItem> items) {
    if (items == null) {
      return 0;
    }
    int sec = 0;

    for (int i = 0; i < items.size(); i++) {
      if (items.get(i) != null && items.get(i) != null) {
        // An item with unit "s" adds time as is; any other item adds time times 4. Any
        // remainder rounds up to a full minute: 30 plus 10 times 4 gives 70 seconds, which is 2
        // minutes.
        if ("s".equals(items.get(i).unit)) {
          sec += items.get(i).time;
        } else {
          sec += items.get(i).time * 4;
        }
      }
    }

    // An exact multiple such as 120 seconds gives 2 minutes, with no extra minute.
    if (sec % 60 > 0) {
      return (sec / 60) + 1;
    }

    return sec / 60;
  }

  /**
   * Uses the same weighting as totalMinutes but returns seconds without rounding;
   * setListeners uses it for the calorie estimate.
   */
  private int totalSeconds(List<ExerciseItem> items) {
    if (items == null) {
      return 0;
    }
    int sec = 0;
    for (int i = 0; i < items.size(); i++) {
      if (items.get(i) != null && items.get(i) != null) {
        if ("s".equals(items.get(i).unit)) {
          sec += items.get(i).time;
        } else {
          sec += items.get(i).time * 4;
        }
      }
    }

    return sec;
  }

  private void removeFromParent(View view) {
    if (view != null && view.getParent() != null) {
      try {
        ((ViewGroup) view.getParent()).removeAllViews();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * Called when the header binds, with the description TextView to fill.
   */
  public interface OnDescriptionBoundListener {
    void onDescriptionBound(TextView textView);
  }
}
