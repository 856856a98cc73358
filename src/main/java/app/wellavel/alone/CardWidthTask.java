/*
 * Runnable posted by AloneCardHelper that sets the card's text column width to ad.position, which
 * LayoutParams reads as a pixel width.
 */
package app.wellavel.alone;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.wellavel.model.SpreadCard;

class CardWidthTask implements Runnable {
    final AloneCardHelper owner;
    final LinearLayout layout;
    final SpreadCard ad;

    CardWidthTask(AloneCardHelper owner, LinearLayout layout, SpreadCard ad) {
        this.owner = owner;
        this.layout = layout;
        this.ad = ad;
    }

    @Override
    public void run() {
        if (layout != null && ad != null) {
            // The existing params object is changed and then reassigned, so setLayoutParams
            // requests a new layout pass with the new width.
            ViewGroup.LayoutParams layoutParams = layout.getLayoutParams();
            layoutParams.width = ad.position;
            layout.setLayoutParams(layoutParams);
        }
    }
}
