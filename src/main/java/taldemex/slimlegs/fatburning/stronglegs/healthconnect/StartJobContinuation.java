/*
 * Runs the body of the coroutine started by HealthJobService.onStartJob as a state machine. The
 * count chosen at scheduling time picks one HealthConnectHelper sync, or none. The label field
 * records that a sync has begun, so a resumed call goes straight to finishing. Every path that
 * completes, whether at once or after resuming, calls jobFinished on the owning service with its
 * saved params and false, so the job is not rescheduled.
 */
package taldemex.slimlegs.fatburning.stronglegs.healthconnect;

import di.Function2;

import jj.HealthConnectHelper;

import ni.CoroutineScope;

import qh.ResultKt;
import qh.Unit;

import vh.Continuation;

import wh.IntrinsicsKt;

import xh.DebugMetadata;
import xh.SuspendLambda;

import yi.StringLookup;

@DebugMetadata(c = "taldemex.slimlegs.fatburning.stronglegs.healthconnect.HealthJobService$onStartJob$1", f = "HealthJobService.kt", l = {104, 105, 106, 107, 110}, m = "invokeSuspend")
final class StartJobContinuation extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    // Copied from the job extras; each value from 1 to 5 selects one sync, and any other value
    // runs none.
    final int $count;
    int label;
    final HealthJobService this$0;

    StartJobContinuation(int i, HealthJobService healthJobService, Continuation<? super StartJobContinuation> continuation) {
        super(2, continuation);
        this.$count = i;
        this.this$0 = healthJobService;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Builds a fresh instance with the same count and service, so each run starts with label
        // 0.
        return new StartJobContinuation(this.$count, this.this$0, continuation);
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return ((StartJobContinuation) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    // Runs the Health Connect task for the requested job type, then finishes the job.
    @Override
    public final Object invokeSuspend(Object $result) {
        Object coroutine_suspended = IntrinsicsKt.c();
        switch (this.label) {
            case 0:
                ResultKt.b($result);
                // For example, count 4 calls syncSteps, while count 0 or 6 takes the default
                // branch and finishes the job without syncing.
                switch (this.$count) {
                    case 1:
                        HealthConnectHelper healthConnectHelper = HealthConnectHelper.INSTANCE;
                        HealthJobService this$0 = this.this$0;
                        // The label is set before the call, so if the sync suspends, the later
                        // resume enters the resume branch instead of starting the sync again.
                        this.label = 1;
                        // A result other than coroutine_suspended means the sync completed without
                        // suspending, so the job finishes here; otherwise the marker is returned
                        // and the job finishes on resume.
                        if (healthConnectHelper.syncAll(this$0, this) != coroutine_suspended) {
                            this.this$0.jobFinished(this.this$0.params, false);
                            return Unit.INSTANCE;
                        }
                        return coroutine_suspended;
                    case 2:
                        HealthConnectHelper healthConnectHelper2 = HealthConnectHelper.INSTANCE;
                        HealthJobService this$02 = this.this$0;
                        // Labels 1 to 5 all resume through the same branch, so the stored value
                        // only has to be non-zero, not equal to the count.
                        this.label = 3;
                        if (healthConnectHelper2.syncWorkouts(this$02, this) != coroutine_suspended) {
                            this.this$0.jobFinished(this.this$0.params, false);
                            return Unit.INSTANCE;
                        }
                        return coroutine_suspended;
                    case 3:
                        HealthConnectHelper healthConnectHelper3 = HealthConnectHelper.INSTANCE;
                        HealthJobService this$03 = this.this$0;
                        this.label = 2;
                        if (healthConnectHelper3.syncWeight(this$03, this) != coroutine_suspended) {
                            this.this$0.jobFinished(this.this$0.params, false);
                            return Unit.INSTANCE;
                        }
                        return coroutine_suspended;
                    case 4:
                        HealthConnectHelper healthConnectHelper4 = HealthConnectHelper.INSTANCE;
                        HealthJobService this$04 = this.this$0;
                        this.label = 4;
                        if (healthConnectHelper4.syncSteps(this$04, this) != coroutine_suspended) {
                            this.this$0.jobFinished(this.this$0.params, false);
                            return Unit.INSTANCE;
                        }
                        return coroutine_suspended;
                    case 5:
                        HealthConnectHelper healthConnectHelper5 = HealthConnectHelper.INSTANCE;
                        HealthJobService this$05 = this.this$0;
                        this.label = 5;
                        if (healthConnectHelper5.syncCalories(this$05, this) != coroutine_suspended) {
                            this.this$0.jobFinished(this.this$0.params, false);
                            return Unit.INSTANCE;
                        }
                        return coroutine_suspended;
                    default:
                        this.this$0.jobFinished(this.this$0.params, false);
                        return Unit.INSTANCE;
                }
            // Every suspended sync resumes here, and the job is finished the same way whichever
            // sync ran.
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                ResultKt.b($result);
                this.this$0.jobFinished(this.this$0.params, false);
                return Unit.INSTANCE;
            // Any other label is a state this instance never sets, so it is reported as an
            // IllegalStateException.
            default:
                throw new IllegalStateException(StringLookup.a("", ""));
        }
    }
}
