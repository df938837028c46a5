/*
 * Contract for async work where awaitResult returns a coroutine's typed result without suspending,
 * while the other calls suspend or expose a flow.
 */
package unnamed

import kotlin.jvm.functions.Function2

internal interface AsyncOperations {
    fun <T : Any> awaitResult(coroutine: WriteDataCoroutine<T>): T

    suspend fun transformWith(transform: UnaryFunction<*, *>): Any

    suspend fun suspendUntilReady(): Any

    fun stateFlow(): SuspendFlow<Unit>

    suspend fun runBlock(block: Function2<*, *, *>): Any
}
