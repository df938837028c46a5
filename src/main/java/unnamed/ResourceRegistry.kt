/*
 * Holds insertion-ordered collections, a SharingStarted built with 7, and a closed flag. Its
 * companion closes an AutoCloseable and passes any Exception to CrashReporter2 instead of
 * throwing.
 */
package unnamed

class ResourceRegistry {
    val bridges: SharingStarted = SharingStarted(7)

    val invokers: MutableMap<Any, Any> = LinkedHashMap()
    val progresses: MutableSet<Any> = LinkedHashSet()

    /**
     * Volatile, so a write on one thread is seen by readers on others.
     */
    @Volatile
    var closed: Boolean = false

    companion object {
        /**
         * Helper for closing an AutoCloseable.
         */
        fun closeQuietly(closeable: AutoCloseable?) {
            if (closeable == null) {
                return
            }
            try {
                CloseUtils.close(closeable)
            } catch (exception: Exception) {
                CrashReporter2.handleException(exception)
            }
        }
    }
}
