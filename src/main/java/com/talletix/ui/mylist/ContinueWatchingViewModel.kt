/*
 * Holds the watch history, its load state and the list's scroll position across view recreation.
 * getContinueWatchingList fetches history on the IO dispatcher, replaces the list, copies each
 * item's progress onto the current user, and posts LOADED or an error state; on error,
 * errorMessage holds the text to show. Position and offset reset to zero when the newest item
 * changes, so an old scroll position isn't applied to different content.
 */
package com.talletix.ui.mylist

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talletix.TalletixApplication
import com.talletix.R
import com.talletix.kapi.KapiService
import com.talletix.models.TokenModel
import com.talletix.models.VideoModel
import com.talletix.utils.AuthService
import com.talletix.utils.ContinueWatchingState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import javax.inject.Inject

class ContinueWatchingViewModel @Inject constructor() : ViewModel(), ScrollPositionHolder {

    /**
     * Each fetch replaces this list with a new one; deleteVideoFromUserHistory removes entries
     * from it in place.
     */
    var continueWatchingList = ArrayList<VideoModel>()
        private set
    val stateLiveData = MutableLiveData(ContinueWatchingState.NONE)
    var errorMessage = ""

    private var offset = 0
    /**
     * Stays -1 until a fetch changes the first item's id. Example: if the first fetch returns an
     * empty list, null equals null and it stays -1.
     */
    private var position = -1

    fun getContinueWatchingList() {
        // Read before launching, so it reflects the list that was shown before this fetch.
        val lastId: Int? = continueWatchingList.firstOrNull()?.videoId

        viewModelScope.launch(Dispatchers.IO) {

            try {
                val user = AuthService.getInstance().user
                // A user with no current identity makes this throw, which ends in
                // ERROR_GET_CONTINUE_LIST.
                val identity = user.currentIdentity!!

                val domainId = identity.domainId
                val kidsMode = TokenModel.getIsKidsModeOn()

                val videoList: ArrayList<VideoModel> = KapiService.getHistory(domainId, kidsMode)

                // Replaces the list rather than appending. progressList holds the items' progress
                // in the same order.
                continueWatchingList = ArrayList(videoList)
                AuthService.getInstance().user.progressList = ArrayList(continueWatchingList.mapNotNull { videoModel -> videoModel.videoProgress })

                val newId = continueWatchingList.firstOrNull()?.videoId

                // Example: first id 42 then 42 keeps the saved scroll; first id 42 then 57 resets
                // position and offset to 0.
                if (newId != lastId) {
                    position = 0
                    offset = 0
                }

                // postValue is used because this runs on an IO thread, not the main thread.
                stateLiveData.postValue(ContinueWatchingState.LOADED)
            } catch (t: Throwable) {
                // Falls back to a generic connection message when the exception carries none.
                errorMessage = t.message ?: TalletixApplication.instance.getString(R.string.error_trouble_connecting_to_service)
                stateLiveData.postValue(ContinueWatchingState.ERROR_GET_CONTINUE_LIST)
            }
        }
    }

    override fun getPosition(): Int {
        return position
    }

    override fun getOffset(): Int {
        return offset
    }

    override fun setOffset(offset: Int) {
        this.offset = offset
    }

    override fun setPosition(position: Int) {
        this.position = position
    }
}
