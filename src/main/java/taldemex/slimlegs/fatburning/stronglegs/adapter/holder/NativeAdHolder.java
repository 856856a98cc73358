/*
 * Holds a native ad row's views: the container the loaded ad view is added to, and the
 * more-workout text, which NativeAdCallback hides when a real ad arrives.
 */
package taldemex.slimlegs.fatburning.stronglegs.adapter.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import taldemex.slimlegs.fatburning.stronglegs.R;

public class NativeAdHolder extends RecyclerView.ViewHolder {
    public RelativeLayout adContainer;
    public TextView moreWorkoutText;
    public final LinearLayout itemLayout;

    public NativeAdHolder(@NonNull View itemView) {
        super(itemView);
        itemLayout = itemView.findViewById(R.id.view_item);
        adContainer = itemView.findViewById(R.id.selfads_rl);
        moreWorkoutText = itemView.findViewById(R.id.more_workout_tv);
    }
}
