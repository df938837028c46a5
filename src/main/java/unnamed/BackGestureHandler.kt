/*
 * Contract for a handler that reports activity and handles back events.
 */
package unnamed

interface BackGestureHandler {
    fun isActive(): Boolean

    fun onBackEvent(backEvent: Annotations): CoroutineContextHolder
}
