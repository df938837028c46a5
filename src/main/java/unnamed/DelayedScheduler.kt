package unnamed

/**
 * An execution point context where delayed executions can be scheduled.
 */
public interface DelayedScheduler {
    public fun schedule(timeMillis: Long, completion: CancellableContinuation)

    /**
     * Unlike schedule, this takes a plain Runnable and returns a DisposableHandle for it.
     */
    public fun scheduleDelayed(
        timeMillis: Long,
        block: Runnable,
        context: CoroutineContext
    ): DisposableHandle
}
