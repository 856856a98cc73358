/*
 * Wraps a row view without looking up any children, so there is nothing to bind.
 */
package taldemex.slimlegs.fatburning.stronglegs.adapter.holder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class SpacerHolder extends RecyclerView.ViewHolder {
    public SpacerHolder(@NonNull View itemView) {
        super(itemView);
    }
}
