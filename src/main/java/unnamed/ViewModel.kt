/*
 * Base view model that tracks closeables in a ResourceRegistry, using its pool as the lock.
 * Closeables are stored by string key, and the registry also holds a separate keys collection.
 * addCloseable stores or replaces a closeable; clear marks the registry closed, closes everything
 * once, and runs onCleared on every call.
 */
package unnamed

abstract class ViewModel {
    @JvmField
    val closeables =
        ResourceRegistry()

    fun addCloseable(key: String, closeable: AutoCloseable) {
        // Once cleared, new closeables are closed right away instead of being stored
        if (closeables.closed) {
            ResourceRegistry.closeQuietly(closeable)
            return
        }
        val previous: AutoCloseable?
        synchronized(closeables.pool) {
            // put returns the closeable that was stored under the key before, or null when the key
            // is new; the replaced one is closed outside the lock.
            previous = closeables.entries.put(key, closeable)
        }
        ResourceRegistry.closeQuietly(previous)
    }

    fun <T : AutoCloseable> getCloseable(key: String): T? {
        synchronized(closeables.pool) {
            @Suppress("UNCHECKED_CAST")
            return closeables.entries[key] as T?
        }
    }

    /**
     * Called by [clear] after the registered closeables have been closed.
     */
    open fun onCleared() {
    }

    fun clear() {
        // The closed flag keeps repeated clear calls from closing anything twice, but onCleared
        // below still runs each time.
        if (!closeables.closed) {
            closeables.closed = true
            synchronized(closeables.pool) {
                for (value in closeables.entries.values) {
                    ResourceRegistry.closeQuietly(value)
                }
                // The keys collection is closed and emptied, while the keyed entries are closed
                // but left in the map, so getCloseable can still return them.
                for (closeable in closeables.keys) {
                    ResourceRegistry.closeQuietly(closeable)
                }
                closeables.keys.clear()
            }
        }
        onCleared()
    }
}
