package unnamed

import kotlin.coroutines.coroutineContext

class OnStartFlow(
    @JvmField val initializer: DataStoreInitializer,
    @JvmField val upstream: UpstreamFlow
) : SuspendFlow {

    // Runs the start action on a checked collector, then collects the upstream with the original collector
    override suspend fun collect(collector: Serializable2) {
        val safetyCollector = OnStartCollector(collector, coroutineContext)
        try {
            initializer(safetyCollector)
        } finally {
            // Released even if the start action throws; the exception then skips upstream
            // collection.
            safetyCollector.releaseIntercepted()
        }
        upstream.collect(collector)
    }
}
