/*
 * Wraps a continuation so that a thread context saved during construction can be restored when it
 * resumes. The constructor adds UndispatchedMarker to the context when it is absent. init saves
 * the captured context only when the wrapped continuation's interceptor is not a
 * CoroutineDispatcher2. afterResume first restores and clears that saved pair, then resumes the
 * wrapped continuation under its own captured context. It restores that context afterwards unless
 * a coroutine found by UndispatchedContext.findCoroutine returns false from clearContextAndCheck.
 */
package unnamed

class ThreadLocalContinuation<T>(xf: Continuation2<T>, ch: CoroutineContext) : CoroutineBase<T>(xf, if (ch.get(UndispatchedMarker.instance) == null) ch.plus(UndispatchedMarker.instance) else ch) {
    @JvmField
    val contextHolder: ThreadLocal<NavArgument<CoroutineContext, Any?>?> = ThreadLocal()

    @Volatile
    private var threadLocalIsSet: Boolean = false

    /**
     * Returns false only when the flag is set and this thread's slot is empty; the slot is cleared
     * in every case, and the flag is never reset here.
     */
    fun clearContextAndCheck(): Boolean {
        var hadSet: Boolean = true
        val z: Boolean = this.threadLocalIsSet
        val threadLocal: ThreadLocal<NavArgument<CoroutineContext, Any?>?> = this.contextHolder
        if (!(z && threadLocal.get() == null)) {
            hadSet = false
        }
        threadLocal.remove()
        return !hadSet
    }

    init {
        if (xf.getContext().get(DispatcherInterceptor.Key.instance) !is CoroutineDispatcher2) {
            // The captured value goes to restoreContext at once and is also saved, so afterResume
            // can restore it again later.
            val obj: Any? = ThreadContextUtil.captureContext(ch, null)
            ThreadContextUtil.restoreContext(ch, obj)
            saveContext(ch, obj)
        }
    }

    fun saveContext(context: CoroutineContext, value: Any?) {
        this.threadLocalIsSet = true
        this.contextHolder.set(NavArgument<CoroutineContext, Any?>(context, value))
    }

    override fun afterResume(state: Any?) {
        if (this.threadLocalIsSet) {
            val saved: NavArgument<CoroutineContext, Any?>? = this.contextHolder.get()
            if (saved != null) {
                ThreadContextUtil.restoreContext(saved.first, saved.second)
            }
            this.contextHolder.remove()
        }
        val result: Any? = CompletionStates.recover(state)
        val xf: Continuation2<T> = this.continuation
        val context: CoroutineContext = xf.getContext()
        var undispatched: ThreadLocalContinuation<*>? = null
        val savedState: Any? = ThreadContextUtil.captureContext(context, null)
        if (savedState !== ThreadContextUtil.noElements) {
            undispatched = UndispatchedContext.findCoroutine(xf, context, savedState)
        }
        try {
            this.continuation.resumeWith(result)
        } finally {
            // The finally block runs even when resumeWith throws, so the context is restored on
            // failure too.
            if (undispatched == null || undispatched.clearContextAndCheck()) {
                ThreadContextUtil.restoreContext(context, savedState)
            }
        }
    }
}
