/*
 * Runnable whose type field picks one of two tasks over three untyped fields. Type 0 ends a view
 * transition on a ViewGroup and then calls through fields of the info object, passing info itself.
 * Other types, unless collector.s_2 reads true, turn the pending measurements into Measurement
 * objects bound to a span, clear the pending list under the lock object, and give each one to the
 * sink once the lock is closed.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public final class TaskRunnable implements Runnable {
    public final int type;
    public final Object first;
    public final Object second;
    public final Object third;

    public TaskRunnable(Object object, Object object2, Object object3, int n) {
        this.type = n;
        this.first = object;
        this.second = object2;
        this.third = object3;
    }

    @Override
    public final void run() {
        // Fields are read into locals from third to first; first is the group or collector, second
        // the view or span, third the info or sink.
        Object object = this.third;
        Object object2 = this.second;
        Object object3 = this.first;
        switch (this.type) {
            case 0: {
                ViewGroup group = (ViewGroup) object3;
                View view = (View) object2;
                androidx.fragment.app.c.a info = (androidx.fragment.app.c.a) object;
                // The transition ends before the info callback runs.
                group.endViewTransition(view);
                info.c_3.a_4.c(info);
                return;
            }
            default: {
                io.sentry.android.core.h collector = (io.sentry.android.core.h) object3;
                TraceSpan span = (TraceSpan) object2;
                MeasurementSink sink = (MeasurementSink) object;
                ArrayList pendingList = collector.p;
                // When s_2 reads true nothing is converted or delivered and the pending list stays
                // as it is.
                if (!collector.s_2.get()) {
                    ArrayList list = new ArrayList<>(pendingList.size());
                    io.sentry.util.a lock = collector.z;
                    lock.d();
                    try {
                        // Each pending entry becomes a Measurement carrying its name, unit,
                        // timestamp, tags, boxed value and this span; data is copied over after
                        // construction.
                        for (Measurement.Pending pending : (ArrayList<Measurement.Pending>) pendingList) {
                            Measurement measurement = new Measurement(pending.name, pending.unit, pending.timestamp,
                                    pending.tags, Double.valueOf(pending.value), span);
                            measurement.data = pending.data;
                            list.add(measurement);
                        }
                        // Cleared inside the locked section so the same entries are not converted
                        // twice.
                        pendingList.clear();
                    } catch (Throwable e1) {
                        // On failure the lock is still closed, and a failure while closing is
                        // added as suppressed to the original, which is rethrown.
                        try {
                            lock.close();
                        } catch (Throwable e2) {
                            e1.addSuppressed(e2);
                        }
                        throw e1;
                    }
                    lock.close();
                    // deliver outside the lock
                    for (Measurement measurement : (ArrayList<Measurement>) list) {
                        sink.accept(measurement);
                    }
                }
                return;
            }
        }
    }
}
