/*
 * Implements three callback interfaces, each of which forwards to the single stored target. a()
 * posts a ShowFeedbackRunnable to an activity's UI thread only when several conditions all hold.
 * run passes the camera event to DebugOptionsController.a, and then hands the Callable and the
 * Task to CrashlyticsWorker.h.
 */
package unnamed;

import android.app.Activity;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorker;
import com.mapbox.maps.CameraChangedCoalesced;
import com.mapbox.maps.CameraChangedCoalescedCallback;
import com.mapbox.maps.debugoptions.DebugOptionsController;

import io.sentry.android.core.FeedbackShakeIntegration;

import java.lang.ref.Reference;
import java.util.concurrent.Callable;

public final class CallbackAdapter3 implements Continuation, CameraChangedCoalescedCallback, io.sentry.android.core.j1.a {
    /**
     * Cast to a different type in each callback, so an instance only supports the callback
     * matching what it was built with.
     */
    public final Object target;

    public CallbackAdapter3(Object obj) {
        this.target = obj;
    }

    @Override // io.sentry.android.core.j1.a
    public void a() {
        Activity activity;
        FeedbackShakeIntegration feedbackShakeIntegration = (FeedbackShakeIntegration) this.target;
        Reference activityReference = feedbackShakeIntegration.e;
        // A missing reference, or one whose activity has been cleared, yields a null activity,
        // which prevents posting.
        if (activityReference != null) {
            activity = (Activity) activityReference.get();
        } else {
            activity = null;
        }
        Boolean bool = io.sentry.android.core.z.e.d_3;
        // Posting needs a live activity, a non-null c, d set to true, f(activity) returning false,
        // and the shared flag not TRUE; a null flag counts as not TRUE.
        if (activity != null && feedbackShakeIntegration.c != null && feedbackShakeIntegration.d && !feedbackShakeIntegration.f(activity) && !Boolean.TRUE.equals(bool)) {
            // runOnUiThread makes the runnable execute on the activity's main thread even when a()
            // is called from another thread.
            activity.runOnUiThread(new ShowFeedbackRunnable(2, feedbackShakeIntegration, activity));
        }
    }

    @Override // com.mapbox.maps.CameraChangedCoalescedCallback
    public final void run(CameraChangedCoalesced p0) {
        DebugOptionsController.a((DebugOptionsController) this.target, p0);
    }

    @Override
    public Object then(Task task) throws Exception {
        return CrashlyticsWorker.h((Callable) this.target, task);
    }
}
