/*
 * Posted with a delay by ByeCloseListener, this finishes the bye activity. It reaches that
 * activity through the listener's field.
 */
package taldemex.slimlegs.fatburning.stronglegs.activity;

import android.app.Activity;

import taldemex.slimlegs.fatburning.stronglegs.storage.DimenUtils;

class DelayedFinishRunnable implements Runnable {
    final ByeCloseListener owner;

    DelayedFinishRunnable(ByeCloseListener byeCloseListener) {
        this.owner = byeCloseListener;
    }

    @Override
    public void run() {
        DimenUtils.finishActivity((Activity) this.owner.activity);
    }
}
