/*
 * Loads one domain's info into the MoreViewModel and posts the outcome on three LiveData streams
 * at once, so the More screen, profile screen and membership flow react to the same load.
 */
package com.talletix.ui.more

import com.talletix.kapi.KapiService
import com.talletix.utils.MoreState
import com.talletix.utils.ProfileState
import unnamed.RequestState

internal suspend fun getDomainInfo(
    viewModel: MoreViewModel,
    domainId: Int
) {
    val moreState = viewModel.moreState
    val profileState = viewModel.profileState

    runCatching {
        viewModel.domainInfo = KapiService.getDomainInfo(domainId)
    }.onSuccess {
        profileState.postValue(ProfileState.DOMAIN_INFO_SUCC)
        moreState.postValue(MoreState.DOMAIN_INFO_SUCC)
        // domainInfo is already set when ADD_MEMBERSHIP is posted.
        viewModel.membershipState.postValue(RequestState.ADD_MEMBERSHIP)
    }.onFailure {
        profileState.postValue(ProfileState.API_ERROR)
        moreState.postValue(MoreState.API_ERROR)
        viewModel.membershipState.postValue(RequestState.LOAD_FAILED)
    }
}
