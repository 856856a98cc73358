/*
 * Coroutine body launched by the bulk-insert button of DebugHealthConnectActivity. It receives the
 * activity and two holder objects from the click handler and mutates their a fields in place on
 * every step. For each record, a value is computed from progress, written at time, and then time
 * and progress advance. Completion is reported only through the activity's handler.
 */
package taldemex.slimlegs.fatburning.stronglegs.activity;

import calc.ValueCalculator;

import di.p_2;

import ei.v_2;
import ei.w_2;

import logging.LogSink;

import ni.j0_2;

import qh.n_2;
import qh.s_2;

import records.RecordWriter;

import strings.StringLookup;

import timeutil.TimeUtils;

import vh.d_2;

import wh.b_2;

import xh.f_2;
import xh.k_2;

// Writes 200 generated records in the background, then notifies the activity's handler.
@f_2(c = "taldemex.slimlegs.fatburning.stronglegs.activity.DebugHealthConnectActivity$initViews$8$1", f = "DebugHealthConnectActivity.kt", l = {}, m = "invokeSuspend")
final class AddLotsCoroutine extends k_2 implements p_2<j0_2, d_2<? super s_2>, Object> {
    // State-machine label; the body expects 0 on entry and throws otherwise, so one instance runs
    // its body once.
    int label;
    final v_2 progress;
    final DebugHealthConnectActivity activity;
    final w_2 time;

    AddLotsCoroutine(v_2 progress, DebugHealthConnectActivity activity, w_2 time, d_2<? super AddLotsCoroutine> completion) {
        super(2, (d_2) completion);
        this.progress = progress;
        this.activity = activity;
        this.time = time;
    }

    @Override
    public final d_2<s_2> o(Object value, d_2<?> completion) {
        // The new instance shares the same progress, activity and time objects, so all of its
        // mutations land on the caller's holders.
        return (d_2<s_2>) (d_2) new AddLotsCoroutine(progress, activity, time, (d_2) completion);
    }

    @Override
    public final Object s(Object it) {
        b_2.c();
        if (label != 0) {
            throw new IllegalStateException(StringLookup.lookup("", ""));
        }
        n_2.b(it);
        // Each pass writes one record. Time always steps forward, and progress falls by 1 while
        // above 50.
        for (int index = 0; index < 200; index++) {
            double bmi = ValueCalculator.compute(progress.a);
            RecordWriter.write(activity, time.a, bmi);
            time.a = TimeUtils.instance.nextStep(time.a);
            double next = progress.a;
            // Progress counts down from 100 to 50, and the step after 50 resets it to 100, e.g. 51
            // → 50 → 100 → 99, so it repeats every 51 records.
            progress.a = next > 50.0d ? next - 1.0d : 100f;
            LogSink.log(StringLookup.lookup("", "") + index);
        }
        // Sent only after all 200 writes; if a write throws, this line is never reached and the
        // progress dialog is not dismissed by the handler.
        DebugHealthConnectActivity.getHandler(activity).sendEmptyMessage(DebugHealthConnectActivity.getMessageWhat(activity));
        return s_2.a;
    }

    @Override
    public final Object l(j0_2 launchScope, d_2<? super s_2> cont) {
        // Builds a fresh instance through o and runs its body directly with s_2.a.
        return ((AddLotsCoroutine) (Object) o(launchScope, cont)).s(s_2.a);
    }
}
