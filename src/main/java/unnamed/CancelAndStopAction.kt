/*
 * Optionally cancels the target, then always finishes and releases it, in that order.
 */
package unnamed

internal class CancelAndStopAction(
    private val cancel: Boolean,
    private val target: CancelTarget
) : () -> Unit {

    override fun invoke() {
        if (cancel)
            target.cancel()
        target.finish()
        target.release()
    }
}
