/*
 * Contract for adding a layer to a Mapbox style at a given position.
 */
package unnamed

import com.mapbox.maps.LayerPosition
import com.mapbox.maps.MapboxStyleManager

interface StyleLayerAdder {
    fun addLayer(
        styleManager: MapboxStyleManager,
        position: LayerPosition
    )
}
