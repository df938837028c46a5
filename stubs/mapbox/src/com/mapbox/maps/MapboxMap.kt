// Stand-in for com.mapbox.maps.MapboxMap of the Mapbox Maps SDK (not served here). It keeps the
// camera (centre and zoom) and works out the area the view shows with the Web Mercator tiling the
// SDK uses (512-pixel tiles); flyTo moves the camera at once, there is no animation. No tiles are
// loaded.
package com.mapbox.maps

import com.mapbox.geojson.Point
import kotlin.math.PI
import kotlin.math.atan
import kotlin.math.exp
import kotlin.math.ln
import kotlin.math.pow
import kotlin.math.tan

class MapboxMap internal constructor(private val view: MapView) {
    var cameraState: CameraState = CameraState(Point.fromLngLat(0.0, 0.0), 0.0)
        private set

    fun setCamera(options: CameraOptions) {
        cameraState = CameraState(options.center ?: cameraState.center, (options.zoom ?: cameraState.zoom).coerceIn(0.0, 22.0))
        view.invalidate()
    }

    fun flyTo(options: CameraOptions) = setCamera(options)

    /** The area the view shows for the given camera. */
    fun coordinateBoundsForCamera(options: CameraOptions): CoordinateBounds {
        val center = options.center ?: cameraState.center
        val zoom = options.zoom ?: cameraState.zoom
        val (cx, cy) = project(center, zoom)
        val halfW = view.mapWidth() / 2.0
        val halfH = view.mapHeight() / 2.0
        return CoordinateBounds(unproject(cx - halfW, cy + halfH, zoom), unproject(cx + halfW, cy - halfH, zoom))
    }

    /** Screen position of a point for the current camera. */
    fun pixelForCoordinate(point: Point): ScreenCoordinate {
        val (cx, cy) = project(cameraState.center, cameraState.zoom)
        val (px, py) = project(point, cameraState.zoom)
        return ScreenCoordinate(px - cx + view.mapWidth() / 2.0, py - cy + view.mapHeight() / 2.0)
    }

    private fun worldSize(zoom: Double) = 512.0 * 2.0.pow(zoom)

    private fun project(point: Point, zoom: Double): Pair<Double, Double> {
        val size = worldSize(zoom)
        val lat = point.latitude().coerceIn(-85.05112878, 85.05112878) * PI / 180
        val x = (point.longitude() + 180.0) / 360.0 * size
        val y = (1 - ln(tan(lat) + 1 / kotlin.math.cos(lat)) / PI) / 2 * size
        return x to y
    }

    private fun unproject(x: Double, y: Double, zoom: Double): Point {
        val size = worldSize(zoom)
        val lng = x / size * 360.0 - 180.0
        val n = PI - 2.0 * PI * y / size
        val lat = 180.0 / PI * atan(0.5 * (exp(n) - exp(-n)))
        return Point.fromLngLat(lng, lat)
    }
}
