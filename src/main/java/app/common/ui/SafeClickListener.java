/*
 * Click listener that drops taps arriving within one second of the last accepted tap and forwards
 * the rest to onSafeClick.
 */
package app.common.ui;

import android.view.View;

import java.util.Calendar;

/**
 * 防止多次快速点击的OnclickListener
 */

public abstract class SafeClickListener implements View.OnClickListener {
    private long lastClickTime = 0;

    public abstract void onSafeClick(View v);

    @Override
    public void onClick(View v) {
        Calendar calendar = Calendar.getInstance();
        // Filtered taps leave lastClickTime unchanged, so the window counts from the last accepted
        // tap: accepted at T, T+500 and T+1000 are dropped, T+1001 passes.
        long time = calendar.getTimeInMillis();
        // 如果当前时间减去之前时间大于1s 则触发点击事件 不大于则被过滤掉
        if (time - lastClickTime > 1000) {
            lastClickTime = time;
            onSafeClick(v);
        }

    }
}
