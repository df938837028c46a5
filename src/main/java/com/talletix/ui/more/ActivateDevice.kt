package com.talletix.ui.more

import com.talletix.kapi.KapiException
import com.talletix.kapi.KapiService
import com.talletix.utils.MoreState
import kotlin.coroutines.cancellation.CancellationException
import org.openapitools.kapi.infrastructure.ClientException
import org.openapitools.kapi.models.UpdateAuthcodeRequestDto
import unnamed.MembershipChangeResult

internal suspend fun activateDevice(
    authcodeString: String,
    viewModel: MoreViewModel,
    ) {
    runCatching {
        // Only ClientException is wrapped in KapiException; any other throwable reaches
        // runCatching as is. Either way, unless cancelled, the result is AUTH_CODE_FAILURE.
        try {
            KapiService.api.kapiAuthcodeControllerUpdateAuthcode(
                authcodeString,
                "Android/com.talletix/6.28.0/1004",
                UpdateAuthcodeRequestDto(
                    mode = UpdateAuthcodeRequestDto.Mode.activate
                )
            )
        } catch (e: ClientException) {
            throw KapiException(e)
        }
    }.onSuccess {
        viewModel.moreState.postValue(MoreState.AUTH_CODE_SUCCESS)
        viewModel.membershipChangeResult.postValue(MembershipChangeResult.SUCCESS)
    }.onFailure {
        if (it is CancellationException) throw it
        viewModel.moreState.postValue(MoreState.AUTH_CODE_FAILURE)
        // A code the server rejects is an invalid code; anything else is a general error.
        viewModel.membershipChangeResult.postValue(if (it is KapiException) MembershipChangeResult.INVALID_CODE else MembershipChangeResult.FAILURE_UNKNOWN)
    }
}
