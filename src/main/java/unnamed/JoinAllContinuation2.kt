/*
 * Holds the saved iterator and result for a suspended joinAll call.
 */
package unnamed

import java.util.Iterator

@DebugInfo(c = "kotlinx.coroutines.AwaitKt", f = "Await.kt", l = [58], m = "joinAll")
class JoinAllContinuation2(xf: Continuation2) : InterceptingContinuation(xf) {

    var result: Any? = null

    var label = 0

    var iterator: Iterator<*>? = null

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Only the sign bit is set; the lower bits keep the step.
        label = label or Int.MIN_VALUE
        return AwaitUtils.joinAll(null, this)
    }
}
