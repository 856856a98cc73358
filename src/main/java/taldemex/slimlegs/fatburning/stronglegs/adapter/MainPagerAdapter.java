/*
 * Supplies the pages of the main ViewPager. Each page is either a level page, with title, level
 * badge, average progress and days-left text, or the my-training page at index 4, which has no
 * progress. setData derives page data from per-page day counts plus the stored progress map, then
 * forces attached pages to be rebuilt. Destroyed PageHolders are parked in currentViews and reused
 * by instantiateItem, while activeViews holds those attached. ScaleTransformer shrinks pages as
 * they move away from the centre.
 */
package taldemex.slimlegs.fatburning.stronglegs.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.cylalor.thirtydaylib.utils.AnalyticsUtils;
import com.cylalor.thirtydaylib.utils.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import workout.model.DayPlan;
import workout.model.DayProgress;

import taldemex.slimlegs.fatburning.stronglegs.R;

public class MainPagerAdapter extends PagerAdapter {
    private Activity              activity;
    /**
     * Detached holders waiting for reuse, keyed by pageId.
     */
    private Map<Integer, PageHolder> currentViews = new HashMap<>();
    /**
     * Holders currently attached to the pager, keyed by pageId.
     */
    private Map<Integer, PageHolder> activeViews = new HashMap<>();
    /**
     * Source of unique pageIds; each new PageHolder takes the next value.
     */
    private int                   nextPageId = 0;
    private List<PageItem>        pages = new ArrayList<>();
    private boolean               showLabels = true;
    private boolean needsRefresh = false;

    public MainPagerAdapter(Activity activity, boolean displayLabels) {
        this.activity = activity;
        showLabels = displayLabels;
        needsRefresh = false;
    }

    /**
     * Only the size of each inner list is used, as that page's day count; the plans themselves are
     * not read here.
     */
    public void setData(ArrayList<ArrayList<DayPlan>> allDays) {
        // Pages are rebuilt on every call, and attached pages are recreated with the new values.
        List<Integer> pageLengths = new ArrayList<>();
        for (int i = 0; i < allDays.size(); i++) {
            pageLengths.add(allDays.get(i).size());
        }
        buildPages(pageLengths);
        needsRefresh = true;
        notifyDataSetChanged();
        // Clearing the flag right after the notification lets later notifications leave attached
        // pages in place.
        needsRefresh = false;
    }

    @Override public int getItemPosition(Object object) {
        // needsRefresh is true only while setData notifies, so attached pages are rebuilt then.
        if (needsRefresh) return POSITION_NONE;
        return super.getItemPosition(object);
    }

    @Override public int getCount() { return pages.size(); }

    @Override public boolean isViewFromObject(View pageView, Object object) {
        // A page matches when the view is its holder's inflated root.
        return pageView == ((PageHolder) object).root;
    }

    /**
     * Reuses whichever parked holder the map iterator yields first, or inflates a new one when
     * none is parked; a reused holder leaves currentViews. The root is then tagged with its
     * position.
     */
    @Override public Object instantiateItem(ViewGroup container, int position) {
        PageHolder holder = null;
        Iterator<Map.Entry<Integer, PageHolder>> it = currentViews.entrySet().iterator();
        if (it.hasNext()) holder = it.next().getValue();
        if (holder == null) {
            holder = new PageHolder(container);
        } else {
            currentViews.remove(holder.pageId);
        }
        holder.root.setTag(position);
        // The my-training page keeps only the title and picture, and hides the level badge, level
        // text and progress.
        if (position == 4) {
            // 我的训练
            holder.appNameText.setText(activity.getString(R.string.my_training));
            holder.levelImage.setVisibility(View.GONE);
            holder.levelText.setVisibility(View.GONE);
            holder.progressLayout.setVisibility(View.GONE);
            try {
                holder.workoutImage.setImageResource(R.drawable.my_trainning);
            } catch (Exception e) { e.printStackTrace(); }
        } else {
            // Other pages show again the views hidden for position 4, since a recycled holder may
            // have displayed that page.
            holder.levelImage.setVisibility(View.VISIBLE);
            holder.levelText.setVisibility(View.VISIBLE);
            holder.progressLayout.setVisibility(View.VISIBLE);

            PageItem item = pages.get(position);
            if (item != null) {
                int levelId = 0;
                AppUtils.setTextOrEmpty(holder.daysLeftText, item.subtitle);
                holder.progressBar.setProgress(item.progress);

                // Levels 0 and 2 use the leg_slimming title and levels 1 and 3 use thigh_gap.
                // Levels 0 and 1 are beginner and 2 and 3 advanced, each with its own picture. Any
                // other level leaves levelId at 0.
                int level = item.level;
                if (level == 0) {
                    levelId = R.drawable.beginner1_girl;
                    AppUtils.setTextOrEmpty(holder.appNameText, activity.getString(R.string.leg_slimming));
                    AppUtils.setTextOrEmpty(holder.levelText, activity.getString(R.string.beginner_text));
                    holder.advancedText.setVisibility(View.GONE);
                    holder.levelImage.setImageResource(R.drawable.icon_beginner);
                } else if (level == 1) {
                    holder.advancedText.setVisibility(View.VISIBLE);
                    AppUtils.setTextOrEmpty(holder.appNameText, activity.getString(R.string.thigh_gap));
                    AppUtils.setTextOrEmpty(holder.levelText, activity.getString(R.string.beginner_text));
                    holder.levelImage.setImageResource(R.drawable.icon_beginner);
                    levelId = R.drawable.beginner2_girl;
                } else if (level == 2) {
                    levelId = R.drawable.advanced1_girl;
                    holder.advancedText.setVisibility(View.GONE);
                    AppUtils.setTextOrEmpty(holder.appNameText, activity.getString(R.string.leg_slimming));
                    AppUtils.setTextOrEmpty(holder.levelText, activity.getString(R.string.advanced_text));
                    holder.levelImage.setImageResource(R.drawable.icon_advanced);
                } else if (level == 3) {
                    holder.advancedText.setVisibility(View.VISIBLE);
                    AppUtils.setTextOrEmpty(holder.appNameText, activity.getString(R.string.thigh_gap));
                    AppUtils.setTextOrEmpty(holder.levelText, activity.getString(R.string.advanced_text));
                    holder.levelImage.setImageResource(R.drawable.icon_advanced);
                    levelId = R.drawable.advanced2_girl;
                }

                // advancedText ends hidden for every level, whatever the branch above set.
                holder.advancedText.setVisibility(View.GONE);
                // A failing image resource is printed instead of thrown, so the page is still
                // added.
                try {
                    holder.workoutImage.setImageResource(levelId);
                } catch (Exception e) { e.printStackTrace(); }
            }
        }
        // The holder itself is returned as the page key object that isViewFromObject and
        // destroyItem receive.
        container.addView(holder.root);
        activeViews.put(holder.pageId, holder);
        return holder;
    }

    /**
     * Detaches the page view and parks its holder for the next instantiateItem.
     */
    @Override public void destroyItem(ViewGroup container, int position, Object object) {
        PageHolder holder = (PageHolder) object;
        activeViews.remove(holder.pageId);
        ((ViewPager) container).removeView(holder.root);
        currentViews.put(holder.pageId, holder);
    }

    /**
     * Sums the stored progress per level, then makes one PageItem per page. Page progress is the
     * average day percent: 30 days summing to 1500 give 1500*100/(30*100) = 50. Days left is the
     * day count minus the days at 100 or more, e.g. 30 - 10 = 20; a value of 1 or less uses the
     * singular string. Any exception is printed and logged rather than thrown.
     */
    private void buildPages(List<Integer> pageLengths) {
        if (activity == null) return;
        if (pageLengths == null) return;
        try {
            Map<Integer, DayStats> progressByLevel = new HashMap<>();
            HashMap<String, DayProgress> progressMap = AppUtils.getExerciseProgressMap(activity);
            for (String key : progressMap.keySet()) {
                DayProgress progress = progressMap.get(key);
                if (progress == null) continue;
                // Entries are grouped by their level field, not by the map key.
                DayStats stats = progressByLevel.get(progress.level);
                if (stats == null) {
                    stats = new DayStats();
                    progressByLevel.put(progress.level, stats);
                }
                stats.totalProgress += progress.progress;
                if (progress.progress >= 100) {
                    ++stats.completedCount;
                }
            }
            pages.clear();
            for (int i = 0; i < pageLengths.size(); i++) {
                if (i == 4) {
                    pages.add(new PageItem(0, "", "", i)); // 我的训练
                    continue;
                }
                DayStats stats = progressByLevel.get(i);
                if (stats == null) stats = new DayStats();
                int pageSize = pageLengths.get(i);
                double p = stats.totalProgress * 100.0 / (pageSize * 100.0);
                int leftDays = pageSize - stats.completedCount;
                String subtitle;
                if (leftDays > 1) {
                    subtitle = leftDays + " " + activity.getString(R.string.td_days_left);
                } else {
                    subtitle = leftDays + " " + activity.getString(R.string.td_day_left);
                }
                // The cast truncates, e.g. 49.97 becomes 49.
                pages.add(new PageItem((int) p, "", subtitle, i));
            }
        } catch (Exception e) {
            e.printStackTrace();
            AnalyticsUtils.logException(activity, "LWIndexActivity设置progress", e, false);
        }
    }

    /**
     * Views of one inflated page, with a unique pageId that keys it in both holder maps.
     */
    public class PageHolder {
        public int          pageId = nextPageId++;
        public ImageView    levelImage;
        public ImageView    workoutImage;
        public ProgressBar  progressBar;
        public TextView     levelText;
        public TextView     daysLeftText;
        public TextView     advancedText;
        private final TextView appNameText;
        public LinearLayout progressLayout;
        public View         root;

        PageHolder(ViewGroup container) {
            activity.getLayoutInflater();
            root = LayoutInflater.from(activity)
                .inflate(R.layout.viewpager_main, container, false);
            progressLayout = root.findViewById(R.id.progress_ll);
            workoutImage = root.findViewById(R.id.image_workout);
            levelImage = root.findViewById(R.id.iv_level);
            daysLeftText = root.findViewById(R.id.tv_day_left);
            levelText = root.findViewById(R.id.level_text);
            progressBar = root.findViewById(R.id.progress);
            advancedText = root.findViewById(R.id.advanced_tv);
            appNameText = root.findViewById(R.id.app_name);
        }
    }

    /**
     * Per-level running totals: how many days reached 100 percent or more, and the sum of all
     * progress values.
     */
    class DayStats {
        public int completedCount = 0;
        public int totalProgress = 0;
    }

    /**
     * Display data for one page; buildPages always passes an empty label.
     */
    class PageItem {
        public String label;
        public String subtitle;
        public int    progress;
        public int    level;

        public PageItem(int progress, String label, String subtitle, int level) {
            this.progress = progress;
            this.label = label;
            this.subtitle = subtitle;
            this.level = level;
        }
    }

    /**
     * Scales pages by their distance from the centre, from 1.0 at position 0 down to 0.9 at ±1 and
     * beyond, so position 0.5 gives 0.95. Pages right of centre shift left by twice the scale
     * (e.g. -1.9 px), and pages to the left shift right by the same amount. The exactly centred
     * page keeps its previous translation.
     */
    public static class ScaleTransformer implements ViewPager.PageTransformer {
        @Override public void transformPage(View view, float position) {
            if (position < -1.0F) {
                view.setScaleX(0.9F);
                view.setScaleY(0.9F);
                return;
            }
            if (position <= 1.0F) {
                float scale = 0.9F + (1.0F - Math.abs(position)) * (1.0F - 0.9F);
                view.setScaleX(scale);
                if (position > 0.0F) {
                    view.setTranslationX(-scale * 2.0F);
                } else if (position < 0.0F) {
                    view.setTranslationX(scale * 2.0F);
                }
                view.setScaleY(scale);
                return;
            }
            view.setScaleX(0.9F);
            view.setScaleY(0.9F);
        }
    }
}
