/*
 * Wraps one of four deferred actions, chosen by kind, so that it can be posted as a Runnable. Kind
 * 0 passes a FirestoreClient to its static j method. Kind 1 runs a ContextTask for a Context on a
 * separate executor. Kind 2 moves a RootTabbarActivity to its more tab. Any other kind stamps a
 * Sentry integration object with the current uptime and clears its flag. The target is cast
 * according to kind, so a target of the wrong type fails with ClassCastException when run.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;

import com.google.firebase.firestore.core.FirestoreClient;
import com.talletix.TalletixApplication;
import com.talletix.R;
import com.talletix.RootTabbarActivity;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/** Runs one of several actions on its target, chosen by {@code kind}. */
public final class ActionRunnable implements Runnable {
    public final Object target;
    public final int kind;

    /**
     * Sets kind to 3, which falls to the default branch. The second argument is not kept.
     */
    public ActionRunnable(io.sentry.android.core.a target, SentryAndroidCallbacks _ignored) {
        kind = 3;
        this.target = target;
    }

    public ActionRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                FirestoreClient.j((FirestoreClient) target);
                return;
            case 1:
                Context context = (Context) target;
                // This pool has at most one thread and a keep-alive of zero, so the task runs away
                // from the calling thread.
                final Executor executor = new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue());
                executor.execute(new ContextTask(context, 3));
                return;
            case 2:
                RootTabbarActivity activity = (RootTabbarActivity) target;
                int flag = RootTabbarActivity.DEFAULT_FLAG;
                // Resets the graph to nav_graph only when the current graph id is not R.id.nav.
                // The more tab is selected in either case.
                if (activity.getNavController().b_3.g().b.e != R.id.nav) {
                    activity.getNavController().e(R.navigation.nav_graph);
                }

                activity.getBottomNav().setSelectedItemId(R.id.more);
                AppNavigator downloader = TalletixApplication.Accessors.getInstance().downloader;
                SyncActivity.syncNavigated();
                return;
            default:
                io.sentry.android.core.a integration = (io.sentry.android.core.a) target;
                // Records the uptime of this run in k, then clears the flag held in l.
                integration.k = SystemClock.uptimeMillis();
                integration.l.set(false);
                return;
        }
    }
}
