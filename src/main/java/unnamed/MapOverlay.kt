/*
 * Contract for an overlay drawn on a Mapbox style. Callers set its position, properties, size,
 * opacity, layer order, radius, source and listener. They attach it to or detach it from a
 * MapboxStyleManager, show, hide or clear it, and call update.
 */
package unnamed

import com.mapbox.bindgen.Value
import com.mapbox.geojson.Point
import com.mapbox.maps.MapboxStyleManager

interface MapOverlay {

    fun setPosition(point: Point)

    fun setProperty(properties: Value?)

    fun setSize(width: Int, height: Int)

    fun setOpacity(opacity: Float)

    fun setLayer(zOrder: Int, z: Float, opacity: Float?)

    fun setRadius(radius: Double)

    fun setListener(listener: OverlayListener?)

    fun setSource(sourceId: String?)

    fun show()

    fun hide()

    fun clear()

    fun attach(styleManager: MapboxStyleManager)

    fun detach(styleManager: MapboxStyleManager)

    fun isVisible(): Boolean

    fun update()
}
