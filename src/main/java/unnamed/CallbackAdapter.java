/*
 * Adapts one stored target object to several callback interfaces: sample, listener and scope
 * callbacks, a map-idle callback, a deferred-provider handler and a loader. Each method casts
 * target to the type it needs, so the target passed to the constructor must match the interface
 * the caller invokes, or the cast throws ClassCastException. Only onEvent reads kind.
 */
package unnamed;

import com.google.firebase.crashlytics.internal.CrashlyticsRemoteConfigListener;
import com.google.firebase.crashlytics.internal.RemoteConfigDeferredProxy;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.talletix.ui.onboarding.pl.FindPLFragment;
import com.mapbox.maps.MapIdle;
import com.mapbox.maps.MapIdleCallback;

import io.sentry.android.replay.ReplayIntegration;

import java.util.Iterator;
import java.util.List;

import unnamed.OnboardingViewModel.BranchSearchParams;

public final class CallbackAdapter implements Observer2.Callback, MapIdleCallback, Deferred.DeferredHandler, ScopeHost.Callback, LazyLoader.Loader, TaskCallback {
    /**
     * Selects the onEvent branch: 5 configures a gesture scope update, and any other value runs
     * the screen-id reset.
     */
    public final int kind;
    public final Object target;

    @Override
    public void onSample(long pts, BufferReader sample) {
        SampleDispatcher.dispatch(pts, sample, ((PendingSampleQueue) this.target).outputs);
    }

    @Override
    public void handle(Provider provider) {
        RemoteConfigDeferredProxy.a((CrashlyticsRemoteConfigListener) this.target, provider);
    }

    public CallbackAdapter(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public void invoke(Object p1) {
        FrameCodec codec = (FrameCodec) this.target;
        ((PlayerController.Listener) p1).attachCodec(codec);
    }

    @Override
    public void run(MapIdle it) {
        FindPLFragment fragment = (FindPLFragment) this.target;
        it.getClass();
        // A search runs only on the first idle after a camera animation, because the flag is
        // cleared before anything else.
        if (fragment.cameraAnimating) {
            fragment.cameraAnimating = false;
            BranchSearchParams bounds = fragment.currentMapBounds();
            fragment.getViewModel();
            // Incomplete bounds skip the search and leave firstLoad and lastBounds unchanged.
            if (OnboardingViewModel.isCompleteBox(bounds)) {
                fragment.getViewModel().firstLoad = false;
                fragment.getViewModel().lastBounds = bounds;
                // With no typed query the map centre is reverse-geocoded first, and the getClass
                // calls throw if lat or lng is null.
                if (fragment.getViewModel().pendingQuery.length() == 0) {
                    Double rawLat = bounds.lat;
                    rawLat.getClass();
                    double centerLat = rawLat;
                    Double rawLng = bounds.lng;
                    rawLng.getClass();
                    double centerLng = rawLng;
                    fragment.reverseGeocode(centerLat, centerLng);
                }
                fragment.getViewModel().searchOnboardingPL(fragment.getViewModel().pendingQuery, bounds);
            }
        }
    }

    @Override
    public Object call() {
        ListHolder listHolder = (ListHolder) this.target;
        // Passes every stored item to the handler with a second argument of 1, then returns null.
        Iterator<ListItem> it = ((List<ListItem>) listHolder.store.loadAll()).iterator();
        while (it.hasNext()) {
            listHolder.handler.process(it.next(), 1);
        }
        return null;
    }

    @Override
    public void onEvent(EventScope scope) {
        switch (this.kind) {
            case 5:
                io.sentry.android.core.internal.gestures.f gestureListener = (io.sentry.android.core.internal.gestures.f) this.target;
                scope.configure(new GestureScopeUpdate(gestureListener, scope));
                break;
            default:
                io.sentry.protocol.u screenId = (io.sentry.protocol.u) this.target;
                int i = ReplayIntegration.s;
                scope.getClass();
                // Clears the current id only if it still equals this adapter's id, so a scope that
                // has moved on is left alone.
                if (ObjectUtils.equal(scope.getCurrentId(), screenId)) {
                    scope.setCurrentId(io.sentry.protocol.u.b);
                    break;
                }
                break;
        }
    }
}
