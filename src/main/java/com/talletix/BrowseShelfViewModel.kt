/*
 * Backs a browse screen that pages through the shelves of one term and loads more videos into a
 * chosen shelf. A term is picked with setPageIndex, then setSelectedIndex fetches a page of
 * shelves on the IO dispatcher, records the total shelf count, posts the term name through
 * getErrorMessage and reports the result as a ShelfState on getState. setSelectedCell fetches the
 * next page of videos for one shelf and posts that cell to getSelectedCellLive. Account id and
 * kids mode are read from AuthService and TokenModel at construction and again before each term
 * shelf fetch. The four constructor callbacks are only handed back through the getters.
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
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * ViewModel class for the Browse Fragment
 */
class BrowseShelfViewModel @Inject constructor(
    private val onCellClick: ((Int) -> Unit)?,
    private val onPageChange: ((Int) -> Unit)?,
    private val onShelfAction: ((String, String, IdType) -> Unit)?,
    private val onCompleted: (() -> Unit)?
) : ViewModel(), ShelfViewModel {
    /**
     * Returns the account Id
     */
    /**
     * Sets the account id
     */
    private var accountId: Long

    /**
     * Passed to both the term shelf request and the shelf video request; refreshed from TokenModel
     * before each term shelf fetch.
     */
    private var kidsMode: Boolean

    override fun getAccountId(): Long = accountId

    override fun setAccountId(id: Long) {
        accountId = id
    }

    override fun setKidsMode(kidsMode: Boolean) {
        this.kidsMode = kidsMode
    }

    override fun isLoading(): Boolean = kidsMode

    override fun setHistory(history: ArrayList<TermModel>) {
        this.history = history
    }

    private var cells: ArrayList<ShelfCellModel>

    /**
     * Starts at NONE; results arrive through postValue because the requests run on Dispatchers.IO,
     * off the main thread.
     */
    private val state = MutableLiveData<ShelfState>(ShelfState.NONE)

    /**
     * Returns the shelves for the current term
     */
    override fun getCells(): List<ShelfCellModel> = cells

    /**
     * Returns the total number of shelves available
     */
    /**
     * Sets the total number of shelves available
     */
    private var totalCount: Int = -1

    /**
     * Stays -1 until a shelf response or a 404 sets it.
     */
    override fun getTotalCount(): Int = totalCount

    override fun setCells(cells: ArrayList<ShelfCellModel>) {
        this.cells = cells
    }

    /**
     * Returns the terms in current history
     */
    private var history: ArrayList<TermModel>
    /**
     * Posted by setSelectedCell after its fetch, whether or not the fetch succeeded.
     */
    private val _selectedCell = MutableLiveData<ShelfCellModel>()

    /**
     * Returns the id of the current term
     */
    private var termId: Int = 0

    /**
     * Zero means no term has been chosen, and setSelectedIndex does nothing in that case.
     */
    override fun getTermId(): Int = termId

    /**
     * The index given here becomes the term id used by the next setSelectedIndex call.
     */
    override fun setPageIndex(index: Int) {
        termId = index
    }

    /**
     * Receives the name of the current term
     */
    private val errorMessage: MutableLiveData<String> = MutableLiveData()

    override fun getErrorMessage(): MutableLiveData<String> = errorMessage

    override fun getSelectedCellLive(): MutableLiveData<ShelfCellModel> = _selectedCell

    /**
     * Returns the history stack of terms
     */
    override fun getTerms(): List<TermModel> = history

    /**
     * Returns the callback to be used when a term is selected
     */
    override fun getTermSelectedCallback(): ((Int) -> Unit)? {
        return onPageChange
    }

    /**
     * Returns the callback to be used when a shelf is selected
     */
    override fun getShelfSelectedCallback(): ((String, String, IdType) -> Unit)? {
        return onShelfAction
    }

    /**
     * Returns the callback to be used when a video item is selected
     */
    override fun getVideoSelectedCallback(): ((Int) -> Unit)? {
        return onCellClick
    }

    /**
     * Stores the message as the value returned by getTitle; nothing is posted to any LiveData.
     */
    override fun showError(message: String) {
        this.title = message
    }

    /**
     * Returns the error title to be presented to
     * the user
     */
    private var title: String = ""

    override fun getTitle(): String = title

    override fun getState(): MutableLiveData<ShelfState> {
        return state
    }

    /**
     * Requests the first shelf page, which has no effect while termId is still zero.
     */
    override fun initSession() {
        super.initSession()
        setSelectedIndex(0)
    }

    /**
     * Loads shelves starting at sIndex for the current term; sIndex 0 ends in INITIAL_LOAD and any
     * other index in NEXT_SHELVES_LOAD.
     */
    override fun setSelectedIndex(sIndex: Int) {
        if (termId == 0) return

        viewModelScope.launch(Dispatchers.IO) {
            try {
                val domainId =
                    AuthService.getInstance().user.currentIdentity?.domainId
                // Without a current identity domain no request is made and ERROR is posted.
                if (domainId == null) {
                    state.postValue(ShelfState.ERROR)
                    return@launch
                } else {
                    // A null kids-mode flag throws here and ends in API_ERROR through the
                    // Throwable catch.
                    kidsMode = TokenModel.getIsKidsModeOn()!!
                    accountId = AuthService.getInstance().identityId2
                }
                val shelfResponse = KapiService.getTermShelves(
                    domainId,
                    termId,
                    kidsMode,
                    sIndex,
                    7,
                    7
                )
                // Recorded before the term lookup, so the count is kept even if getTermData then
                // fails.
                totalCount = shelfResponse.totalShelves
                val term = KapiService.getTermData(termId)
                // This LiveData carries the term name on success.
                errorMessage.postValue(term.name)
                updateShelves(sIndex, shelfResponse.shelves)
                if (sIndex == 0) state.postValue(ShelfState.INITIAL_LOAD) else state.postValue(ShelfState.NEXT_SHELVES_LOAD)
            } catch (e: KapiException) {
                // A KapiException whose message contains 404 counts as a normal load: the total
                // becomes the number of cells already held, so 21 cells gives totalCount 21, and
                // the same state as a success is posted. Any other KapiException gives API_ERROR.
                if (e.message != null && e.message!!.contains("404")) {
                    totalCount = cells.size
                    if (sIndex == 0) {
                        state.postValue(ShelfState.INITIAL_LOAD)
                    } else {
                        state.postValue(ShelfState.NEXT_SHELVES_LOAD)
                    }
                } else {
                    state.postValue(ShelfState.API_ERROR)
                }
            } catch (e: Throwable) {
                state.postValue(ShelfState.API_ERROR)
            }
        }
    }

    override fun setSelectedCell(cell: ShelfCellModel) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // Next page index from the videos already loaded: 14 videos with 7 per shelf gives
                // page 2. A videosPerShelf of zero throws and ends in ERROR.
                val pageNumber = cell.shelfModel.videos.size / cell.getShelfModel()
                    .videosPerShelf
                // A missing domain id throws here and is caught below, posting ERROR.
                val domainId =
                    AuthService.getInstance().user.currentIdentity?.domainId!!
                val shelfVideos = KapiService.getShelf(
                    domainId,
                    cell.getShelfModel().shelfId,
                    kidsMode,
                    pageNumber,
                    cell.getShelfModel().videosPerShelf
                )
                cell.updateShelfVideos(shelfVideos.videos)
            } catch (e: Throwable) {
                state.postValue(ShelfState.ERROR)
            }
            // Sits outside the try, so observers get the cell even after an error, with its videos
            // not updated when the fetch failed.
            _selectedCell.postValue(cell)
        }
    }

    /**
     * Runs after the property initializers; a null kids-mode flag makes construction throw.
     */
    init {
        cells = ArrayList()
        accountId = AuthService.getInstance().identityId2
        kidsMode = TokenModel.getIsKidsModeOn()!!
        history = ArrayList()
    }
}
