// Stand-in for com.mapbox.maps.ScreenCoordinate of the Mapbox Maps SDK (not served here): a position
// on the map view in pixels.
package com.mapbox.maps

class ScreenCoordinate(val x: Double, val y: Double)
