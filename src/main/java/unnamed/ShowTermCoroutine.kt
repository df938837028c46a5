/*
 * Coroutine body that TermClickedCoroutine runs on Dispatchers.Main when the term has no shelves.
 * It sends the term's id as a string, its name and IdType.TERM_ID to viewModel.onFilterChanged.
 */
package unnamed

import com.talletix.utils.IdType
import kotlin.ResultKt
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.DebugMetadata
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.CoroutineScope

@DebugMetadata(className = "com.talletix.ui.search.SearchViewModel\$termClicked\$1\$2", sourceFile = "SearchViewModel.kt", lineNumbers = [], methodName = "invokeSuspend")
internal class ShowTermCoroutine(completion: Continuation<*>?, private val viewModel: SearchViewModel, private val term: TermModel) : SuspendLambda(2, completion as Continuation<Any?>?), Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return ShowTermCoroutine(completion, viewModel, term) as Continuation<Unit>
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
        return (create(p1, p2) as ShowTermCoroutine).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        ResultKt.throwOnFailure(result)
        val onFilterChanged = viewModel.onFilterChanged
        // The callback is read once into a local, so the null check and the call see the same
        // value.
        if (onFilterChanged != null) {
            onFilterChanged.invoke(term.termId.toString(),
                term.name,
                IdType.TERM_ID)
            return Unit
        }
        // With no callback set it returns null instead of Unit; TermClickedCoroutine only compares
        // the withContext result with COROUTINE_SUSPENDED, so null and Unit are treated alike.
        return null
    }
}
