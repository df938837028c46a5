/*
 * Holds optional retry and cancel callbacks, an observable state starting at NONE, and a message.
 * onCleared drops both callbacks.
 */
package unnamed

class StatefulCallbackViewModel(
    onRetry: (() -> Unit)?, onCancel: (() -> Unit)?
) : BaseViewModel() {

    var onRetry: (() -> Unit)? = onRetry
    var onCancel: (() -> Unit)? = onCancel
    val state: ObservableState<StatefulState> = ObservableState(StatefulState.NONE)
    var message: String? = null

    override fun onCleared() {
        onRetry = null
        onCancel = null
    }
}
