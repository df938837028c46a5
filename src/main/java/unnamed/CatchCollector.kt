/*
 * Records any exception thrown by the downstream emit in errorHolder, then rethrows it unchanged.
 */
package unnamed

class CatchCollector<T>(
    val downstream: Serializable2<T>,
    val errorHolder: ValueRef<Throwable>
) : Serializable2<T> {
    override suspend fun emit(value: T) {
        try {
            downstream.emit(value)
        } catch (e: Throwable) {
            errorHolder.value = e
            throw e
        }
    }
}
