/*
 * Base continuation that caches the interceptor-wrapped form of itself. intercepted asks the
 * context's ContinuationInterceptor2 once and stores the result, and releaseIntercepted hands that
 * wrapper back and sets the slot to CompletedContinuation2.
 */
package unnamed

abstract class InterceptingContinuation(
    completion: Continuation2<Any?>?,
    private val _context: CoroutineContext?
) : BaseContinuation(completion) {
    constructor(completion: Continuation2<Any?>?) : this(completion, completion?.context)

    override val context: CoroutineContext
        get() = _context!!

    @Transient
    private var intercepted: Continuation2<Any?>? = null

    /**
     * With no interceptor in the context, the continuation itself is cached.
     */
    public fun intercepted(): Continuation2<Any?> =
        intercepted
            ?: (context[ContinuationInterceptor2.Key]?.interceptContinuation(this)
                ?: this)
                .also { intercepted = it }

    override fun releaseIntercepted() {
        val intercepted = intercepted
        // Nothing is released when no wrapper was made or the cached value is this object.
        if (intercepted != null && intercepted !== this) {
            context[ContinuationInterceptor2.Key]!!.releaseInterceptedContinuation(intercepted)
        }
        this.intercepted = CompletedContinuation2
    }
}
