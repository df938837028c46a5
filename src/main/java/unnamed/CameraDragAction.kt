/*
 * Turns a drag interaction into a camera animation. Every registered move listener is first told a
 * move began, and the core gesture start is signalled. The camera is then animated from the move
 * detector's focal point to the interaction's screen coordinate.
 */
package unnamed

import android.graphics.PointF
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.InteractionContext
import com.mapbox.maps.ScreenCoordinate

internal class CameraDragAction(private val gestures: GesturesHandler) : (InteractionContext) -> Unit {
    override fun invoke(it: InteractionContext) {
        val touch2 = it.screenCoordinate
        val detector = gestures.moveGestureListener.detector
        for (listener in gestures.moveListeners) {
            listener.onMoveBegin(detector)
        }
        // The detector's focal point is the drag's start point, and touch2 from the interaction is
        // its end point.
        val focalPoint: PointF = detector.focalPoint
        val touch1X = focalPoint.x.toDouble()
        val touch1Y = focalPoint.y.toDouble()
        gestures.coreGesturesHandler.notifyCoreGestureStarted()
        val cameraOptions: CameraOptions =
            gestures.mapCameraManagerDelegate.cameraForDrag(ScreenCoordinate(touch1X, touch1Y), touch2)
        gestures.cameraAnimationsPlugin.playAnimation(
            cameraOptions, GesturesHandler.DEFAULT_DRAG_OPTIONS, null
        )
    }
}
