/*
 * Loads videos tied to one product, sorted by relevance, into the shared
 * VideoListDisplayViewModel. The result is the video count, a copied list and an UPDATED state.
 * Any exception instead sets errorMessage and posts ERROR.
 */
package com.talletix

import org.openapitools.kapi.apis.KuiApi
import com.talletix.kapi.KapiException
import com.talletix.utils.AuthService
import com.talletix.models.TokenModel
import com.talletix.kapi.KapiService
import com.talletix.utils.VideoListState

class GetRecommendedProductVideosContinuation(
    private val productId: Int,
    private val startIndex: Int,
    private val viewModel: VideoListDisplayViewModel
) {
    suspend fun load() {
        val loadingState = VideoListState.ERROR
        val state = viewModel.state
        try {
            val domainId = AuthService.getInstance().user.currentIdentity!!.domainId
            val kidsMode = TokenModel.getIsKidsModeOn()
            // productId is the tenth argument, after nine nulls. The page argument is startIndex /
            // 20 with integer division, so startIndex 40 passes 2 and 59 still passes 2.
            val videoFilter = KapiService.searchVideos(
                domainId, kidsMode, "",
                null, null, null, null, null, null, productId,
                startIndex / 20, KuiApi.SortSearchControllerSearchVideos.relevance
            )

            viewModel.totalVideos = videoFilter.videoCount
            // The list is copied into a new ArrayList before it replaces the view model's videos.
            viewModel.videos = ArrayList(videoFilter.videos)
            state.postValue(VideoListState.UPDATED)

        } catch (e: KapiException) {
            // Both catch branches do the same thing. The message falls back to the localized
            // string when the exception has none.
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
