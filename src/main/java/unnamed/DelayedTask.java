/*
 * Runnable holding three arguments and a kind. Kind 0 calls the AsyncQueue helper with a Runnable,
 * a Throwable array and a Semaphore. Any other kind calls m on the ActivityLifecycleIntegration in
 * first, passing two TraceSpan values. The casts throw if the arguments do not match the chosen
 * kind.
 */
package unnamed;

import com.google.firebase.firestore.util.AsyncQueue;

import io.sentry.android.core.ActivityLifecycleIntegration;

import java.util.concurrent.Semaphore;

public final class DelayedTask implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    @Override // java.lang.Runnable
    public final void run() {
        Object object = this.first;
        Object a = this.second;
        Object error = this.third;
        switch (this.kind) {
            case 0:
                AsyncQueue.b((Runnable) object, (Throwable[]) a, (Semaphore) error);
                return;
            default:
                ((ActivityLifecycleIntegration) object).m((TraceSpan) a, (TraceSpan) error);
                return;
        }
    }

    public DelayedTask(Object obj, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }
}
