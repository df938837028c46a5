package unnamed

/**
 * A source channel with suspending fetch and send operations, plus access to its asynchronous
 * operations.
 */
interface SuspendingSource<E> : SourceChannel {

  suspend fun fetch(block: FetchBlock): Any?

  suspend fun send(predicate: ReadDataSuspendLambda): Any?

  fun asyncOperations(): AsyncOperations
}
