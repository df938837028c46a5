/*
 * Continuation base for restricted suspension. Construction fails through ErrorLogger.fail when a
 * completion carries any context other than EmptyCoroutineContext. The context is fixed to
 * EmptyCoroutineContext, and subclasses cannot override it.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

abstract class RestrictedSuspendContinuation(completion: Continuation2<Any?>?) :
    ContinuationImpl(completion) {
    init {
        // The !== identity check accepts only the EmptyCoroutineContext singleton, and a null
        // completion passes.
        if (completion != null && completion.context !== EmptyCoroutineContext) {
            ErrorLogger.fail("Coroutines with restricted suspension must have EmptyCoroutineContext")
        }
    }

    final override val context: CoroutineContext
        get() = EmptyCoroutineContext
}
