/*
 * Zero-argument function that cancels the wrapped cancellable and returns Unit.
 */
package unnamed

class CancelAction(
    @JvmField val self: Cancellable<*>
) : LambdaBase(0), NullaryFunction<Any?> {

    override fun invoke(): Any? {
        self.cancel()
        return Unit
    }
}
