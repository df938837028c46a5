/*
 * Stops a flow at the first value that the predicate accepts, storing it in holder and aborting
 * with AbortFlowException.
 */
package unnamed

class FirstFlowCollector(
    val predicate: suspend (Any?) -> Boolean,
    val holder: ValueRef<Any?>
) : FlowCollector<Any?>  {
    override suspend fun emit(value: Any?) {
        val e = predicate(value)
        if (e == true) {
            holder.element = value
            throw AbortFlowException(this)
        }
    }
}
