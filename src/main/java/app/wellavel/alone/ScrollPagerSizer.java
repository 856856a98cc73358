/*
 * Runs after layout to widen the pager so that a fractional number of pages fills the outer
 * layout, keeping the height at width times ratio. It only ever enlarges the pager beyond the
 * given width, and it raises the offscreen limit to match.
 */
package app.wellavel.alone;

import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.cylalor.wellavel.view.GetTouchRelativeLayout;

class ScrollPagerSizer implements Runnable {
    final ScrollAdsManager manager;
    final GetTouchRelativeLayout layout;
    final ViewPager pager;
    final int width;
    final float ratio;

    ScrollPagerSizer(ScrollAdsManager manager, GetTouchRelativeLayout layout, ViewPager pager, int width, float ratio) {
        this.manager = manager;
        this.layout = layout;
        this.pager = pager;
        this.width = width;
        this.ratio = ratio;
    }

    @Override
    public void run() {
        GetTouchRelativeLayout layout = this.layout;
        if (layout != null) {
            if (this.pager != null) {
                int layoutWidth = layout.getWidth();
                double totalWidth = (double) layoutWidth;
                double fitCount = (double) this.width;
                fitCount = totalWidth / fitCount;
                // whole items that fit, then adjusted so a partial item peeks at the edge
                double width = (double) (layoutWidth / this.width);
                // Example: a 1000 px layout and a 300 px width give fitCount 3.33 and 3 whole
                // items. The fraction 0.33 is not above 0.7, so width becomes about 2.7 and the
                // pager becomes 370 px wide. A fraction above 0.7 adds 0.7 instead.
                if (fitCount - width > 0.7d) {
                    width += 0.7d;
                } else {
                    width -= 0.30000000000000004d;
                }
                // At 1.0 or below, for example when the layout is still 0 px wide, the pager keeps
                // its size.
                if (width > 1.0d) {
                    int pagerWidth = (int) (totalWidth / width);
                    if (pagerWidth > this.width) {
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(pagerWidth, (int) (pagerWidth * this.ratio));
                        this.pager.setLayoutParams(layoutParams);
                        // Keeps every visible page plus two more alive; a width of 2.7 gives a
                        // limit of 4.
                        this.pager.setOffscreenPageLimit(((int) width) + 2);
                    }
                }
            }
        }
    }
}
