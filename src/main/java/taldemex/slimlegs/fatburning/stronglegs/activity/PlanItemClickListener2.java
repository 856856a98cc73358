/*
 * Forwards a tapped row's position to saveLevel; because the list holds plans 0 to 3 in order,
 * position 2 saves level 2 and the screen is left at once.
 */
package taldemex.slimlegs.fatburning.stronglegs.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * 点击之后，保存用户的锻炼等级选择
 */
class PlanItemClickListener2 implements AdapterView.OnItemClickListener {

    final StartSelectPlanActivity activity;
    PlanItemClickListener2(StartSelectPlanActivity startSelectPlanActivity) {
        this.activity = startSelectPlanActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        activity.saveLevel(position);
    }
}
