// Stand-in for the annotation plugin of the Mapbox Maps SDK (not served here): mapView.annotations
// gives the plugin that makes annotation managers for that view.
package com.mapbox.maps.plugin.annotation

import com.mapbox.maps.MapView

class AnnotationPlugin internal constructor(val mapView: MapView)

val MapView.annotations: AnnotationPlugin
    get() = AnnotationPlugin(this)
