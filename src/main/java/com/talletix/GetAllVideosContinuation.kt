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
 * Loads one page of all videos by popularity. It replaces the view model's list and total, then
 * reports UPDATED, or ERROR with a message.
 */
class GetAllVideosContinuation(
    private val page: Int,
    private val viewModel: TitleDetailViewModel
) {
    suspend fun load() {
        val loadingState = ListLoadState.ERROR
        val state = viewModel.state
        try {
            // Without a current identity this throws, and the Throwable branch reports ERROR.
            val domainId = AuthSession.getInstance().user.currentIdentity!!.domainId
            val kidsMode = AuthSession2.getIsKidsModeOn()
            val videoFilter = DomainRepository.searchVideos(
                domainId, kidsMode, "",
                null, null, null, null, null, null, null,
                page / 20, ApiClient.SortOrder.popular
            )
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
