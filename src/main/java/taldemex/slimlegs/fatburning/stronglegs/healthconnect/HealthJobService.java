/*
 * Runs Health Connect sync work as a JobScheduler job. Companion.enqueueJob schedules job 10001
 * with the requested count in its extras, but only when Health Connect is available, all
 * permissions are granted and the device runs API 26 or later. onStartJob saves the JobParameters
 * in params and, on API 34 and later, attaches a notification to the job. It then reads the count
 * back and hands it, with the service, to a StartJobContinuation, which picks the sync and calls
 * jobFinished with params. Failures while scheduling or starting are caught and logged, never
 * thrown to callers.
 */
package taldemex.slimlegs.fatburning.stronglegs.healthconnect;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.os.PersistableBundle;

import ei.DefaultConstructorMarker;
import ei.Intrinsics;

import jj.HealthConnectHelper;

import taldemex.slimlegs.fatburning.stronglegs.R;

import ni.BuildersKt;
import ni.CoroutineScopeKt;
import ni.Dispatchers;

import yi.StringLookup;
import z9.Logger;

@SuppressLint({"SpecifyJobSchedulerIdRange"})
public final class HealthJobService extends JobService {
    public static final Companion companion = new Companion(null);
    public static final String defaultChannelId = StringLookup.a("", "");
    private static final boolean apiAtLeast26;
    public static final String syncChannelId = StringLookup.a("", "");
    public static final String tag = StringLookup.a("", "");
    // Set in onStartJob and read by StartJobContinuation when it calls jobFinished, so it holds
    // the parameters of the most recent start.
    JobParameters params;

    static {
        // Computed once when the class loads, since the SDK level cannot change while the process
        // runs.
        apiAtLeast26 = Build.VERSION.SDK_INT >= 26;
    }

    public static final boolean isApi26OrLater() {
        return apiAtLeast26;
    }

    // Built on defaultChannelId; only onStartJob uses it, and only on API 34 and later.
    private final Notification buildForegroundNotification() {
        Notification.Builder builder = new Notification.Builder(getApplicationContext(), defaultChannelId);
        builder.setSmallIcon(R.drawable.ic_notification);
        builder.setContentTitle(getString(2131755059));
        builder.setContentText(getString(2131755240));
        Notification notification = builder.build();
        Intrinsics.d(notification, StringLookup.a("", ""));
        return notification;
    }

    private final void createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= 26) {
            try {
                Object systemService = getSystemService(StringLookup.a("", ""));
                Intrinsics.c(systemService, StringLookup.a("", ""));
                NotificationManager notificationManager = (NotificationManager) systemService;
                // Creates the channel only when it is missing, so repeated job starts leave an
                // existing channel and its user settings alone.
                if (notificationManager.getNotificationChannel(syncChannelId) == null) {
                    NotificationChannel notificationChannel = new NotificationChannel(syncChannelId, getString(2131755515), 2);
                    notificationManager.createNotificationChannel(notificationChannel);
                }
            } catch (Exception e) {
                // Any failure here is printed and ignored, and onStartJob carries on.
                e.printStackTrace();
            }
        }
    }

    public static final void scheduleJob(Context context, int count) {
        companion.enqueueJob(context, count);
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        // Without parameters there is nothing to finish later, so the job is reported as already
        // done.
        if (params == null) {
            return false;
        }
        Logger.log(StringLookup.a("", ""));
        this.params = params;
        try {
            if (Build.VERSION.SDK_INT >= 34) {
                createNotificationChannel();
                // The notification is attached to the job under id 1001 before any work starts.
                setNotification(params, 1001, buildForegroundNotification(), 0);
            }
            PersistableBundle extras = params.getExtras();
            Intrinsics.d(extras, StringLookup.a("", ""));
            // A missing count reads as 0, which matches no sync case in StartJobContinuation, so
            // the job just finishes.
            int count = extras.getInt(StringLookup.a("", ""), 0);
            Logger.log(StringLookup.a("", "") + count);
            BuildersKt.d(CoroutineScopeKt.a(Dispatchers.b()), null, null, new StartJobContinuation(count, this, null), 3, null);
            // The sync goes on in the coroutine, which calls jobFinished when it ends.
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when starting threw; returning false tells the scheduler the job is already
        // over.
        Logger.log(StringLookup.a("", ""));
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // False asks JobScheduler not to reschedule a job that is stopped before it finishes.
        return false;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        public final void enqueueJob(Context context, int count) {
            Intrinsics.e(context, StringLookup.a("", ""));
            try {
                Logger.log(StringLookup.a("", "") + HealthJobService.isApi26OrLater());
                // If any of the three checks fails, the method returns without scheduling
                // anything.
                if (HealthConnectHelper.INSTANCE.isAvailable(context) && HealthConnectHelper.INSTANCE.hasAllPermissions(context) && HealthJobService.isApi26OrLater()) {
                    PersistableBundle extras = new PersistableBundle();
                    extras.putInt(StringLookup.a("", ""), count);
                    ComponentName componentName = new ComponentName(context, HealthJobService.class);
                    Object systemService = context.getSystemService(StringLookup.a("", ""));
                    Intrinsics.c(systemService, StringLookup.a("", ""));
                    JobScheduler jobScheduler = (JobScheduler) systemService;
                    // Because the id is always 10001, a new request replaces a pending one instead
                    // of queueing a second job; the count in the extras is what onStartJob reads
                    // back.
                    JobInfo.Builder userInitiated = new JobInfo.Builder(10001, componentName).setRequiredNetworkType(1).setExtras(extras);
                    if (Build.VERSION.SDK_INT >= 34) {
                        // User-initiated jobs exist only from API 34, which matches the versions
                        // where onStartJob attaches its notification.
                        userInitiated.setUserInitiated(true);
                    }
                    Logger.log(StringLookup.a("", ""));
                    jobScheduler.schedule(userInitiated.build());
                }
            } catch (Exception e) {
                e.printStackTrace();
                Logger.log(StringLookup.a("", "") + e.getMessage());
            }
        }
    }
}
