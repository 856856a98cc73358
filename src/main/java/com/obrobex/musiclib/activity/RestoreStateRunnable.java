/*
 * Applies saved MusicActivity state once the posted task runs. It moves the ViewPager to the saved
 * index without animation, then hands the same Bundle to both fragments.
 */
package com.obrobex.musiclib.activity;

import android.os.Bundle;

class RestoreStateRunnable implements Runnable {
    final MusicActivity activity;
    final Bundle savedState;

    RestoreStateRunnable(MusicActivity activity, Bundle bundle) {
        this.activity = activity;
        this.savedState = bundle;
    }

    @Override
    public void run() {
        // getInt returns 0 when the key is missing, which selects the featured page.
        this.activity.viewPager.setCurrentItem(this.savedState.getInt("view_pager_index"), false);
        this.activity.featuredFragment.restoreState(this.savedState);
        this.activity.localFragment.restoreState(this.savedState);
    }
}
