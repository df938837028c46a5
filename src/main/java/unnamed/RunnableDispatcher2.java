/*
 * Runs one of six deferred actions chosen by the int type, each reading the two stored objects as
 * the pair its branch expects. Type 0 hands a held result to a listener. Types 1 and 2 forward
 * both objects to library methods, and type 4 adds a shutdown hook and logs. Type 3 shows a log-in
 * or sign-up dialog built from a deep-link resource. Any other type detaches a frame-metrics
 * listener from a window.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.Window;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.messaging.FirebaseMessaging;
import com.talletix.AppLifecycleCallbacks;
import com.talletix.TalletixApplication;
import com.talletix.R;
import com.talletix.RootTabbarActivity;
import com.mapbox.bindgen.Expected;
import com.mapbox.common.LifecycleMonitorAndroid;

import io.sentry.ShutdownHookIntegration;
import io.sentry.android.core.SentryAndroidOptions;
import io.sentry.android.core.internal.util.p;
import io.sentry.android.core.internal.util.r;
import io.sentry.android.core.internal.util.s;

import java.util.Map;

public final class RunnableDispatcher2 implements Runnable {
    public final int type;
    public final Object first;
    public final Object second;

    public RunnableDispatcher2(int i, Object obj, Object obj2) {
        this.type = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void run() {
        // The constructor takes (type, first, second), but here second is read into obj and first
        // into obj2; each branch treats obj2 as its main object.
        int i = this.type;
        Object obj = this.second;
        Object obj2 = this.first;
        switch (i) {
            case 0:
                ListenerHolder listenerHolder = (ListenerHolder) obj2;
                ObjectRef objectRef = (ObjectRef) obj;
                ((Listener) listenerHolder.getListener()).onResult(objectRef.element);
                return;
            case 1:
                FirebaseMessaging.h((FirebaseMessaging) obj2, (TaskCompletionSource) obj);
                return;
            case 2:
                LifecycleMonitorAndroid.d((Map.Entry) obj2, (Expected) obj);
                return;
            case 3:
                RootTabbarActivity rootTabbarActivity = (RootTabbarActivity) obj2;
                DeeplinkResource deeplinkResource = (DeeplinkResource) obj;
                int i2 = RootTabbarActivity.DEFAULT_FLAG;
                String title = deeplinkResource.getTitle();
                String message = deeplinkResource.getMessage();
                AppLifecycleCallbacks appLifecycleCallbacks = new AppLifecycleCallbacks();
                // A finishing activity gets no dialog, because showing a dialog on one can fail
                // with a bad window token.
                if (rootTabbarActivity.isFinishing()) {
                    return;
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(rootTabbarActivity);
                // Back presses and outside touches cannot dismiss the dialog, so the user must
                // pick log in (negative button) or sign up (positive button). Both button
                // listeners share one AppLifecycleCallbacks instance.
                builder.setCancelable(false);
                builder.setTitle(title);
                builder.setMessage(message);
                TalletixApplication talletixApplication = TalletixApplication.instance;
                builder.setNegativeButton(TalletixApplication.Accessors.getAppContext().getString(R.string.log_in), new LogInClickListener(appLifecycleCallbacks));
                builder.setPositiveButton(TalletixApplication.Accessors.getAppContext().getString(R.string.sign_up), new SignUpClickListener(appLifecycleCallbacks));
                AlertDialogHelper.show(builder.create());
                return;
            case 4:
                ShutdownHookIntegration shutdownHookIntegration = (ShutdownHookIntegration) obj2;
                SentryAndroidOptions sentryAndroidOptions = (SentryAndroidOptions) obj;
                shutdownHookIntegration.a.addShutdownHook(shutdownHookIntegration.b);
                // The DEBUG message is logged only after the hook registration returns, so an
                // exception there skips the log.
                sentryAndroidOptions.getLogger().b(LogLevel.DEBUG, "ShutdownHookIntegration installed.");
                io.sentry.config.b.a("ShutdownHook");
                return;
            default:
                s sVar = (s) obj2;
                Window window = (Window) obj;
                try {
                    // The frame-metrics listener is detached only when the remove call on sVar.b
                    // returns true and the held listener is non-null; otherwise the branch just
                    // returns.
                    if (sVar.b.remove(window)) {
                        r rVar = sVar.l;
                        p pVar = sVar.m;
                        rVar.getClass();
                        if (pVar != null) {
                            window.removeOnFrameMetricsAvailableListener(pVar);
                            return;
                        }
                        return;
                    }
                    return;
                } catch (Throwable th) {
                    sVar.c.e(LogLevel.ERROR, "Failed to remove frameMetricsAvailableListener", th);
                    return;
                }
        }
    }
}
