/*
 * Turns the store's states into a flow of values. It first gets one state from av0, run on the
 * context from store.c.l(), and then emits its value, throws its error or ends. After that it
 * relays later states from store.h.a, skipping stale ones.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.withContext

internal class DataStoreDataFlow<T>(private val store: DataStoreImpl<T>): Flow<T> {

    override suspend fun collect(collector: FlowCollector<T>) {
        val initialLock = withContext(store.c.l(), av0(store, null))

        when (initialLock) {
            is st0 -> {
                collector.emit(initialLock.b)
            }
            is ji5 -> {
                error("This is a bug in DataStore. Please file a bug at: " +
                        "https://issuetracker.google.com/issues/new?component=907884&template=1466542")
            }
            is ja4 -> throw initialLock.b
            is il1 -> {
                return
            }
        }

        // Past the when, initialLock can only be an st0; with initialLock.a of 3, later st0 states
        // with a of 3 or less are dropped until one with 4 arrives, after which dropWhile passes
        // everything.
        collector.emitAll(
            store.h.a.onStart {
                store.e()
            }.takeWhile {
                // The flow ends quietly at the first il1, so il1 never reaches the map.
                it !is il1
            }.dropWhile {
                // skip states that are not newer than the one already emitted
                it is st0 && it.a <= initialLock.a
            }.map {
                when (it) {
                    is ja4 -> throw it.b
                    is st0 -> it.b
                    is il1, is ji5 -> error("This is a bug in DataStore. Please file a bug at: " +
                            "https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                }
            }.onCompletion {
                // onCompletion runs on normal end, failure or cancellation, so store.b() follows
                // the store.e() from onStart.
                store.b()
            }
        )
    }
}
