/*
 * Closed set of session states: an idle singleton, and an in-progress state holding the latest
 * event and a direction. InProgressState equals another only if it has the exact same class,
 * direction and event.
 */
package unnamed

sealed class SessionState {
    object IdleState : SessionState() {
        override fun toString(): String = "Idle()"
    }

    class InProgressState(val latestEvent: StateEvent, val direction: Int) : SessionState() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || javaClass != other.javaClass) return false
            other as InProgressState
            if (direction != other.direction) return false
            if (latestEvent != other.latestEvent) return false
            return true
        }

        /**
         * Event hash 10 with direction 2 gives 10 + 62 = 72; both fields feed the hash, matching
         * equals.
         */
        override fun hashCode(): Int = latestEvent.hashCode() + direction * 31

        override fun toString(): String = "InProgress(latestEvent=$latestEvent, direction=$direction)"
    }
}
