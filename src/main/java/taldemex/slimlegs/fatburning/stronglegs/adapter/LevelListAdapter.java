/*
 * Feeds a RecyclerView with one row per day plan plus a trailing footer spacer. The default mode
 * shows a day label, a progress ring or status icon, and a highlight for the current day. Compact
 * mode instead shows the plan name, its exercise count and a menu icon. Progress comes from a
 * stored map keyed by plan id and day index; it is loaded at construction and on each updateData,
 * which also pick the current day.
 */
package taldemex.slimlegs.fatburning.stronglegs.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cylalor.thirtydaylib.utils.AppUtils;
import com.cylalor.thirtydaylib.utils.LocaleUtils;
import com.cylalor.thirtydaylib.utils.ThirtyDayPrefs;

import java.util.ArrayList;
import java.util.HashMap;

import workout.model.DayPlan;
import workout.model.DayProgress;
import workout.model.ExerciseItem;

import taldemex.slimlegs.fatburning.stronglegs.R;
import taldemex.slimlegs.fatburning.stronglegs.adapter.holder.SpacerHolder;
import taldemex.slimlegs.fatburning.stronglegs.adapter.holder.TrainingHolder;
import taldemex.slimlegs.fatburning.stronglegs.chart.WorkoutFragment;
import taldemex.slimlegs.fatburning.stronglegs.mytraining.dialogs.EditPopup;

public class LevelListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Package-visible so the row callbacks in this package can reach the fragment, contexts and
     * list directly.
     */
    WorkoutFragment fragment;
    Activity        activity;
    Context         context;
    ArrayList<DayPlan>  items;
    private ArrayList<Long> dayIds;
    /**
     * Per-day progress keyed as "planId-dayIndex", e.g. "2-5" for day index 5 of plan 2.
     */
    private HashMap<String, DayProgress> progressMap = new HashMap<>();
    private int     planId = 0;
    /**
     * Index of the first unfinished day, or -1 when every day up to index 29 is done; set by
     * loadProgress.
     */
    private int     currentDay = 0;
    private boolean compactMode = false;
    /**
     * Row layout, swapped for the RTL variant in the constructor when the activity's language is
     * right-to-left.
     */
    private int     layoutRes = R.layout.lw_item_level_list;
    private TrainingHolder.OnItemClickListener listener;

    /**
     * A null or detached fragment returns before any field is set. Both input lists are copied
     * into new lists, and a null input becomes an empty list.
     */
    public LevelListAdapter(WorkoutFragment fragment, TrainingHolder.OnItemClickListener listener, ArrayList<DayPlan> dayPlanList, ArrayList<Long> dayIdList) {
        if (fragment == null) return;
        if (!fragment.isAdded()) return;
        this.fragment = fragment;
        activity = fragment.getActivity();
        if (LocaleUtils.isRtlLanguage(activity)) {
            layoutRes = R.layout.lw_item_level_list_rtl;
        }
        context = activity.getApplicationContext();
        this.listener = listener;
        items = new ArrayList<>();
        if (dayPlanList != null) {
            items.addAll(dayPlanList);
        }
        dayIds = new ArrayList<>();
        if (dayIdList != null) {
            dayIds.addAll(dayIdList);
        }
        loadProgress();
    }

    /**
     * One extra item for the footer, so 30 plans give 31 items.
     */
    @Override public int getItemCount() { return items.size() + 1; }

    @Override public int getItemViewType(int position) {
        // The position just past the last plan is the footer (type 1); every other position is a
        // plan row (type 0).
        return (position == items.size()) ? 1 : 0;
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder rawHolder, int position) {
        if (!(rawHolder instanceof TrainingHolder)) return;
        DayPlan item = items.get(position);
        if (item == null) return;
        TrainingHolder holder = (TrainingHolder) rawHolder;
        holder.listener = listener;
        // A count of 0 or 1 uses the exercise_1 string and larger counts use td_exercise, both
        // lower-cased.
        if (compactMode) {
            holder.rootContainer.setVisibility(View.GONE);
            holder.trainingLayout.setVisibility(View.VISIBLE);
            holder.nameView.setText(item.name);
            String unit = item.count <= 1
                ? context.getResources().getString(R.string.exercise_1).toLowerCase()
                : context.getResources().getString(R.string.td_exercise).toLowerCase();
            holder.numView.setText(item.count + " " + unit);
            holder.moreIcon.setOnClickListener(new ItemClickListener(this, position));
        } else {
            holder.rootContainer.setVisibility(View.VISIBLE);
            holder.trainingLayout.setVisibility(View.GONE);
            int n = 0;
            // A purely numeric name is read as a 1-based day number, so name "7" gives label index
            // 6; any other name falls back to index 0.
            if (!TextUtils.isEmpty(item.name) && TextUtils.isDigitsOnly(item.name)) n = Integer.parseInt(item.name) - 1;
            AppUtils.setTextOrEmpty(holder.titleView, AppUtils.getDayLabel(context, n));
            ArrayList<ExerciseItem> exercises = item.exercises;
            // A null or empty exercise list marks a rest day, which shows only an icon: completed,
            // current or future.
            boolean isRestDay = exercises == null || exercises.size() <= 0;

            // Progress is looked up by row position, not by the day number in the name.
            int progress = getDayProgress(position);
            if (isRestDay) {
                if (progress == 100) {
                    holder.statusIcon.setImageResource(R.drawable.ic_day_completed);
                } else if (currentDay == position) {
                    holder.statusIcon.setImageResource(R.drawable.ic_rest_day_current);
                } else {
                    holder.statusIcon.setImageResource(R.drawable.ic_rest_day_future);
                }
                holder.progressBar.setVisibility(View.GONE);
                holder.statusIcon.setVisibility(View.VISIBLE);
            } else if (progress >= 100) {
                holder.statusIcon.setImageResource(R.drawable.ic_day_completed);
                holder.progressBar.setVisibility(View.GONE);
                holder.statusIcon.setVisibility(View.VISIBLE);
            } else {
                // Negative progress is shown as 0, e.g. -5 draws an empty ring.
                if (progress < 0) progress = 0;
                holder.progressBar.setProgress(progress);
                holder.progressBar.setVisibility(View.VISIBLE);
                holder.statusIcon.setVisibility(View.GONE);
            }

            // The current day's row gets the highlighted background and white text and ring
            // colours; invalidate then redraws the ring with them.
            if (currentDay == position) {
                holder.rootLayout.setBackgroundResource(R.drawable.lw_bg_item_level_list_current);
                holder.titleView.setTextColor(context.getResources().getColor(R.color.white));
                holder.progressBar.setCricleColor(context.getResources().getColor(R.color.progress_bg_white));
                holder.progressBar.setCricleProgressColor(context.getResources().getColor(R.color.progress_white));
                holder.progressBar.setTextColor(context.getResources().getColor(R.color.progress_text_white));
            } else {
                holder.rootLayout.setBackgroundResource(R.drawable.lw_bg_item_level_list_normal);
                holder.titleView.setTextColor(context.getResources().getColor(R.color.index_title_black));
                holder.progressBar.setCricleColor(context.getResources().getColor(R.color.progress_bg));
                holder.progressBar.setCricleProgressColor(context.getResources().getColor(R.color.progress));
                holder.progressBar.setTextColor(context.getResources().getColor(R.color.progress_text));
            }
            holder.progressBar.invalidate();
        }
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Re-applies the saved locale, or the current one when none is saved, before inflating, so
        // row strings follow the app's chosen language.
        LocaleUtils.applyLocaleString(context, ThirtyDayPrefs.getString2(context, "td_locale", LocaleUtils.getCurrentLocaleString(context)));
        if (viewType == 1) {
            View routineItem = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.lw_item_level_list_footer, parent, false);
            return new SpacerHolder(routineItem);
        }
        View item = LayoutInflater.from(parent.getContext())
            .inflate(layoutRes, parent, false);
        return new TrainingHolder(item);
    }

    /**
     * Moves the stored day position forward to the first day below 100 percent. For example,
     * stored day 3 with days 3 and 4 complete and day 5 at 40 gives 5, while completion through
     * day 29 gives -1. A negative stored value becomes 0, and a value of 30 or more is kept
     * because the loop never runs.
     */
    private void loadProgress() {
        if (context == null) return;
        progressMap = AppUtils.getExerciseProgressMap(context);
        planId = AppUtils.getTagLevelPos(context);
        currentDay = AppUtils.getCateDayPos(context);
        if (currentDay > -1) {
            for (int i = currentDay; i < 30; i++) {
                if (getDayProgress(i) < 100) {
                    currentDay = i;
                    break;
                }
                if (i == 29 && getDayProgress(i) >= 100) currentDay = -1;
            }
        } else {
            currentDay = 0;
        }
    }

    /**
     * Takes effect only on the next bind, since no refresh is triggered here.
     */
    public void setCompactMode(boolean compact) { compactMode = compact; }

    /**
     * The callback keeps the position, so a later delete or rename acts on that row.
     */
    void showItemMenu(View view, int position) {
        EditPopup.showEditPopup(activity, view, new ItemActionCallback(this, position));
    }

    public int getCurrentDay() { return currentDay; }

    /**
     * A null argument keeps that list as it was. Progress and the current day are reloaded in
     * either case, and the list is redrawn when either list was replaced.
     */
    public void updateData(ArrayList<DayPlan> newItems, ArrayList<Long> newDayIds) {
        boolean changed = false;
        if (newItems != null) {
            items.clear();
            items.addAll(newItems);
            changed = true;
            notifyDataSetChanged();
        }
        if (newDayIds != null) {
            dayIds.clear();
            dayIds.addAll(newDayIds);
            changed = true;
        }
        loadProgress();
        if (changed) notifyDataSetChanged();
    }

    private int getDayProgress(int dayIndex) {
        // A day with no stored entry counts as 0 percent.
        DayProgress progress = progressMap.get(planId + "-" + dayIndex);
        return progress != null ? progress.progress : 0;
    }
}
