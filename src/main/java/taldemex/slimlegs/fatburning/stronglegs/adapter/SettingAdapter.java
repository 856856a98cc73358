/*
 * Shows a list of setting items, and each item's order value picks the look of its row. getView
 * inflates the left-to-right or right-to-left layout once per row and keeps the child views in a
 * holder stored as the row's tag. It then shows the section header part, the cloud-sync part or
 * the regular row part, and hides the other two. The detail text and the icon are set afterwards
 * for every kind of row. Section headers are reported as disabled, so they cannot be selected.
 */
package taldemex.slimlegs.fatburning.stronglegs.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.cylalor.thirtydaylib.utils.LocaleUtils;

import java.util.ArrayList;

import taldemex.slimlegs.fatburning.stronglegs.R;
import taldemex.slimlegs.fatburning.stronglegs.cards.SettingItem;

public class SettingAdapter extends BaseAdapter {
    /**
     * Holds the caller's own list, so changes to it appear after notifyDataSetChanged.
     */
    private ArrayList<SettingItem> items;
    private Context context;

    /**
     * Picks the sync row's status icon: 0 shows the update icon, 1 the autorenew icon, and any
     * other value leaves the icon the row already had.
     */
    private int viewMode = 0;

    public SettingAdapter(Context context, ArrayList<SettingItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as ids, so ids change whenever items are inserted or removed.
        return position;
    }

    @SuppressLint("NewApi")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        SettingHolder holder;
        // The layout direction is fixed when a row is first inflated, so a recycled row keeps the
        // layout it was created with.
        if (convertView == null) {
            if (!LocaleUtils.isRtlLanguage(context)) {
                convertView = LayoutInflater.from(context).inflate(R.layout.setting_list_item_subtitle, null);
            } else {
                convertView = LayoutInflater.from(context).inflate(R.layout.ldrtl_setting_list_item_subtitle, null);
            }
            holder = new SettingHolder();
            holder.subTitleView = convertView.findViewById(R.id.sub_title);
            holder.itemLayout = convertView.findViewById(R.id.item_layout);
            holder.itemView = convertView.findViewById(R.id.item);
            holder.itemButtonLayout = convertView.findViewById(R.id.item_button_layout);
            holder.radioView = convertView.findViewById(R.id.item_radio);
            holder.detailView = convertView.findViewById(R.id.item_detail);
            holder.iconView = convertView.findViewById(R.id.icon);
            holder.largeIconLayout = convertView.findViewById(R.id.ly_large_icon);
            holder.largeIconView = convertView.findViewById(R.id.iv_large_icon);
            holder.largeTitleView = convertView.findViewById(R.id.tv_large_item);
            holder.syncTimeView = convertView.findViewById(R.id.tv_sync_time);
            holder.statusView = convertView.findViewById(R.id.iv_status);
            convertView.setTag(holder);
        } else {
            holder = (SettingHolder) convertView.getTag();
        }

        SettingItem item = items.get(position);
        int order = item.getOrder();
        // 5: section header, 6: cloud sync row, otherwise a regular row (2 carries a switch)
        if (item.getOrder() == 5) {
            // Each branch sets the visibility of all three row parts, because a recycled row may
            // still show the parts of its previous item.
            holder.subTitleView.setVisibility(View.VISIBLE);
            holder.itemLayout.setVisibility(View.GONE);
            holder.largeIconLayout.setVisibility(View.GONE);
            holder.subTitleView.setText(item.getTitle());
        } else if (item.getOrder() == 6) {
            holder.subTitleView.setVisibility(View.GONE);
            holder.itemLayout.setVisibility(View.GONE);
            holder.largeIconLayout.setVisibility(View.VISIBLE);

            // A non-empty subtitle marks the data as synced, with a green cloud, a visible status
            // icon and primary-colored sync text. Otherwise the cloud is gray, the status icon
            // hidden and the text gray. Only the synced case sets the cloud view visible.
            if (!TextUtils.isEmpty(item.getSubtitle())) {
                holder.largeIconView.setVisibility(View.VISIBLE);
                holder.largeIconView.setImageResource(R.drawable.ic_sync_cloud_small_green);
                holder.statusView.setVisibility(View.VISIBLE);
                holder.syncTimeView.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            } else {
                holder.largeIconView.setImageResource(R.drawable.ic_sync_cloud_small_gray);
                holder.statusView.setVisibility(View.GONE);
                holder.syncTimeView.setTextColor(context.getResources().getColor(R.color.gray9a));
            }

            // An empty title falls back to the default keep-in-cloud string.
            if (!TextUtils.isEmpty(item.getTitle())) {
                holder.largeTitleView.setText(item.getTitle());
            } else {
                holder.largeTitleView.setText(context.getString(R.string.setting_keep_in_cloud));
            }

            // The name takes priority for the sync text. If the name is empty but the subtitle is
            // not, the subtitle is shown.
            if (!TextUtils.isEmpty(item.getName())) {
                holder.syncTimeView.setText(item.getName());
            } else if (TextUtils.isEmpty(item.getSubtitle())) {
                // With both name and subtitle empty, the default save-to-drive string is shown.
                holder.syncTimeView.setText(context.getString(R.string.setting_save_data_drive));
            } else {
                holder.syncTimeView.setText(item.getSubtitle());
            }

            if (viewMode == 0) {
                holder.statusView.setImageResource(R.drawable.ic_update_white_24dp);
            } else if (viewMode == 1) {
                holder.statusView.setImageResource(R.drawable.ic_autorenew_white_24dp);
            }
        } else {
            holder.subTitleView.setVisibility(View.GONE);
            holder.itemLayout.setVisibility(View.VISIBLE);
            holder.largeIconLayout.setVisibility(View.GONE);
            holder.itemView.setText(item.getTitle());
            // Only orders 0 and 2 change the button area. Any other order leaves the button layout
            // and the switch as the recycled row left them.
            switch (order) {
                case 0:
                    holder.itemButtonLayout.setVisibility(View.GONE);
                    break;
                case 2:
                    holder.itemButtonLayout.setVisibility(View.VISIBLE);
                    holder.radioView.setVisibility(View.VISIBLE);
                    Log.v("RADIOBUGTONS", "position = " + position + ", isChecked = " + item.isEnabled());
                    holder.itemButtonLayout.removeView(holder.radioView);
                    holder.radioView.setChecked(item.isEnabled());
                    holder.itemButtonLayout.addView(holder.radioView);
                    // The detail text is hidden here, but the name check below shows it again when
                    // the item has a name.
                    holder.detailView.setVisibility(View.GONE);
                    break;

            }
        }

        // Runs for every kind of row, so a section header or sync row with a name also shows its
        // detail text. Every item needs a non-null name, since equals is called on it.
        if (!item.getName().equals("")) {
            holder.detailView.setVisibility(View.VISIBLE);
            holder.detailView.setText(item.getName());
        } else {
            holder.detailView.setVisibility(View.GONE);
        }

        // The reminder type is used directly as a drawable resource id, and 0 means no icon.
        if (item.getReminderType() != 0) {
            holder.iconView.setVisibility(View.VISIBLE);
            holder.iconView.setImageResource(item.getReminderType());
        } else {
            holder.iconView.setVisibility(View.GONE);
        }
        return convertView;
    }

    @Override
    public boolean isEnabled(int position) {
        // Section headers (order 5) cannot be selected; every other row can.
        return items.get(position).getOrder() != 5;
    }

    /**
     * Child views of one row, kept as the row's tag. Each field may belong to a part that is
     * hidden for the current item.
     */
    class SettingHolder {
        private TextView subTitleView;
        private RelativeLayout itemLayout;
        private TextView itemView;
        private RelativeLayout itemButtonLayout;
        private SwitchCompat radioView;
        private TextView detailView;
        private ImageView iconView;

        private LinearLayout largeIconLayout;
        private ImageView largeIconView;
        private TextView largeTitleView;
        private TextView syncTimeView;
        private ImageView statusView;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }
}
