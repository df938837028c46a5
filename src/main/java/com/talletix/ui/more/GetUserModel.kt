/*
 * Reloads the signed-in user from the server and stores it in the MoreViewModel and the
 * AuthService singleton. It then posts a loaded or failed state on each of the view model's four
 * LiveData streams.
 */
package com.talletix.ui.more

import com.talletix.kapi.KapiService
import com.talletix.models.TokenModel
import com.talletix.utils.AuthService
import com.talletix.utils.MoreState
import com.talletix.utils.ProfileState
import unnamed.MembershipChangeResult
import unnamed.RequestState

internal suspend fun getUserModel(
    viewModel: MoreViewModel
) {
    val moreState = viewModel.moreState
    val profileState = viewModel.profileState

    runCatching {
        KapiService.getUser(TokenModel.getUserId().toInt()).also { user ->
            viewModel.user = user
            // setUser must come first, since refreshCurrentIdentity is called on the user
            // AuthService then holds.
            AuthService.getInstance().setUser(user)
            AuthService.getInstance().user.refreshCurrentIdentity()
        }
    }.onSuccess {
        moreState.postValue(MoreState.USER_LOADED)
        profileState.postValue(ProfileState.USER_LOADED)
        viewModel.membershipChangeResult.postValue(MembershipChangeResult.USER_LOADED)
        viewModel.membershipState.postValue(RequestState.LOADED)
    }.onFailure {
        // viewModel.user is set before the AuthService calls, so a failure there still leaves the
        // new user in the view model.
        moreState.postValue(MoreState.API_ERROR)
        profileState.postValue(ProfileState.API_ERROR)
        viewModel.membershipChangeResult.postValue(MembershipChangeResult.LOAD_FAILED)
        viewModel.membershipState.postValue(RequestState.LOAD_FAILED)
    }
}
