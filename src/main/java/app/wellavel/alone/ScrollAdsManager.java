/*
 * Turns the selfAds JSON array of a SpreadConfig into a list of promoted apps and shows them in a
 * horizontally paged ViewPager, logging shows and clicks through a TextCallback. loadAdsAsync
 * parses on a ScrollAdsLoader thread and delivers the view through a ViewCallback;
 * createScrollView does the same work on the calling thread and returns the view. Both store
 * includeInstalled, parentTouchDisabled, config and the logger on the manager before parsing, so
 * parseAds and buildScrollView read whatever the latest call set. Page views are recycled through
 * two holder maps shared by every adapter this manager creates.
 */
package app.wellavel.alone;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.cylalor.wellavel.view.GetTouchRelativeLayout;
import com.cylalor.wellavel.view.TextViewDrawable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import shared.support.base.log.Tracker;
import app.ads.NativeAdLoader;
import app.ads.ViewIds;
import app.wellavel.cards.AppUtils;
import app.wellavel.model.SpreadCard;
import app.wellavel.model.SpreadConfig;
import taldemex.slimlegs.fatburning.stronglegs.R;

public class ScrollAdsManager {
    /**
     * When false, parseAds drops packages reported as installed.
     */
    private boolean includeInstalled = false;
    NativeAdLoader.TextCallback logger;
    private SpreadConfig config;
    /**
     * Passed inverted to setIsCanParentTouch on the built layout.
     */
    private boolean parentTouchDisabled = false;
    /**
     * Holders currently attached to a pager, keyed by holderId.
     */
    private Map<Integer, ScrollItemHolder> activeHolders = new HashMap();
    /**
     * Detached holders waiting to be rebound by instantiateItem; a holder sits in at most one of
     * the two maps at a time.
     */
    private Map<Integer, ScrollItemHolder> recycledHolders = new HashMap();
    /**
     * Next holder id: each new ScrollItemHolder takes the current value and bumps it, so ids count
     * up from 0 within a manager.
     */
    private int holderCount = 0;

    /**
     * One promoted app parsed from a selfAds entry.
     */
    public class ScrollAdItem {
        public String marketUrl;
        public String packageName; // 包名
        public String appName; // app name
        public GradientDrawable background; // 背景颜色
        public String qualityTag = "";
        public String qualityTag2 = "";

        /**
         * An item needs a name, a market url and a parsed gradient, so an entry whose bg_color is
         * missing or unparseable is never listed.
         */
        public boolean isValid() {
            return !TextUtils.isEmpty(this.appName) && !TextUtils.isEmpty(this.marketUrl) && this.background != null;
        }

        // [orientation, startColor, endColor]
        public void parseGradient(String gradientStr) {
            // Malformed JSON, or an array whose length is not 3, returns early and leaves
            // background as it was. A color that Color.parseColor rejects throws into the outer
            // catch, which clears background so isValid fails.
            JSONArray jsonArray = null;

            try {
                try {
                    jsonArray = new JSONArray(gradientStr);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (jsonArray == null) {
                    return;
                }
                if (jsonArray.length() != 3) {
                    return;
                }
                // 0 gives LEFT_RIGHT, 1 gives TOP_BOTTOM, and anything else, including a missing
                // or non-numeric first element read as 0, gives LEFT_RIGHT. For example, [1,
                // "#FF0000", "#0000FF"] yields a top-to-bottom fill from red to blue.
                int direction = jsonArray.optInt(0);
                GradientDrawable.Orientation orientation;
                if (direction == 0) {
                    orientation = GradientDrawable.Orientation.LEFT_RIGHT;
                } else if (direction == 1) {
                    orientation = GradientDrawable.Orientation.TOP_BOTTOM;
                } else {
                    orientation = GradientDrawable.Orientation.LEFT_RIGHT;
                }
                background = new GradientDrawable(orientation, new int[]{Color.parseColor(jsonArray.optString(1)), Color.parseColor(jsonArray.optString(2))});
            } catch (Exception e) {
                e.printStackTrace();
                background = null;
            }
        }
    }

    /**
     * Views of one pager page, inflated once and rebound each time the adapter reuses the holder.
     */
    public class ScrollItemHolder {
        TextView titleView;
        TextViewDrawable actionView;
        RelativeLayout backgroundLayout;
        ImageView coverView;
        ImageView arrowView;
        /**
         * Taken from the manager's counter at construction and used as the key in both holder
         * maps.
         */
        public int holderId = ScrollAdsManager.this.holderCount++;
        public View itemView;

        ScrollItemHolder(ViewGroup container, Activity activity) {
            activity.getLayoutInflater();
            itemView = LayoutInflater.from(activity).inflate(R.layout.wellavel_layout_item_self_ad_result, container, false);
            titleView = itemView.findViewById(ViewIds.tv_title);
            actionView = itemView.findViewById(ViewIds.start_tv1);
            backgroundLayout = itemView.findViewById(ViewIds.bg_rl);
            coverView = itemView.findViewById(ViewIds.iv_bg);
            arrowView = itemView.findViewById(ViewIds.iv_arrow);
        }
    }

    /**
     * Serves the parsed items as pages; the page key returned to ViewPager is the ScrollItemHolder
     * itself, not its view.
     */
    class ScrollPagerAdapter extends PagerAdapter {
        private List<ScrollAdItem> ads;
        Activity activity;
        private SpreadCard ad;

        public ScrollPagerAdapter(Activity activity, SpreadCard ad, List<ScrollAdItem> ads) {
            this.ads = ads;
            this.activity = activity;
            this.ad = ad;
            // Logged once per adapter, and buildScrollView creates one adapter per scroll view.
            if (logger != null) {
                logger.onTextReady("alone_ads_scroll_show", "");
            }
        }

        ScrollAdsManager getManager() {
            return ScrollAdsManager.this;
        }

        @Override
        public int getCount() {
            return this.ads.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Matches the page key from instantiateItem to the view the pager holds.
            if (view == ((ScrollItemHolder) object).itemView) {
                return true;
            }
            return false;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ScrollItemHolder holder = null;

            // Takes whichever recycled holder the HashMap yields first; which one does not matter,
            // because the holder is rebound for the new position below.
            for (Map.Entry<Integer, ScrollItemHolder> entry : recycledHolders.entrySet()) {
                holder = entry.getValue();
                break;
            }
            if (holder == null) {
                holder = new ScrollItemHolder(container, this.activity);
            } else {
                // Moves the holder out of the recycled map so no other page can take it while it
                // is attached.
                recycledHolders.remove(holder.holderId);
            }
            ScrollAdItem item = this.ads.get(position);
            holder.titleView.setText(item.appName);
            // The cover image is shown only on the page whose package matches the SpreadCard's and
            // whose cardImageRes is 0 or more; other pages hide the cover and paint their gradient
            // when one is set.
            if (this.ad == null || this.ad.cardImageRes < 0 || !TextUtils.equals(item.packageName, this.ad.packageName)) {
                if (item.background != null) {
                    holder.coverView.setVisibility(View.GONE);
                    holder.backgroundLayout.setBackground(item.background);
                }
            } else {
                holder.coverView.setVisibility(View.VISIBLE);
                if (this.ad.scaleType != null) {
                    holder.coverView.setScaleType(this.ad.scaleType);
                }
                try {
                    Glide.with(this.activity).load(this.ad.cardImageRes).into(holder.coverView);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
            // The arrow is hidden only on the SpreadCard's own page, and only when showInCard is
            // false.
            if (this.ad == null || !TextUtils.equals(item.packageName, this.ad.packageName) || this.ad.showInCard) {
                holder.arrowView.setVisibility(View.VISIBLE);
            } else {
                holder.arrowView.setVisibility(View.GONE);
            }
            // Reset to GONE on every bind. The rating below is applied on other apps' pages, or on
            // the SpreadCard's own page when showInSplash is set, and it is animated only when
            // both quality tags are non-empty.
            holder.actionView.setVisibility(View.GONE);
            if (this.ad == null || !TextUtils.equals(item.packageName, this.ad.packageName) || this.ad.showInSplash) {
                // Stops any animation left over from the holder's previous page before the new
                // tags are set.
                holder.actionView.clearAnimation();
                if (!TextUtils.isEmpty(item.qualityTag)) {
                    holder.actionView.setRating(item.qualityTag);
                    if (!TextUtils.isEmpty(item.qualityTag2)) {
                        holder.actionView.showAnimated(activity, item.qualityTag, item.qualityTag2);
                    }
                }
            }
            // A new listener on each bind, so a reused holder reports its new position and item.
            holder.itemView.setOnClickListener(new ScrollItemClickListener(this, position, item));
            container.addView(holder.itemView);
            activeHolders.put(holder.holderId, holder);
            return holder;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Reverses instantiateItem: it stops any running animation, detaches the view from the
            // pager and moves the holder from the active map to the recycled map for the next
            // instantiateItem.
            ScrollItemHolder holder = (ScrollItemHolder) object;
            if (!(holder == null || holder.actionView == null)) {
                holder.actionView.clearAnimation();
            }
            activeHolders.remove(holder.holderId);
            ((ViewPager) container).removeView(holder.itemView);
            recycledHolders.put(holder.holderId, holder);
        }
    }

    /**
     * Stores the settings, then parses and builds on a ScrollAdsLoader thread. The view reaches
     * listener on the UI thread, and nothing is delivered when no ad is left. A failure to start
     * the thread is only reported to Tracker.
     */
    public void loadAdsAsync(Activity activity, ViewGroup container, SpreadCard ad, boolean includeInstalled, boolean parentTouchDisabled, NativeAdLoader.ViewCallback listener, NativeAdLoader.TextCallback textCallback, SpreadConfig config) {
        this.includeInstalled = includeInstalled;
        this.parentTouchDisabled = parentTouchDisabled;
        this.config = config;
        this.logger = textCallback;
        try {
            new ScrollAdsLoader(this, activity, container, ad, listener).start();
        } catch (Exception e) {
            Tracker.getInstance().track(activity, "ScrollSelfAds::" + e.getMessage());
        }
    }

    /**
     * Synchronous variant that parses on the calling thread, so the installed-package checks run
     * on that thread too. Returns null for a missing activity or container, for an empty list, or
     * after any exception, which is reported to Tracker.
     */
    public View createScrollView(Activity activity, ViewGroup container, SpreadCard ad, boolean includeInstalled, boolean parentTouchDisabled, NativeAdLoader.TextCallback loggerCallback, SpreadConfig config) {
        this.includeInstalled = includeInstalled;
        this.parentTouchDisabled = parentTouchDisabled;
        this.config = config;
        if (activity == null || container == null) {
            return null;
        }
        this.logger = loggerCallback;
        try {
            List<ScrollAdItem> adsList = parseAds(activity);
            if (adsList == null || adsList.size() < 1) {
                return null;
            }
            return buildScrollView(activity, ad, container, adsList);
        } catch (Exception e) {
            Tracker.getInstance().track(activity, "ScrollSelfAds::" + e.getMessage());
            return null;
        }
    }

    /*
     * 解析config中的json，解析自家广告数据
     */
    final List<ScrollAdItem> parseAds(Context context) {
        // Returns an empty list when config or its selfAds is missing. Each entry needs a
        // non-empty package; installed ones are skipped unless includeInstalled is set.
        boolean isAppInstalled;
        List<ScrollAdItem> adsList = new ArrayList();
        if (this.config != null) {
            JSONArray selfAdsArray = this.config.selfAds;
            if (selfAdsArray == null) {
                return adsList;
            }
            int i = 0;
            // Entries whose package equals config.textOne or config.textTwo are held aside here;
            // if several entries match, the last one wins.
            ScrollAdItem textOne = null;
            ScrollAdItem textTwo = null;
            try {
                while (i < selfAdsArray.length()) {
                    JSONObject jsonObject = selfAdsArray.getJSONObject(i);
                    String packageName = null;
                    if (jsonObject.has("package")) {
                        packageName = jsonObject.optString("package");
                    }
                    if (!TextUtils.isEmpty(packageName)) {
                        if (!this.includeInstalled) {
                            // On a cache miss, AppUtils.isAppInstalled is asked once and its
                            // answer is stored, false included.
                            if (NativeAdLoader.registry.containsKey(packageName)) {
                                isAppInstalled = NativeAdLoader.registry.get(packageName);
                            } else {
                                isAppInstalled = AppUtils.isAppInstalled(context, packageName);
                                NativeAdLoader.registry.put(packageName, isAppInstalled);
                            }
                            if (isAppInstalled) {
                                // The skip must advance the index itself, because continue
                                // bypasses the increment at the end of the loop.
                                i++;
                                continue;
                            }
                        }
                        ScrollAdItem adItem = new ScrollAdItem();
                        adItem.packageName = packageName;
                        if (jsonObject.has("bg_color")) {
                            adItem.parseGradient(jsonObject.optString("bg_color"));
                        }
                        if (jsonObject.has("app_name")) {
                            adItem.appName = jsonObject.optString("app_name", "");
                        }
                        if (jsonObject.has("market_url")) {
                            adItem.marketUrl = jsonObject.optString("market_url", "");
                        }
                        if (jsonObject.has("quality")) {
                            adItem.qualityTag = jsonObject.optString("quality");
                        }
                        if (jsonObject.has("quality2")) {
                            adItem.qualityTag2 = jsonObject.optString("quality2");
                        }
                        // Only valid items count. textOne is checked before textTwo, so a package
                        // named in both becomes textOne.
                        if (adItem.isValid()) {
                            if (TextUtils.isEmpty(this.config.textOne) || !TextUtils.equals(this.config.textOne, adItem.packageName)) {
                                if (TextUtils.isEmpty(this.config.textTwo) || !TextUtils.equals(this.config.textTwo, adItem.packageName)) {
                                    adsList.add(adItem);
                                } else {
                                    textTwo = adItem;
                                }
                            } else {
                                textOne = adItem;
                            }
                        }
                    }
                    i++;
                }
                // Reorders the list: for example, entries A, B, C with textOne C and textTwo A
                // give [C, B, A]. A JSONException partway through the array skips this step and
                // returns only the plain items read before it.
                if (textOne != null) {
                    adsList.add(0, textOne);
                }
                if (textTwo != null) {
                    adsList.add(textTwo);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return adsList;
    }

    /**
     * Builds the outer touch layout holding a ViewPager that is first sized to one ad dimension;
     * ScrollPagerSizer is posted to widen the pager once the outer width is known.
     */
    final View buildScrollView(Activity activity, SpreadCard ad, ViewGroup container, List<ScrollAdItem> adsList) {
        if (activity == null) {
            return null;
        }

        GetTouchRelativeLayout view = (GetTouchRelativeLayout) LayoutInflater.from(activity).inflate(R.layout.wellavel_item_alonead_scroll, container, false);
        ViewPager viewPager = view.findViewById(ViewIds.viewpager);
        int adWidth = (int) activity.getResources().getDimension(R.dimen.self_spread_scroll_ads_width);
        int adHeight = (int) activity.getResources().getDimension(R.dimen.self_spread_scroll_ads_height);
        view.setIsCanParentTouch(!this.parentTouchDisabled);
        // The ratio is height over width, so the resized pager keeps the ad's aspect.
        viewPager.post(new ScrollPagerSizer(this, view, viewPager, adWidth, ((float) adHeight) / ((float) adWidth)));
        RelativeLayout.LayoutParams viewPagerParams = new RelativeLayout.LayoutParams(adWidth, adHeight);
        // With clipping off on both the pager and its parent, neighbouring pages are drawn beyond
        // the pager's narrow bounds.
        viewPager.setClipChildren(false);
        view.setClipChildren(false);
        viewPager.setLayoutParams(viewPagerParams);
        viewPager.setAdapter(new ScrollPagerAdapter(activity, ad, adsList));
        viewPager.setOffscreenPageLimit(3);
        viewPager.setPageMargin(1);
        // Page 0 is logged here because the page-change listener reports only later selections.
        logPageShown(activity, 0, adsList);
        viewPager.addOnPageChangeListener(new ScrollPageChangeListener(this, activity, adsList));
        // Touches anywhere on the outer layout are forwarded to the pager, so swipes on the
        // visible neighbour pages also scroll it.
        view.setOnTouchListener(new ScrollTouchForwarder(this, viewPager));
        // Tag 3 marks the scroll view, against tag 1 on AloneCardHelper's card.
        view.setTag(3);
        return view;
    }

    /**
     * Logs the position and package of a shown page; an index outside data, or a null entry, is
     * caught and only printed.
     */
    final void logPageShown(Context context, int position, List<ScrollAdItem> data) {
        try {
            if (this.logger != null) {
                this.logger.onTextReady("alone_ads_scroll_item_show", position + " : " + ((ScrollAdItem) data.get(position)).packageName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
