/*
 * A deferred call packed into one Runnable: kind selects which of six actions run performs, target
 * is the object acted on and payload is its single argument. Each branch casts target and payload
 * to the types that branch needs, so kind, target and payload must be chosen together; a mismatch
 * throws ClassCastException when run executes, not at construction. Kinds 0 to 4 each have a
 * branch, and every other value falls to the default branch.
 */
package unnamed;

import android.media.metrics.TrackChangeEvent;

import com.google.firebase.firestore.core.FirestoreClient;
import com.google.firebase.firestore.core.QueryListener;
import com.mapbox.common.location.BaseLocationProvider;
import com.mapbox.common.location.LocationObserver;

import java.util.List;

public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch in run; values 0 to 4 have their own branch, anything else reaches the
     * default.
     */
    public final int kind;
    public final Object target;
    public final Object payload;

    public DispatchRunnable(int kind, Object target, Object payload) {
        super();
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            // Kind 0 delivers a CallResult to a ResultListener.
            case 0 -> ((ResultListener) this.target).onResult((CallResult) this.payload);
            // Kind 1 passes a PlaybackError on through the holder's component listener.
            case 1 -> {
                PlayerHolder holder = (PlayerHolder) this.target;
                PlaybackError error = (PlaybackError) this.payload;
                androidx.media3.exoplayer.d.b listener = holder.componentListener;
                String tag = AudioUtil.TAG;
                listener.this$0.s.r(error);
            }

            // Kinds 2 and 3 hand both objects to static helpers of the location provider and the
            // Firestore client respectively.
            case 2 -> BaseLocationProvider.a((LocationObserver) this.target, (List) this.payload);
            case 3 -> FirestoreClient.n((FirestoreClient) this.target, (QueryListener) this.payload);
            // Kind 4 forwards a platform TrackChangeEvent to a MediaMetricsListener.
            case 4 -> ((MediaMetricsListener) this.target).onTrackChangeEvent((TrackChangeEvent) this.payload);

            // Default branch: any kind other than 0 to 4 tells the dispatcher's video listener
            // that the decoder was disabled, passing the counters.
            default -> {
                VideoEventListener.EventDispatcher dispatcher = (VideoEventListener.EventDispatcher) this.target;
                DecoderCounters counters = (DecoderCounters) this.payload;
                // Takes the counters' lock once so their latest values are visible here.
                synchronized (counters) {}
                VideoEventListener listener = dispatcher.listener;
                String tag = AudioUtil.TAG;
                listener.onDisabled(counters);
            }
        }

    }
}
