/*
 * Lists every exercise in WorkoutManager's level map in a ListView. initData starts an
 * AllExerciseLoadRunnable on a new thread and at once binds an ExerciseListAdapter to the
 * exercises list, with progressView shown while the adapter is empty. loadExercises gathers the
 * map's values sorted by id, and the home button leaves with a slide animation.
 */
package com.cylalor.thirtydaylib.activity;

import android.graphics.Bitmap;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.cylalor.thirtydaylib.base.BaseActivity;

import taldemex.slimlegs.fatburning.stronglegs.R;
import app.resources.WorkoutManager;
import workout.model.ExerciseData;
import app.common.ui.adapter.BaseListAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class AllExerciseActivity extends BaseActivity {

    ArrayList<ExerciseData> exercises = new ArrayList<>();
    private BaseListAdapter<ExerciseData> adapter;
    private ListView listView;
    HashMap<String, Bitmap> bitmapCache = new HashMap<>();
    private LinearLayout progressView;
    Handler handler = new AllExerciseHandler(this);

    /**
     * Takes every value of the level map and returns them ordered by id through sortExercises.
     */
    final ArrayList<ExerciseData> loadExercises() {
        ArrayList<ExerciseData> list = new ArrayList<>();
        HashMap<Integer, ExerciseData> map = WorkoutManager.getInstance(this).buildLevelMap();
        for (Integer id : map.keySet()) {
            list.add(map.get(id));
        }
        list = sortExercises(list);

        return list;
    }

    final void setupList() {
            adapter = new ExerciseListAdapter(AllExerciseActivity.this, AllExerciseActivity.this, exercises, R.layout.td_item_exercise_list_2);
            listView.setEmptyView(progressView);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new ExerciseItemClickListener(this));

    }

    @Override
    public void initViews() {
        listView = (ListView) findViewById(R.id.listview);
        progressView = (LinearLayout) findViewById(R.id.progressbar);
    }

    @Override
    public int getLayoutId() {
        return R.layout.td_fragment_exercise_list;
    }

    @Override
    public void initData() {
        new Thread(new AllExerciseLoadRunnable(this)).start();
        // Runs right after the thread starts, so the adapter is bound to exercises as it stands at
        // that moment.
        setupList();
    }

    /**
     * Puts the ids in an int array, sorts it and looks each id up again in a map; for example, ids
     * 7, 2, 5 come out as 2, 5, 7.
     */
    private ArrayList<ExerciseData> sortExercises(ArrayList<ExerciseData> list) {
        ArrayList<ExerciseData> result = new ArrayList<>();
        HashMap<Integer, ExerciseData> map = new HashMap<>();
        int[] indexs = new int[list.size()];
        for (int i = 0; i < list.size(); i++) {
            ExerciseData item = list.get(i);
            if (item != null) {
                Log.e("TAGTAG", "i=" + i + ",item=" + item);
                map.put(item.id, item);
                indexs[i] = item.id;
            }
        }

        Arrays.sort(indexs);
        for (int i : indexs) {
            result.add(map.get(i));
        }

        return result;
    }

    @Override
    public void setListeners() {
        // toolbar is inherited; without it, neither the title nor the up button is set.
        if (toolbar != null) {
            getSupportActionBar().setTitle("All Exercise");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public String getScreenName() {
        return "AllExerciseActivity";
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Slide transition for the finish() that follows.
            overridePendingTransition(R.anim.td_slide_in_left, R.anim.td_slide_out_right);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

}
