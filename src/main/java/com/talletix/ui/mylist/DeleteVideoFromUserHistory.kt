/*
 * Removes one video from the user's history on the server. Only on success does it also remove the
 * video from the view model's list and the user's progress list, then post DELETED. Any failure,
 * including a missing user id, posts ERROR_UPDATE_CONTINUE_LIST with a generic message.
 */
package com.talletix.ui.mylist

import androidx.lifecycle.viewModelScope
import com.talletix.TalletixApplication
import com.talletix.R
import com.talletix.kapi.KapiService
import com.talletix.models.TokenModel
import com.talletix.utils.AuthService
import com.talletix.utils.ContinueWatchingState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun ContinueWatchingViewModel.deleteVideoFromUserHistory(videoId: Int) {
    viewModelScope.launch(Dispatchers.IO) {
        val state = stateLiveData

        try {
            // If the user id is null, the !! throws, and that is handled the same way as a failed
            // request.
            @Suppress("HardCodedStringLiteral")
            KapiService.api.historyControllerDeleteVideoFromHistory(TokenModel.getUserId()?.toInt()!!, videoId, "Android/com.talletix/6.28.0/1004")

            // The local lists change only after the server call returns without throwing, so a
            // failed delete leaves them untouched.
            continueWatchingList.removeIf { it.videoId == videoId }
            AuthService.getInstance().user.progressList.removeIf { it.videoId == videoId }
            state.postValue(ContinueWatchingState.DELETED)
        } catch (t: Throwable) {
            errorMessage = TalletixApplication.instance.getString(R.string.error_trouble_connecting_to_service)
            state.postValue(ContinueWatchingState.ERROR_UPDATE_CONTINUE_LIST)
        }
    }
}
