// Stand-in for com.mapbox.maps.CameraState of the Mapbox Maps SDK (not served here): where the
// camera is now.
package com.mapbox.maps

import com.mapbox.geojson.Point

class CameraState(val center: Point, val zoom: Double) {
    fun toCameraOptions(): CameraOptions = CameraOptions.Builder().center(center).zoom(zoom).build()
}
