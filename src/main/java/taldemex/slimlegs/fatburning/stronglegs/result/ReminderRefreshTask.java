/*
 * A Runnable that recomputes the owning ReminderItemView's reminder summary; refresh posts it to
 * the reminder text view.
 */
package taldemex.slimlegs.fatburning.stronglegs.result;

class ReminderRefreshTask implements Runnable {
    final ReminderItemView owner;

    ReminderRefreshTask(ReminderItemView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.updateSummary();
    }
}
