/*
 * Uploads finished workout plans to Google Fit as sessions on a background thread and reports the
 * result to the service handler. A stored watermark holds the end time of the last plan that Fit
 * accepted. Each plan ending later becomes one session with a single calories data point spanning
 * its begin and end times. Inserts run one at a time and each blocks up to a minute; the first
 * failure stops the loop, and the handler then gets 1, 2 or 3.
 */
package taldemex.slimlegs.fatburning.stronglegs.service;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;
import com.google.android.gms.fitness.data.Session;
import com.google.android.gms.fitness.request.SessionInsertRequest;
import com.cylalor.thirtydaylib.utils.AnalyticsUtils;
import com.cylalor.thirtydaylib.utils.ThirtyDayPrefs;

import app.resources.WorkoutManager;
import workout.model.PlanInfo;

import java.util.List;
import java.util.concurrent.TimeUnit;

class FitSyncRunnable implements Runnable {
    final GoogleFitService  service;

    FitSyncRunnable(GoogleFitService googleFitService) {
        service = googleFitService;
    }
    @Override
    public void run() {
        try {
            if (service.fitClient != null && service.fitClient.isConnected()) {
                // The watermark defaults to 0 on the first run, so every plan that passes the time
                // check is uploaded.
                long lastUpdateTime = ThirtyDayPrefs.getLong2(service, "google_fit_last_update_time", 0L);
                boolean isSucceed = true, isNeedSync=false;
                List<PlanInfo> plans = WorkoutManager.getInstance(service.getApplicationContext()).getPlans(true);
                int size=plans.size();
                // The check reads lastUpdateTime, which advances after each success, so within one
                // run a plan ending no later than an already synced plan is skipped. With a
                // watermark of 1000 and plans ending at 900, 1500 and 1400 in that order, only the
                // 1500 plan is sent. The result therefore depends on the order getPlans returns.
                for (int i=0;i<size;i++) {
                    PlanInfo plan=plans.get(i);
                    // A plan is sent only if it ended after the watermark and its end time exceeds
                    // getBeginTime(). That value serves as the session start below, so start is
                    // always before end.
                    if (plan.getEndTime() > lastUpdateTime && plan.getEndTime() > plan.getBeginTime()) {
                        isNeedSync=true;
                        long startTime = plan.getBeginTime();
                        long endTime = plan.getEndTime();
                        // The identifier is the end time as text, so each session's id comes from
                        // its plan's end time alone.
                        Session.Builder sessionBuilder = new Session.Builder()
                                .setActivity("calisthenics")
                                .setName("Legs Workout")
                                .setStartTime(startTime, TimeUnit.MILLISECONDS)
                                .setDescription("Legs Workout")
                                .setIdentifier(String.valueOf(endTime))
                                .setEndTime(endTime, TimeUnit.MILLISECONDS);
                        Session session = sessionBuilder.build();

                        DataSource dataSource = new DataSource.Builder()
                                .setAppPackageName(service.getPackageName())
                                .setDataType(DataType.TYPE_CALORIES_EXPENDED)
                                .setStreamName("Legs Workout")
                                .setType(0)
                                .build();

                        DataSet dataSet = DataSet.create(dataSource);
                        // One data point covers the whole session interval and carries the plan's
                        // calories as a float.
                        DataPoint dataPoint = dataSet.createDataPoint()
                                .setTimestamp(endTime, TimeUnit.MILLISECONDS)
                                .setTimeInterval(startTime, endTime, TimeUnit.MILLISECONDS);
                        dataPoint.getValue(Field.FIELD_CALORIES).setFloat((float) plan.getCalories());
                        dataSet.add(dataPoint);

                        SessionInsertRequest.Builder insertBuilder = new SessionInsertRequest.Builder()
                                .setSession(session)
                                .addDataSet(dataSet);
                        SessionInsertRequest insertRequest = insertBuilder.build();
                        PendingResult<Status> pendingResult = Fitness.SessionsApi.insertSession(service.fitClient, insertRequest);

                        // This blocks the thread for up to one minute; a timeout returns a
                        // non-success status and counts as a failed insert.
                        Status status = pendingResult.await(1, TimeUnit.MINUTES);

                        if (status.isSuccess()) {
                            isSucceed = true;
                            lastUpdateTime = endTime;
                            // The watermark is saved right after each success, so if a later plan
                            // fails, the next run resumes after the last accepted plan and does
                            // not resend earlier ones.
                            ThirtyDayPrefs.putLong2(service, "google_fit_last_update_time", endTime);
                        } else {
                            isSucceed = false;
                            // The loop stops at the first rejected plan, leaving isSucceed false
                            // for the report below.
                            break;
                        }
                    }
                }
                // Message 3 is sent when no plan passed the check; otherwise 1 or 2 is sent, from
                // the last attempted insert.
                if (!isNeedSync) {
                    service.handler.sendEmptyMessage(3);
                } else {
                    if (isSucceed) {
                        service.handler.sendEmptyMessage(1);
                    } else {
                        service.handler.sendEmptyMessage(2);
                    }
                }
            }
        } catch (Exception e) {
            // Any exception, whether from getPlans, the builders or await, is logged and reported
            // as a sync failure.
            e.printStackTrace();
            AnalyticsUtils.logException(service, "Exception-insertFitnessData", e, false);
            service.handler.sendEmptyMessage(2);
        } catch (Error e) {
            e.printStackTrace();
        }
    }
}
