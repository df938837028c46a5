/*
 * Abstract coroutine dispatcher that runs work on an Executor and must also be closable.
 */
package unnamed

import java.io.Closeable
import java.util.concurrent.Executor

/**
 * Base for coroutine dispatchers that run on an [Executor].
 */
abstract class ExecutorDispatcher : CoroutineDispatcher(), Closeable{

    abstract override fun close()

    abstract fun getExecutor(): Executor

    class DispatcherKey(
        baseKey: CoroutineContext.Key<*>,
        safeCast: Function1<CoroutineContext.Element, ExecutorDispatcher?>
    ) : ContextKeyBase<CoroutineDispatcher, ExecutorDispatcher>(baseKey, safeCast)

    companion object {
        /**
         * Key tied to the base CoroutineDispatcher key, with ExecutorDispatcherFactory supplying
         * its cast function.
         */
        @JvmField
        val Key: ExecutorDispatcher.DispatcherKey = ExecutorDispatcher.DispatcherKey(
            CoroutineDispatcher.Key,
            ExecutorDispatcherFactory()
        )
    }
}
