/*
 * Binds each workout week row of the history list. The header shows the week's date range, the
 * workout count with a singular or plural label, and the total duration, all built by
 * LWHistoryActivity's format helpers. Below the header the detail layout is rebuilt with one
 * inflated row per PlanInfo record. Each detail row gets an icon chosen by day index and a title
 * chosen by day index and difficulty.
 */
package taldemex.slimlegs.fatburning.stronglegs.activity;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cylalor.thirtydaylib.utils.AppUtils;

import java.util.List;

import taldemex.slimlegs.fatburning.stronglegs.R;
import taldemex.slimlegs.fatburning.stronglegs.storage.DimenUtils;
import workout.model.PlanInfo;
import workout.model.WorkoutWeek;
import app.common.ui.adapter.BaseListAdapter;
import app.common.ui.adapter.ViewHolder;

class WorkoutHistoryAdapter extends BaseListAdapter<WorkoutWeek> {
    final LWHistoryActivity activity;

    WorkoutHistoryAdapter(LWHistoryActivity lWHistoryActivity, Context context, List workoutWeeks, int layoutId) {
        super(context, workoutWeeks, layoutId);
        activity = lWHistoryActivity;
    }

    @Override
    public void convert(ViewHolder h, WorkoutWeek object, int position) {
        // A null week leaves the row's views as they were.
        if(object == null) {
            return;
        }

        TextView textWeeks = (TextView)h.findView(R.id.text_week);
        TextView textWoroutInfo = (TextView)h.findView(R.id.text_workout_info);
        AppUtils.setTextOrEmpty(textWeeks, activity.formatDateRange(object.getStart(), object.getEnd()));
        // Uses the plural label only above 1, so a count of 1 or 0 uses the singular; a finished
        // line reads like "3 workouts 1:02:05".
        String workout = (object.getCount() > 1? activity.getResources().getString(R.string.workouts):activity.getResources().getString(R.string.workout));
        AppUtils.setTextOrEmpty(textWoroutInfo,  object.getCount() + " " +  workout +  " " + activity.formatDuration(object.getTotalDuring()));

        LinearLayout llDetail = (LinearLayout)h.findView(R.id.layout_detail);
        // Cleared first, so binding the same row again does not stack old detail rows.
        llDetail.removeAllViews();
        for (int i = 0; i < object.getRecords().size() ; i++) {
            PlanInfo obj1= (PlanInfo) object.getRecords().get(i);
            View parent = (View) activity.getLayoutInflater().inflate(R.layout.item_history_workout_detail, null);


            // The first record hides its divider, so dividers appear only between records.
            if ( i == 0) {
                parent.findViewById(R.id.view_divider).setVisibility(View.GONE);
            }
            ImageView ivIcon = (ImageView) parent.findViewById(R.id.iv_icon);
            TextView textTitle = (TextView) parent.findViewById(R.id.text_workout_title);
            TextView textTme = (TextView) parent.findViewById(R.id.text_workout_time);
            TextView textCal = (TextView) parent.findViewById(R.id.text_workout_calories);

            int level = obj1.getDifficulty();
            int day = obj1.getDayIndex();

            // Days -3 and -2 get the stretch icon, -6 gets the butt icon, and any other value gets
            // the thigh icon.
            switch (day){
                case -3:
                    ivIcon.setImageResource(R.drawable.icon_workout_type_streth);
                    break;
                case -2:
                    ivIcon.setImageResource(R.drawable.icon_workout_type_streth);
                    break;
                case -6:
                    ivIcon.setImageResource(R.drawable.icon_workout_type_butt);
                    break;
                default:
                    ivIcon.setImageResource(R.drawable.ic_workout_thigh);
                    break;
            }

            // Title order: when AppUtils.isErrorCode(day) is true, the level resource for day;
            // otherwise, for level 4, the custom name from trainingNames if it is loaded and keyed
            // by day, else getLevelName(4); otherwise getLevelName(level), a space and
            // getDayLabel(day), so level 0 day 2 ends with the label numbered 3.
            textTitle.setText(AppUtils.isErrorCode(day) ? activity.getResources().getString(DimenUtils.getLevelResId(day)) :
                    level == 4 ?
                            (activity.trainingNames!=null && activity.trainingNames.containsKey(day)?
                            activity.trainingNames.get(day) : activity.getLevelName(level)) :
                            activity.getLevelName(level) +  " " + activity.getDayLabel(day));

            textTme.setText(  String.valueOf(activity.formatDuration(obj1.getDuring())));
            // Calories are always shown, with formatCalories choosing the singular or plural unit.
            textCal.setVisibility(View.VISIBLE);
            textCal.setText(activity.formatCalories(obj1.getCalories()));

            llDetail.addView(parent);
        }

    }
}
