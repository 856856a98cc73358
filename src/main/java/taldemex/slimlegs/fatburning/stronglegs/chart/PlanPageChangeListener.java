/*
 * Keeps the workout fragment in step with its day pager by writing straight into the fragment's
 * fields. On each selection it resizes and aligns the pager, shows only the arrow views that have
 * a page to move to, swaps in that day's exercises and ids, saves the position and refreshes the
 * list. onPageScrolled sets the initialized flag, which onPageSelected reads and then clears.
 */
package taldemex.slimlegs.fatburning.stronglegs.chart;

import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.cylalor.thirtydaylib.utils.AppUtils;
import app.analytics.Analytics;
import taldemex.slimlegs.fatburning.stronglegs.storage.DimenUtils;

class PlanPageChangeListener implements ViewPager.OnPageChangeListener {
    final WorkoutFragment fragment;

    PlanPageChangeListener(WorkoutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        fragment.initialized = true;
    }

    @Override
    public void onPageSelected(int position) {
        if (!fragment.isAdded()) {
            return;
        }
        fragment.currentDayIndex = position;
        if (fragment.viewPager != null) {
            // Pager is 83% of the screen width and 160dp tall; for example, a 1080px screen gives
            // (int) 896.4 = 896px.
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    (int) (DimenUtils.getScreenWidth(fragment.getActivity()) * 0.83f),
                    AppUtils.dpToPx(fragment.getActivity(), 160f));

            // First page hugs the left edge with an 8dp margin, the last page hugs the right edge,
            // and any other page is centred; with a single page, position 0 takes the first
            // branch.
            if (position == 0) {
                lp.setMargins(AppUtils.dpToPx(fragment.getActivity(), 8f), 0, 0, 0);
                lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            } else if (position == fragment.dayItemLists.size() - 1) {
                lp.setMargins(0, 0, AppUtils.dpToPx(fragment.getActivity(), 8f), 0);
                lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            } else {
                lp.setMargins(0, 0, 0, 0);
                lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            }
            fragment.viewPager.setLayoutParams(lp);
        }

        fragment.updateScrollLock();

        // The left view is hidden on the first page and the right view on the last, since there is
        // no page in that direction.
        if (position == 0) {
            fragment.leftClickView.setVisibility(View.GONE);
            fragment.rightClickView.setVisibility(View.VISIBLE);
        } else if (position == fragment.dayItemLists.size() - 1) {
            fragment.leftClickView.setVisibility(View.VISIBLE);
            fragment.rightClickView.setVisibility(View.GONE);
        } else {
            fragment.leftClickView.setVisibility(View.VISIBLE);
            fragment.rightClickView.setVisibility(View.VISIBLE);
        }

        Analytics.selectContent(fragment.getActivity(),
                "select_plan", "" + fragment.currentDayIndex);
        // Items and ids are set before updateList so the list shows the newly selected day; an
        // out-of-range position keeps the previous lists.
        if (fragment.dayItemLists != null && fragment.dayItemLists.size() > position) {
            fragment.items = fragment.dayItemLists.get(position);
        }
        fragment.updateAddButtons(position);

        fragment.exerciseAdapter.setCompactMode(fragment.isMyTraining(position));
        if (fragment.dayIdLists != null && fragment.dayIdLists.size() > position) {
            fragment.itemIds = fragment.dayIdLists.get(position);
        }
        AppUtils.saveTagLevelPos(fragment.getActivity(), position);
        fragment.updateList();
        // Fades in over 800ms only if onPageScrolled fired since the last selection; clearing the
        // flag makes the next selection wait for a new scroll.
        if (fragment.initialized) {
            ObjectAnimator mAnimator =
                    ObjectAnimator.ofFloat(fragment.recyclerView, "alpha", 0f, 1f);
            mAnimator.setDuration(800);
            mAnimator.start();
        }
        fragment.initialized = false;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
