/*
 * A suspend lambda that takes a producer scope and collects the wrapped channel flow into it.
 * invoke builds a fresh instance holding the scope and runs it. invokeSuspend is a two-state
 * machine: label 0 starts collection, and label 1 finishes after collectTo resumes it.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

@CoroutineDebugMetadata(c = "kotlinx.coroutines.flow.internal.ChannelFlow\$collectToFun\$1", f = "ChannelFlow.kt", l = [56], m = "invokeSuspend")
internal class CollectToFunLambda(
    @JvmField val flow: ChannelFlowSource<Any>,
    completion: Continuation<Any?>?
) : SuspendLambdaBase(2, completion), Function2<Any?, Any?, Any?> {

    @JvmField
    var label = 0

    @JvmField
    var value: Any? = null

    override fun create(o1: Any?, completion: Continuation<*>?): Continuation<Unit> {
        val typedCompletion: Continuation<Any?>? = completion as Continuation<Any?>?
        val continuation = CollectToFunLambda(this.flow, typedCompletion)
        continuation.value = o1
        return continuation as Continuation<Unit>
    }

    override fun invoke(o1: Any?, o2: Any?): Any? {
        return (create(o1, o2 as Continuation<*>?) as CollectToFunLambda).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        if (label != 0) {
            if (label != 1) {
                // Any other label means an invalid resume, so a failure is reported and null is
                // returned.
                StateFailures.fail("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            ResultUtils.throwOnFailure(result)
        } else {
            ResultUtils.throwOnFailure(result)
            val scope = value as ChannelProducerScope<Any>
            // Set before calling collectTo so that, if it suspends, the resumption takes the
            // label-1 branch instead of starting collection again.
            label = 1
            val outcome = flow.collectTo(scope, this)
            if (outcome === COROUTINE_SUSPENDED) {
                return outcome
            }
        }
        return Unit
    }
}
