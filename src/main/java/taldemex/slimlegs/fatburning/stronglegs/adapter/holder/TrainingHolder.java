/*
 * Holds a training row's views: status icon, title, progress text and round progress bar, plus
 * name, count and more icon. Clicks on the root layout and the training layout both reach onClick.
 * onClick passes the holder's layout position to the listener when one is set.
 */
package taldemex.slimlegs.fatburning.stronglegs.adapter.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import taldemex.slimlegs.fatburning.stronglegs.R;
import taldemex.slimlegs.fatburning.stronglegs.views.RoundProgressBar;

public class TrainingHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final ImageView statusIcon;
    public final ViewGroup rootLayout;
    public final TextView titleView;
    public final TextView progressText;
    public RoundProgressBar progressBar;

    public LinearLayout rootContainer;
    public LinearLayout trainingLayout;
    public TextView nameView;
    public TextView numView;
    public ImageView moreIcon;

    public OnItemClickListener listener;

    public TrainingHolder(@NonNull View itemView) {
        super(itemView);

        statusIcon = itemView.findViewById(R.id.iv_status);
        rootLayout = itemView.findViewById(R.id.ly_root);
        titleView = itemView.findViewById(R.id.tv_title);
        progressText = itemView.findViewById(R.id.tv_progress);
        progressBar = itemView.findViewById(R.id.progressbar);
        // Uses the same id as rootLayout, so both fields refer to one view, typed here as
        // LinearLayout.
        rootContainer = itemView.findViewById(R.id.ly_root);
        trainingLayout = itemView.findViewById(R.id.mytraining_ll);
        nameView = itemView.findViewById(R.id.training_name_tv);
        numView = itemView.findViewById(R.id.training_num_tv);
        moreIcon = itemView.findViewById(R.id.training_more_iv);

        // Only these two views get this holder as their click listener.
        trainingLayout.setOnClickListener(this);
        rootLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The id check ignores any other view wired to this holder, and a null listener drops the
        // click.
        if(v.getId() == R.id.ly_root || v.getId() == R.id.mytraining_ll) {
            if(listener != null) {
                listener.onItemClick(getLayoutPosition());
            }
        }
    }

    public interface OnItemClickListener{
        void onItemClick(int position);
    }
}
