/*
 * A suspend lambda that reports whether a sharing command is anything other than START. create
 * stores the command on a fresh instance, and invokeSuspend returns the comparison without ever
 * suspending.
 */
package unnamed

import kotlin.coroutines.Continuation

@CoroutineDebugMetadata(c = "kotlinx.coroutines.flow.StartedWhileSubscribed\$command\$2", f = "SharingStarted.kt", l = [], m = "invokeSuspend")
internal class NotStartCommandLambda(
    arity: Int,
    completion: Continuation<Any?>?
) : SuspendLambdaBase(arity, completion), Function2<Any?, Any?, Any?> {

    @JvmField
    var command: Any? = null

    override fun create(value: Any?, completion: Continuation<*>?): Continuation<Unit> {
        val continuation = NotStartCommandLambda(2, completion as Continuation<Any?>?)
        continuation.command = value
        return continuation as Continuation<Unit>
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1, p2 as Continuation<*>?) as NotStartCommandLambda).invokeSuspend(Unit)
    }

    override fun invokeSuspend(obj: Any?): Any? {
        // A failed result passed in is rethrown before the command is tested.
        ResultUtils.throwOnFailure(obj)
        return command != StartCommand.START
    }
}
