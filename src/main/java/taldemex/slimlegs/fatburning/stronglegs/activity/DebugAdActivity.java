/*
 * Debug screen showing three fixed ad-config rows, card, banner and full. Each row's subtitle
 * lists the network names whose flags are set in AdConfig's static name and flag arrays. Rows are
 * rebuilt on every resume. Tapping one opens a multi-choice dialog over the matching arrays,
 * checked from the flag array, with AdsConfigMultiChoiceListener receiving the flags, the rules
 * array and the row title.
 */
package taldemex.slimlegs.fatburning.stronglegs.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.cylalor.thirtydaylib.base.BaseActivity;
import com.cylalor.thirtydaylib.utils.AdConfig;

import java.util.ArrayList;

import taldemex.slimlegs.fatburning.stronglegs.R;
import taldemex.slimlegs.fatburning.stronglegs.adapter.SettingAdapter;
import taldemex.slimlegs.fatburning.stronglegs.cards.SettingItem;

public class DebugAdActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    private ArrayList<SettingItem> items = new ArrayList<>();
    private ListView listView;
    private SettingAdapter adapter;

    private void closeActivity() {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting_debug;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initViews() {
    }

    @Override
    public void setListeners() {
        getSupportActionBar().setTitle("DEBUG ads");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initListView must run before setupAdapter, which attaches the adapter and click listener
        // to listView; both run once, after super.onCreate.
        initListView();
        setupAdapter();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        SettingItem item = items.get(position);
        String title = item.getTitle();

        // Row titles act as the key for choosing arrays, so they must match the strings set in
        // loadAdItems exactly; any other title does nothing.
        if ("CardAds Config".equals(title)) {
            // Card rows use the Alt network arrays, banner rows the plain network arrays and full
            // rows the interstitial arrays.
            showAdSelectDialog(title, AdConfig.networkNamesAlt, AdConfig.networkEnabledAlt, AdConfig.networkRulesAlt);
            return;
        }
        if ("BannerAds Config".equals(title)) {
            showAdSelectDialog(title, AdConfig.networkNames, AdConfig.networkEnabled, AdConfig.networkRules);
            return;
        }
        if ("FullAds Config".equals(title)) {
            showAdSelectDialog(title, AdConfig.interstitialNames, AdConfig.interstitialEnabled, AdConfig.interstitialRules);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            closeActivity();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public String getScreenName() {
        return "DebugAdActivity";
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            closeActivity();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilding here refreshes the subtitles from AdConfig's flag arrays each time the screen
        // resumes.
        loadAdItems();
    }

    private void initListView() {
        listView = findViewById(R.id.setting_list);
    }

    final void loadAdItems() {
        // Clearing first keeps exactly three rows however often this runs; adapter must already
        // have been created by setupAdapter.
        items.clear();
        SettingItem cardAdConfig = new SettingItem();
        cardAdConfig.setOrder(0);
        cardAdConfig.setTitle("CardAds Config");
        cardAdConfig.setName(joinSelectedNames(AdConfig.networkNamesAlt, AdConfig.networkEnabledAlt));
        items.add(cardAdConfig);

        SettingItem bannerAdConfig = new SettingItem();
        bannerAdConfig.setOrder(0);
        bannerAdConfig.setTitle("BannerAds Config");
        bannerAdConfig.setName(joinSelectedNames(AdConfig.networkNames, AdConfig.networkEnabled));
        items.add(bannerAdConfig);

        SettingItem fullAdConfig = new SettingItem();
        fullAdConfig.setOrder(0);
        fullAdConfig.setTitle("FullAds Config");
        fullAdConfig.setName(joinSelectedNames(AdConfig.interstitialNames, AdConfig.interstitialEnabled));
        items.add(fullAdConfig);

        adapter.notifyDataSetChanged();
    }

    private void setupAdapter() {
        adapter = new SettingAdapter(this, items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    /**
     * Joins the names whose flag is true, each followed by a comma, then drops the trailing comma:
     * names {A,B,C} with flags {true,false,true} give "A,C," trimmed to "A,C". With no flag set
     * the result is empty, and enabled must be at least as long as names.
     */
    private String joinSelectedNames(String[] names, boolean[] enabled) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < names.length; i++) {
            if (enabled[i]) {
                sb.append(names[i]).append(",");
            }
        }
        if ((sb.length() >= 1) && (sb.charAt(sb.length() - 1) == ',')) {
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }

    private void showAdSelectDialog(String title, String[] names, boolean[] enabled, String[] sp) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The same enabled array seeds the checkboxes and is passed to the listener, and it is
        // also the array joinSelectedNames reads for the row summary.
        builder.setMultiChoiceItems(names, enabled, new AdsConfigMultiChoiceListener(this, enabled, sp, title));
        builder.show();
    }

}
