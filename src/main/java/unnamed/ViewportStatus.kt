/*
 * Sealed state type whose Idle singleton prints a fixed name.
 */
package unnamed

sealed class ViewportStatus {
    object Idle : ViewportStatus() {

        override fun toString() = "ViewportStatus#Idle"
    }
}
