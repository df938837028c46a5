// Stand-in for com.mapbox.maps.CoordinateBounds of the Mapbox Maps SDK (not served here): the
// south-west and north-east corners of an area.
package com.mapbox.maps

import com.mapbox.geojson.Point

class CoordinateBounds(private val southwest: Point, private val northeast: Point) {
    fun southwest(): Point = southwest

    fun northeast(): Point = northeast

    fun contains(point: Point): Boolean =
        point.latitude() in southwest.latitude()..northeast.latitude() &&
            point.longitude() in southwest.longitude()..northeast.longitude()
}
