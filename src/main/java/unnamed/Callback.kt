package unnamed

/**
 * Receives values of type [T].
 */
interface Callback<T> {
    /** Called with a value. */
    fun onValue(value: T)
}
