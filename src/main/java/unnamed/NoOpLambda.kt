/*
 * A one-argument function that only casts its input to StateRecord.Entry, so it fails for any
 * other input.
 */
package unnamed

internal object NoOpLambda : LambdaBase(1), UnaryFunction {
    override fun invoke(value: Any?) {
        (value as StateRecord.Entry)
    }
}
