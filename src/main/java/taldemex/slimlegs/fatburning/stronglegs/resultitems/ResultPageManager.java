/*
 * Lays out result-page items into a container, in an order taken from a JSON array of item keys.
 * Each layout picks one of two order strings: the reminder variant if a saved reminder counts as
 * enabled, otherwise the default. Server config read once at construction can replace either
 * string. The Builder collects items keyed by getKey and hands each the fragment. onResume
 * rebuilds the layout and then forwards the call to every item. Views from cacheable items are
 * reused between layouts until onStop clears the cache.
 */
package taldemex.slimlegs.fatburning.stronglegs.resultitems;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.cylalor.thirtydaylib.utils.AppUtils;
import com.cylalor.thirtydaylib.utils.ThirtyDayPrefs;

import shared.support.base.config.AdConfigHelper;

import java.util.HashMap;
import java.util.Map;

import taldemex.slimlegs.fatburning.stronglegs.activity.ExerciseResultActivity;
import taldemex.slimlegs.fatburning.stronglegs.utils.reminder.Reminder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResultPageManager {
    /**
     * Keyed by ResultItem.getKey(); iteration order is the HashMap's own, not the display order.
     */
    private Map<String, ResultItem> items;

    /**
     * Holds views only for items whose isCacheable() is true.
     */
    private Map<String, View> viewCache = new HashMap();
    private ViewGroup container;
    private Activity activity;
    /**
     * Keys with no matching entry in items are skipped in layoutItems.
     */
    private String defaultItemsJson = "[\"i_medal\",\"i_reminder\",\"i_alonead\",\"i_bmi\",\"i_ad\"]";
    /**
     * Differs from the default only in placing i_reminder after i_bmi.
     */
    private String reminderItemsJson = "[\"i_medal\",\"i_alonead\",\"i_bmi\",\"i_reminder\",\"i_ad\"]";

    private ResultPageManager(Activity mActivity, Map<String, ResultItem> mItems, ViewGroup view) {
        this.items = mItems;
        this.container = view;
        this.activity = mActivity;
        // Config is read only here, so later server changes apply only to a new manager.
        this.loadConfig(mActivity);
    }

    /**
     * workoutType stays 0 unless the context is an ExerciseResultActivity, and 0 never reaches the
     * matching branch below.
     */
    private String buildItemOrder(Context context) {
        int workoutType = 0;
        if(context instanceof ExerciseResultActivity){
            workoutType = ((ExerciseResultActivity) context).workoutType;
        }
        // 是否启用了提醒
        boolean enableReminder = false;
        String remindersJsonStr = ThirtyDayPrefs.getString2(context, "reminders", "");
        // The "[" check skips the empty default and any non-array value without parsing.
        if (remindersJsonStr.contains("[")) {
            try {
                JSONArray jsonArray = new JSONArray(remindersJsonStr);
                for (int i = 0; i < jsonArray.length(); i++) {
                    Reminder reminder = new Reminder(jsonArray.getJSONObject(i));
                    // For workoutType below -1, the reminder with that exact type decides alone
                    // and ends the loop. For example, if an earlier selected reminder already set
                    // true, a later matching unselected one resets it to false.
                    if(workoutType<-1 && workoutType == reminder.type){
                        enableReminder = reminder.isSelected;
                        break;
                    }
                    // Otherwise any selected reminder whose type isSpecialCode rejects switches to
                    // the reminder order.
                    if (!AppUtils.isSpecialCode(reminder.type) && reminder.isSelected) {
                        enableReminder = true;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (enableReminder) {
            return reminderItemsJson;
        }
        return defaultItemsJson;
    }

    /**
     * Each key replaces its order string only when present. Values are stored unparsed, so a
     * malformed array fails later in layoutItems rather than here. Any exception leaves the
     * current strings in place.
     */
    public void loadConfig(Context context) {
        String config = AdConfigHelper.getServerConfig(context);
        if (!config.equals("")) {
            try {
                JSONObject jsonObject = new JSONObject(config);
                if (jsonObject.has("resultpage_item_config")) {
                    JSONObject itemConfig = jsonObject.getJSONObject("resultpage_item_config");
                    if (itemConfig.has("item_config")) {
                        defaultItemsJson = itemConfig.getString("item_config");
                    }
                    if (itemConfig.has("item_reminder_config")) {
                        reminderItemsJson = itemConfig.getString("item_reminder_config");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void layoutItems(Activity activity, Map<String, ResultItem> items, ViewGroup container) {
        if (container == null) {
            return;
        }
        try {
            // Clearing first keeps repeated onResume calls from stacking duplicate views.
            container.removeAllViews();
            String viewOrder = buildItemOrder(activity);

            // Any JSONException jumps to the catch after the container was emptied, leaving it
            // empty or partly filled and without the bottom space.
            JSONArray array = new JSONArray(viewOrder);
            for (int i = 0; i < array.length(); i++) {
                String key = array.getString(i);
                ResultItem resultItem = items.get(key);

                if (resultItem != null) {
                    View view = viewCache.get(key);
                    if (view == null) {
                        // Non-cacheable items get a fresh view on every layout. A null result adds
                        // nothing for this key.
                        view = resultItem.createView(activity, container);
                        if (resultItem.isCacheable()) {
                            viewCache.put(key, view);
                        }
                    }
                    if (view != null) {
                        // addView throws IllegalStateException for a view that already has a
                        // parent. Note that removeAllViews detaches every child of that parent,
                        // not only this view.
                        ViewGroup parent = (ViewGroup) view.getParent();
                        if (parent != null) {
                            parent.removeAllViews();
                        }
                        container.addView(view);
                        // 可见则在其下加5dp分隔
                        if(view.getVisibility() != View.GONE) {
                            LinearLayout ll = new LinearLayout(activity);
                            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    AppUtils.dpToPx(activity, 5F));
                            ll.setLayoutParams(params);
                            container.addView(ll);
                        }
                    }
                }
            }

            // The 50dp trailing space is added after the last item.
            RelativeLayout bottomSpace = new RelativeLayout(activity);
            ViewGroup.LayoutParams bottomSpaceParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, AppUtils.dpToPx(activity, 50F));
            bottomSpace.setLayoutParams(bottomSpaceParams);
            container.addView(bottomSpace);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Layout runs before the items' own onResume, and only when both activity and container are
     * set.
     */
    public void onResume() {
        if (items == null) return;
        if (activity != null && container != null) {
            layoutItems(activity, items, container);
        }
        for (Map.Entry<String, ResultItem> i : items.entrySet()) {
            i.getValue().onResume();
        }
    }

    public void onPause() {
        if (items == null) return;
        for (Map.Entry<String, ResultItem> i : items.entrySet()) {
            i.getValue().onPause();
        }
    }

    public void onStop() {
        if (items == null) return;
        for (Map.Entry<String, ResultItem> i : items.entrySet()) {
            i.getValue().onStop();
        }
        // With the cache empty, the next onResume calls createView again for every item.
        viewCache.clear();
    }

    public void onDestroy() {
        if (items == null) return;
        for (Map.Entry<String, ResultItem> i : items.entrySet()) {
            i.getValue().onDestroy();
        }
    }

    /**
     * Collects the activity, container, optional fragment and items for the private constructor.
     */
    public static class Builder {
        private Activity activity;
        private Fragment fragment;
        private Map<String, ResultItem> items = new HashMap<>();

        private ViewGroup container;

        public Builder(Activity activity, ViewGroup container) {
            this.activity = activity;
            this.container = container;
        }

        // The hosting fragment; set it before addItem, which hands it to each item.
        public Builder setFragment(Fragment fragment) {
            this.fragment = fragment;
            return this;
        }

        /**
         * The fragment is read at call time; null items are ignored, and an item with a key
         * already present replaces the earlier one.
         */
        public Builder addItem(ResultItem item) {
            if (item != null) {
                item.setFragment(fragment);
                items.put(item.getKey(), item);
            }
            return this;
        }

        /**
         * The manager keeps this same map, so addItem after build still changes its items.
         */
        public ResultPageManager build() {
            return new ResultPageManager(activity, items, container);
        }
    }
}
