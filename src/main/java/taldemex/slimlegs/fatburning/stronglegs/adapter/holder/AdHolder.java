/*
 * Holds an ad card row whose CardView receives the ad view from WorkoutTabAdapter. It passes
 * clicks to an optional listener as the holder's layout position.
 */
package taldemex.slimlegs.fatburning.stronglegs.adapter.holder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import taldemex.slimlegs.fatburning.stronglegs.R;

public class AdHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
    public CardView cardContainer;
    public OnAdClickListener listener;

    public AdHolder(@NonNull View itemView) {
        super(itemView);
        cardContainer = itemView.findViewById(R.id.ly_card_ad_container);
    }

    @Override
    public void onClick(View v) {
        // Clicks are dropped while no listener is set.
        if(listener != null){
            listener.onItemClick(getLayoutPosition());
        }
    }

    public interface OnAdClickListener{
        void onItemClick(int position);
    }
}
