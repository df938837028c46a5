package unnamed

import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job

/**
 * Cancels the [Job] of this context, if there is one.
 */

fun CoroutineContext.cancel(cause: CancellationException?) {

    // A context without a Job is left alone; a null cause lets the job create its default
    // cancellation exception.
    this[Job]?.cancel(cause)

}



/**

 * Ensures that current [Job] is active.

 * If job is no longer active, throws its cancellation exception.

 * If [Job] is missing from the context, then this function does nothing.

 */

@OptIn(InternalCoroutinesApi::class)
fun CoroutineContext.ensureActive() {

    val job = get(Job)

    // Any job that is not active throws here, including one that has already completed.
    if (job != null && !job.isActive) {

        throw job.getCancellationException()

    }

}



/**

 * Returns the [Job] of this context, or throws if the context has none.

 */

fun CoroutineContext.requireJob(): Job {

    val job = this[Job]

    if (job == null)

        // Throws IllegalStateException naming the context.
        error("Current context doesn't contain Job in it: $this")

    return job

}



/**

 * Registers [child] for completion of this job and returns a handle that removes it again.

 */

@OptIn(InternalCoroutinesApi::class)
fun Job.attachChild(child: Chained): DisposableHandle = when (this) {

    is Cancellable -> attach(true, child)

    else -> invokeOnCompletion(child.isOnCancelling(), true, ChainedHandler(child))

}
