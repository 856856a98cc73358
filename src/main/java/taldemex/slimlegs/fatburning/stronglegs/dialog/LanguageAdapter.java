/*
 * Binds each row of the language list: it shows the language name and checks the radio button only
 * on the dialog's selected row.
 */
package taldemex.slimlegs.fatburning.stronglegs.dialog;

import android.content.Context;
import android.widget.RadioButton;
import android.widget.TextView;

import app.common.ui.adapter.BaseListAdapter;
import app.common.ui.adapter.ViewHolder;

import com.cylalor.thirtydaylib.utils.AppUtils;

import java.util.List;

import taldemex.slimlegs.fatburning.stronglegs.R;

class LanguageAdapter extends BaseListAdapter<String> {

    final LanguageDialog owner;

    LanguageAdapter(LanguageDialog owner, Context context, List list, int layoutId) {
        super(context, list, layoutId);
        this.owner = owner;
    }

    @Override
    public void convert(ViewHolder holder, String item, int position) {
        if (item == null || holder == null) {
            return;
        }
        TextView tv = (TextView) holder.findView(R.id.textView);
        RadioButton rb = (RadioButton) holder.findView(R.id.radioButton);
        // The label is read from the dialog's languages array by position, not from item;
        // populateList builds the list from that same array, so the two match.
        AppUtils.setTextOrEmpty(tv, owner.languages[position]);
        if (position == owner.selectedIndex) {
            rb.setChecked(true);
        } else {
            rb.setChecked(false);
        }
    }
}
