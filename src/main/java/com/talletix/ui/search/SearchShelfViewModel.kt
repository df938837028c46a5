/*
 * Loads the search page's horizontal shelves in the background and reports progress through
 * LiveData. loadShelves asks for one page of shelves for the term id held in shelfPage, passes
 * them to onShelvesLoaded and then posts a ShelfState. loadShelfItems fetches the next page of
 * videos for one shelf cell and posts that cell on updatedShelf. Both run on the IO dispatcher
 * inside viewModelScope, so results reach observers only through postValue. refresh calls the
 * ShelfViewModel default refresh first and then reloads page 0.
 */
package com.talletix.ui.search

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talletix.ShelfViewModel
import com.talletix.kapi.KapiException
import com.talletix.kapi.KapiService
import com.talletix.models.ShelfCellModel
import com.talletix.models.TermModel
import com.talletix.models.TokenModel
import com.talletix.utils.AuthService
import com.talletix.utils.IdType
import com.talletix.utils.ShelfState
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * View model with business logic of managing UI for horizontal shelves of search page
 */
class SearchShelfViewModel @Inject constructor(
    override val onPageSelected: ((cellPosition: Int) -> Unit)? = null,
    override val onShelfClick: ((Int) -> Unit)? = null,
    override val onTermSelected: ((String, String, IdType) -> Unit)? = null,
    val onRetry: (() -> Unit)? = null
) : ViewModel(), ShelfViewModel {
    override var shelfPage: Int = 0
    override var hasMoreShelves = false
    override var shelfCursor = 0L
    override val state = MutableLiveData(ShelfState.NONE)
    override var shelves = ArrayList<ShelfCellModel>()
    override var terms: ArrayList<TermModel>? = ArrayList<TermModel>()
    override var searchText: String = ""
    override var searchQuery: String = ""

    override val updatedShelf: MutableLiveData<ShelfCellModel> =  MutableLiveData()

    override fun refresh() {
        super<ShelfViewModel>.refresh()
        loadShelves(0)
    }

    override fun loadShelfItems (shelfCell: ShelfCellModel) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // Integer division gives the next page to fetch, for example 14 loaded videos at 7
                // per shelf gives page 2, and 10 videos gives page 1.
                val page = (shelfCell.shelfModel.videos.size / shelfCell.shelfModel.videosPerShelf)
                val shelfResult = KapiService.getShelf(
                    AuthService.getInstance().session.currentIdentity!!.domainId,
                    shelfId = shelfCell.shelfModel.shelfId,
                    kidsEnabled = TokenModel.isKidsModeOn!!,
                    page = page,
                    itemsPerPage = shelfCell.shelfModel.videosPerShelf
                )

                val videos = shelfResult.videos
                shelfCell.updateShelfVideos(videos)

            } catch (e: Throwable) {
                // Any failure lands here, including a null identity or kids flag hit by the !!
                // operators.
                state.postValue(ShelfState.ERROR)
            }
            // The cell is posted even after a failure, so observers still get it back, unchanged.
            updatedShelf.postValue(shelfCell)
        }
    }

    override fun loadShelves(page: Int) {
        // Nothing loads while shelfPage is 0, because shelfPage is sent as the term id.
        if(shelfPage != 0) {
            viewModelScope.launch(Dispatchers.IO) {
                try {
                    val session = AuthService.getInstance().session
                    val identity = session.currentIdentity
                    // Without an identity no request is made, and ERROR is posted rather than
                    // API_ERROR.
                    if (identity == null) {
                        state.postValue(ShelfState.ERROR)
                        return@launch
                    }

                    // Requests 7 shelves, each with 7 videos.
                    val shelfResult = KapiService.getTermShelves(
                        identity.domainId, termId = shelfPage , kidsEnabled = TokenModel.isKidsModeOn!!, page = page, shelvesPerPage = 7, videosPerShelf = 7
                    )

                    onShelvesLoaded(shelfResult.shelves)
                    // Page 0 counts as the initial load; any other page is a follow-up load.
                    val state = if (page == 0) ShelfState.INITIAL_LOAD else ShelfState.NEXT_SHELVES_LOAD
                    // The label is needed because the local state value shadows the LiveData
                    // field.
                    this@SearchShelfViewModel.state.postValue(state)

                } catch (ex: KapiException) {
                    when {
                        // A KapiException whose message contains 404 is not reported as an error:
                        // shelves is replaced with an empty list and NEXT_SHELVES_LOAD is posted.
                        ex.message?.contains("404") == true -> {
                            shelves = ArrayList<ShelfCellModel>()
                            state.postValue(ShelfState.NEXT_SHELVES_LOAD)
                        }
                        else -> {
                            state.postValue(ShelfState.API_ERROR)
                        }
                    }
                } catch (e: Throwable) {
                    state.postValue(ShelfState.API_ERROR)
                }
            }
        }
    }
}
