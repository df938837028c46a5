/*
 * Wraps upstream so that action runs once collection ends: on failure it receives the error, which
 * is then rethrown; on normal completion it receives null through a SafeEmitCollector.
 */
package unnamed

import kotlin.coroutines.coroutineContext

class OnCompletionFlow<T>(
    val upstream: DataStoreFlows.MappedDataFlow<T>,
    val action: DataStoreFlows.DataStoreErrorHandler
) : SuspendFlow<T> {
    override suspend fun collect(collector: EmitCollector<T>) {
        try {
            upstream.collect(collector)
        } catch (e: Throwable) {
            // The action sees the failure before it is rethrown
            FlowEmitters.invokeSafely(CoroutineException(e), action, e)
            throw e
        }

        // Normal completion
        val finallyContext = SafeEmitCollector(collector, coroutineContext)
        try {
            action.invoke(finallyContext, null)
        } finally {
            // Runs in finally, so the collector is released even when action throws.
            finallyContext.releaseIntercepted()
        }
    }
}
