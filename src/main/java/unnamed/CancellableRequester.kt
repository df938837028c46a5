/*
 * Turns the callback-based execute methods into suspending calls. Each await variant suspends in a
 * cancellable coroutine, makes a fresh CancellationSignal, registers a cancellation handler, and
 * passes the signal and a callback wrapping the continuation to the matching execute method. The
 * coroutine stays suspended until that callback resumes it.
 */
package unnamed

import android.os.CancellationSignal
import androidx.fragment.app.f
import kotlinx.coroutines.suspendCancellableCoroutine

interface CancellableRequester {
    suspend fun await(request: VoidRequest) {
        suspendCancellableCoroutine<Any?> {
            val cancellationSignal = CancellationSignal()
            // The handler is registered before execute runs, so a cancellation during the call
            // still reaches this signal.
            it.invokeOnCancellation(SignalCanceller(cancellationSignal, 0))
            execute(request, cancellationSignal, RequestOptions(), CompletionCallback(it))
        }
    }

    fun execute(request: VoidRequest, signal: CancellationSignal?, options: RequestOptions, callback: CompletionCallback)

    suspend fun awaitWithFragment(fragment: f, mz: ResultRequest): Any? {
        return suspendCancellableCoroutine {
            val cancellationSignal = CancellationSignal()
            it.invokeOnCancellation(SignalCancelHandler(cancellationSignal, 0))
            // Default RequestOptions are used; callers who need other options call
            // executeWithFragment directly.
            executeWithFragment(fragment, mz, cancellationSignal, RequestOptions(), ResumeCallback(it))
        }
    }

    fun executeWithFragment(
        fragment: f,
        mz: ResultRequest,
        signal: CancellationSignal?,
        options: RequestOptions,
        callback: ResumeCallback
    )
}
