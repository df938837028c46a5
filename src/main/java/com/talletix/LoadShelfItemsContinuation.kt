package com.talletix

import unnamed.ApiException2
import unnamed.AppStrings
import unnamed.AuthSession
import unnamed.AuthSession2
import unnamed.CollectionUtils3
import unnamed.DomainRepository
import unnamed.ListLoadState
import unnamed.TitleDetailViewModel

/**
 * Loads one page of a shelf's videos. It replaces the view model's list and total.
 */
class LoadShelfItemsContinuation(
    private val startIndex: Int,
    private val viewModel: TitleDetailViewModel,
    private val shelfId: String
) {
    suspend fun load() {
        val loadingState = ListLoadState.ERROR
        val state = viewModel.state
        try {
            // A null identity reaches the domainId!! below, and that throw lands in the Throwable
            // branch.
            val domainId = AuthSession.getInstance().user.currentIdentity?.domainId
            val kidsMode = AuthSession2.getIsKidsModeOn()
            val shelfVideos = DomainRepository.getShelfVideos(
                domainId!!, shelfId, kidsMode, startIndex / 20,
                20
            )
            // Overwrites rather than appends the earlier page.
            viewModel.totalVideos = shelfVideos.totalVideos
            viewModel.videos = CollectionUtils3.toMutableList(shelfVideos.videos)
            state.update(ListLoadState.UPDATED)

        } catch (e: ApiException2) {
            viewModel.errorMessage = e.message.toString()
            state.update(loadingState)
        } catch (e: Throwable) {
            viewModel.errorMessage = e.message
                    ?: AppStrings.getString(R.string.something_went_wrong_while_loading_the_list_please_try_again)
            state.update(loadingState)
        }
    }
}
