/*
 * Shows a two-option gender screen, restores the saved choice and lets the user continue only once
 * a gender is chosen. initData reads user_gender and the main-entry extra, redraws the buttons
 * through selectGender and wires three click listeners. Those listeners call back into
 * selectGender and goToPlanSelect, and genderSelected is the state the next button checks.
 */
package taldemex.slimlegs.fatburning.stronglegs.activity;

import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cylalor.thirtydaylib.base.BaseActivity;
import com.cylalor.thirtydaylib.utils.AnalyticsUtils;
import com.cylalor.thirtydaylib.utils.ThirtyDayPrefs;

import taldemex.slimlegs.fatburning.stronglegs.R;

public class StartSelectGenderActivity extends BaseActivity {

    private LinearLayout boyLayout;
    private LinearLayout girlLayout;
    private View boyButton;
    private View girlButton;
    private LinearLayout nextLayout;
    private TextView nextText;
    /**
     * True only after selectGender received 1 or 2; GenderNextClickListener ignores taps while it
     * is false.
     */
    boolean genderSelected;

    /**
     * Passed on unchanged to StartSelectPlanActivity.
     */
    private boolean fromMain;

    {
        fromMain = false;
        genderSelected = false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_startselectgender;
    }

    @Override
    public void initViews() {
        boyLayout = (LinearLayout) findViewById(R.id.gender_boy_ll);
        girlLayout = (LinearLayout) findViewById(R.id.gender_girl_ll);
        boyButton = (View) findViewById(R.id.gender_boy_button);
        girlButton = (View) findViewById(R.id.gender_girl_button);
        nextLayout = (LinearLayout) findViewById(R.id.gender_next_ll);
        nextText = (TextView) findViewById(R.id.gender_next_tv);
    }

    @Override
    public void setListeners() {

    }

    @Override
    public void initData() {
        // Listeners are attached here rather than in the empty setListeners; the views must
        // already be bound by initViews, because selectGender uses them.
        fromMain = getIntent().getBooleanExtra("EXTRA_FROM_MAIN_ACTIVITY", false);
        // 0 when nothing was saved, which draws both buttons unchecked and the next button in its
        // unclickable colors.
        int gender = ThirtyDayPrefs.getInt2(this, "user_gender", 0);
        selectGender(gender);
        boyLayout.setOnClickListener(new GenderBoyClickListener(this));
        girlLayout.setOnClickListener(new GenderGirlClickListener(this));
        nextLayout.setOnClickListener(new GenderNextClickListener(this));
    }

    /**
     * 1 checks boy and 2 checks girl; both turn the next button red with white text and log an
     * analytics event, also when a saved choice is restored in initData. 0 clears both, and any
     * other value changes nothing, leaving genderSelected as it was.
     */
    final void selectGender(int selectedGender) {
        switch (selectedGender) {
            // 选择性别界面，成功选择性别
            case 1:
                AnalyticsUtils.trackEvent(this, "欢迎页", "选择性别", "男");
                genderSelected = true;
                boyButton.setBackground(getResources().getDrawable(R.drawable.radiobtn_checked));
                girlButton.setBackground(getResources().getDrawable(R.drawable.radiobtn_unchecked));
                nextLayout.setBackgroundColor(getResources().getColor(R.color.red));
                nextText.setTextColor(getResources().getColor(R.color.white));
                break;
            case 2:
                AnalyticsUtils.trackEvent(this, "欢迎页", "选择性别", "女");
                genderSelected = true;
                boyButton.setBackground(getResources().getDrawable(R.drawable.radiobtn_unchecked));
                girlButton.setBackground(getResources().getDrawable(R.drawable.radiobtn_checked));
                nextLayout.setBackgroundColor(getResources().getColor(R.color.red));
                nextText.setTextColor(getResources().getColor(R.color.white));
                break;
            case 0:
                genderSelected = false;
                boyButton.setBackground(getResources().getDrawable(R.drawable.radiobtn_unchecked));
                girlButton.setBackground(getResources().getDrawable(R.drawable.radiobtn_unchecked));
                nextLayout.setBackgroundColor(getResources().getColor(R.color.gender_next_unclick_bg));
                nextText.setTextColor(getResources().getColor(R.color.gender_next_unclick_tvcolor));
                break;
            default:
                break;
        }
    }

    /**
     * 下一页按钮点击事件
     */
    final void goToPlanSelect() {
        // Finishing here means back from plan selection does not return to this screen.
        Intent intent = new Intent(this, StartSelectPlanActivity.class);
        intent.putExtra("EXTRA_FROM_MAIN_ACTIVITY", fromMain);
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.td_slide_in_right, R.anim.td_slide_out_left);
    }

    @Override
    public String getScreenName() {
        return "新用户选择性别页面";
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

}
