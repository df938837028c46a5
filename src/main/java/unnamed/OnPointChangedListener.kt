/*
 * Single-method callback interface that hands a Mapbox geojson Point to its implementer.
 */
package unnamed

import com.mapbox.geojson.Point

interface OnPointChangedListener {
    fun onPointChanged(point: Point)
}
