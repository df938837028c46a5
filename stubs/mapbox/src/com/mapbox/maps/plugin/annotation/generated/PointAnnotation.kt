// Stand-in for com.mapbox.maps.plugin.annotation.generated point annotations of the Mapbox Maps SDK
// (not served here): a marker at a point with an optional label, the options that make one, the
// manager that holds them for a MapView and its click listener.
package com.mapbox.maps.plugin.annotation.generated

import com.mapbox.geojson.Point
import com.mapbox.maps.plugin.annotation.AnnotationPlugin

class PointAnnotation internal constructor(val id: Long, val point: Point, val textField: String?)

class PointAnnotationOptions {
    private var point: Point? = null
    private var textField: String? = null

    fun withPoint(point: Point): PointAnnotationOptions = apply { this.point = point }

    fun withTextField(textField: String): PointAnnotationOptions = apply { this.textField = textField }

    internal fun build(id: Long): PointAnnotation =
        PointAnnotation(id, requireNotNull(point) { "point is required" }, textField)
}

fun interface OnPointAnnotationClickListener {
    fun onAnnotationClick(annotation: PointAnnotation): Boolean
}

class PointAnnotationManager internal constructor(private val plugin: AnnotationPlugin) {
    private val list = ArrayList<PointAnnotation>()
    private val clickListeners = ArrayList<OnPointAnnotationClickListener>()
    private var nextId = 0L

    val annotations: List<PointAnnotation>
        get() = list

    fun create(options: PointAnnotationOptions): PointAnnotation {
        val annotation = options.build(nextId++)
        list.add(annotation)
        plugin.mapView.invalidate()
        return annotation
    }

    fun deleteAll() {
        list.clear()
        plugin.mapView.invalidate()
    }

    fun addClickListener(listener: OnPointAnnotationClickListener): Boolean = clickListeners.add(listener)

    internal fun click(annotation: PointAnnotation): Boolean = clickListeners.any { it.onAnnotationClick(annotation) }
}

fun AnnotationPlugin.createPointAnnotationManager(): PointAnnotationManager =
    PointAnnotationManager(this).also { mapView.annotationManagers.add(it) }
