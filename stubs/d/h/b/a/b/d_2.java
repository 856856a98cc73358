// Stand-in for the obfuscated ad SDK's view (banner/native) ad listener (d.h.b.a.b.d_2):
// a(ctx, view) = onAdLoaded, a(ctx, error) = onAdLoadFailed, a(ctx) = onAdClicked.
package d.h.b.a.b;

import android.content.Context;
import android.view.View;

public interface d_2 {
    void a(Context context, View view);

    void a(Context context, d.h.b.a.b_2 error);

    void a(Context context);
}
