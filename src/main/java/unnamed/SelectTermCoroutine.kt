/*
 * Coroutine body that TermClickedCoroutine runs on Dispatchers.Main when the clicked term has
 * shelves. It passes the term's id to viewModel.onPageChanged, never suspends and returns Unit.
 */
package unnamed

import kotlin.ResultKt
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.DebugMetadata
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.CoroutineScope

@DebugMetadata(className = "com.talletix.ui.search.SearchViewModel\$termClicked\$1\$1", sourceFile = "SearchViewModel.kt", lineNumbers = [], methodName = "invokeSuspend")
internal class SelectTermCoroutine(completion: Continuation<*>?, private val viewModel: SearchViewModel, private val term: TermModel) : SuspendLambda(2, completion as Continuation<Any?>?), Function2<CoroutineScope, Continuation<Unit>, Any?> {
    /**
     * The new instance captures the same viewModel and term.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return SelectTermCoroutine(completion, viewModel, term) as Continuation<Unit>
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
        return (create(p1, p2) as SelectTermCoroutine).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        // A failed result is thrown here before the callback runs, and it reaches the withContext
        // caller.
        ResultKt.throwOnFailure(result)
        viewModel.onPageChanged.invoke(term.termId)
        return Unit
    }
}
