/*
 * Keeps the state of a paged shelf screen and loads its data from KapiService on the IO
 * dispatcher, reporting progress through LiveData. setSelectedIndex fetches a batch of shelves for
 * the term in pageIndex, starting at the given index. It records the total and the term name,
 * hands the shelves to updateShelves and posts a load state, and initSession starts this at index
 * 0. setSelectedCell fetches the next page of one shelf's videos into that cell and republishes
 * it. setPageIndex must be given a non-zero value before any load, or the state becomes ERROR.
 */
package com.talletix

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talletix.kapi.KapiException
import com.talletix.kapi.KapiService
import com.talletix.models.ShelfCellModel
import com.talletix.models.TermModel
import com.talletix.models.TokenModel
import com.talletix.utils.AuthService
import com.talletix.utils.IdType
import com.talletix.utils.ShelfState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

abstract class SeeMoreShelfViewModel(
    private val onPageSelected: ((Int) -> Unit)?,
    private val onShelfSelected: ((Int) -> Unit)?,
    private val onVideoSelected: ((String, String, IdType) -> Unit)?,
    private val onRetry: (() -> Unit)?,
) : ViewModel(), ShelfViewModel {
    /**
     * Starts as NONE. The coroutines change it with postValue, so observers get the change on the
     * main thread; the early return in setSelectedIndex sets it directly.
     */
    private val state: MutableLiveData<ShelfState> = MutableLiveData(ShelfState.NONE)
    private var accountId: Long = 0
    private var errorMessage = ""
    private var terms = arrayListOf<TermModel>()
    private var cells = arrayListOf<ShelfCellModel>()
    private var kidsMode: Boolean = false
    private var pageIndex: Int = 0
    /**
     * Stays -1 until a shelves response arrives; after a 404 it is set to the number of cells
     * already held.
     */
    private var totalShelves: Int = -1
    private val title: MutableLiveData<String> = MutableLiveData()
    private val selectedCell: MutableLiveData<ShelfCellModel> = MutableLiveData()

    override fun setAccountId(accountId: Long) {
        this.accountId = accountId
    }

    override fun setCells(cells: ArrayList<ShelfCellModel>) {
        this.cells = cells
    }

    override fun getAccountId(): Long = accountId

    override fun setKidsMode(kidsMode: Boolean) {
        this.kidsMode = kidsMode
    }

    override fun setPageIndex(pageIndex: Int) {
        this.pageIndex = pageIndex
    }

    override fun notifyVideoSelected(index: Int) {
        // Requires onPageSelected to have been supplied; with a null callback the !! throws
        // NullPointerException.
        onPageSelected!!(index)
    }

    override fun getTotalCount(): Int = totalShelves

    override fun getVideoSelectedCallback(): ((Int) -> Unit)? {
        return onPageSelected
    }

    override fun getTermId() = pageIndex

    override fun isLoading() = kidsMode

    override fun getShelfSelectedCallback(): ((String, String, IdType) -> Unit)? {
        return onVideoSelected
    }

    override fun getTermSelectedCallback(): ((Int) -> Unit)? {
        return onShelfSelected
    }

    override fun showError(error: String) {
        this.errorMessage = error
    }

    override fun setSelectedCell(cell: ShelfCellModel) {
        val numberOfShelves = cell.shelfModel.videos.size
        val videosPerPage = cell.shelfModel.videosPerShelf
        // Integer division gives the next page to fetch: 20 loaded videos at 10 per shelf request
        // page 2, and 25 also give 2. A videosPerShelf of 0 throws ArithmeticException here,
        // before the coroutine starts.
        val page = numberOfShelves / videosPerPage
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val domainId = AuthService.getInstance().user.currentIdentity?.domainId
                val isKidsMode = TokenModel.getIsKidsModeOn()
                // With no current identity, domainId!! throws, and the catch below turns that into
                // the ERROR state.
                val shelfResponse = KapiService.getShelf(domainId!!, cell.shelfModel.shelfId, isKidsMode, page, videosPerPage)

                val updatedVideosList = shelfResponse.videos
                cell.updateShelfVideos(updatedVideosList)
            } catch (e: Throwable) {
                state.postValue(ShelfState.ERROR)
            }
            // Runs after both success and failure, so observers always receive the cell, with its
            // videos unchanged when the request failed.
            selectedCell.postValue(cell)
        }
    }

    override fun getSelectedCellLive(): MutableLiveData<ShelfCellModel> {
        return selectedCell
    }

    override fun getErrorMessage(): MutableLiveData<String> {
        return title
    }

    override fun setHistory(path: ArrayList<TermModel>) {
        terms = path
    }

    override fun setSelectedIndex(index: Int) {
        // With no term page there is nothing to load; setting value directly requires the caller
        // to be on the main thread.
        if (pageIndex == 0) {
            state.value = ShelfState.ERROR
            return
        }
        // load terms and initial shelves
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val domainId = AuthService.getInstance().user.currentIdentity?.domainId
                if (domainId == null) {
                    state.postValue(ShelfState.ERROR)
                } else {
                    val isKidsMode = TokenModel.getIsKidsModeOn()
                    val shelvesResponse = KapiService.getTermShelves(domainId, pageIndex, isKidsMode, index, 7, 7)
                    totalShelves = shelvesResponse.totalShelves
                    val term = KapiService.getTermData(pageIndex)
                    title.postValue(term.name)

                    // add shelves
                    updateShelves(index, shelvesResponse.shelves)

                    // Index 0 marks the first batch, and any other index a further batch.
                    state.postValue(if (index == 0) ShelfState.INITIAL_LOAD else ShelfState.NEXT_SHELVES_LOAD)
                }
            } catch (exception: KapiException) {
                val errorMessage = exception.message ?: ""
                // An error whose message contains 404 is treated as the end of the list: the total
                // is pinned to the cells already held, so paging stops, and the load is reported
                // as a success.
                if (errorMessage.contains("404")) {
                    totalShelves = cells.size
                    state.postValue(if (index == 0) ShelfState.INITIAL_LOAD else ShelfState.NEXT_SHELVES_LOAD)
                } else {
                    state.postValue(ShelfState.API_ERROR)
                }
            } catch (exception: Throwable) {
                state.postValue(ShelfState.API_ERROR)
            }
        }
    }

    override fun getState(): MutableLiveData<ShelfState> {
        return state
    }

    override fun getCells(): List<ShelfCellModel> {
        return cells
    }

    override fun getTerms(): List<TermModel> {
        return terms
    }

    override fun getTitle(): String {
        return errorMessage
    }

    override fun initSession() {
        super.initSession()
        setSelectedIndex(0)
    }

}
