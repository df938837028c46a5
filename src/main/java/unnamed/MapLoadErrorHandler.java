/*
 * Forwards every map loading error it receives to NativeObserver.g, with no handling of its own.
 */
package unnamed;

import com.mapbox.maps.MapLoadingError;
import com.mapbox.maps.MapLoadingErrorCallback;
import com.mapbox.maps.NativeObserver;

public final class MapLoadErrorHandler implements MapLoadingErrorCallback {
    @Override
    public final void run(MapLoadingError p0) {
        NativeObserver.g(p0);
    }
}
