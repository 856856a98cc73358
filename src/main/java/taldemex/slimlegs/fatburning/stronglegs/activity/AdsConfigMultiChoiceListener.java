/*
 * Keeps one of three debug ad configurations in step with a multi-choice dialog. Each toggle
 * updates the shared checked array and rebuilds a bracketed, comma-separated list of the checked
 * item names. It stores that list in the matching AdConfig static field and in preferences, keyed
 * by the dialog title. It then has the activity reload its ad items. Any other title still updates
 * the array and reloads, but saves nothing.
 */
package taldemex.slimlegs.fatburning.stronglegs.activity;

import android.content.DialogInterface;

import com.cylalor.thirtydaylib.utils.AdConfig;
import com.cylalor.thirtydaylib.utils.ThirtyDayPrefs;

class AdsConfigMultiChoiceListener implements DialogInterface.OnMultiChoiceClickListener {
    final DebugAdActivity activity;
    final boolean[] checked;
    final String[] items;
    final String title;

    AdsConfigMultiChoiceListener(DebugAdActivity debugAdActivity, boolean[] checked, String[] items, String title) {
        this.activity = debugAdActivity;
        this.checked = checked;
        this.items = items;
        this.title = title;
    }

    @Override
    public void onClick(DialogInterface dialog, int position, boolean isChecked) {
        // The checked array keeps its state across clicks, and position must lie within it.
        this.checked[position] = isChecked;
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        int i = 0;
        while (true) {
            String[] items = this.items;
            if (i >= items.length) {
                break;
            }
            if (this.checked[i]) {
                sb.append(items[i]);
                sb.append(",");
            }
            i++;
        }
        // Strips the trailing comma, so with items A and C checked the result is [A,C], and with
        // none checked it is [].
        if (sb.length() >= 1 && sb.charAt(sb.length() - 1) == ',') {
            sb.deleteCharAt(sb.length() - 1);
        }
        sb.append("]");
        if (this.title.equals("CardAds Config")) {
            AdConfig.cardJson = sb.toString();
            ThirtyDayPrefs.putString2(this.activity, "CardAds Config", AdConfig.cardJson);
        } else if (this.title.equals("BannerAds Config")) {
            AdConfig.bannerJson = sb.toString();
            ThirtyDayPrefs.putString2(this.activity, "BannerAds Config", AdConfig.bannerJson);
        } else if (this.title.equals("FullAds Config")) {
            AdConfig.mainJson = sb.toString();
            ThirtyDayPrefs.putString2(this.activity, "FullAds Config", AdConfig.mainJson);
        }
        this.activity.loadAdItems();
    }
}
