/*
 * Switches the signed-in user to another membership on the server, then rebuilds the local user
 * around it and saves the session. The steps run in order inside one runCatching: switch, load the
 * domain info into the identity, fetch the user and make the identity current, store it in
 * AuthService, and save. Any failing step skips the rest and posts the failed states on all three
 * streams.
 */
package com.talletix.ui.more

import com.talletix.kapi.KapiService
import com.talletix.models.IdentityModel
import com.talletix.models.TokenModel
import com.talletix.shared_pref.SharedPrefUtils
import com.talletix.utils.AuthService
import com.talletix.utils.MoreState
import com.talletix.utils.ProfileState
import unnamed.RequestState

internal suspend fun switchMembership(
    identity: IdentityModel,
    viewModel: MoreViewModel
) {
    val profileState = viewModel.profileState
    val moreState = viewModel.moreState

    runCatching {
        KapiService.switchMembership(identity.identityId)

        identity.domainInfo = KapiService.getDomainInfo(identity.domainId)
        KapiService.getUser(TokenModel.getUserId().toInt()).apply {
            currentIdentity = identity
            AuthService.getInstance().setUser(this)
            AuthService.getInstance().user.updateCurrentIdentityLists()
        }
        // Saving comes last so the stored session already holds the switched user and identity.
        SharedPrefUtils.saveSession()
    }.onSuccess {
        moreState.postValue(MoreState.ADD_MEMBERSHIP_EXIST_SWITCH)
        profileState.postValue(ProfileState.MEMBERSHIP_SWITCHED)
        viewModel.membershipState.postValue(RequestState.SWITCHED)
    }.onFailure {
        moreState.postValue(MoreState.MEMBERSHIP_SWITCH_FAILED)
        profileState.postValue(ProfileState.MEMBERSHIP_SWITCH_FAILED)
        viewModel.membershipState.postValue(RequestState.SWITCH_FAILED)
    }
}
