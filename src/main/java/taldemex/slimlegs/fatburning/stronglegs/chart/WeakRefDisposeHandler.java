package taldemex.slimlegs.fatburning.stronglegs.chart;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Main-thread handler that holds its owner weakly and hands each message to
 * handleMessage(owner, msg); once the owner is collected, messages are dropped.
 */
abstract class WeakRefDisposeHandler<T> extends Handler {
    private final WeakReference<T> ownerRef;

    WeakRefDisposeHandler(T owner) {
        super(Looper.getMainLooper());
        this.ownerRef = new WeakReference<>(owner);
    }

    public abstract void handleMessage(T owner, Message msg);

    @Override
    public final void handleMessage(Message msg) {
        T owner = ownerRef.get();
        if (owner != null) {
            handleMessage(owner, msg);
        }
    }
}
