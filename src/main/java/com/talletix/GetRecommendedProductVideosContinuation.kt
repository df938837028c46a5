package com.talletix

import unnamed.ApiClient
import unnamed.ApiException2
import unnamed.AppStrings
import unnamed.AuthSession
import unnamed.AuthSession2
import unnamed.CollectionUtils3
import unnamed.DomainRepository
import unnamed.ListLoadState
import unnamed.TitleDetailViewModel

/**
 * Loads one page of videos filtered by productId, sorted by relevance. It replaces the view
 * model's list and total.
 */
class GetRecommendedProductVideosContinuation(
    private val productId: Int,
    private val startIndex: Int,
    private val viewModel: TitleDetailViewModel
) {
    suspend fun load() {
        val loadingState = ListLoadState.ERROR
        val state = viewModel.state
        try {
            // A missing identity throws here and ends in the ERROR state.
            val domainId = AuthSession.getInstance().user.currentIdentity!!.domainId
            val kidsMode = AuthSession2.getIsKidsModeOn()
            val videoFilter = DomainRepository.searchVideos(
                domainId, kidsMode, "",
                null, null, null, null, null, null, productId,
                startIndex / 20, ApiClient.SortOrder.relevance
            )

            // Overwrites rather than appends, so each call shows only the fetched page.
            viewModel.totalVideos = videoFilter.videoCount
            viewModel.videos = CollectionUtils3.toMutableList(videoFilter.videos)
            state.update(ListLoadState.UPDATED)

        } catch (e: ApiException2) {
            viewModel.errorMessage = e.message
                ?: AppStrings.getString(R.string.something_went_wrong_while_loading_the_list_please_try_again)
            state.update(loadingState)
        } catch (e: Throwable) {
            viewModel.errorMessage = e.message
                ?: AppStrings.getString(R.string.something_went_wrong_while_loading_the_list_please_try_again)
            state.update(loadingState)
        }
    }
}
