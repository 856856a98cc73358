/*
 * Debug screen that lists one row per entry of SoundPrefs.soundLabels. Each row is titled with
 * that label and subtitled with the option label its default index picks. Rows are rebuilt from
 * SoundPrefs' static tables on every resume. Tapping a row opens a single-choice dialog over that
 * option's labels, with the current index preselected and the choice handed to
 * AbTestChoiceClickListener.
 */
package taldemex.slimlegs.fatburning.stronglegs.activity;

import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.cylalor.thirtydaylib.base.BaseActivity;
import com.cylalor.thirtydaylib.utils.SoundPrefs;

import java.util.ArrayList;

import taldemex.slimlegs.fatburning.stronglegs.R;
import taldemex.slimlegs.fatburning.stronglegs.adapter.SettingAdapter;
import taldemex.slimlegs.fatburning.stronglegs.cards.SettingItem;

public class ABTestDebugActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    private ListView listView;
    private ArrayList<SettingItem> items = new ArrayList<>();
    private SettingAdapter adapter;

    /**
     * 加载每个配置项单元格条目
     *
     * @param position 配置项所在位置
     * @return String 配置项
     */
    private String getItemValue(int position) {
        String[] labels = SoundPrefs.optionLabels[position];
        int value = SoundPrefs.defaultIndexes[position];
        // Guards the index so that -1, or one past the last label, yields an empty subtitle
        // instead of an exception; with three labels, index 2 gives labels[2] and index 3 gives an
        // empty string.
        if (value >= 0 && value <= labels.length - 1) {
            return labels[value];
        }
        return "";
    }

    private void closeActivity() {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting_debug;
    }

    @Override
    public void initViews() {
        listView = (ListView) findViewById(R.id.setting_list);
    }


    /**
     * Clears first so repeated resumes never duplicate rows; every index of soundLabels must also
     * be valid in optionLabels and defaultIndexes, and adapter must already exist, so initData has
     * to run before this.
     */
    final void loadItems() {
        items.clear();
        for (int i = 0; i < SoundPrefs.soundLabels.length; i++) {
            SettingItem item = new SettingItem();
            int order = 0;
            item.setOrder(order);
            item.setTitle(SoundPrefs.soundLabels[i]);
            item.setName(getItemValue(i));
            items.add(item);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void initData() {
        // The adapter wraps the same list that loadItems refills, so notifyDataSetChanged is
        // enough to redraw it.
        adapter = new SettingAdapter(this, items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void setListeners() {
        getSupportActionBar().setTitle("Remote Config & AB Test Debug");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        SettingItem item = items.get(position);
        showOptionsDialog(position);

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
        return "Remote Config & AB Test Debug 页";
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
        // Reloading here rebuilds every row from the current SoundPrefs values each time the
        // screen resumes.
        loadItems();
    }

    private void showOptionsDialog(int position) {
        String[] labels = SoundPrefs.optionLabels[position];
        int defaultIndex = SoundPrefs.defaultIndexes[position];
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The listener gets the activity and the row position; position indexes SoundPrefs' tables
        // in the same order loadItems built the rows.
        builder.setSingleChoiceItems(labels, defaultIndex, new AbTestChoiceClickListener(this, position));
        builder.show();
    }


}
