/*
 * Holds one shared, lazily built manager for workout content. It turns the action repository and
 * asset JSON files into exercise, frame-image and day-plan models, and builds the category and
 * level lists from string-array resources. `getInstance` calls `init`, which stores the
 * application context, saves the settings to preferences, and then builds the categories and the
 * id table. Four pieces of state are shared across calls: `levelCache`, which is keyed to the
 * stored gender; `levelMap`; `categories`; and `unitByActionId`. `loadPlanFromAssets` fills
 * `unitByActionId`, and `convertLevel` later reads it, so a loaded plan's units take precedence
 * over repository units. Callbacks and listeners are kept in public fields for other code to read.
 */
package app.resources;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;

import com.cylalor.thirtydaylib.activity.BLDoActionActivity;
import com.cylalor.thirtydaylib.utils.AnalyticsUtils;
import com.cylalor.thirtydaylib.utils.AppUtils;
import com.cylalor.thirtydaylib.utils.LocaleUtils;
import com.cylalor.thirtydaylib.utils.ThirtyDayPrefs;

import app.actions.data.ActionInfo;
import app.actions.data.ActionRecord;
import app.actions.data.ActionRepository;
import workout.model.CategoryItem;
import workout.model.DayPlan;
import workout.model.ExerciseData;
import workout.model.ExerciseInfo;
import workout.model.ExerciseItem;
import workout.model.ExerciseSet;
import workout.model.ImageItem;
import workout.model.PlanInfo;
import workout.model.PlanSettings;

import app.common.ui.WorkoutConstants;
import app.settings.WorkoutDao;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The constructor is public, but `getInstance` keeps a single initialized copy, and most methods
 * need `appContext`, which only `init` sets.
 */
public class WorkoutManager {

    /**
     * Callback fields are plain holders: each one is assigned directly or through its matching
     * setter and stays null until then.
     */
    public BLDoActionActivity.ActivityListener callbackA;

    public BLDoActionActivity.ActivityInterceptor callbackB;

    public ResultCallback resultCallback;
    public SimpleListener simpleListener;
    public BLDoActionActivity.AdCallback providerB;

    public ActionProvider provider;
    public ShareListener shareListener;
    public ActionFinishListener listener;
    public BLDoActionActivity.ActivityHook finishListener;

    /**
     * Created on the first `getInstance` call and never replaced afterwards.
     */
    private static WorkoutManager instance;
    private Context appContext;
    public static String packageId;

    public Class receiverClass;
    public Class activityClass;

    /**
     * Frame lists keyed by action id. They were built for the gender in `lastGender` and are
     * reused until that preference changes.
     */
    private Map<Integer, ExerciseInfo> levelCache;

    public static boolean loggingEnabled = true;

    public boolean dataReady = false;
    public boolean levelsReady = false;
    public boolean planReady = false;
    public int selectedIndex = 0;
    public boolean showTips = false;
    public boolean useMetric = true;

    public Map<Integer, Integer> ccMap = new HashMap<>();

    public boolean dirty = false;
    public List<String> voiceLocales = Arrays.asList("de", "en", "fr", "pt", "ru");
    public List<String> selectedLocales = new ArrayList<>();

    public List<String> tipLocales = Arrays.asList("de", "en", "es", "fr", "it", "nl", "pt", "ru", "sv");
    public List<String> tipList = new ArrayList<>();

    public Map<Integer, String> levelNames = new HashMap<>();

    public HashMap<Integer, Integer> idMapping = new HashMap<>();


    public Map<Integer, String> actionNames = new HashMap<>();

    /**
     * Gender value that `levelCache` was last built for. It starts at 0, the same as the
     * preference default.
     */
    private int lastGender = 0;

    private void prepare() {
    }


    /**
     * Unit override per action id, taken from the last plan loaded by `loadPlanFromAssets`.
     * `convertLevel` checks it before falling back to the repository unit.
     */
    private Map<Integer, String> unitByActionId = new HashMap<>();

    public int[] levelSizes = new int[]{2, 2};
    public int[][] rangeTable = new int[][]{{0, 6000, 0, 10000}};
    public String[][] bodyImagePaths = new String[][]{{"td_body/beginner1", "td_body/beginner2", "td_body/advanced1", "td_body/advanced2"}, {"td_body/beginner1_ti_huan", "td_body/beginner2_ti_huan", "td_body/advanced1_ti_huan", "td_body/advanced2_ti_huan"}};
    ;
    public String[] actionFolders = new String[]{"td_body/m", "td_body/s", "td_body/butt_i", "td_body/leg_beginner", "td_body/o", "td_body/x"};


    public interface ShareListener {
    }


    public interface SimpleListener {
        void onEvent();
    }

    public interface ResultCallback {


        void onResult(String s, String t);

        void onResume();
    }


    public void setActivityHook(BLDoActionActivity.ActivityHook callback) {
        this.finishListener = callback;
    }


    /**
     * Clearing `categories` lets the next `initData` call rebuild it, since `initData` only builds
     * when the list is empty. `levelCache` is not touched here.
     */
    public void clearCaches() {
        levelMap.clear();

        categories.clear();


    }

    /**
     * 加载动画组件映射
     */
    public Map<Integer, ExerciseInfo> loadLevelMap() {
        // A missing gender preference reads as 0, which selects the female asset paths below.
        int genderType = ThirtyDayPrefs.getInt2(appContext, "user_gender", 0);
        // The cache is returned only when it is non-empty and was built for the same gender. An
        // empty result from a failed parse is therefore retried on the next call.
        if (levelCache != null && levelCache.size() != 0 && lastGender == genderType) {
            return levelCache;
        }
        lastGender = genderType;
        String actionImageJson;
        String basePath;
        // Only the value 1 picks the male folders; 0 and any other value use the female ones.
        if (genderType == 1) {
            basePath = "td_action_log_m/";
            actionImageJson = "td_body/actionImages_m.json";
        } else {
            basePath = "td_action_log_f/";
            actionImageJson = "td_body/actionImages_f.json";
        }
        // A fresh map replaces the old one. If parsing throws partway, the map keeps the entries
        // read before the failure, and that partial map is returned.
        levelCache = new HashMap<Integer, ExerciseInfo>();
        Map<Integer, ActionInfo> t = ActionRepository.getInstance(appContext).actionMap;
        String jsonData = AppUtils.readAssetText(appContext, actionImageJson);
        try {
            JSONArray array = new JSONArray(jsonData);
            for (int i = 0; i < array.length(); i++) {
                ArrayList<ImageItem> images = new ArrayList<>();
                JSONObject obj = array.getJSONObject(i);
                int imageCount = obj.getInt("images");
                int id = obj.getInt("actionId");
                // Frame duration falls back to 1000 when the repository has no entry for this id.
                // Otherwise every frame of the action uses the repository's time.
                int time = 1000;
                if (t != null && t.containsKey(id) && t.get(id) != null) {
                    time = t.get(id).time;
                }
                // Frames are numbered from 1 to imageCount inclusive. For example, gender 1, id 12
                // and images 3 give td_action_log_m/12/1, td_action_log_m/12/2 and
                // td_action_log_m/12/3.
                for (int j = 1; j < imageCount + 1; j++) {
                    String resourceLabel = basePath + id + "/" + j;
                    images.add(new ImageItem(resourceLabel, time));
                }
                levelCache.put(id, new ExerciseInfo(images));
            }
        } catch (Exception e) {
            AnalyticsUtils.logException(appContext, "App-getLevelData", e, false);
            e.printStackTrace();
        }
        return levelCache;
    }


    public List<ExerciseData> getSortedLevels() {
        // The locale stored under `td_locale` is applied first, falling back to the current one,
        // so that anything resolved during conversion uses the chosen language.
        LocaleUtils.applyLocaleString(appContext, ThirtyDayPrefs.getString2(appContext, "td_locale", LocaleUtils.getCurrentLocaleString(appContext)));
        List<ExerciseData> sortedLevels = new ArrayList<>();
        Map<Integer, ActionInfo> t = ActionRepository.getInstance(appContext).actionMap;
        for (Integer id : t.keySet()) {
            ExerciseData levelParam = convertLevel(t.get(id));
            if (levelParam != null) {
                sortedLevels.add(levelParam);
            }
        }
        // `PriorityComparator` receives this manager and decides the final order. Iteration order
        // of the repository map has no effect on the result.
        Collections.sort(sortedLevels, new PriorityComparator(this));
        return sortedLevels;
    }


    /**
     * 构建动作参数映射
     */
    public HashMap<Integer, ExerciseData> levelMap = new HashMap<>();

    public HashMap<Integer, ExerciseData> buildLevelMap() {

        LocaleUtils.applyLocaleString(appContext, ThirtyDayPrefs.getString2(appContext, "td_locale", LocaleUtils.getCurrentLocaleString(appContext)));
        // A new map is assigned rather than the old one being cleared. Callers still holding the
        // previous map keep its old contents.
        levelMap = new HashMap<>();
        Map<Integer, ActionInfo> t = ActionRepository.getInstance(appContext).actionMap;
        for (Integer id : t.keySet()) {
            ExerciseData levelParam = convertLevel(t.get(id));
            if (levelParam != null) {
                levelMap.put(id, levelParam);
            }
        }
        return levelMap;
    }


    public ArrayList<CategoryItem> categories = new ArrayList<>();

    /**
     * 获取当前训练计划配置
     */
    public PlanInfo getPlanConfig() {

        // Delegates to `WorkoutDao` with the application context set in `init`.
        return WorkoutDao.getLastWorkout(appContext);
    }


    /**
     * Entry i of the category names is paired with `WorkoutConstants.bodyPartCounts[i]` and with
     * entry i of the level-name array, so these arrays must be at least as long as the category
     * array.
     */
    public void initData() {
        try {
            String[] tabTitles = appContext.getResources().getStringArray(LayoutRes.td_category_name);
            String[] levelNames = appContext.getResources().getStringArray(LayoutRes.td_level_name);
            String[] levelUnits = appContext.getResources().getStringArray(LayoutRes.td_short_level_name);

            String[] levelUnitsPlan = appContext.getResources().getStringArray(LayoutRes.td_short_level_name_plan);

            // This guard makes the method build only once, until `clearCaches` empties the list.
            if (categories == null || categories.size() == 0) {
                categories = new ArrayList<>();
                for (int i = 0; i < tabTitles.length; i++) {
                    String tabTitle = tabTitles[i];
                    CategoryItem bottomTab = new CategoryItem();
                    bottomTab.title = tabTitle;
                    bottomTab.bodyPartCount = WorkoutConstants.bodyPartCounts[i];
                    bottomTab.index = i;
                    ArrayList<ExerciseSet> levelInfos = new ArrayList<>();
                    String levelName = levelNames[i];
                    // Each category's level string holds its level names separated by underscores.
                    // For example, "A_B_C_D" produces four sets, and the loop below gives their
                    // short names from unit index 0, 0, 1 and 1.
                    String[] levels = levelName.split("_");
                    for (int j = 0; j < levels.length; j++) {
                        ExerciseSet levelInfo = new ExerciseSet(levels[j], false);
                        // Levels are grouped in pairs onto the short-name arrays: 0–1 use index 0,
                        // 2–3 use index 1, and 4–5 use index 2. A seventh or later level keeps
                        // whatever short name `ExerciseSet` starts with.
                        if (j == 0 || j == 1) {
                            levelInfo.shortName = levelUnits[0];
                            levelInfo.planShortName = levelUnitsPlan[0];
                        }
                        if (j == 2 || j == 3) {
                            levelInfo.shortName = levelUnits[1];
                            levelInfo.planShortName = levelUnitsPlan[1];
                        }
                        if (j == 4 || j == 5) {
                            levelInfo.shortName = levelUnits[2];
                            levelInfo.planShortName = levelUnitsPlan[2];
                        }
                        levelInfos.add(levelInfo);
                    }
                    bottomTab.levels = levelInfos;
                    categories.add(bottomTab);
                }
            }
        } catch (Exception ex) {
            // Any failure is logged, and the categories added before the failure stay in the list.
            // Because that list is no longer empty, a later call will not rebuild it.
            AnalyticsUtils.logException(appContext, "App-initData", ex, false);
            ex.printStackTrace();
        }
    }


    /**
     * 初始化动作id映射
     */
    public void initIdMapping() {
        // 0-94 映射到相同的id
        for (int i = 0; i < 95; i++) {
            idMapping.put(i, i);
        }

        // 95-114 映射到其他动作id
        idMapping.put(95, 99);
        idMapping.put(96, 100);
        idMapping.put(97, 101);
        idMapping.put(98, 102);
        idMapping.put(99, 103);
        idMapping.put(100, 104);
        idMapping.put(101, 105);
        idMapping.put(102, 106);
        idMapping.put(103, 107);
        idMapping.put(104, 108);
        idMapping.put(105, 109);
        idMapping.put(106, 124);
        idMapping.put(107, 123);
        idMapping.put(108, 122);
        idMapping.put(109, 126);
        idMapping.put(110, 125);
        idMapping.put(111, 121);
        idMapping.put(112, 120);
        idMapping.put(113, 127);
        idMapping.put(114, 128);

    }

    /**
     * 检查是否有可用关卡
     */
    public boolean hasLevels() {

        // Returns true when the repository's action list has at least one entry.
        return ActionRepository.getInstance(appContext).getActionList().size() != 0;
    }

    public void setCallbackB(BLDoActionActivity.ActivityInterceptor callback) {
        callbackB = callback;
    }

    public void setCallbackA(BLDoActionActivity.ActivityListener callback) {
        callbackA = callback;
    }

    public void setResultCallback(ResultCallback callback) {
        resultCallback = callback;
    }

    public void setProviderB(BLDoActionActivity.AdCallback provider) {
        providerB = provider;
    }

    public void setProvider(ActionProvider provider) {
        this.provider = provider;
    }

    public void setShareListener(ShareListener listener) {
        shareListener = listener;
    }

    public Map<Integer, List<ActionRecord>> planDays = new HashMap<>();

    /**
     * The given map is stored by reference, and replaces the default empty map.
     */
    public void setPlanDays(Map<Integer, List<ActionRecord>> planDays) {
        this.planDays = planDays;
    }

    public WorkoutManager() {
    }

    /**
     * Synchronized so that two concurrent first calls cannot create two managers. The context
     * passed in is used only on the very first call.
     */
    public static synchronized WorkoutManager getInstance(Context context) {
        if (instance == null) {
            instance = new WorkoutManager();


            PlanSettings settings = new PlanSettings(context);
            String locale = ThirtyDayPrefs.getString2(context, "td_locale", LocaleUtils.getCurrentLocaleString(context));
            // Initialization uses the application context, the stored locale, and values read from
            // `PlanSettings`.
            instance.init(context.getApplicationContext(), locale, settings.gaId, settings.beginClass, settings.resultClass, settings.showAd);

        }
        return instance;
    }


    /**
     * `appContext` must be assigned before `initData` runs, because `initData` reads string-array
     * resources through it.
     */
    public void init(Context context, String locale, String app, Class receiverClass, Class activityClass, boolean useMetric) {
        this.appContext = context;
        // The locale is written to `td_locale`, which `getSortedLevels` and `buildLevelMap` read
        // back later.
        ThirtyDayPrefs.putString2(context, "td_locale", locale);
        packageId = app;
        this.receiverClass = receiverClass;
        this.activityClass = activityClass;
        this.useMetric = useMetric;

        // The same values are written back to preferences through a new `PlanSettings` instance.
        PlanSettings settings = new PlanSettings();
        settings.gaId = app;
        settings.beginClass = receiverClass;
        settings.resultClass = activityClass;
        settings.showAd = useMetric;
        settings.saveToPrefs(context);

        AnalyticsUtils.trackingId = app;
        prepare();
        initData();
        initIdMapping();
    }


    public void setFinishListener(ActionFinishListener listener) {
        this.listener = listener;
    }

    /**
     * Settings "reset progress": the current plan starts again from day 1 (see
     * AppUtils.resetCateProgress).
     */
    public void resetProgress() {
        AppUtils.resetCateProgress(appContext);
    }

    /**
     * Returns its argument unchanged. It does not consult `idMapping`.
     */
    public int mapId(int id) {

        return id;
    }

    public interface ActionProvider {
        boolean hasPlan(int index);

        ArrayList<ExerciseItem> getExercises(Activity activity, int day);
    }

    public interface ActionFinishListener {
        void onFinish();
    }


    /**
     * A null action yields null, and both callers skip null results.
     */
    private ExerciseData convertLevel(ActionInfo levelInfo) {
        if (levelInfo != null) {
            ExerciseData levelParam = new ExerciseData();
            levelParam.id = levelInfo.id;
            levelParam.video = levelInfo.video;
            levelParam.description = levelInfo.description;
            levelParam.name = levelInfo.name;
            levelParam.bothSides = levelInfo.bothSides;
            // Image prefix of the action's frames; list screens swap it for td_action_log_f/<id>.
            levelParam.image = "td_action_img/" + levelInfo.id;
            // An override exists only after `loadPlanFromAssets` has recorded a unit for this id.
            // Otherwise the repository's unit is used.
            if (unitByActionId.containsKey(levelParam.id)) {
                levelParam.unit = unitByActionId.get(levelParam.id);
            } else {
                levelParam.unit = levelInfo.unit;
            }
            int time = levelInfo.time;
            // A time of 0 is replaced with 1000, the same default used for frame durations in
            // `loadLevelMap`.
            if (time == 0) {
                time = 1000;
            }
            levelParam.time = time;
            return levelParam;
        }
        return null;
    }


    /**
     * This sets the flags through the static `instance` field, not through `this`.
     */
    public void enableAll() {
        instance.dataReady = true;
        instance.levelsReady = true;

        instance.planReady = true;
    }

    public ArrayList<DayPlan> loadPlanFromAssets(String assetFileName) {
        ArrayList<DayPlan> dayPlans = new ArrayList<>();
        // Units from any previously loaded plan are cleared first, so overrides always reflect the
        // latest file only.
        unitByActionId.clear();
        try {
            String jsonData = ActionRepository.readAsset(appContext.getAssets(), assetFileName);
            JSONArray array = new JSONArray(jsonData);
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);
                DayPlan dayPlan = new DayPlan();
                dayPlan.name = obj.getString("name");
                JSONArray exerciseArray = obj.getJSONArray("exercise");
                ArrayList<ExerciseItem> exerciseList = new ArrayList<>();
                for (int j = 0; j < exerciseArray.length(); j++) {
                    ExerciseItem exercise = new ExerciseItem();
                    JSONObject exerciseObj = exerciseArray.getJSONObject(j);
                    // `actionId` and `time` are required keys; if either is missing, the exception
                    // ends parsing for the whole file.
                    exercise.actionId = exerciseObj.getInt("actionId");
                    exercise.time = exerciseObj.getInt("time");
                    if (exerciseObj.has("unit")) {
                        String unit = exerciseObj.getString("unit");
                        exercise.unit = unit;
                        // Only exercises that carry a `unit` key register an override. The last
                        // occurrence of an action id in the file wins.
                        unitByActionId.put(exercise.actionId, unit);
                        if ("s".equals(unit)) {
                            exercise.time += 0;
                        } else {
                            exercise.time += 0;
                        }
                    }
                    // Odd positive times are rounded up to the next even value, so 15 becomes 16
                    // and 16 stays 16. A negative odd time gives a remainder of -1 and is left
                    // unchanged.
                    if (exercise.time % 2 == 1) {
                        exercise.time++;
                    }
                    exerciseList.add(exercise);
                }
                dayPlan.exercises = exerciseList;
                dayPlans.add(dayPlan);
            }
        } catch (Exception e) {
            // On failure, the days fully parsed before the error are returned, and
            // `unitByActionId` keeps the units recorded up to that point.
            AnalyticsUtils.logException(appContext, "App-getLevelData", e, false);
            e.printStackTrace();
        }
        return dayPlans;
    }


    /**
     * 获取所有训练计划
     */
    public List<PlanInfo> getPlans(boolean includeCustom) {

        // Whether custom workouts are included is decided by `WorkoutDao` from the flag passed in.
        return WorkoutDao.getAllWorkouts(appContext, includeCustom);
    }


    /**
     * 显示分享对话框
     */
    @SuppressLint({"StringFormatMatches", "StringFormatInvalid"})
    public void shareProgress(Context context, String text, boolean isFinish) {
        String[] contents = context.getResources().getStringArray(LayoutRes.td_share_content);
        // 构建第二部分内容
        String second;
        if (isFinish) {
            second = String.format(context.getString(StringRes.td_share_text), context.getString(StringRes.app_name)) + text;
        } else {
            // The day position is shown counted from 1, so a stored position of 4 appears as "5".
            second = String.format(contents[0], "" + (AppUtils.getTagDayPos(context) + 1), text, context.getResources().getString(StringRes.app_name));
        }
        // The share title is formatted with the app name, and `AppUtils.shareText` sends the title
        // and body.
        String title = String.format(context.getString(StringRes.td_share_title), context.getString(StringRes.app_name));
        AppUtils.shareText(context, title, second);
    }


}
