/*
 * Describes one promotional card: its text, target package and link, drawable identifiers,
 * position, scale type and where it may be shown.
 */
package app.wellavel.model;

import android.text.TextUtils;
import android.widget.ImageView;

public class SpreadCard {
    public String title;
    public String description;

    public String packageName;
    public String url;

    /**
     * -1 marks "no resource set". isValid rejects a card whose cardImageRes is still -1, but it
     * does not check backgroundRes.
     */
    public int backgroundRes = -1;
    public int cardImageRes = -1;

    public int position = -101;

    public ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_CROP;

    public boolean showInCard = true;
    public boolean showInSplash = true;

    /**
     * Description, background, position and flags are not checked, so a card with only a title,
     * package, link and image counts as valid.
     */
    public boolean isValid() {
        return !TextUtils.isEmpty(title)
                && !TextUtils.isEmpty(packageName)
                && !TextUtils.isEmpty(url)
                && cardImageRes >= 0;
    }
}
