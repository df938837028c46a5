/*
 * Callable whose type picks the work. Type 0 passes the FirebaseInstallations target to
 * FirebaseInstallations.a and returns its result. Any other type runs the BackgroundTasks.Task
 * target's call, and its exceptions propagate to the caller.
 */
package unnamed;

import com.google.firebase.installations.FirebaseInstallations;

import java.util.concurrent.Callable;

public final class TaskCallable implements Callable {
    public final int type;
    public final Object target;

    public TaskCallable(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final Object call() throws Exception {
        int i = this.type;
        Object obj = this.target;
        switch (i) {
            case 0:
                return FirebaseInstallations.a((FirebaseInstallations) obj);
            default:
                return ((BackgroundTasks.Task) obj).call();
        }
    }
}
