/*
 * Reports each page the user lands on through ScrollAdsManager.logPageShown. Scroll progress and
 * state changes are ignored, and the first page is logged by buildScrollView instead.
 */
package app.wellavel.alone;

import android.app.Activity;

import androidx.viewpager.widget.ViewPager;

import java.util.List;

class ScrollPageChangeListener implements ViewPager.OnPageChangeListener {
    final ScrollAdsManager manager;
    final Activity activity;
    final List ads;

    ScrollPageChangeListener(ScrollAdsManager manager, Activity activity, List ads) {
        this.manager = manager;
        this.activity = activity;
        this.ads = ads;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int position) {
        this.manager.logPageShown(this.activity, position, this.ads);
    }
}
