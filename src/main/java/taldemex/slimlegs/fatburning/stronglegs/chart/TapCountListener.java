/*
 * Counts rapid taps on a view, keeping the count and the last tap time in fields of the settings
 * fragment.
 */
package taldemex.slimlegs.fatburning.stronglegs.chart;

import android.view.View;

class TapCountListener implements View.OnClickListener {
    private final SettingFragment settingFragment;

    TapCountListener(SettingFragment settingFragment) {
        this.settingFragment = settingFragment;
    }

    @Override
    public void onClick(View view) {
        long currentTimeMillis = System.currentTimeMillis();
        // counts taps that follow each other within 500 ms, wrapping at 9
        if (currentTimeMillis - this.settingFragment.lastUpdateTime < 500) {
            // Taps at 0, 300 and 700 ms raise the count twice; a gap of 500 ms or more leaves it
            // unchanged rather than resetting it.
            this.settingFragment.pendingCount += 1;
            if (this.settingFragment.pendingCount == 9) {
                this.settingFragment.pendingCount = 0;
            }
        }
        // Set on every tap, so each gap is measured from the previous tap.
        this.settingFragment.lastUpdateTime = currentTimeMillis;

    }
}
