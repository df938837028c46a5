/*
 * Suspend lambda bound to a ContinueWatchingFragment. When it runs, it rethrows a failed incoming
 * result and otherwise clears RootTabFragment's deep-link state. invoke builds a fresh instance
 * through create and runs it straight away with Unit.
 */
package unnamed

import kotlin.coroutines.Continuation

@DebugMetadata(
    c = "com.talletix.ui.mylist.ContinueWatchingFragment\$onCreateView\$1\$3",
    f = "ContinueWatchingFragment.kt",
    l = [],
    m = "invokeSuspend",
)
class ContinueWatchingSuspendFunction(
    val fragment: ContinueWatchingFragment,
    completion: Continuation<*>?,
) : SuspendLambda2(2, completion), Function2<Any?, Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return ContinueWatchingSuspendFunction(fragment, completion) as Continuation<Unit>
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1, p2 as Continuation<*>) as ContinueWatchingSuspendFunction).invokeSuspend(Unit)
    }

    override fun invokeSuspend(obj: Any?): Any? {
        ResultUtils.throwOnFailure(obj)
        RootTabFragment.clearDeepLinkState()
        return Unit
    }
}
