/*
 * Loads the user for the token's user id, refreshes its identity lists and makes it AuthService's
 * user, posting GET_USER_SUCCESS or GET_USER_FAIL.
 */
package com.talletix.ui.onboarding.landing

import com.talletix.kapi.KapiService
import com.talletix.models.TokenModel
import com.talletix.utils.AuthService
import com.talletix.utils.LandingState

internal suspend fun getUserModel(viewModel: LandingViewModel) {
    try {
        val userId = TokenModel.getUserId()
        // A user id of 0 fails without any network call and leaves an empty error message.
        if (TokenModel.getUserId() == 0) {
            viewModel.errorMessage = ""
            viewModel.state.postValue(LandingState.GET_USER_FAIL)
        } else {
            val user = KapiService.getUser(userId!!)
            user.updateCurrentIdentityLists()
            AuthService.getInstance().user = user
            viewModel.state.postValue(LandingState.GET_USER_SUCCESS)
        }
    } catch (ex: Throwable) {
        viewModel.errorMessage = ex.message
        viewModel.state.postValue(LandingState.GET_USER_FAIL)
    }
}
