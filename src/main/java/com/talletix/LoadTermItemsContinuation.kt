/*
 * Searches for videos tagged with one term, sorted by relevance, and stores the count and list in
 * the shared VideoListDisplayViewModel. Success posts UPDATED. A failed call or an unparsable
 * termId sets errorMessage and posts ERROR.
 */
package com.talletix

import org.openapitools.kapi.apis.KuiApi
import com.talletix.kapi.KapiException
import com.talletix.utils.AuthService
import com.talletix.models.TokenModel
import com.talletix.kapi.KapiService
import com.talletix.utils.VideoListState

class LoadTermItemsContinuation(
    private val startIndex: Int,
    private val viewModel: VideoListDisplayViewModel,
    private val termId: String
) {
    suspend fun load() {
        val loadingState = VideoListState.ERROR
        val state = viewModel.state
        try {
            val domainId = AuthService.getInstance().user.currentIdentity!!.domainId
            val kidsMode = TokenModel.getIsKidsModeOn()
            // termId is parsed with toInt() and sent as a one-element list in the fifth position.
            // A non-numeric id such as "abc" throws NumberFormatException, which ends in the error
            // state.
            val videoFilter = KapiService.searchVideos(
                domainId, kidsMode, "",
                null, mutableListOf(termId.toInt()), null, null, null, null, null,
                startIndex / 20, KuiApi.SortSearchControllerSearchVideos.relevance
            )
            viewModel.totalVideos = videoFilter.videoCount
            viewModel.videos = ArrayList(videoFilter.videos)
            state.postValue(VideoListState.UPDATED)

        } catch (e: KapiException) {
            viewModel.errorMessage = e.message
                    ?: TalletixApplication.Accessors.getAppContext().getString(R.string.something_went_wrong_while_loading_the_list_please_try_again)
            // ERROR is posted after errorMessage is set, so an observer reacting to the state can
            // read the message.
            state.postValue(loadingState)
        } catch (e: Throwable) {
            viewModel.errorMessage = e.message
                    ?: TalletixApplication.Accessors.getAppContext().getString(R.string.something_went_wrong_while_loading_the_list_please_try_again)
            state.postValue(loadingState)
        }
    }
}
