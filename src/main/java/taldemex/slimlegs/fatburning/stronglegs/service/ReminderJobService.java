/*
 * Job entry point that turns a scheduled job into a reminder broadcast: it copies the job's
 * action, id and set time into an intent for Receiver, tagged as coming from a job.
 */
package taldemex.slimlegs.fatburning.stronglegs.service;

import android.annotation.TargetApi;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;
import android.os.PersistableBundle;
import android.util.Log;

import com.cylalor.thirtydaylib.utils.AnalyticsUtils;

import taldemex.slimlegs.fatburning.stronglegs.utils.reminder.Receiver;

@TargetApi(21)
public class ReminderJobService extends JobService {
    @Override
    public boolean onStartJob(JobParameters jobParameters) {
        Log.e("-job-","-job success-"+jobParameters.getJobId());
        try {
            PersistableBundle extras = jobParameters.getExtras();
            // A job without extras sends nothing but still logs the success event below.
            if (extras != null) {
                long setTime = extras.getLong("setTime");
                Intent intent = new Intent(this, Receiver.class);
                intent.setAction(extras.getString("action"));
                intent.putExtra("id", jobParameters.getJobId());
                intent.putExtra("setTime", setTime);
                intent.putExtra("type", "JOB");
                sendBroadcast(intent);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        AnalyticsUtils.trackEvent(this, "JOB", "JOB提醒成功", "");
        // Returning false tells the scheduler the work finished inside this call, since the
        // broadcast has already been sent.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        return false;
    }
}
