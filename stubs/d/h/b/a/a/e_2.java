// Stand-in for the obfuscated ad SDK's full-screen ad loader (d.h.b.a.a.e_2 = FullScreenAd).
// There is no ad network: the load fails (reported to the listener on the main thread, as the SDK
// does), a() = isLoaded is always false and a(ctx, listener) = show reports "not shown".
// a(activity) = destroy; a destroyed loader reports nothing more.
package d.h.b.a.a;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class e_2 {
    private boolean destroyed = false;

    public e_2(final Activity activity, final d.h.b.a.d_2 requests) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && requests != null && requests.fullScreenListener != null) {
                    requests.fullScreenListener.a(activity, new d.h.b.a.b_2("no ad network"));
                }
            }
        });
    }

    public boolean a() {
        return false;
    }

    public void a(Context context, d.h.b.a.c.c_2.a_2 listener) {
        if (listener != null) {
            listener.a(false);
        }
    }

    public void a(Activity activity) {
        destroyed = true;
    }
}
