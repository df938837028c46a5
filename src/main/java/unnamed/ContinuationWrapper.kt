package unnamed

/** Continuation that forwards resumption to [delegate] but reports its own [context]. */
internal class ContinuationWrapper<T>(
    private val delegate: Continuation<T>,
    override val context: CoroutineContext
) : Continuation<T> by delegate, CoroutineStackFrame {
    /**
     * The delegate serves as caller frame only when it is itself a stack frame; otherwise this is
     * null.
     */
    override val callerFrame: CoroutineStackFrame?
        get() = delegate as? CoroutineStackFrame
}
