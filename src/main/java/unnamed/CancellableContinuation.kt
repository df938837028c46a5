package unnamed

/**
 * Registers a handler, resumes with values and can be cancelled.
 */
internal interface CancellableContinuation<in T> {

	/**
	 * Registers the given [handler].
	 */
	fun invokeOnCancellation(handler: UnaryFunction<Throwable?, Unit>)

	/**
	 * Resumes with the given [value].
	 */
	fun resume(value: T): Any?

	/**
	 * Tries to resume with the given [value] through [continuation].
	 */
	fun tryResume(continuation: Continuation2, value: Any?): Any?

	/**
	 * Cancels with the given [cause].
	 */
	fun cancel(cause: Throwable): Boolean

	/**
	 * Whether this is still active.
	 */
	val isActive: Boolean
}
