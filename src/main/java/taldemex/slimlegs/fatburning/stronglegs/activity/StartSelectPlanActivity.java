/*
 * Lists four training plans, records the user's pick, then moves on to reminder setup or the main
 * screen. initData builds ExerciseSet items 0 to 3 and hands them to PlanLevelAdapter, which calls
 * back into setStartText and reads selectedLevel. PlanItemClickListener2 passes the tapped
 * position to saveLevel, which stores it and calls goNext(true). The back key and home button call
 * goNext(false), which only closes the screen.
 */
package taldemex.slimlegs.fatburning.stronglegs.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.graphics.PaintCompat;

import com.cylalor.thirtydaylib.base.BaseActivity;
import com.cylalor.thirtydaylib.utils.AbTestConfig;
import com.cylalor.thirtydaylib.utils.AppUtils;
import com.cylalor.thirtydaylib.utils.ThirtyDayPrefs;

import java.util.ArrayList;

import taldemex.slimlegs.fatburning.stronglegs.LWIndexActivity;
import taldemex.slimlegs.fatburning.stronglegs.R;
import taldemex.slimlegs.fatburning.stronglegs.common.adapter.ViewHolderAdapter;
import taldemex.slimlegs.fatburning.stronglegs.storage.AppPrefs;
import workout.model.ExerciseSet;

public class StartSelectPlanActivity extends BaseActivity {
    private ListView levelList;
    /**
     * Order matters: each item sits at the position equal to its constructor argument, so a
     * clicked position is saved directly as the level.
     */
    private ArrayList<ExerciseSet> levels = new ArrayList<>();
    private ViewHolderAdapter<ExerciseSet> levelAdapter;
    private boolean fromMain = false;

    private boolean isMale = true;
    /**
     * Loaded in onResume from the stored level position; rows bound after that mark the item whose
     * exerciseId matches.
     */
    int selectedLevel;

    @Override
    public int getLayoutId() {
        return R.layout.activity_startselectplan;
    }


    @Override
    public void initViews() {
        levelList = (ListView) findViewById(R.id.listview);
    }


    @Override
    public void setListeners() {

    }

    @Override
    public void initData() {
        fromMain = getIntent().getBooleanExtra("EXTRA_FROM_MAIN_ACTIVITY", false);

        int gender = ThirtyDayPrefs.getInt2(this, "user_gender", 0);
        // True only when the saved gender is 1.
        isMale = !(gender != 1);
        levels.add(new ExerciseSet(0));
        levels.add(new ExerciseSet(1));
        levels.add(new ExerciseSet(2));
        levels.add(new ExerciseSet(3));

        int layoutId = R.layout.item_level_select;

        levelAdapter = new PlanLevelAdapter(this, this, levels, layoutId);
        levelList.setAdapter(levelAdapter);

        levelList.setOnItemClickListener(new PlanItemClickListener2(this));
    }

    /**
     * Stores the tapped position, then always continues with goNext(true).
     */
    final void saveLevel(int selected) {
        AppUtils.saveTagLevelPos(this, selected);
        goNext(true);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed by returning true and becomes goNext(false), which finishes with the
        // reverse slide instead of the default transition.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goNext(false);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                goNext(false);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        selectedLevel = AppUtils.getTagLevelPos(this);
    }



    void setStartText(TextView tv_which_start) {
        if (tv_which_start == null) {
            return;
        }
        // Character.toChars builds the surrogate pair for code point 0x1F60A; it is appended only
        // if the text view's paint has the glyph, so other devices show the plain string.
        String emoji = new String(Character.toChars(0x1F60A));
        String suffix = "";
        if (PaintCompat.hasGlyph(tv_which_start.getPaint(), emoji)) {
            suffix = emoji;
        }

        tv_which_start.setText(this.getString(R.string.which_start_with) + suffix);
    }

    /**
     * With save true and the reminder A/B test on, go to StartSetReminderActivity without setting
     * new_user_main_planselect. Otherwise set that flag, which makes StartActivity open
     * LWIndexActivity on later launches, and go there. With save false, just close with the
     * reverse slide.
     */
    private void goNext(boolean save) {
        if (save) {
            if (AbTestConfig.isSplashReminder(this)) {
                Intent intent = new Intent(this, StartSetReminderActivity.class);

                intent.putExtra("EXTRA_FROM_MAIN_ACTIVITY", fromMain);
                startActivity(intent);
                finish();
                overridePendingTransition(R.anim.td_slide_in_right, R.anim.td_slide_out_left);

            } else {
                AppPrefs.putBoolean(this, "new_user_main_planselect", true);
                Intent intent = new Intent(this, LWIndexActivity.class);
                intent.putExtra("EXTRA_FROM_MAIN_ACTIVITY", fromMain);
                startActivity(intent);
                finish();
                overridePendingTransition(R.anim.td_slide_in_right, R.anim.td_slide_out_left);
            }

        } else {
            //退出当前页面
            finish();
            overridePendingTransition(R.anim.td_slide_in_left, R.anim.td_slide_out_right);
        }
    }


    @Override
    public boolean useStatusBar() {
        return false;
    }

    @Override
    public String getScreenName() {
        return "新用户选择PLAN页面";
    }
}
