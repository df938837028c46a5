/*
 * Declares a two-method contract for pausing and resuming.
 */
package unnamed

interface Lifecycle {
    fun pause()
    fun resume()
}
