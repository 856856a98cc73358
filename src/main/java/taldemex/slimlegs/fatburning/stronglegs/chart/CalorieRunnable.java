/*
 * Reads the total calories stored for workouts and hands the number to the fragment's message
 * handler, so the views are updated by CalorieHandler.
 */
package taldemex.slimlegs.fatburning.stronglegs.chart;

import android.os.Message;

import app.settings.WorkoutDao;

class CalorieRunnable implements Runnable {
    final ReportsFragment owner;

    CalorieRunnable(ReportsFragment fragment) {
        owner = fragment;
    }

    @Override
    public void run() {
        if(owner.getActivity() == null){
            return;
        }
        double total = WorkoutDao.getTotalCalories(owner.getActivity());
        Message msg = Message.obtain();
        // The code 0 must match the code CalorieHandler checks, or the message is ignored.
        msg.what = 0;
        msg.obj = total;
        owner.messageHandler.sendMessage(msg);
    }
}
