/*
 * Runs one of five actions on the target, chosen by type: it counts down a Countdown, invokes a
 * Function0 held in an ObjectRef, or passes the target to a static routine of
 * FirebaseInstallations, androidx.fragment.app.e or LocalStore. Any type above 3 goes to
 * LocalStore.
 */
package unnamed;

import com.google.firebase.firestore.local.LocalStore;
import com.google.firebase.installations.FirebaseInstallations;

public final class DeferredRunnable implements Runnable {
    public final int type;
    public final Object target;

    public DeferredRunnable(Object descriptors, int i) {
        this.type = i;
        this.target = descriptors;
    }

    @Override
    public final void run() {
        int i = this.type;
        Object obj = this.target;
        switch (i) {
            case 0: {
                Countdown controller = (Countdown) obj;
                Object obj2;
                obj2 = controller.lock;
                // The decrement and the zero check run together under controller.lock. With
                // remaining 1, one run reaches 0 and calls onComplete; a further run reaches -1
                // and records an IllegalStateException as the failure instead.
                synchronized (obj2) {
                    // A closed countdown ignores further runs, so remaining stops changing.
                    if (!controller.closed) {
                        long j = controller.remaining - 1;
                        controller.remaining = j;
                        if (j <= 0) {
                            if (j < 0) {
                                IllegalStateException cause = new IllegalStateException();
                                // Re-entering the monitor this thread already holds does not
                                // block.
                                synchronized (controller.lock) {
                                    controller.failure = cause;
                                }
                            } else {
                                controller.onComplete();
                            }
                        }
                    }
                }
                return;
            }
            case 1: {
                Function0 function0 = (Function0) ((ObjectRef) obj).element;
                // An empty ObjectRef makes the run a no-op.
                if (function0 != null) {
                    function0.invoke();
                }
                return;
            }
            case 2:
                FirebaseInstallations.d((FirebaseInstallations) obj);
                return;
            case 3:
                androidx.fragment.app.e.v((androidx.fragment.app.e) obj);
                return;
            default:
                LocalStore.o((LocalStore) obj);
                return;
        }
    }
}
