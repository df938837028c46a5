/*
 * Forwards an interaction to every registered handler, passing the owner's move-gesture detector;
 * the interaction context itself is ignored.
 */
package unnamed

import com.mapbox.maps.InteractionContext

class MoveGestureDispatcher constructor(private val owner: GestureHandler) : (InteractionContext) -> Unit {
    override fun invoke(value: InteractionContext) {
        // Perform common dispatch on the move gesture.
        val detector = owner.moveGestureListener.detector
        for (handler in owner.eventHandlers) {
            handler.onInteraction(detector)
        }
    }
}
