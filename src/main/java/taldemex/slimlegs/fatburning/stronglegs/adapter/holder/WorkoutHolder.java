/*
 * Holds a workout card's title, title layout and cover image, and makes the whole card clickable.
 * Each click's layout position goes to the listener that WorkoutTabAdapter sets on every bind.
 */
package taldemex.slimlegs.fatburning.stronglegs.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import taldemex.slimlegs.fatburning.stronglegs.R;

public class WorkoutHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final TextView titleView;
    public final LinearLayout titleLayout;
    public final ImageView coverView;
    public OnWorkoutClickListener listener;

    public WorkoutHolder(@NonNull View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.tv_title);
        titleLayout = itemView.findViewById(R.id.v_title);
        coverView = itemView.findViewById(R.id.iv_cover);
        // The whole row view is the click target and is registered once here. The listener itself
        // may change between binds.
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Clicks that arrive while no listener is set are ignored.
        if (listener != null) {
            listener.onWorkoutClick(getLayoutPosition());
        }
    }

    public interface OnWorkoutClickListener {
        void onWorkoutClick(int position);
    }
}
