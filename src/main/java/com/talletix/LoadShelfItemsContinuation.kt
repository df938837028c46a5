/*
 * Fetches one page of a shelf through KapiService.getShelf and writes its total and videos into
 * the shared VideoListDisplayViewModel. Success posts UPDATED. Any exception, including a missing
 * identity, sets errorMessage and posts ERROR.
 */
package com.talletix

import com.talletix.kapi.KapiException
import com.talletix.utils.AuthService
import com.talletix.models.TokenModel
import com.talletix.kapi.KapiService
import com.talletix.utils.VideoListState

class LoadShelfItemsContinuation(
    private val startIndex: Int,
    private val viewModel: VideoListDisplayViewModel,
    private val shelfId: String
) {
    suspend fun load() {
        val loadingState = VideoListState.ERROR
        val state = viewModel.state
        try {
            // The safe call can yield null here. The `!!` in the getShelf call then throws, and
            // the Throwable branch catches it.
            val domainId = AuthService.getInstance().user.currentIdentity?.domainId
            val kidsMode = TokenModel.getIsKidsModeOn()
            // The page index is startIndex / 20 and the size is 20, so startIndex 60 requests
            // index 3 with 20 items.
            val shelfVideos = KapiService.getShelf(
                domainId!!, shelfId, kidsMode, startIndex / 20,
                20
            )
            // The count comes from the shelf response's totalVideos, not a videoCount field.
            viewModel.totalVideos = shelfVideos.totalVideos
            viewModel.videos = ArrayList(shelfVideos.videos)
            state.postValue(VideoListState.UPDATED)

        } catch (e: KapiException) {
            viewModel.errorMessage = e.message
                    ?: TalletixApplication.Accessors.getAppContext().getString(R.string.something_went_wrong_while_loading_the_list_please_try_again)
            state.postValue(loadingState)
        } catch (e: Throwable) {
            viewModel.errorMessage = e.message
                    ?: TalletixApplication.Accessors.getAppContext().getString(R.string.something_went_wrong_while_loading_the_list_please_try_again)
            state.postValue(loadingState)
        }
    }
}
