/*
 * Forwards Android memory callbacks to a MapView: low memory always reduces map memory use, and
 * configuration changes are ignored.
 */
package unnamed

import android.content.ComponentCallbacks2
import android.content.res.Configuration

import com.mapbox.maps.MapView
import com.mapbox.maps.MapboxLogger

class MapboxLifecycleCallbacks(@JvmField val mapView: MapView) : ComponentCallbacks2 {
    override fun onConfigurationChanged(configuration: Configuration) {}

    override fun onLowMemory() {
        mapView.onLowMemory()
    }

    override fun onTrimMemory(level: Int) {
        // Only trim levels 10 and 15 log a warning and reduce memory; any other level does
        // nothing.
        if (level == 10 || level == 15) {
            MapboxLogger.logW("MapboxLifecyclePlugin", "onTrimMemory with level $level is received, reduceMemoryUse will be called.")
            mapView.onLowMemory()
        }
    }
}
