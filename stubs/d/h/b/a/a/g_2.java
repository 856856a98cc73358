// Stand-in for the obfuscated ad SDK's banner/native view ad loader (d.h.b.a.a.g_2 = BannerAd).
// There is no ad network: no view is ever delivered; the load failure is reported to the listener
// on the main thread. a(activity) = destroy; a destroyed loader reports nothing more.
package d.h.b.a.a;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class g_2 {
    private boolean destroyed = false;

    public g_2(final Activity activity, final d.h.b.a.d_2 requests) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && requests != null && requests.viewListener != null) {
                    requests.viewListener.a(activity, new d.h.b.a.b_2("no ad network"));
                }
            }
        });
    }

    public void a(Activity activity) {
        destroyed = true;
    }
}
