package unnamed

/**
 * A [MultiWindowListenerHost] represents a host for listeners of multi window mode changes.
 */
interface MultiWindowListenerHost {
    /**
     * Adds a listener to be triggered when multi window mode changes.
     *
     * @param listener a listener consuming a [MultiWindowModeInfo] value
     * whenever multi window mode changes.
     */
    fun addOnMultiWindowModeChangedListener(listener: Consumer<MultiWindowModeInfo>)

    /**
     * Removes a listener that was previously added with
     * [addOnMultiWindowModeChangedListener].
     *
     * @param listener the previously added listener
     */
    fun removeOnMultiWindowModeChangedListener(listener: Consumer<MultiWindowModeInfo>)
}
