package com.talletix

import androidx.lifecycle.MutableLiveData
import com.talletix.kapi.KapiService
import com.talletix.models.ShelfCellModel
import com.talletix.models.ShelfModel
import com.talletix.models.TermModel
import com.talletix.models.TokenModel
import com.talletix.utils.AuthService
import com.talletix.utils.IdType
import com.talletix.utils.ShelfState
import io.sentry.Sentry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.openapitools.kapi.models.ShelfDto.ShelfType

interface ShelfViewModel {
    // Data
    fun getCells(): List<ShelfCellModel>
    fun setCells(cells: ArrayList<ShelfCellModel>)
    fun getSelectedCellLive(): MutableLiveData<ShelfCellModel>
    fun setSelectedCell(cell: ShelfCellModel)
    fun isLoading(): Boolean
    fun getErrorMessage(): MutableLiveData<String>
    fun getState(): MutableLiveData<ShelfState>
    fun getTerms(): List<TermModel>
    fun setHistory(history: ArrayList<TermModel>)
    fun getTitle(): String

    // User context
    fun getAccountId(): Long
    fun setAccountId(id: Long)
    fun setKidsMode(kidsMode: Boolean)

    // Paging
    fun getTermId(): Int
    fun setPageIndex(index: Int)
    fun setSelectedIndex(index: Int)
    fun getTotalCount(): Int

    // Shelf interaction callbacks
    fun getTermSelectedCallback(): ((Int) -> Unit)?
    fun getShelfSelectedCallback(): ((String, String, IdType) -> Unit)?

    // Navigation callback
    fun getVideoSelectedCallback(): ((Int) -> Unit)?

    /**
     * Throws if the video callback is null, whereas seeMoreClicked skips a null listener.
     */
    fun notifyVideoSelected(index: Int) {
        getVideoSelectedCallback()!!.invoke(index)
    }

    /**
     * Position 0 is the first page and replaces every shelf. Any other position appends, whatever
     * its value.
     */
    fun updateShelves(position: Int, shelves: List<ShelfModel>) {
        val pagerShelves = shelves.map {
            ShelfCellModel(it)
        }.toMutableList()

        if(position == 0){
            setCells(ArrayList(pagerShelves))
            return
        }
        setCells(ArrayList(getCells() + pagerShelves))
    }

    fun showError(message: String)

    fun initSession(){
        setAccountId(AuthService.getInstance().identityId2)
        setKidsMode(TokenModel.getIsKidsModeOn())
    }

    fun seeMoreClicked(shelf: ShelfModel) {
        CoroutineScope(Dispatchers.Default).launch {
            try {
                if(shelf.type == ShelfType.video){
                    // A null video id navigates nowhere.
                    shelf.videoId?.toInt()?.let {
                        withContext(Dispatchers.Main) {
                            getVideoSelectedCallback()?.invoke(it)
                        }
                    }
                } else {
                    // The library's own domainId is dropped from the shelf's terms. Exactly one
                    // remaining term opens that term; none or several open the shelf itself under
                    // its title.
                    val shelfTermIds =
                        shelf.termIds.filter { it != AuthService.getInstance().user.currentIdentity?.domainId }
                    if (shelfTermIds.size == 1) {
                        val id = shelfTermIds[0]
                        // The identity's domainId is forced non-null; if it is missing, the
                        // exception lands in the catch below and surfaces as a load error, the
                        // same as a failed fetch.
                        val subShelves = KapiService.getTermShelves(
                            AuthService.getInstance().user.currentIdentity!!.domainId,
                            id,
                            TokenModel.getIsKidsModeOn(),
                            0,
                            1,
                            1,
                        )
                        val domainName = KapiService.getTermData(id).name
                        // A term with at least one sub-shelf opens as a category, after the load
                        // state is reset. An empty result opens the shelf by id, titled with the
                        // term's name instead of the shelf title.
                        if (subShelves.shelves.isNotEmpty()) {
                            getState().postValue(ShelfState.NONE)
                            withContext(Dispatchers.Main) {
                                getTermSelectedCallback()!!.invoke(id)
                            }
                        } else {
                            withContext(Dispatchers.Main) {
                                getShelfSelectedCallback()!!.invoke(
                                    shelf.shelfId,
                                    domainName,
                                    IdType.SHELF_ID,
                                )
                            }
                        }
                    } else {
                        withContext(Dispatchers.Main) {
                            getShelfSelectedCallback()!!.invoke(
                                shelf.shelfId,
                                shelf.title,
                                IdType.SHELF_ID
                            )
                        }
                    }
                }
            } catch (e: Throwable) {
                // An exception without a message falls back to the generic loading error text.
                val message =
                    e.message ?: TalletixApplication.Accessors.getAppContext().getString(R.string.something_went_wrong_while_loading_the_list_please_try_again)
                showError(message)
                getState().postValue(ShelfState.GET_SHELVES_CATEGORY_ERROR)
                Sentry.captureException(e)
            }
        }
    }
}
