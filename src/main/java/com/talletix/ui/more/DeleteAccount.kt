/*
 * Deletes the signed-in user's account on the server and reports the result on the
 * SettingsViewModel's deleteState, clearing the stored session first on success and keeping the
 * error message on failure.
 */
package com.talletix.ui.more

import com.talletix.kapi.KapiException
import com.talletix.kapi.KapiService
import com.talletix.models.TokenModel
import com.talletix.shared_pref.SharedPrefUtils
import com.talletix.utils.SettingsState
import kotlin.coroutines.cancellation.CancellationException
import org.openapitools.kapi.infrastructure.ClientException

suspend internal fun deleteAccount(viewModel: SettingsViewModel) {
    val deleteState = viewModel.deleteState

    runCatching {
        try {
            KapiService.api.userControllerDeleteUser(
                TokenModel.getUserId().toInt(),
                "Android/com.talletix/6.28.0/1004"
            )
        } catch (e: ClientException) {
            // Only ClientException is wrapped; any other throwable, including a failed toInt
            // conversion of the user id, reaches onFailure as is.
            throw KapiException(e)
        }
    }.onSuccess {
        viewModel.errorMessage = null
        // The deleted user's session ends with the account.
        TokenModel.setToken("")
        TokenModel.setUserId(0)
        TokenModel.setIsKidsModeOn(false)
        SharedPrefUtils.saveSession()
        deleteState.postValue(SettingsState.DELETE_ACCT_SUCCESS)
    }.onFailure {
        // Cancellation is rethrown so a cancelled coroutine is not reported as a failed deletion.
        if (it is CancellationException) throw it
        viewModel.errorMessage = it.message
        deleteState.postValue(SettingsState.DELETE_ACCT_FAILED)
    }
}
