/*
 * Stores user-made training plans as JSON strings in SharedPreferences and builds the action lists
 * shown for them. One preferences file holds the plan list (name, reference, timestamps, action
 * count) and an id counter. A second holds an id-to-name list. Each plan's actions live in their
 * own preferences file, named by the plan's reference, which createPlan builds as prefix_id from
 * that counter. Callers create a plan to get its reference, then save actions by plan name; loads
 * rebuild action names and exercise info from the WorkoutManager level maps. JSON errors are
 * caught and printed, not thrown.
 */
package taldemex.slimlegs.fatburning.stronglegs.mytraining.plans;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import app.resources.WorkoutManager;
import workout.model.ActionInfo;
import workout.model.ActionItem;
import workout.model.DayPlan;
import workout.model.ExerciseData;
import workout.model.ExerciseInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import taldemex.slimlegs.fatburning.stronglegs.mytraining.MyTrainingDetailsActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TrainingPlanStore {
    /**
     * Builds the default action list from the sorted levels, moving each second-group action up
     * behind the first-group action before it. Example: levels A(first group), B, C, D(second
     * group), E give A, D, B, C, E. A is added and starts holding, B and C are held, D is added
     * and then B and C follow, and E is added normally.
     */
    public static List<ActionItem> loadDisplayActions(Activity activity) {
        List<ExerciseData> scanner = WorkoutManager.getInstance(activity).getSortedLevels();
        //loadMap:key:id,value:data(item)
        Map<Integer, ExerciseInfo> values = WorkoutManager.getInstance(activity).loadLevelMap();
        boolean pending = false;
        ArrayList<ActionItem> collector = new ArrayList<>();
        List<ActionItem> merged = new ArrayList<>();
        // Actions after a first-group action are held back until a second-group action,
        // which is then placed in front of them.
        for (ExerciseData level : scanner) {
            ActionItem action = new ActionItem();
            action.actionId = level.id;
            action.exerciseInfo = values.get(Integer.valueOf(action.actionId));
            action.name = level.name;
            action.unit = level.unit;
            if (pending) {
                // The action that ends holding is placed right away, and holding then stops even
                // if that action is itself in the first group, because the next loop pass skips
                // the first-group check.
                pending = !isSecondGroupAction(action.actionId);
                if (pending) {
                    collector.add(action);
                    continue;
                }
                merged.add(action);
                merged.addAll(collector);
                collector.clear();
                continue;
            }
            merged.add(action);
            // Only a first-group action starts holding. If no second-group action follows, the
            // held actions are added at the end of the result.
            pending = isFirstGroupAction(action.actionId);
        }
        merged.addAll(collector);
        return merged;
    }

    /**
     * Linear scan over row 0 of the shared id pair table; row 1 is scanned the same way by
     * isSecondGroupAction.
     */
    private static boolean isFirstGroupAction(int a) {
        for (int i = 0; i < MyTrainingDetailsActivity.exerciseIdPairs[0].length; ++i) {
            if (a == MyTrainingDetailsActivity.exerciseIdPairs[0][i]) {
                return true;
            }
        }
        return false;
    }

    private static boolean isSecondGroupAction(int a) {
        for (int i = 0; i < MyTrainingDetailsActivity.exerciseIdPairs[1].length; ++i) {
            if (a == MyTrainingDetailsActivity.exerciseIdPairs[1][i]) {
                return true;
            }
        }
        return false;
    }

    /**
     * Plan list and id counter share planPrefsName under the keys content and num, and the names
     * list uses planNamePrefsName. Per-plan action files use a name starting with actionPlanPrefix
     * and are written through saveContent.
     */
    public static class PlanPrefs {
        private static String planPrefsName = "training_plan";
        private static String planNamePrefsName = "training_plan_name";
        private static String contentKey = "content";
        private static String counterKey = "num";
        public static String actionPlanPrefix = "training_action_plan";

        static String getPlanPrefsName() {
            return planPrefsName;
        }

        public static void savePlans(Context context, String values) {
          // apply() writes to disk asynchronously, but later reads in the same process see the new
          // value at once, so callers may reload right after saving.
          getPrefs(context, planPrefsName).edit().putString(contentKey, values).apply();
        }

        public static String getPlanNamesJson(Context context) {
            return getPrefs(context, planNamePrefsName).getString(contentKey, "");
        }

        public static void savePlanNames(Context context, String values) {
            getPrefs(context, planNamePrefsName).edit().putString(contentKey, values).apply();
        }

        /**
         * Only the lookup of the preferences object is synchronized; the read-modify-write
         * sequences in the outer class are not.
         */
        private static synchronized SharedPreferences getPrefs(Context context, String key) {
            return context.getSharedPreferences(key, Context.MODE_PRIVATE);
        }

        public static void saveContent(Context context, String prefsName, String json) {
            getPrefs(context, prefsName).edit().putString(contentKey, json).apply();
        }

        /**
         * The stored counter defaults to -1, so the first id handed out is 0, then 1, 2 and so on.
         * Each call persists the incremented value even if the caller then fails to use the id.
         */
        public static int nextPlanId(Context context) {
            int newNum = getPrefs(context, planPrefsName).getInt(counterKey, -1);
            int newNum2 = newNum + 1;
            getPrefs(context, planPrefsName).edit().putInt(counterKey, newNum2).apply();
            return newNum2;
        }

        public static void deletePrefsFile(Context context, String name) {
            // Removes a per-plan preferences file by building its path under the app's
            // shared_prefs directory, as name plus .xml. Any error, including a missing file, is
            // swallowed.
            try {
                File file = new File("/data/data/" + context.getPackageName().toString() + "/shared_prefs",
                        name + ".xml");
                if (file.exists()) {
                    file.delete();
                }
            } catch (Throwable throwable) {}
        }

        public static String loadContent(Context context, String prefsName) {
            return getPrefs(context, prefsName).getString(contentKey, "");
        }

        public static String loadPlanJson(Context context) {
            return getPrefs(context, planPrefsName).getString(contentKey, "");
        }
    }

    /**
     * Returns true on the first plan whose stored name equals name exactly. It returns false for
     * an empty list, an empty name or an unparsable list.
     */
    public static boolean containsPlan(Context context, String name) {
        String js = PlanPrefs.loadPlanJson(context);
        if (!TextUtils.isEmpty(js) && !TextUtils.isEmpty(name)) {
            try {
                JSONArray jsonArray = new JSONArray(js);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    if (object != null && object.has(ActionInfo.KEY_NAME)) {
                        String plan_name = object.optString(ActionInfo.KEY_NAME);
                        if (TextUtils.equals(name, plan_name)) {
                            return true;
                        }
                    }
                }
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }
        return false;
    }

    /**
     * True only when the stored list parses and holds at least one element; the string "[]" gives
     * false.
     */
    public static boolean hasPlans(Context context) {
        String js = PlanPrefs.loadPlanJson(context);
        if (TextUtils.isEmpty(js)) {
            return false;
        }
        try {
            JSONArray jsonArray = new JSONArray(js);
            return jsonArray.length() > 0;
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return false;
    }

    /**
     * Copies count, name, planId and updateTime of each loaded plan into a DayPlan, skipping null
     * entries. It returns an empty list rather than null when nothing is stored or parsing fails.
     */
    public static ArrayList<DayPlan> getPlanItems(Context context) {
        List<ActionInfo> list = loadPlans(context);
        ArrayList<DayPlan> items = new ArrayList<>();
        if (list == null) {
            return items;
        }
        for (int i = 0; i < list.size(); i++) {
            ActionInfo info = list.get(i);
            if (info != null) {
                DayPlan item = new DayPlan();
                item.count = info.count;
                item.name = info.name;
                item.planId = info.planId;
                item.updateTime = info.updateTime;
                items.add(item);
            }
        }
        return items;
    }

    /**
     * Returns null both when nothing is stored and when parsing fails, but an empty list for "[]".
     * A parse error partway through discards the entries already read.
     */
    public static List<ActionInfo> loadPlans(Context context) {
        String js = PlanPrefs.loadPlanJson(context);
        if (TextUtils.isEmpty(js)) {
            return null;
        }
        List<ActionInfo> infoList = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(js);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);
                if (object != null) {
                    ActionInfo info = ActionInfo.fromJson(object);
                    infoList.add(info);
                }
            }
            return infoList;
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Moves the first plan named name to the front and keeps every other plan in order. Further
     * plans with the same name are dropped, because the second loop skips all name matches and
     * only the found object is put back. With no match the list is rewritten unchanged. An empty
     * stored string fails to parse, so nothing is saved.
     */
    public static void bringPlanToFront(Context context, String name) {
        String plans = PlanPrefs.loadPlanJson(context);
        JSONObject object = null;
        try {
            JSONArray jsonArray = new JSONArray(plans);
            for (int i = 0; i < jsonArray.length(); i++) {
                object = jsonArray.getJSONObject(i);
                if (object.has(ActionInfo.KEY_NAME)) {
                    String plan_name = object.optString(ActionInfo.KEY_NAME);
                    if (TextUtils.equals(name, plan_name)) {
                        break;
                    }
                }
                // Reset at the end of each pass so object stays non-null only when the loop exits
                // through the break.
                object = null;
            }
            JSONArray result = new JSONArray();
            if (object != null) {
                result.put(object);
            }
            for (int j = 0; j < jsonArray.length(); j++) {
                JSONObject item = jsonArray.getJSONObject(j);
                if (!item.has(ActionInfo.KEY_NAME) || !TextUtils.equals(name, item.optString(ActionInfo.KEY_NAME))) {
                    result.put(item);
                }
            }
            PlanPrefs.savePlans(context, result.toString());
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Parses the names list into id to name. optInt gives 0 when an entry has no id, so such
     * entries land under id 0. Entries with an empty name or a negative id are skipped, and a
     * repeated id keeps the later name.
     */
    public static Map<Integer, String> loadPlanNames(Context context) {
        String js = PlanPrefs.getPlanNamesJson(context);
        Map<Integer, String> result = new HashMap<>();
        if (TextUtils.isEmpty(js)) {
            return result;
        }
        try {
            JSONArray jsonArray = new JSONArray(js);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);
                if (object != null) {
                    String name = object.optString("name");
                    int id = object.optInt("id");
                    if (!TextUtils.isEmpty(name) && id >= 0) {
                        result.put(id, name);
                    }
                }
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return result;
    }

    /**
     * Compares against the fixed id 4 only.
     */
    public static boolean isRestId(int exerciseId) {
        return exerciseId == 4;
    }

    /**
     * Drops every plan entry whose name matches, plus any null entries. If several match, the
     * reference from the last one that has a reference is used. The plan list is saved before that
     * plan's action file is deleted, so a failed file delete still leaves the plan removed from
     * the list.
     */
    public static void deletePlan(Context context, String name) {
        if (TextUtils.isEmpty(name)) {
            return;
        }
        String plans = PlanPrefs.loadPlanJson(context);
        String ref = "";
        try {
            JSONArray jsonArray = new JSONArray();
            JSONArray old = new JSONArray(plans);
            for (int i = 0; i < old.length(); i++) {
                JSONObject object = old.getJSONObject(i);
                if (object != null) {
                    if (object.has(ActionInfo.KEY_NAME) && TextUtils.equals(name, object.optString(ActionInfo.KEY_NAME))) {
                        if (object.has(ActionInfo.KEY_REFERENCE)) {
                            ref = object.optString(ActionInfo.KEY_REFERENCE);
                        }
                    } else {
                        jsonArray.put(object);
                    }
                }
            }
            PlanPrefs.savePlans(context, jsonArray.toString());
            if (!TextUtils.isEmpty(ref)) {
                PlanPrefs.deletePrefsFile(context, ref);
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns null when the plan's action file is empty. Otherwise it returns the actions parsed
     * so far, even if a later element fails to parse. Entries without actionId are skipped. count
     * stays at its default when time is absent.
     */
    public static List<ActionItem> loadPlanActions(Context context, String ref) {
        String json = PlanPrefs.loadContent(context, ref);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        HashMap<Integer, ExerciseData> levelMap = WorkoutManager.getInstance(context).buildLevelMap();
        Map<Integer, ExerciseInfo> loadMap = WorkoutManager.getInstance(context).loadLevelMap();
        List<ActionItem> actions = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(json);
            for (int ai = 0; ai < array.length(); ai++) {
                JSONObject opt = array.optJSONObject(ai);
                if (opt != null) {
                    ActionItem ai2 = new ActionItem();
                    if (opt.has("actionId")) {
                        ai2.actionId = opt.optInt("actionId");
                        if (opt.has("time")) {
                            ai2.count = opt.optInt("time");
                        }
                        if (opt.has("unit")) {
                            ai2.unit = opt.optString("unit");
                        }
                        // name comes from the current level data, not from stored JSON, so it
                        // follows later level changes.
                        if (levelMap != null && levelMap.containsKey(Integer.valueOf(ai2.actionId))) {
                            ExerciseData ld = levelMap.get(Integer.valueOf(ai2.actionId));
                            if (ld != null) {
                                ai2.name = ld.name;
                            }
                        }
                        if (loadMap != null && loadMap.containsKey(Integer.valueOf(ai2.actionId))) {
                            ai2.exerciseInfo = loadMap.get(Integer.valueOf(ai2.actionId));
                        }
                        actions.add(ai2);
                    }
                }
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return actions;
    }

    /**
     * Updates the names list first, matching it by the id parsed from reference, then updates the
     * first plan entry with that reference. The plan list is saved even when no entry matched. The
     * names list can still change when the plan list is empty, since that check happens before the
     * try.
     */
    public static void renamePlan(Context context, String newName, String reference) {
        String json = PlanPrefs.loadPlanJson(context);
        if (TextUtils.isEmpty(json)) {
            return;
        }
        try {
            renamePlanName(context, newName, reference);
            JSONArray planArray = new JSONArray(json);
            for (int i = 0; i < planArray.length(); i++) {
                JSONObject plan = planArray.getJSONObject(i);
                if (plan != null && plan.has(ActionInfo.KEY_REFERENCE) && TextUtils.equals(reference, plan.optString(ActionInfo.KEY_REFERENCE))) {
                    plan.put(ActionInfo.KEY_NAME, newName);
                    plan.put(ActionInfo.KEY_UPDATED, System.currentTimeMillis());
                    break;
                }
            }
            PlanPrefs.savePlans(context, planArray.toString());
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Skips silently when the reference has no numeric suffix, for example when parseTrailingId
     * returns -1, or when no names list is stored. It saves the names list even if no id matched.
     */
    private static void renamePlanName(Context context, String newName, String reference) {
        if (TextUtils.isEmpty(reference)) {
            return;
        }
        int planId = parseTrailingId(reference);
        if (planId < 0) {
            return;
        }
        String ref = PlanPrefs.getPlanNamesJson(context);
        if (TextUtils.isEmpty(ref)) {
            return;
        }
        try {
            JSONArray names = new JSONArray(ref);
            for (int i = 0; i < names.length(); i++) {
                JSONObject object = names.getJSONObject(i);
                if (object != null && object.optInt("id") == planId) {
                    object.put("name", newName);
                    break;
                }
            }
            PlanPrefs.savePlanNames(context, names.toString());
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Takes a new id from the counter, so the counter advances on every call, even for a repeated
     * name. The new plan goes at the front of the list. The returned reference, for example
     * training_action_plan_3 for id 3, is the preferences file name that savePlanActions later
     * writes to. The name entry is added only when an id was obtained.
     */
    public static String createPlan(Context context, String name) {
        String reference = "";
        JSONObject plan = new JSONObject();
        int planId = -1;
        try {
            plan.put(ActionInfo.KEY_NAME, name);
            plan.put(ActionInfo.KEY_CREATED, System.currentTimeMillis());
            planId = PlanPrefs.nextPlanId(context);
            reference = PlanPrefs.actionPlanPrefix + "_" + planId;
            plan.put(ActionInfo.KEY_REFERENCE, reference);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        if (planId >= 0) {
            addNameEntry(context, name, planId);
        }
        String json = PlanPrefs.loadPlanJson(context);
        if (TextUtils.isEmpty(json)) {
            saveSinglePlan(context, plan);
            return reference;
        }
        try {
            JSONArray jSONArray = new JSONArray(json);
            JSONArray resultArray = new JSONArray();
            // A stored "[]" is handled like no list at all, writing a one-element array.
            if (jSONArray.length() <= 0) {
                saveSinglePlan(context, plan);
                return reference;
            }
            resultArray.put(plan);
            for (int i = 0; i < jSONArray.length(); i++) {
                JSONObject item = jSONArray.getJSONObject(i);
                if (item != null) {
                    resultArray.put(item);
                }
            }
            PlanPrefs.savePlans(context, resultArray.toString());
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return reference;
    }

    private static void saveSinglePlan(Context context, JSONObject plan) {
        JSONArray arr = new JSONArray();
        arr.put(plan);
        PlanPrefs.savePlans(context, arr.toString());
    }

    /**
     * Finds the plan by name to get its reference. The actions are written only when that plan
     * exists and has a reference. An empty or unparsable plan list leaves ref empty, so nothing is
     * written at all.
     */
    public static void savePlanActions(Context context, String name, List<ActionItem> actions) {
        String ref = "";
        JSONArray actionsList = new JSONArray();
        // Only id, time and unit are stored. loadPlanActions rebuilds name and exerciseInfo from
        // the level maps.
        for (ActionItem action : actions) {
            JSONObject item = new JSONObject();
            try {
                item.put("actionId", action.actionId);
                item.put("time", action.count);
                item.put("unit", action.unit);
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
            actionsList.put(item);
        }
        String plans = PlanPrefs.loadPlanJson(context);
        try {
            JSONArray planArray = new JSONArray(plans);
            for (int i = 0; i < planArray.length(); i++) {
                JSONObject plan = planArray.optJSONObject(i);
                if (plan != null && plan.has(ActionInfo.KEY_NAME) && TextUtils.equals(name, plan.optString(ActionInfo.KEY_NAME))) {
                    if (plan.has(ActionInfo.KEY_REFERENCE)) {
                        ref = plan.optString(ActionInfo.KEY_REFERENCE);
                    }
                    // When the stored count already equals the new size, the update time is left
                    // as is, although the unchanged plan list is still saved and the action file
                    // still rewritten.
                    if (plan.has(ActionInfo.KEY_COUNT) && plan.optInt(ActionInfo.KEY_COUNT) == actions.size()) {
                        break;
                    }
                    plan.put(ActionInfo.KEY_UPDATED, System.currentTimeMillis());
                    plan.put(ActionInfo.KEY_COUNT, actions.size());
                    break;
                }
            }
            PlanPrefs.savePlans(context, planArray.toString());
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        String json = actionsList.toString();
        if (!TextUtils.isEmpty(ref)) {
            PlanPrefs.saveContent(context, ref, json);
        }
    }

    /**
     * Takes the text after the last underscore as an int, so training_action_plan_12 gives 12. A
     * null reference, or a non-numeric or empty last part, throws inside the try and the method
     * returns -1.
     */
    public static int parseTrailingId(String reference) {
        int id = -1;
        try {
            String[] arr = reference.split("_");
            id = Integer.valueOf(arr[arr.length - 1]);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return id;
    }

    /**
     * Appends {name, id} to the names list. Once it holds more than 200 entries, it is rebuilt
     * from the newest ones only, copied newest first. With 201 entries, indexes 200 down to 102
     * are kept, 99 entries, and then the new entry is appended, giving 100.
     */
    private static void addNameEntry(Context context, String name, int id) {
        try {
            JSONArray array;
            JSONObject object = new JSONObject();
            object.put("name", name);
            object.put("id", id);
            String ref = PlanPrefs.getPlanNamesJson(context);
            if (TextUtils.isEmpty(ref)) {
                array = new JSONArray();
            } else {
                array = new JSONArray(ref);
            }
            if (array.length() > 200) {
                JSONArray limited = new JSONArray();
                for (int i = array.length() - 1; i > array.length() - 100; i--) {
                    limited.put(array.getJSONObject(i));
                }
                limited.put(object);
                PlanPrefs.savePlanNames(context, limited.toString());
                return;
            }
            array.put(object);
            PlanPrefs.savePlanNames(context, array.toString());
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Starts a new thread on every call; repeated calls run separate PlanSyncThread instances.
     */
    public static void startBackgroundSync(Context context) {
        new PlanSyncThread(context).start();
    }
}
