/*
 * Draws one plan row per ExerciseSet on the plan selection screen. bindView branches on
 * exerciseId: 0 and 2 use the leg_slimming title, 1 and 3 the thigh_gap title; 0 and 1 are
 * beginner and 2 and 3 advanced, each with its own background image. The row whose exerciseId
 * equals the activity's selectedLevel gets the selected start icon, and every other row gets the
 * plain one.
 */
package taldemex.slimlegs.fatburning.stronglegs.activity;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import taldemex.slimlegs.fatburning.stronglegs.R;
import taldemex.slimlegs.fatburning.stronglegs.common.adapter.ViewHolder;
import taldemex.slimlegs.fatburning.stronglegs.common.adapter.ViewHolderAdapter;
import workout.model.ExerciseSet;

class PlanLevelAdapter extends ViewHolderAdapter<ExerciseSet> {
    /**
     * Source of strings and of the shared selectedLevel and setStartText.
     */
    final StartSelectPlanActivity planActivity;

    PlanLevelAdapter(StartSelectPlanActivity startSelectPlanActivity, Context context, List<ExerciseSet> data, int layoutId) {
        super(context, data, layoutId);
        this.planActivity = startSelectPlanActivity;
    }

    @Override
    public void bindView(ViewHolder vh, ExerciseSet item) {
        // A null item or holder leaves the row untouched.
        if (item != null && vh != null) {
            vh.findView(R.id.ll_head).setVisibility(View.GONE);
            if (item.exerciseId == 0) {
                // Only plan 0 reveals the header, whose text comes from setStartText.
                vh.findView(R.id.ll_head).setVisibility(View.VISIBLE);
                TextView tv_which_start = (TextView) vh.findView(R.id.tv_which_start);
                planActivity.setStartText(tv_which_start);
                TextView titleView = (TextView) vh.findView(R.id.tv_title);
                titleView.setText(planActivity.getString(R.string.leg_slimming));

                TextView titleView2 = (TextView) vh.findView(R.id.tv_level);
                titleView2.setText(planActivity.getString(R.string.beginner_text));

                ImageView level_icon = (ImageView) vh.findView(R.id.iv_level);
                level_icon.setImageResource(R.drawable.icon_beginner);
                ImageView bg_view = (ImageView) vh.findView(R.id.iv_bg);
                bg_view.setImageResource(R.drawable.beginner1_girl);
            } else if (item.exerciseId == 1) {
                TextView titleView = (TextView) vh.findView(R.id.tv_title);
                titleView.setText(planActivity.getString(R.string.thigh_gap));

                TextView titleView2 = (TextView) vh.findView(R.id.tv_level);
                titleView2.setText(planActivity.getString(R.string.beginner_text));

                ImageView level_icon = (ImageView) vh.findView(R.id.iv_level);
                level_icon.setImageResource(R.drawable.icon_beginner);
                ImageView bg_view = (ImageView) vh.findView(R.id.iv_bg);
                bg_view.setImageResource(R.drawable.beginner2_girl);
            } else if (item.exerciseId == 2) {
                TextView titleView = (TextView) vh.findView(R.id.tv_title);
                titleView.setText(planActivity.getString(R.string.leg_slimming));

                TextView titleView2 = (TextView) vh.findView(R.id.tv_level);
                titleView2.setText(planActivity.getString(R.string.advanced_text));

                ImageView level_icon = (ImageView) vh.findView(R.id.iv_level);
                level_icon.setImageResource(R.drawable.icon_advanced);
                ImageView bg_view = (ImageView) vh.findView(R.id.iv_bg);
                bg_view.setImageResource(R.drawable.advanced1_girl);
            } else if (item.exerciseId == 3) {
                TextView titleView = (TextView) vh.findView(R.id.tv_title);
                titleView.setText(planActivity.getString(R.string.thigh_gap));

                TextView titleView2 = (TextView) vh.findView(R.id.tv_level);
                titleView2.setText(planActivity.getString(R.string.advanced_text));

                ImageView level_icon = (ImageView) vh.findView(R.id.iv_level);
                level_icon.setImageResource(R.drawable.icon_advanced);
                ImageView bg_view = (ImageView) vh.findView(R.id.iv_bg);
                bg_view.setImageResource(R.drawable.advanced2_girl);
            }
            // With selectedLevel 2, for example, only the advanced leg_slimming row shows
            // icon_level_selected; an exerciseId outside 0 to 3 still gets a start icon set here.
            if (planActivity.selectedLevel == item.exerciseId) {
                ImageView startIcon = (ImageView) vh.findView(R.id.btn_start);
                startIcon.setImageResource(R.drawable.icon_level_selected);
            } else {
                ImageView startIcon = (ImageView) vh.findView(R.id.btn_start);
                startIcon.setImageResource(R.drawable.icon_level_select);
            }
        }
    }
}
