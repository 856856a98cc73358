/*
 * Handler that holds a settings fragment and passes every message to the base Handler; its
 * no-argument constructor binds it to the creating thread's Looper.
 */
package taldemex.slimlegs.fatburning.stronglegs.chart;

import android.os.Handler;
import android.os.Message;

class MessageHandler extends Handler {
    final SettingFragment fragment;

    MessageHandler(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
    }
}
