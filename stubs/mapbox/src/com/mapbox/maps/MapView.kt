// Stand-in for com.mapbox.maps.MapView of the Mapbox Maps SDK (not served here). A plain View that
// owns the MapboxMap (camera) and the point annotations: it draws each annotation as a marker with
// its label at its projected position and reports taps on a marker to the annotation managers. No
// map tiles are drawn.
package com.mapbox.maps

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager

class MapView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private val mapboxMap = MapboxMap(this)
    internal val annotationManagers = ArrayList<PointAnnotationManager>()
    private val density = resources.displayMetrics.density
    private val markerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.rgb(214, 40, 57) }
    private val labelPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.rgb(33, 33, 33)
        textSize = 12 * resources.displayMetrics.scaledDensity
    }

    init {
        setWillNotDraw(false)
        setBackgroundColor(Color.rgb(232, 236, 224))
    }

    fun getMapboxMap(): MapboxMap = mapboxMap

    internal fun mapWidth(): Double = if (width > 0) width.toDouble() else 512.0

    internal fun mapHeight(): Double = if (height > 0) height.toDouble() else 512.0

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        for (manager in annotationManagers) {
            for (annotation in manager.annotations) {
                val p = mapboxMap.pixelForCoordinate(annotation.point)
                canvas.drawCircle(p.x.toFloat(), p.y.toFloat(), 8 * density, markerPaint)
                annotation.textField?.let { canvas.drawText(it, p.x.toFloat() + 10 * density, p.y.toFloat() + 4 * density, labelPaint) }
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) return true
        if (event.action != MotionEvent.ACTION_UP) return super.onTouchEvent(event)
        val radius = 16 * density
        for (manager in annotationManagers) {
            val hit = manager.annotations.lastOrNull {
                val p = mapboxMap.pixelForCoordinate(it.point)
                (p.x - event.x) * (p.x - event.x) + (p.y - event.y) * (p.y - event.y) <= radius * radius
            }
            if (hit != null && manager.click(hit)) return true
        }
        return super.onTouchEvent(event)
    }
}
