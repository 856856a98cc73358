// Stand-in for the obfuscated ad SDK's full-screen ad listener (d.h.b.a.b.b_2):
// b = onAdLoaded, a(ctx, error) = onAdLoadFailed, a(ctx) = onAdClicked, c = onAdClosed.
package d.h.b.a.b;

import android.content.Context;

public interface b_2 {
    void b(Context context);

    void a(Context context, d.h.b.a.b_2 error);

    void a(Context context);

    void c(Context context);
}
