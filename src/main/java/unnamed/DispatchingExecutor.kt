/*
 * Adapts a coroutine dispatcher to Executor. It dispatches with an empty context when the
 * dispatcher says a dispatch is needed, and otherwise runs the task on the calling thread.
 */
package unnamed

import java.util.concurrent.Executor

class DispatchingExecutor(private val dispatcher: CoroutineDispatcher2) : Executor {
    override fun execute(runnable: Runnable) {
        val context = EmptyCoroutineContext
        if (dispatcher.isDispatchNeeded(context)) {
            dispatcher.dispatch(context, runnable)
        } else {
            runnable.run()
        }
    }

    override fun toString(): String = dispatcher.toString()
}
