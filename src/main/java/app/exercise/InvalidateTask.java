/*
 * Runnable that asks the fragment's action layout to redraw, doing nothing once the fragment is
 * inactive and printing any exception instead of throwing it.
 */
package app.exercise;

class InvalidateTask implements Runnable {
    final ActionFragment fragment;

    InvalidateTask(ActionFragment actionFragment) {
        this.fragment = actionFragment;
    }

    @Override
    public void run() {
        try {
            if (!fragment.isActive()) {
                return;
            }
            fragment.actionLayout.invalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
