package unnamed

import android.os.Build
import android.window.BackEvent

/**
 * Converts a platform [BackEvent] into a [BackGestureEvent]. The frame time is only read on
 * API 36 and later; older versions report 0.
 */
object BackEventMapper {
    @JvmStatic
    fun fromBackEvent(event: BackEvent): BackGestureEvent {
        return BackGestureEvent(
            progress = event.progress,
            touchX = event.touchX,
            touchY = event.touchY,
            swipeEdge = event.swipeEdge,
            frameTimeMillis = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.BAKLAVA) {
                // BackEvent.frameTimeMillis exists only from BAKLAVA. The SDK check keeps older
                // devices from calling it.
                event.frameTimeMillis
            } else {
                0L
            },
        )
    }

}
