/*
 * Suspension frame for FlowReduce.firstOrNull: it stores the resumed value, sets the label's sign
 * bit and calls firstOrNull again with itself.
 */
package unnamed

class FirstOrNullContinuation<T>(xf: KtCodeBuilder<Any?>?) : ContinuationFrame(xf) {
    var resultRef: ObjectHolder? = null
    var collector: FirstValueCollector<T>? = null
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(c: Any?): Any? {
        result = c
        label = label or Int.MIN_VALUE
        return FlowReduce.firstOrNull(null, this)
    }
}
