/*
 * Forwards a tap on a language row to the owning dialog's callback with the row position, and does
 * nothing when the dialog has no callback.
 */
package taldemex.slimlegs.fatburning.stronglegs.dialog;

import android.view.View;
import android.widget.AdapterView;

class ItemClickListener implements AdapterView.OnItemClickListener {

    final LanguageDialog owner;

    ItemClickListener(LanguageDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (owner.listener != null) {
            owner.listener.onLanguageSelected(owner, position);
        }
    }
}
