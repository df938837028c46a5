/*
 * Runnable that performs one deferred action chosen by kind, casting target and payload to the
 * types that branch expects. The actions are: deliver a callback result, complete a fragment
 * transition operation, pass a Bundle to a fragment call, set a button icon, report playback
 * metrics, or show a deeplink dialog. A target or payload of the wrong type fails with
 * ClassCastException when run.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.media.metrics.PlaybackMetrics;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.FragmentManager;

import com.google.android.material.button.MaterialButton;
import com.talletix.R;
import com.talletix.RootTabbarActivity;

public final class DispatchRunnable5 implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;

    public DispatchRunnable5(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object payload = this.payload;
        Object target = this.target;
        // Kinds 0 to 4 pick specific branches; any other value falls through to the dialog branch.
        switch (kind) {
            case 0:
                ResultDispatcher dispatcher = (ResultDispatcher) target;
                CallbackResult result = (CallbackResult) payload;
                dispatcher.getCallback().onResult(result);
                return;
            case 1:
                androidx.fragment.app.s.c operation = (androidx.fragment.app.s.c) target;
                androidx.fragment.app.c.f effectInfo = (androidx.fragment.app.c.f) payload;
                // Level 2 is verbose, so the completion is logged only when FragmentManager
                // verbose logging is on.
                if (FragmentManager.isLoggingEnabled(2)) {
                    Log.v("FragmentManager", "Transition for operation " + operation + " has completed");
                }
                operation.c(effectInfo);
                return;
            case 2:
                androidx.fragment.app.e.q((androidx.fragment.app.e) target, (Bundle) this.payload);
                return;
            case 3:
                MaterialButton button = (MaterialButton) target;
                button.setIcon((Drawable) payload);
                return;
            case 4:
                ((MetricsReporter) target).reportPlaybackMetrics((PlaybackMetrics) payload);
                return;
            default:
                // Shows the deeplink's title and message with an OK button text taken from
                // resources.
                BaseActivity activity = (RootTabbarActivity) target;
                DeeplinkResource deeplink = (DeeplinkResource) payload;
                DialogUtils.showDialog(activity, deeplink.getTitle(), deeplink.getMessage(),
                        activity.getResources().getString(R.string.ok), new ClassDescriptorUtils());
        }
    }
}
