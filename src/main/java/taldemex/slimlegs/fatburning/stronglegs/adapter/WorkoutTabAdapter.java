/*
 * Feeds a RecyclerView with workout cards and ad rows, choosing the layout and holder from each
 * item's view type. onBindViewHolder branches on the holder class. Native ad rows start one
 * asynchronous load, whose results arrive in NativeAdCallback and IndexLogger. Ad card rows show
 * the item's own ad once. Workout rows get their title, cover image, title position and the shared
 * click listener. The context is cast to Activity for both ad kinds, so it must be an Activity
 * whenever ad items are present.
 */
package taldemex.slimlegs.fatburning.stronglegs.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cylalor.thirtydaylib.utils.AppUtils;

import java.util.ArrayList;
import java.util.Collections;

import app.ads.NativeAdLoader;
import app.wellavel.cards.WellaVelCards;
import taldemex.slimlegs.fatburning.stronglegs.R;
import taldemex.slimlegs.fatburning.stronglegs.adapter.holder.AdHolder;
import taldemex.slimlegs.fatburning.stronglegs.adapter.holder.NativeAdHolder;
import taldemex.slimlegs.fatburning.stronglegs.adapter.holder.WorkoutHolder;
import taldemex.slimlegs.fatburning.stronglegs.common.Config;
import taldemex.slimlegs.fatburning.stronglegs.cards.AdListItem;
import taldemex.slimlegs.fatburning.stronglegs.cards.ListItem;
import taldemex.slimlegs.fatburning.stronglegs.cards.TextItem;
import taldemex.slimlegs.fatburning.stronglegs.storage.DimenUtils;

public class WorkoutTabAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * A separate copy of the caller's list, so later changes to the caller's list do not reach the
     * adapter; getItems returns this copy.
     */
    private ArrayList<ListItem> items;
    /**
     * Package-visible so IndexLogger can log with it.
     */
    Context context;
    private WorkoutHolder.OnWorkoutClickListener listener;

    public WorkoutTabAdapter(Context context, ArrayList<ListItem> items, WorkoutHolder.OnWorkoutClickListener listener) {
        this.context = context;
        this.items = new ArrayList<>(items);
        Collections.copy(this.items, items);

        this.listener = listener;
    }

    private ListItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // onBindViewHolder casts each item to match its holder: type 11 items must be AdListItem,
        // and items of any type other than 2 and 11 must be TextItem.
        return items.get(position).getViewType();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ListItem item = getItem(position);

        if (holder instanceof NativeAdHolder) {
            NativeAdHolder adHolder = (NativeAdHolder) holder;
            // The container stays hidden until an ad view has been added, and its tag marks a load
            // already started, so it is loaded only once
            if (adHolder.adContainer.getVisibility() == View.GONE && adHolder.adContainer.getTag() == null) {
                adHolder.adContainer.removeAllViews();

                final NativeAdLoader loader = new NativeAdLoader();
                // The loader is kept as the tag, which marks the load as started and keeps the
                // loader referenced while the holder lives.
                adHolder.adContainer.setTag(loader);
                loader.setAutoPlay(Config.debug);
                loader.setListener(WellaVelCards.getCardForType(context, "pc", "TaldeMex"));
                // NativeAdCallback later makes the container visible, which also stops this block
                // from running again for this holder.
                loader.loadAd((Activity) context, adHolder.adContainer, new NativeAdCallback(this, adHolder), new IndexLogger(this));
            }
        } else if (holder instanceof AdHolder) {
            AdHolder adHolder = (AdHolder) holder;
            AdListItem ad = (AdListItem) item;
            // The card is filled only while it is hidden, so a holder shows its first ad once.
            // Rebinding it to another ad item keeps the earlier ad on screen.
            if (ad != null && ad.getAd() != null && adHolder.cardContainer.getVisibility() == View.GONE) {
                adHolder.cardContainer.removeAllViews();
                ad.getAd().showAd((Activity) context, adHolder.cardContainer);
                adHolder.cardContainer.setVisibility(View.VISIBLE);
            }
        } else {
            WorkoutHolder workoutHolder = (WorkoutHolder) holder;
            TextItem imageTextItem = (TextItem) item;
            if (imageTextItem != null) {
                workoutHolder.titleView.setText(imageTextItem.getLabel());
                // A failing image resource is caught and printed, and the cover keeps its previous
                // image.
                try {
                    workoutHolder.coverView.setImageResource(imageTextItem.getValue());
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
                try {
                    // Titles placed at the top get 10 dp of top padding and no gravity. All others
                    // lose the padding and are centered vertically.
                    if (DimenUtils.isTitleAtTop(imageTextItem.getId())) {
                        workoutHolder.titleView.setPadding(0, AppUtils.dpToPx(context, 10.0F), 0, 0);
                        workoutHolder.titleLayout.setGravity(Gravity.NO_GRAVITY);
                    } else {
                        workoutHolder.titleView.setPadding(0, 0, 0, 0);
                        workoutHolder.titleLayout.setGravity(Gravity.CENTER_VERTICAL);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
            // Set on every bind, even when the item is null, so clicks reach the current listener
            // with the holder's layout position.
            workoutHolder.listener = listener;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 2: native ad, 11: ad card, anything else: workout
        if (viewType == 2) {
            View view;
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.workout_tab_item_native_ads, parent, false);
            return new NativeAdHolder(view);
        } else if (viewType == 11) {
            View view;
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.workout_tab_item_ads, parent, false);
            return new AdHolder(view);
        } else {
            View view;
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.workout_tab_item_rect_workout, parent, false);
            return new WorkoutHolder(view);
        }
    }

    public ArrayList<ListItem> getItems() {
        return items;
    }
}
