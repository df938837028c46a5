/*
 * Asks the API to reset the password for an email and posts success or error; the exception is
 * dropped, so errorMessage stays as it was.
 */
package com.talletix.ui.onboarding.login

import com.talletix.kapi.KapiService
import com.talletix.utils.LoginState
import org.openapitools.kapi.models.ResetUserPasswordDto

internal suspend fun resetPassword(email: String, viewModel: LoginViewModel) {
    val state = viewModel.state
    try {
        KapiService.api.userControllerResetUserPassword(
            "Android/com.talletix/6.28.0/1004", ResetUserPasswordDto(email)
        )
        state.postValue(LoginState.PASSWORD_RESET_SUCCESS)
    } catch (ex: Throwable) {
        state.postValue(LoginState.PASSWORD_RESET_ERROR)
    }
}
