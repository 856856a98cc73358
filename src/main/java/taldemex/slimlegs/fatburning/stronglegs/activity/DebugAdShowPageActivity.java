/*
 * Debug screen that lists ad pages, each with a check toggle. The list is read from preferences as
 * JSON; on first use a default list is created and saved at once. The adapter shows each page's
 * name and a checked or unchecked icon, and a tap flips that page's flag. Leaving by the back key
 * or the toolbar home button writes the whole list back as JSON and finishes. The activity's items
 * and the adapter share one list instance, so toggles made through the adapter are what gets
 * saved.
 */
package taldemex.slimlegs.fatburning.stronglegs.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ads.AdPage;

import java.util.ArrayList;
import java.util.List;

import taldemex.slimlegs.fatburning.stronglegs.R;

import base.BaseActivity;

import prefs.PrefsHelper;

import strings.StringLookup;

public class DebugAdShowPageActivity extends BaseActivity {

    /**
     * Bound in initViews; setupViews depends on it being set first.
     */
    private RecyclerView recyclerView;
    /**
     * Same list object the adapter holds; toggling mutates it directly, and saveAndFinish
     * serializes it.
     */
    private ArrayList<AdPage> items;

    private RadioButton radioAdsElasticity;
    private LinearLayout llAdsElasticity;
    private EditText delayTimeEdit;

    /**
     * The save is posted to the current thread's looper and finish() is called first, so the write
     * runs after this call returns; the runnable keeps items reachable until then.
     */
    private void saveAndFinish() {
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                String json = AdPage.toJson(items);
                PrefsHelper.putString(DebugAdShowPageActivity.this, StringLookup.lookup("", ""), json);
            }
        });
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: setupViews uses recyclerView, which initViews looks up.
        initViews();
        setupViews();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // True is not returned here, so super.onKeyDown still receives the back key after the save
        // has been queued.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            saveAndFinish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up button saves the same way and consumes the event.
        if (item.getItemId() == android.R.id.home) {
            saveAndFinish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void initViews() {
        llAdsElasticity = findViewById(R.id.ll_is_open_ads_elasticity);
        radioAdsElasticity = findViewById(R.id.rb_is_open_ads_elasticity);
        delayTimeEdit = findViewById(R.id.edit_delay_time);

        recyclerView = findViewById(R.id.rv);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_debug_ad_show_page;
    }

    @Override
    public String getTitleText() {
        return StringLookup.lookup("", "");
    }

    @Override
    public void setupViews() {
        // An empty stored value means nothing has been saved yet. The defaults are written
        // immediately so the next visit takes the parse branch.
        String original = PrefsHelper.getString(this, StringLookup.lookup("", ""), "");
        if (original.equals("")) {
            items = AdPage.defaultList();
            String json = AdPage.toJson(items);
            PrefsHelper.putString(this, StringLookup.lookup("", ""), json);
        } else {
            // Reads the stored value a second time and parses it into the shared list.
            items = AdPage.fromJson(PrefsHelper.getString(this, StringLookup.lookup("", ""), ""));
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        ItemAdapter adapter = new ItemAdapter(items);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new ItemAdapter.OnItemClickListener() {
            @Override
            @SuppressLint("NotifyDataSetChanged")
            public void onItemClick(int position) {
                // The flag is flipped in place, and notifyDataSetChanged rebinds every row so the
                // icon updates.
                AdPage item = items.get(position);
                item.setChecked(!item.isChecked());
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void setupToolbar() {
        getSupportActionBar().v(StringLookup.lookup("", ""));
        getSupportActionBar().s(true);
    }

    /**
     * Holds the caller's list reference itself, not a copy, so its item count and contents follow
     * changes made by the activity.
     */
    private static class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ItemViewHolder> {

        private final List<AdPage> items;
        private OnItemClickListener listener;

        public ItemAdapter(List<AdPage> items) {
            this.items = items;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * The click handler captures the position from bind time. setOnItemClickListener must be
         * called before any row is tapped, because listener is invoked without a null check.
         */
        @Override
        public void onBindViewHolder(ItemViewHolder holder, @SuppressLint("RecyclerView") int position) {
            AdPage item = items.get(position);
            holder.nameText.setText(item.getName());
            if (item.isChecked()) {
                holder.checkBox.setImageResource(R.drawable.ic_area_choose);
            } else {
                holder.checkBox.setImageResource(R.drawable.ic_area_unchoose);
            }
            // The listener is replaced on each rebind, so a recycled row always reports its
            // current position.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemClick(position);
                }
            });
        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with attachToRoot false; RecyclerView attaches the row itself.
            return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_debug_ads_show_page, parent, false));
        }

        public void setOnItemClickListener(OnItemClickListener listener) {
            this.listener = listener;
        }

        /**
         * Caches the icon and name views so binding does not repeat findViewById.
         */
        static class ItemViewHolder extends RecyclerView.ViewHolder {
            ImageView checkBox;
            TextView nameText;

            public ItemViewHolder(View itemView) {
                super(itemView);
                checkBox = itemView.findViewById(R.id.checkbox);
                nameText = itemView.findViewById(R.id.page_name);
            }
        }

        /**
         * Receives the adapter position of the tapped row.
         */
        public interface OnItemClickListener {
            void onItemClick(int position);
        }
    }

}
