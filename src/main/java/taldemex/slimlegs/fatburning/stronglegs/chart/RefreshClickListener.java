/*
 * Click handler that has the host WorkoutFragment open its add-training screen.
 */
package taldemex.slimlegs.fatburning.stronglegs.chart;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
    final WorkoutFragment host;

    RefreshClickListener(WorkoutFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        host.openAddTraining();
    }
}
