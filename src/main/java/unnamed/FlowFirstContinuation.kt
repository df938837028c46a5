/*
 * Holds the saved state of a suspended first-element flow lookup so that lookup can resume.
 */
package unnamed

@DebugInfo(c = "kotlinx.coroutines.flow.FlowKt__ReduceKt", f = "Reduce.kt", l = [179], m = "first")
class FlowFirstContinuation<T>(xf: Continuation2) : InterceptingContinuation(xf) {

    var result: Any? = null

    var label = 0

    var ref: ValueRef? = null
    var collector: FirstOrNullCollector? = null

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Only the sign bit is set; the lower bits keep the step number.
        label = label or Int.MIN_VALUE
        return MapUtils.firstOrNull(null as DataFlow?, this as Continuation2)
    }
}
