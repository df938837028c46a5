/*
 * Creates an account from email, password and name, following the same path as signUpSocial but
 * with the email credential type. The new user is stored in currentUser and handed to
 * completeSignUp. Failures post CREATE_ACCOUNT_ERROR with the error subcode and message.
 */
package com.talletix.ui.onboarding

import androidx.lifecycle.viewModelScope
import com.talletix.kapi.KapiException
import com.talletix.kapi.KapiService
import com.talletix.utils.OnboardingDataState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.openapitools.kapi.models.CreateEmailUserDto
import org.openapitools.kapi.models.CreateUserRequestDto

internal fun OnboardingViewModel.signUp(
    email: String,
    password: String,
    firstName: String,
    lastName: String,
    optIn: Boolean,
) {
    viewModelScope.launch(Dispatchers.IO) {
        try {
            // institutionId must be set first. A null value throws at institutionId!!, ends in the
            // Throwable branch and leaves the subcode null.
            currentUser = KapiService.createUser(
                CreateUserRequestDto(
                    defaultIdentityId = institutionId!!,
                    credentialType = CreateUserRequestDto.CredentialType.email,
                    marketingEmailOptIn = optIn,
                    emailUser = CreateEmailUserDto(
                        firstName = firstName,
                        lastName = lastName,
                        email = email,
                        password = password,
                    ),
                ),
            )
            OnboardingViewModel.completeSignUp(this@signUp)
        } catch (e: KapiException) {
            // A KapiException keeps the server's error subcode and message. Other failures clear
            // the subcode and fall back to "".
            errorSubcode = e.errorResponse?.errorSubcode
            errorMessage = e.message
            dataState.postValue(OnboardingDataState.CREATE_ACCOUNT_ERROR)
        } catch (e: Throwable) {
            errorSubcode = null
            errorMessage = e.message ?: ""
            dataState.postValue(OnboardingDataState.CREATE_ACCOUNT_ERROR)
        }
    }
}
