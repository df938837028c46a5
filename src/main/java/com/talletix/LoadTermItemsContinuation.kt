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
 * Loads one page of videos for a single term, sorted by relevance. It replaces the view model's
 * list and total.
 */
class LoadTermItemsContinuation(
    private val startIndex: Int,
    private val viewModel: TitleDetailViewModel,
    private val termId: String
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
                null, mutableListOf(termId.toInt()), null, null, null, null, null,
                startIndex / 20, ApiClient.SortOrder.relevance
            )
            // Replaces the earlier list and total instead of appending.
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
