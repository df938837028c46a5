/*
 * Resumable state machine driven by label. On the first run it fetches the term's shelves for the
 * current domain and runs one of two child coroutines on Dispatchers.Main depending on whether any
 * shelves came back. On a later resume it only rethrows a failed result. Success sets
 * detailLoadState to INITIAL; any throwable inside the try stores a message in viewModel.lastQuery
 * and sets ERROR.
 */
package unnamed

import com.talletix.TalletixApplication
import com.talletix.R
import kotlin.ResultKt
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.DebugMetadata
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.BuildersKt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

@DebugMetadata(className = "com.talletix.ui.search.SearchViewModel\$termClicked\$1", sourceFile = "SearchViewModel.kt", lineNumbers = [164, 166], methodName = "invokeSuspend")
internal class TermClickedCoroutine(completion: Continuation<*>?,
                                    private val viewModel: SearchViewModel,
                                    private val term: TermModel
): SuspendLambda(2, completion as Continuation<Any?>?), Function2<CoroutineScope, Continuation<Unit>, Any?> {
    /**
     * 0 means the first run, 1 a resume after SelectTermCoroutine and 2 a resume after
     * ShowTermCoroutine; both resume paths are handled alike.
     */
    private var label: Int = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return TermClickedCoroutine(completion, viewModel, term) as Continuation<Unit>
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
        return (create(p1, p2) as TermClickedCoroutine).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val resultState = viewModel.detailLoadState

        // This is thrown before the try, so it leaves detailLoadState unchanged.
        if (label != 0 && label != 1 && label != 2) {
            error("call to 'resume' before 'invoke' with coroutine")
        }

        try {
            when (label) {
                0 -> {
                    ResultKt.throwOnFailure(result)
                    val identity = AuthSession.get().api.currentIdentity
                    // Only whether the returned shelves list is empty is used.
                    val empty = DomainRepository.getTermShelves(identity.domainId,
                                                                term.termId,
                                                                isKidsModeOn,
                                                                0,
                                                                1,
                                                                1).shelves.isEmpty()

                    // The term's page opens only when it has shelves; otherwise the filter is applied
                    if (!empty) {
                        // The label is set before withContext so that a resume lands in the else
                        // branch instead of fetching again.
                        label = 1
                        // If withContext suspends, COROUTINE_SUSPENDED goes up and invokeSuspend
                        // is later resumed with the child's result.
                        if (BuildersKt.withContext(Dispatchers.Main, SelectTermCoroutine(null, viewModel, term), this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    } else {
                        // The label is set to 2 before the call for the same reason as above.
                        label = 2
                        if (BuildersKt.withContext(Dispatchers.Main, ShowTermCoroutine(null, viewModel, term), this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                }

                else -> {
                    // A failure from the child surfaces here so the catch below handles it.
                    ResultKt.throwOnFailure(result)
                }
            }
            // Reached both when withContext finished without suspending and after a resume.
            resultState.value = LoadState.INITIAL
        } catch (e: Throwable) {
            // A throwable whose message is null falls back to a localized string resource.
            val msg = e.message
                    ?: TalletixApplication.getString(R.string.something_went_wrong_while_loading_the_list_please_try_again)
            viewModel.lastQuery = msg
            resultState.value = LoadState.ERROR
        }

        return Unit
    }
}
