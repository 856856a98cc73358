/*
 * Opens the details screen in edit mode for the item at a fixed position. The position goes in the
 * "position" extra, which the details screen uses to pick the item from selectedActions. Taps
 * outside modes 1 and 2 are ignored.
 */
package taldemex.slimlegs.fatburning.stronglegs.mytraining;

import android.content.Intent;
import android.view.View;

class EditActionListener implements View.OnClickListener {
    final MyTrainingActionIntroActivity.ActionAdapter adapter;
    final int position;

    EditActionListener(MyTrainingActionIntroActivity.ActionAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (adapter.mode != 2 && adapter.mode != 1) {
            return;
        }
        Intent intent = new Intent(adapter.context, MyTrainingDetailsActivity.class);
        intent.putExtra("position", position);
        adapter.context.startActivity(intent);

    }
}
