/*
 * Singleton that fetches a card ad view from AdConfig.getCardAdsList and shows it in a caller's
 * ViewGroup. loadAd starts one request whose RecommendAdListener sets currentView and calls showAd
 * if a container is registered. showAd records the container, applies the 30-second swap rule for
 * a preloaded view, and moves currentView into it. detachView takes the view off screen and
 * forgets the container. release also drops the loaders and views and clears the singleton
 * reference.
 */
package taldemex.slimlegs.fatburning.stronglegs.ads;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.cylalor.thirtydaylib.utils.AdConfig;

public class RecommendAdManager {
    private static RecommendAdManager instance;
    private d.h.b.a.a.g_2 loader;
    private d.h.b.a.a.g_2 nextLoader;
    private View preloadedView;
    /**
     * Set by RecommendAdListener or by the swap in showAd.
     */
    View currentView;
    /**
     * Registered by showAd, read by the listener, cleared by detachView and release.
     */
    ViewGroup container;
    private long lastShowTime;
    private long lastLoadTime;
    private boolean shown;

    public static synchronized RecommendAdManager getInstance() {
        if (instance == null) {
            instance = new RecommendAdManager();
        }

        return instance;
    }

    /**
     * The container is kept even when activity is null, so a view arriving later can be shown
     * there. Returns true only when the view was added.
     */
    public boolean showAd(Activity activity, ViewGroup container) {
        this.container = container;
        if (activity == null) {
            return false;
        } else {
            try {
                // Swap in the preloaded ad once the current one has been shown for 30 seconds.
                long now = System.currentTimeMillis();
                // Example: first shown at 0 s, preloaded view present; a call at 31 s swaps, one
                // at 29 s keeps the current view.
                if (now - this.lastShowTime > 30000L && this.preloadedView != null) {
                    if (this.loader != null) {
                        this.loader.a(activity);
                        this.loader = null;
                    }

                    this.loader = this.nextLoader;
                    this.nextLoader = null;
                    this.currentView = this.preloadedView;
                    this.preloadedView = null;
                    this.lastShowTime = System.currentTimeMillis();
                }

                if (this.container != null && this.currentView != null) {
                    // Only the first display sets the clock, so rotation counts from first
                    // appearance.
                    if (!this.shown) {
                        this.lastShowTime = System.currentTimeMillis();
                    }

                    this.shown = true;
                    // The view is removed from any earlier parent because addView throws
                    // IllegalStateException for a child that still has one.
                    this.container.removeAllViews();
                    if (this.currentView != null) {
                        ViewGroup parent = (ViewGroup)this.currentView.getParent();
                        if (parent != null) {
                            parent.removeAllViews();
                        }
                    }

                    this.container.addView(this.currentView);
                    this.container.setVisibility(View.VISIBLE);
                    return true;
                } else {
                    return false;
                }
            } catch (Exception e) {
                // Any exception is printed and reported as false.
                e.printStackTrace();
                return false;
            }
        }
    }

    /**
     * Single request at a time: while loader exists, calls do nothing.
     */
    public synchronized void loadAd(Activity activity) {
        if (this.loader == null && activity != null) {
            d.h.b.a.d_2 requestList = new d.h.b.a.d_2(new RecommendAdListener(this));
            requestList.addAll(AdConfig.getCardAdsList(activity));
            this.loader = new d.h.b.a.a.g_2(activity, requestList);
            this.lastLoadTime = System.currentTimeMillis();
        }
    }

    /**
     * Lifecycle hooks with empty bodies; calling them has no effect.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    /**
     * Unlike BannerAdManager.detachView, this also forgets the container, so a view arriving
     * afterwards is stored but not shown until showAd is called again.
     */
    public void detachView() {
        if (this.currentView != null) {
            ViewGroup parent = (ViewGroup)this.currentView.getParent();
            if (parent != null) {
                parent.removeAllViews();
            }
        }

        this.container = null;
    }

    /**
     * Passes the Activity to a(activity) on each loader, then clears all state and the singleton
     * reference.
     */
    public void release(Activity activity) {
        if (this.loader != null) {
            this.loader.a(activity);
            this.loader = null;
        }

        if (this.nextLoader != null) {
            this.nextLoader.a(activity);
            this.nextLoader = null;
        }

        this.currentView = null;
        this.preloadedView = null;
        instance = null;
        this.container = null;
    }
}
