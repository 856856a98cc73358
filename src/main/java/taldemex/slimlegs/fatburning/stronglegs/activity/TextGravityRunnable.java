/*
 * Changes the parent layout's gravity when the text view holds exactly one line. getLineCount
 * reports 0 before layout, so this must run after the view has been laid out.
 */
package taldemex.slimlegs.fatburning.stronglegs.activity;

import android.widget.LinearLayout;
import android.widget.TextView;

class TextGravityRunnable implements Runnable {
    final ExerciseResultActivity activity;
    final TextView textView;

    TextGravityRunnable(ExerciseResultActivity exerciseResultActivity, TextView textView) {
        this.activity = exerciseResultActivity;
        this.textView = textView;
    }

    @Override
    public void run() {
        if (this.textView != null && this.textView.getLineCount() == 1) {
            try {
                ((LinearLayout) this.textView.getParent()).setGravity(16);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
