/*
 * View model holding four optional callbacks, a label and a LiveData state that starts at
 * nr2.NONE.
 */
package unnamed

import androidx.lifecycle.MutableLiveData

internal class CallbackViewModel(
    var onLoading: (() -> Unit)?,
    var onSuccess: (() -> Unit)?,
    var onError: (() -> Unit)?,
    var onEmpty: (() -> Unit)?
): tp5() {

    val state: MutableLiveData<nr2> = MutableLiveData(nr2.NONE)

    var label: String? = null

    /**
     * Nulling the callbacks drops any references they hold, and the state returns to nr2.NONE.
     */
    override fun E() {
        onLoading = null
        onSuccess = null
        onError = null
        onEmpty = null
        state.j(nr2.NONE)
    }
}
