package unnamed

/**
 * Callback that receives a double value.
 */
@kotlin.Suppress("Unused")
fun interface DoubleCallback {

    /**
     * Method to be invoked when a value is received.
     * @param data the received value.
     */
    fun onValue(data: Double)
}
