package taldemex.slimlegs.fatburning.stronglegs.resultitems;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * One item of the result page. ResultPageManager creates its view under getKey(), keeps the view
 * while isCacheable() is true, and forwards the page's lifecycle to it; onResume refreshes the
 * item and onDestroy releases it.
 */
public abstract class ResultItem {
    protected Fragment fragment;

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public abstract View createView(Activity activity, ViewGroup parent);

    public abstract String getKey();

    public boolean isCacheable() {
        return true;
    }

    public void refresh() {
    }

    public void release() {
    }

    public void onResume() {
        refresh();
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
        release();
    }
}
