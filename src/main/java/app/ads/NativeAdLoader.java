/*
 * Picks one of two ad layouts for a screen. A single card built by AloneCardHelper wins when a
 * listener is set, reports isValid and the SpreadConfig loaded for the activity enables cards;
 * otherwise a scrolling list from ScrollAdsManager is used if that config enables it. Options go
 * through the chaining setters first; createView returns the chosen view, while loadAd hands a
 * card to the ViewCallback and passes the scroll case on with both callbacks.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import app.wellavel.alone.AloneCardHelper;
import app.wellavel.alone.ScrollAdsManager;
import app.wellavel.cards.WellaVelPrefs;
import app.wellavel.model.SpreadCard;
import app.wellavel.model.SpreadConfig;

import java.util.concurrent.ConcurrentHashMap;

public class NativeAdLoader {

    private boolean closed = false;
    private boolean autoPlay = false;
    private String titleText = "";
    private String bodyText = "";

    private SpreadCard listener;
    public static ConcurrentHashMap<String, Boolean> registry = new ConcurrentHashMap<>();

    /**
     * A null view or a tag that is not an Integer throws inside the try and is swallowed, so only
     * an Integer tag equal to 1 yields true.
     */
    public static boolean isAdView(View view) { // 是否为广告view
        try {
            if (view.getTag() != null && ((Integer) view.getTag()).intValue() == 1) {
                return true;
            }
        } catch (Exception e2) { }
        return false;
    }

    public NativeAdLoader setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    public NativeAdLoader setListener(SpreadCard listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Clears all stored WellaVelPrefs for this context.
     */
    public static void initialize(Context context) {
        WellaVelPrefs.clearAll(context);
    }

    public View createView(Activity activity, ViewGroup parent, final TextCallback callback) {
        View view;
        final SpreadConfig config = SpreadConfig.load(activity);
        config.textOne = titleText;
        config.textTwo = bodyText;
        // If the card path is off or createCard returns null, control falls through to the scroll
        // list.
        if (listener != null && listener.isValid() && config.cardShow) {
            view = new AloneCardHelper().createCard(activity, listener, parent, autoPlay, callback);
            if (view != null) return view;
        }
        // Returns null without touching ScrollAdsManager when scroll ads are disabled.
        return !config.scrollAdsShow ? null : new ScrollAdsManager().createScrollView(activity, parent, listener, autoPlay, closed, callback, config);
    }

    public void loadAd(Activity activity, ViewGroup parent, final ViewCallback callback, final TextCallback callback2) {
        View view;
        final SpreadConfig config = SpreadConfig.load(activity);
        config.textOne = titleText;
        config.textTwo = bodyText;
        if (listener != null && listener.isValid() && config.cardShow) {
            view = new AloneCardHelper().createCard(activity, listener, parent, autoPlay, callback2);
            // Returns early only when a card was built and a ViewCallback exists; with a null
            // callback the card is discarded and the scroll path below may run.
            if (view != null && callback != null) {
                callback.onViewReady(view);
                return;
            }
        }
        // When scroll ads are disabled, nothing is delivered through either callback from this
        // method.
        if (config.scrollAdsShow) {
            new ScrollAdsManager().loadAdsAsync(activity, parent, listener, autoPlay, closed, callback, callback2, config);
        }
    }

    public interface ViewCallback {
        public void onViewReady(View view);
    }

    public interface TextCallback {
        public void onTextReady(String title, String desc);
    }
}
