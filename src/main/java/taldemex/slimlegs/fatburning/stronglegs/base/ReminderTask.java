/*
 * Finish listener that, once a workout ends, asks ReminderManager to cancel alarms with status 1
 * for the application.
 */
package taldemex.slimlegs.fatburning.stronglegs.base;

import app.resources.WorkoutManager;

import taldemex.slimlegs.fatburning.stronglegs.utils.reminder.ReminderManager;

class ReminderTask implements WorkoutManager.ActionFinishListener {
  final BaseApp app;

  ReminderTask(BaseApp app) {
    this.app = app;
  }

  @Override public void onFinish() {
    ReminderManager.getInstance().cancelAlarmsWithStatus(app, 1,
        true, false, false);
  }
}
