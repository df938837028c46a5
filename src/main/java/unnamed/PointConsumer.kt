/*
 * Callback that receives a Mapbox GeoJSON point, which may be null.
 */
package unnamed

import com.mapbox.geojson.Point

public interface PointConsumer {
    public abstract fun accept(point: Point?)
}
