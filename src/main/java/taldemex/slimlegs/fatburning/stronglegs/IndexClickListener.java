/*
 * Forwards every click on a view to the index activity's selectTab, passing the clicked view
 * along.
 */
package taldemex.slimlegs.fatburning.stronglegs;

import android.view.View;

class IndexClickListener implements View.OnClickListener {
    final LWIndexActivity activity;

    IndexClickListener(LWIndexActivity activity) { this.activity = activity; }

    @Override public void onClick(View view) { activity.selectTab(view); }
}
