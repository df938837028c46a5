// Stand-in for com.mapbox.maps.CameraOptions of the Mapbox Maps SDK (not served here): the centre
// and zoom a camera change asks for; a member left null keeps the current value.
package com.mapbox.maps

import com.mapbox.geojson.Point

class CameraOptions private constructor(val center: Point?, val zoom: Double?) {
    class Builder {
        private var center: Point? = null
        private var zoom: Double? = null

        fun center(center: Point?): Builder = apply { this.center = center }

        fun zoom(zoom: Double?): Builder = apply { this.zoom = zoom }

        fun build(): CameraOptions = CameraOptions(center, zoom)
    }
}
