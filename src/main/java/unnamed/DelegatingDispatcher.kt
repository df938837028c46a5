/*
 * Wraps another coroutine dispatcher under a display name: dispatching calls pass straight
 * through, while delay scheduling goes to the wrapped dispatcher only if it is itself a
 * DelayProvider, else to NoDelay.
 */
package unnamed

class DelegatingDispatcher(
    val dispatcher: CoroutineDispatcher,
    val name: String,
) : CoroutineDispatcher(), DelayProvider {
    /**
     * Chosen once at construction, so later calls never re-check the wrapped dispatcher.
     */
    val delay = (if (dispatcher is DelayProvider) dispatcher else NoDelay) as DelayProvider
    override fun dispatch(context: CoroutineContext, block: Runnable) {
        dispatcher.dispatch(context, block)
    }

    override fun dispatchYield(context: CoroutineContext, block: Runnable) {
        dispatcher.dispatchYield(context, block)
    }

    override fun isDispatchNeeded(context: CoroutineContext): Boolean =
        dispatcher.isDispatchNeeded(context)

    override fun schedule(time: Long, continuation: CancellableContinuation<Unit>) =
        delay.schedule(time, continuation)

    override fun toString() = name

    override fun scheduleDelayed(time: Long, block: Runnable, context: CoroutineContext) =
        delay.scheduleDelayed(time, block, context)
}
