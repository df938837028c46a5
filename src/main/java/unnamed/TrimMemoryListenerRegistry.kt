/*
 * Registers and unregisters listeners that receive integer trim-memory levels.
 */
package unnamed

interface TrimMemoryListenerRegistry {
    fun addOnTrimMemoryListener(listener: ValueConsumer<Int>)
    fun removeOnTrimMemoryListener(listener: ValueConsumer<Int>)
}
