package unnamed

/**
 * Cancels the given [job] when invoked.
 */
class CancelJobHandler(
	val job: CancellableCall,
) : (Throwable?) -> Unit {
	/**
	 * cause is ignored; the job is cancelled on normal completion and on failure alike.
	 */
	override fun invoke(cause: Throwable?) {
		job.cancel()
	}
}
