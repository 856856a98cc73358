/*
 * Click handler that ScrollPagerAdapter.instantiateItem binds to each page. It logs the page
 * position and package, then opens the item's market url through AppUtils.openApp; nothing happens
 * when the adapter has no activity.
 */
package app.wellavel.alone;

import android.view.View;

import app.wellavel.cards.AppUtils;

class ScrollItemClickListener implements View.OnClickListener {
    final ScrollAdsManager.ScrollPagerAdapter pagerAdapter;
    final int position;
    final ScrollAdsManager.ScrollAdItem item;

    ScrollItemClickListener(ScrollAdsManager.ScrollPagerAdapter pagerAdapter, int position, ScrollAdsManager.ScrollAdItem item) {
        this.pagerAdapter = pagerAdapter;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        if (this.pagerAdapter.activity == null) {
            return;
        }
        // The logger is read from the manager at click time, so a later call that replaces it
        // changes where this click is reported.
        if (this.pagerAdapter.getManager().logger != null) {
            this.pagerAdapter.getManager().logger.onTextReady("alone_ads_scroll_click", this.position + " : " + this.item.packageName);
        }
        String url = this.item.marketUrl;
        AppUtils.openApp(this.pagerAdapter.activity, url);
    }
}
