/*
 * Deletes the current user's account and reports success or failure, with its message, through the
 * view model.
 */
package unnamed

import kotlin.coroutines.cancellation.CancellationException

class DeleteAccountCoroutine(
  private val viewModel: StatefulCallbackViewModel,
) {
  suspend operator fun invoke() {
    try {
      try {
        DomainRepository.api.userControllerDeleteUser(
          AuthSession2.getUserId().toInt(), "Android/com.talletix/6.31.0/1026"
        )
      } catch (e: HttpResult) {
        throw ApiException2(e)
      }
      viewModel.errorMessage = null
      viewModel.state.postValue(SettingsState.DELETE_ACCT_SUCCESS)
    } catch (e: CancellationException) {
      // Rethrowing keeps cancellation from being reported as a failed deletion.
      throw e
    } catch (t: Throwable) {
      viewModel.errorMessage = t.message
      viewModel.state.postValue(SettingsState.DELETE_ACCT_FAILED)
    }
  }
}
