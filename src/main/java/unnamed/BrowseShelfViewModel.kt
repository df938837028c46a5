/*
 * Holds the paged shelf state for a browse screen and loads data from DomainRepository on the IO
 * dispatcher. setSelectedShelf fetches one page of shelves for the selected position, passes them
 * to addShelves with the offset, and posts the category name and a load state. updateShelf fetches
 * the next page of videos for one shelf and republishes that pager on the main thread. Several
 * overridden properties expose private fields under other names: errorMessage returns the
 * category-title LiveData, and isLoading returns the kids-mode flag. setSelectedShelf loads
 * nothing until setSelectedPosition has stored a nonzero position.
 */
package unnamed

import com.talletix.ShelfViewModel
import com.talletix.models.BaseVideoModel
import com.talletix.utils.IdType
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BrowseShelfViewModel(
    override val pageListener: UnaryFunction<Int, Unit>,
    override val shelfClickListener: UnaryFunction<Int, Unit>,
    override val shelfSelectionListener: FilterCallback<String, String, IdType, Unit>
) : ViewModel(), ShelfViewModel {
    /**
     * Doubles as the category id passed to loadShelfPage and getCategory, and is exposed as
     * domainId; 0 makes setSelectedShelf a no-op.
     */
    private var selected = 0
    /**
     * Taken at construction and re-read from AuthSession before every shelf-page load.
     */
    private var userId = AuthSession.current().userIdValue()
    private var kidsModeOn = AuthSession2.getIsKidsModeOn()

    private val stateLiveData = MutableLiveData(ShelfLoadState.NONE)
    private var shelves: ArrayList<ShelfVideoPager> = ArrayList()
    /**
     * Stays -1 until a page loads, then holds the server's total, or the loaded count after a 404.
     */
    private var totalShelves = -1
    private var currentItems: ArrayList<TermModel> = ArrayList()
    private val titleLiveData = MutableLiveData<String>()
    /**
     * Changed only by showError and read back through libraryName.
     */
    private var title = ""

    private val shelfItemsLiveData = MutableLiveData<ShelfVideoPager>()

    override val shelvesList: List<ShelfVideoPager>
        get() = shelves

    override val filters: List<TermModel>
        get() = currentItems

    override val shelfItems: MutableLiveData<ShelfVideoPager>
        get() = shelfItemsLiveData

    override val isLoading: Boolean
        get() = kidsModeOn

    override val categoryId: Int
        get() = totalShelves

    override val libraryName: String
        get() = title

    override val domainId: Int
        get() = selected

    override val userIdValue: Long
        get() = userId

    override val state: MutableLiveData<ShelfLoadState>
        get() = stateLiveData

    override val errorMessage: MutableLiveData<String>
        get() = titleLiveData

    override fun setSelectedPosition(position: Int) {
        selected = position
    }

    override fun showError(msg: String) {
        title = msg
    }

    override fun refreshSettings() {
        super.refreshSettings()
        setSelectedShelf(0)
    }

    override fun setShelves(shelves: ArrayList<TermModel>) {
        currentItems = shelves
    }

    override fun setKidsMode(kidsMode: Boolean) {
        kidsModeOn = kidsMode
    }

    override fun updateShelf(shelfVideoPager: ShelfVideoPager) {
        viewModelScope.launch(Dispatchers.IO) {
            var result: List<BaseVideoModel>? = null
            try {
                // Integer division gives the next page to fetch: with 21 videos loaded and 7 per
                // shelf, page is 3; with 20 loaded it is 2.
                val page =
                    shelfVideoPager.shelfModel.videos.size / shelfVideoPager.shelfModel.videosPerShelf
                // With no current identity the !! throws, and the catch below posts ERROR while
                // result stays null.
                result = DomainRepository.loadShelfVideos(
                    AuthSession.current().identityStore.currentIdentity!!.domainId,
                    shelfVideoPager.shelfModel.shelfId,
                    kidsModeOn,
                    page,
                    shelfVideoPager.shelfModel.videosPerShelf
                ).videos
            } catch (t: Throwable) {
                stateLiveData.postValue(ShelfLoadState.ERROR)
            }
            // LiveData.value may only be set on the main thread, so the pager update and publish
            // switch there.
            withContext(Dispatchers.Main) {
                if (result != null) {
                    shelfVideoPager.updateShelfVideos(result)
                } else {
                    // On failure the pager still gets published, so observers see the cleared
                    // state.
                    shelfVideoPager.clearAddedSize()
                }
                shelfItemsLiveData.value = shelfVideoPager
            }
        }
    }

    override fun setSelectedShelf(offset: Int) {
        if (selected == 0) {
            return
        }

        viewModelScope.launch(Dispatchers.IO) {
            try {
                val domainId =
                    AuthSession.current().identityStore.currentIdentity?.domainId
                if (domainId == null) {
                    stateLiveData.postValue(ShelfLoadState.ERROR)
                } else {
                    // Both kids mode and user id are refreshed so each page uses the current
                    // session.
                    kidsModeOn = AuthSession2.getIsKidsModeOn()
                    userId = AuthSession.current().userIdValue()
                    val shelfPage = DomainRepository.loadShelfPage(domainId, selected, kidsModeOn, offset, 7, 7)

                    totalShelves = shelfPage.totalShelves
                    // postValue is used because this runs on the IO dispatcher.
                    titleLiveData.postValue(DomainRepository.getCategory(selected).name)
                    addShelves(offset, shelfPage.shelves)

                    // Offset 0 marks the first page, so observers can tell a fresh list from an
                    // appended one.
                    stateLiveData.postValue(
                        if (offset == 0) {
                            ShelfLoadState.INITIAL_LOAD
                        } else {
                            ShelfLoadState.NEXT_SHELVES_LOAD
                        }
                    )
                }
            } catch (e: ApiException2) {
                // A 404 in the message is treated as the end of the list: totalShelves becomes the
                // loaded count (14 loaded gives 14), and a normal load state is posted.
                if (e.message?.contains("404") == true) {
                    totalShelves = shelves.size
                    stateLiveData.postValue(
                        if (offset == 0) {
                            ShelfLoadState.INITIAL_LOAD
                        } else {
                            ShelfLoadState.NEXT_SHELVES_LOAD
                        }
                    )
                } else {
                    stateLiveData.postValue(ShelfLoadState.API_ERROR)
                }
            } catch (params: Throwable) {
                stateLiveData.postValue(ShelfLoadState.API_ERROR)
            }
        }
    }

    override fun replaceShelves(shelves: ArrayList<ShelfVideoPager>) {
        this.shelves = shelves
    }

    override fun setUserId(userId: Long) {
        this.userId = userId
    }
}
