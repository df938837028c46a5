/*
 * Supplies Mapbox map instances for the standard, satellite and terrain styles.
 */
package unnamed

import com.mapbox.maps.MapboxMap

interface MapProvider {
    fun getStandardMap(): MapboxMap
    fun getSatelliteMap(): MapboxMap
    fun getTerrainMap(): MapboxMap
}
