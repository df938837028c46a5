/*
 * Resumes a suspended store write: on resume it records the outcome, sets the label's sign bit and
 * calls writeData again with itself as continuation.
 */
package unnamed

class WriteDataContinuation(val store: PersistentStore<Any>, continuation: InterceptingContinuation?) :
    InterceptingContinuation(continuation) {
    var result: Any? = null
    var label = 0
    var lock: IntValue? = null
    override fun invokeSuspend(outcome: Any?): Any? {
        result = outcome
        // mark this call as a resumption
        label = label or Integer.MIN_VALUE
        return store.writeData(null, false, this)
    }
}
