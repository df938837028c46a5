/*
 * Coroutine body that fills a BrowseViewModel with the categories for the signed-in identity's
 * domain. invoke uses create to build a fresh copy bound to the given completion, then runs it
 * once. invokeSuspend records the user id and kids mode on the view model, fetches the categories,
 * and posts either CATEGORY_LOADED or CATEGORY_NOT_LOADED_ERROR to the status.
 */
package unnamed

import java.util.ArrayList

@CoroutineDebugInfo(
    c = "com.talletix.ui.browse.BrowseViewModel\$getCategoryList\$1",
    f = "BrowseViewModel.kt",
    l = [],
    m = "invokeSuspend"
)
class CategoryListLoader(
    @JvmField val viewModel: BrowseViewModel,
    continuation: CoroutineContinuation<*>?
) : SuspendLambdaBase(2, continuation), Function2<Any?, Any?, Any?> {

    /**
     * Each call returns a new instance that carries the same view model; the value argument is
     * ignored.
     */
    override fun create(value: Any?, completion: CoroutineContinuation<*>): CoroutineContinuation<Unit> {
        @Suppress("UNCHECKED_CAST")
        return CategoryListLoader(viewModel, completion) as CoroutineContinuation<Unit>
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as TaskScope, p2 as CoroutineContinuation<*>) as CategoryListLoader).invokeSuspend(Unit)
    }

    // Loads the categories of the current identity's domain and reports the outcome through the view model's status
    override fun invokeSuspend(result: Any?): Any? {
        val status = viewModel.status
        ResultChecks.throwOnFailure(result)

        try {
            val user = AuthSession.getInstance().session.currentIdentity
            val domainId = user?.domainId
            // The user id is stored even when no domain is found, because it is set before the
            // domain check.
            viewModel.userId = AuthSession.getInstance().userId.toLong()
            viewModel.kidsMode = KidsMode.getIsKidsModeOn()

            // With no current identity, or an identity without a domain id, no request is made and
            // the error status is posted.
            domainId?.let { domainId ->
                val response = ApiClient2.fetchCategories(domainId, viewModel.kidsMode!!)
                // Categories are replaced only after the fetch returns, so a failed fetch leaves
                // the previous list in place.
                viewModel.categories = ArrayList(response)
                status.setValue(CategoryStatus.CATEGORY_LOADED)
            } ?: status.setValue(CategoryStatus.CATEGORY_NOT_LOADED_ERROR)
        } catch (throwable: Throwable) {
            status.setValue(CategoryStatus.CATEGORY_NOT_LOADED_ERROR)
        }
        return Unit
    }
}
