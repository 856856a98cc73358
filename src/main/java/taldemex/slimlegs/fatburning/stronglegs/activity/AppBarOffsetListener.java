/*
 * Watches the result screen's app bar. Once the user has collapsed it by more than 20 dp, it
 * records that the scroll-down tip is done and hides the tip's button.
 */
package taldemex.slimlegs.fatburning.stronglegs.activity;

import android.view.View;

import com.google.android.material.appbar.AppBarLayout;

import taldemex.slimlegs.fatburning.stronglegs.storage.AppPrefs;
import com.cylalor.thirtydaylib.utils.AppUtils;

class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    final ExerciseResultActivity activity;

    AppBarOffsetListener(ExerciseResultActivity exerciseResultActivity) {
        this.activity = exerciseResultActivity;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        // Offsets grow negative as the bar collapses. If 20 dp converts to 60 px, an offset of -61
        // triggers this and -60 does not.
        if (i < (-AppUtils.dpToPx(this.activity, 20.0f))) {
            AppPrefs.putBoolean(this.activity, "has_click_scroll_down_tip", true);
            this.activity.scrollDownButton.setVisibility(View.GONE);
        }
    }
}
