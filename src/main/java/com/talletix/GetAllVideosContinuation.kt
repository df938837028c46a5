/*
 * Loads one page of popular videos through KapiService.searchVideos and stores the count and list
 * in the shared VideoListDisplayViewModel. Success posts VideoListState.UPDATED to the model's
 * state. Any exception instead sets errorMessage and posts ERROR.
 */
package com.talletix

import org.openapitools.kapi.apis.KuiApi
import com.talletix.kapi.KapiException
import com.talletix.utils.AuthService
import com.talletix.models.TokenModel
import com.talletix.kapi.KapiService
import com.talletix.utils.VideoListState

class GetAllVideosContinuation(
    private val page: Int,
    private val viewModel: VideoListDisplayViewModel
) {
    suspend fun load() {
        // On failure, this value (VideoListState.ERROR) is what gets posted to the state.
        val loadingState = VideoListState.ERROR
        val state = viewModel.state
        try {
            // If there is no current identity, `!!` throws a NullPointerException, and the
            // Throwable branch below turns it into the error state.
            val domainId = AuthService.getInstance().user.currentIdentity!!.domainId
            val kidsMode = TokenModel.getIsKidsModeOn()
            // The page is divided by 20 with integer division, so page 45 passes 2 and page 19
            // passes 0.
            val videoFilter = KapiService.searchVideos(
                domainId, kidsMode, "",
                null, null, null, null, null, null, null,
                page / 20, KuiApi.SortSearchControllerSearchVideos.popular
            )
            viewModel.totalVideos = videoFilter.videoCount
            // Copying into a new ArrayList gives the view model its own list, separate from the
            // response object's list.
            viewModel.videos = ArrayList(videoFilter.videos)
            state.postValue(VideoListState.UPDATED)

        } catch (e: KapiException) {
            viewModel.errorMessage = e.message
                    ?: TalletixApplication.Accessors.getAppContext().getString(R.string.something_went_wrong_while_loading_the_list_please_try_again)
            state.postValue(loadingState)
        } catch (e: Throwable) {
            // Uses the exception message, or the localized fallback string when the message is
            // null.
            viewModel.errorMessage = e.message
                    ?: TalletixApplication.Accessors.getAppContext().getString(R.string.something_went_wrong_while_loading_the_list_please_try_again)
            state.postValue(loadingState)
        }
    }
}
