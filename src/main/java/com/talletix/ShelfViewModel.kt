package com.talletix

import com.talletix.utils.IdType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.openapitools.kapi.models.ShelfDto.ShelfType
import unnamed.AuthSession2
import unnamed.DomainRepository
import unnamed.KapiAuthSession
import unnamed.ShelfLoadState
import unnamed.ShelfModel
import unnamed.ShelfVideoPager
import unnamed.TermModel
import unnamed.ai3
import unnamed.recordError

interface ShelfViewModel {
    // Data properties
    val shelfItems: ai3<ShelfVideoPager>
    val shelves: MutableList<ShelfVideoPager>
    val isLoading: Boolean
    val errorMessage: ai3<String>
    val state: ai3<ShelfLoadState>
    val filters: MutableList<TermModel>

    // User context properties
    val userId: Long

    // Library properties
    val libraryName: String
    val categoryId: Int
    val domainId: Int

    // Shelf interaction callbacks
    val shelfClickListener: ((Int) -> Unit)?
    val shelfSelectionListener: ((String?, String?, IdType?) -> Unit)?

    // Navigation callback
    val pageListener: ((Int) -> Unit)?

    fun setShelves(shelves: ArrayList<ShelfVideoPager>)
    fun updateShelf(shelf: ShelfVideoPager)
    fun setUserId(userId: Long)
    fun setKidsMode(kidsMode: Boolean)

    fun setSelectedShelf(shelfIdPosition: Int)

    fun setSelectedPosition(position: Int)

    /**
     * Throws if pageListener is null, whereas seeMoreClicked skips a null listener.
     */
    fun notifyPageSelected(position: Int) {
        pageListener!!.invoke(position)
    }

    fun replaceShelves(shelfItems: ArrayList<ShelfVideoPager>)

    /**
     * Position 0 is the first page and replaces every shelf. Any other position appends, whatever
     * its value.
     */
    fun addShelves(position: Int, shelves: List<ShelfModel>) {
        val pagerShelves = shelves.map {
            ShelfVideoPager(it)
        }.toMutableList()

        if(position == 0){
            replaceShelves(ArrayList(pagerShelves))
            return
        }
        this.shelves.addAll(pagerShelves)
    }

    fun showError(message: String)

    fun refreshSettings(){
        setUserId(KapiAuthSession.instance().userId)
        setKidsMode(AuthSession2.getIsKidsModeOn())
    }

    fun seeMoreClicked(shelf: ShelfModel) {
        CoroutineScope(Dispatchers.Default).launch {
            try {
                if(shelf.type == ShelfType.video){
                    // A null video id navigates nowhere.
                    shelf.videoId?.toInt()?.let {
                        withContext(Dispatchers.Main) {
                            pageListener?.invoke(it)
                        }
                    }
                } else {
                    // The library's own domainId is dropped from the shelf's terms. Exactly one
                    // remaining term opens that term; none or several open the shelf itself under
                    // its title.
                    val shelfTermIds =
                        shelf.termIds.filter { it != domainId }
                    if (shelfTermIds.size == 1) {
                        val id = shelfTermIds[0]
                        // The identity's domainId is forced non-null; if it is missing, the
                        // exception lands in the catch below and surfaces as a load error, the
                        // same as a failed fetch.
                        val subShelves = DomainRepository.fetchShelves(
                            KapiAuthSession.instance().account.currentIdentity!!.domainId,
                            id,
                            AuthSession2.getIsKidsModeOn(),
                            0,
                            1,
                            1,
                        )
                        val domainName = DomainRepository.getTerm(id).name
                        // A term with at least one sub-shelf opens as a category, after the load
                        // state is reset. An empty result opens the shelf by id, titled with the
                        // term's name instead of the shelf title.
                        if (subShelves.shelves.isNotEmpty()) {
                            state.k(ShelfLoadState.NONE)
                            withContext(Dispatchers.Main) {
                                shelfClickListener!!.invoke(id)
                            }
                        } else {
                            withContext(Dispatchers.Main) {
                                shelfSelectionListener!!.invoke(
                                    shelf.shelfId,
                                    domainName,
                                    IdType.SHELF_ID,
                                )
                            }
                        }
                    } else {
                        withContext(Dispatchers.Main) {
                            shelfSelectionListener!!.invoke(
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
                    e.message ?: TalletixApplication.appContext.getString(R.string.something_went_wrong_while_loading_the_list_please_try_again)
                showError(message)
                state.k(ShelfLoadState.GET_SHELVES_CATEGORY_ERROR)
                recordError(e)
            }
        }
    }
}
