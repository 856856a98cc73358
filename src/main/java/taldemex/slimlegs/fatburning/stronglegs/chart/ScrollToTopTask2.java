/*
 * Runnable that smoothly scrolls the settings fragment's list back to its first item; listView
 * must be set when it runs.
 */
package taldemex.slimlegs.fatburning.stronglegs.chart;

class ScrollToTopTask2 implements Runnable {
    final SettingFragment fragment;

    ScrollToTopTask2(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.listView.smoothScrollToPosition(0);
    }
}
