/*
 * Refetches the signed-in user when kids mode is to be left, so the parental PIN flag comes from
 * the server.
 */
package com.talletix.ui.more

import com.talletix.kapi.KapiService
import com.talletix.models.TokenModel
import com.talletix.utils.AuthService
import com.talletix.utils.MoreState

internal suspend fun onExitKidsModeClicked(
    viewModel: MoreViewModel
) {
    val moreState = viewModel.moreState
    runCatching {
        AuthService.getInstance().let {
            KapiService.getUser(TokenModel.getUserId().toInt()).also { user ->
                viewModel.user = user
                // Set before the success state is posted, so observers of
                // PARENTAL_CONTROL_PIN_LOADED see the new value.
                viewModel.parentalControlsPinOn = user.isParentalControlsPinOn
            }
        }
    }.onSuccess {
        moreState.postValue(MoreState.PARENTAL_CONTROL_PIN_LOADED)
    }.onFailure {
        moreState.postValue(MoreState.API_ERROR)
    }
}
