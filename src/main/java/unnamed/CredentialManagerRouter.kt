/*
 * Routes credential requests to a provider found by ProviderResolver and passes the caller's
 * cancellation signal, executor and callback through unchanged. Each call resolves the provider
 * anew. When no provider is found, the callback gets an error and no provider is called.
 */
package unnamed

import android.content.Context
import android.os.CancellationSignal
import androidx.fragment.app.FragmentActivity

class CredentialManagerRouter(val context: Context) : CancellableRequester {

    override fun execute(
        request: CredentialRequest,
        cancellationSignal: CancellationSignal?,
        executor: ExecutorCallback,
        callback: ClearCallback
    ) {
        // For clearing, the provider is looked up from request.data using the stored context.
        val provider = ProviderResolver(context).findProvider(request.data)
        if (provider == null) {
            callback.onError(CredentialException())
            return
        }
        provider.onClearCredential(request, cancellationSignal, executor, callback)
    }

    override fun executeWithFragment(
        fragment: FragmentActivity,
        request: CredentialQuery,
        cancellationSignal: CancellationSignal?,
        executor: ExecutorCallback,
        callback: ResultCallback
    ) {
        // Here the activity itself serves as the context for the lookup.
        val provider = ProviderResolver(fragment).findProvider(request)
        if (provider == null) {
            callback.onError(
                GetCredentialException2(
                    errorMessage = "getCredentialAsync no provider dependencies found - please " +
                            "ensure the desired provider dependencies are added"
                )

            )
            return
        }
        provider.onGetCredential(
            fragment, request, cancellationSignal, executor, callback
        )
    }
}
