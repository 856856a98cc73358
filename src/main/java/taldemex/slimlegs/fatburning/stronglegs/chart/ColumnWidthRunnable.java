/*
 * Sizes the host's left and right click views to 15% of the screen width each, once the views
 * exist.
 */
package taldemex.slimlegs.fatburning.stronglegs.chart;

import android.view.ViewGroup;

import taldemex.slimlegs.fatburning.stronglegs.storage.DimenUtils;

class ColumnWidthRunnable implements Runnable {
    final WorkoutFragment host;

    ColumnWidthRunnable(WorkoutFragment host) {
        this.host = host;
    }

    @Override
    public void run() {
        ViewGroup.LayoutParams layoutParams = host.leftClickView.getLayoutParams();
        double width = DimenUtils.getScreenWidth(host.getActivity());
        // The width is truncated to int; on a 1080-pixel-wide screen each view becomes 162 pixels.
        layoutParams.width = (int) (width * 0.15);
        host.leftClickView.setLayoutParams(layoutParams);

        ViewGroup.LayoutParams rightParams = host.rightClickView.getLayoutParams();
        double width2 = DimenUtils.getScreenWidth(host.getActivity());
        rightParams.width = (int) (width2 * 0.15);
        host.rightClickView.setLayoutParams(rightParams);
    }
}
