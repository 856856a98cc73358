/*
 * Touch listener on the outer scroll layout that passes every event to the ViewPager and returns
 * whether the pager consumed it, so swipes outside the pager's bounds still page it.
 */
package app.wellavel.alone;

import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

class ScrollTouchForwarder implements View.OnTouchListener {
    final ScrollAdsManager manager;
    final ViewPager pager;

    ScrollTouchForwarder(ScrollAdsManager manager, ViewPager pager) {
        this.manager = manager;
        this.pager = pager;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return this.pager.dispatchTouchEvent(motionEvent);
    }
}
