/*
 * Runs on the UI thread after ScrollAdsLoader has parsed the ads. It builds the pager view from
 * that list through the loader's manager and hands the view to the loader's ViewCallback.
 */
package app.wellavel.alone;

import android.view.View;

import java.util.List;

class ScrollAdsDisplayTask implements Runnable {
    final ScrollAdsLoader loader;
    final List ads;

    ScrollAdsDisplayTask(ScrollAdsLoader loader, List ads) {
        this.loader = loader;
        this.ads = ads;
    }

    @Override
    public void run() {
        if (this.loader.activity == null || this.loader.container == null) {
            return;
        }
        View view = this.loader.manager.buildScrollView(this.loader.activity, this.loader.ad, this.loader.container, this.ads);
        // A null view or a missing callback delivers nothing.
        if (!(this.loader.listener == null || view == null)) {
            this.loader.listener.onViewReady(view);
        }
    }
}
