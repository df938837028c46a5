/*
 * Callback implementation whose reset, close and message hooks all do nothing. DEFAULT shares one
 * instance built with capacity 8.
 */
package unnamed

class EmptyCallbacks(capacity: Int) : CallbackBase(capacity) {
    override fun onReset() {}
    override fun onClose() {}
    override fun onMessage(code: Int, reason: String, displayReason: String) {}

    companion object {
        val DEFAULT: EmptyCallbacks = EmptyCallbacks(8)
    }
}
