/*
 * Item-click counterpart of the click debouncer, passing through only item clicks more than 1000
 * ms after the last accepted one.
 */
package app.common.ui;

import android.view.View;
import android.widget.AdapterView;

import java.util.Calendar;

/**
 * 防止多次快速点击的OnItemClickListener
 */

public abstract class SafeItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * Zero means the first item click always passes, because the current epoch milliseconds far
     * exceed 1000.
     */
    private long lastClickTime = 0;

    public abstract void onSafeItemClick(AdapterView<?> parent, View view, int position, long id);

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Calendar calendar = Calendar.getInstance();
        long time = calendar.getTimeInMillis();
        // 如果当前时间减去之前时间大于1s 则触发点击事件 不大于则被过滤掉
        if(time - lastClickTime > 1000 ){
            // Updated only on accepted clicks, so the one-second window is measured from the last
            // forwarded click.
            lastClickTime = time;
            onSafeItemClick(parent, view, position, id);
        }
    }
}
