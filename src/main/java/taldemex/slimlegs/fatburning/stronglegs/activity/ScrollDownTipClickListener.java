/*
 * Handles a tap on the scroll-down tip. It collapses the app bar and scrolls the result fragment
 * down, when each exists, then records the tip as used and hides its button.
 */
package taldemex.slimlegs.fatburning.stronglegs.activity;

import android.view.View;

import taldemex.slimlegs.fatburning.stronglegs.storage.AppPrefs;

class ScrollDownTipClickListener implements View.OnClickListener {
    final ExerciseResultActivity activity;

    ScrollDownTipClickListener(ExerciseResultActivity exerciseResultActivity) {
        this.activity = exerciseResultActivity;
    }

    @Override
    public void onClick(View v) {
        if (this.activity.appBarLayout != null) {
            this.activity.appBarLayout.setExpanded(false);
        }
        if (this.activity.resultFragment != null) {
            this.activity.resultFragment.scrollDown();
        }
        // AppBarOffsetListener sets the same flag, so either scrolling or tapping retires the tip.
        AppPrefs.putBoolean(this.activity, "has_click_scroll_down_tip", true);
        this.activity.scrollDownButton.setVisibility(View.GONE);
    }
}
