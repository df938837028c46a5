/*
 * Holds the user's watchlist and the pages of its items loaded so far, fetching on the IO
 * dispatcher and reporting each outcome through state. getWatchlist fetches the list, lets
 * validateItems drop cached items that no longer match it, then posts LIST_LOADED. The fragment
 * answers that by calling getWatchlistItems, which fetches a page of 20 items and replaces or
 * extends items. Adding or deleting a video changes the remote list, fetches the watchlist again,
 * stores it on the current user and adjusts items. items and page are changed only on the main
 * thread, and position and offset keep the scroll state for the fragment.
 */
package com.talletix.ui.mylist

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talletix.kapi.KapiService
import com.talletix.models.TokenModel
import com.talletix.models.WatchlistItemModel
import com.talletix.models.WatchlistModel
import com.talletix.utils.AuthService
import com.talletix.utils.WatchlistState
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WatchlistViewModel @Inject constructor() : ViewModel(), ScrollPositionHolder {

    /**
     * Last watchlist fetched; the same object is also stored on the current user.
     */
    var watchList: WatchlistModel? = null
        private set
    /**
     * Index of the last page loaded successfully; reset to 0 whenever items is cleared.
     */
    var page = 0
        private set
    private var offset = 0
    /**
     * Saved scroll position; -1 until a position is set.
     */
    private var position = -1
    var items = ArrayList<WatchlistItemModel>()
        private set
    val state = MutableLiveData(WatchlistState.NONE)

    /**
     * Kids mode as it was when items were last loaded; validateItems compares it with the current
     * mode.
     */
    private var isKidsMode: Boolean = TokenModel.getIsKidsModeOn()!!

    override fun getPosition() = position

    override fun getOffset() = offset

    override fun setOffset(offset: Int) {
        this.offset = offset
    }

    override fun setPosition(position: Int) {
        this.position = position
    }

    /**
     * GET USER WATCHLIST
     */
    fun getWatchlist() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val identity = AuthService.getInstance().user.currentIdentity!!
                watchList = KapiService.getWatchlist(identity.domainId, TokenModel.getIsKidsModeOn()!!)
                AuthService.getInstance().user.watchList = watchList
                // Runs on the main thread because items is only changed there, and finishes before
                // LIST_LOADED is posted.
                withContext(Dispatchers.Main) { validateItems() }
                state.postValue(WatchlistState.LIST_LOADED)
            } catch (e: Throwable) {
                state.postValue(WatchlistState.ERROR)
            }
        }
    }

    /**
     * Clears items and resets page when the cache no longer fits the fetched list. If watchlist
     * IDs are [5,7,9] and cached items start [7,5,9], the first three IDs are all contained, so
     * items survive that test. The first-item test then clears them because 7 differs from 5.
     */
    private fun validateItems() {
        if (items.isEmpty()) {
            return
        } else if (isKidsMode != TokenModel.getIsKidsModeOn()) {
            items.clear()
            page = 0

            return
        } else if (watchList != null && watchList!!.itemList.isEmpty()) {
            items.clear()
            page = 0

            return
        } else if (watchList != null && !watchList!!.itemList.map { it.itemId }.containsAll(items.take(watchList!!.itemList.size).map { it.itemId })) {
            items.clear()
            page = 0

            return
        } else if (watchList != null && items[0].itemId != watchList!!.itemList[0].itemId) {
            items.clear()
            page = 0

            return
        }

        // Refreshes progress on the items that are kept.
        attachVideoProgress(items)
    }

    /**
     * LOAD ITEMS
     */
    fun getWatchlistItems(page: Int) {
        // Loading the first page starts again from the top of the list
        if (page == 0) {
            // Loading the first page clears the saved scroll position.
            position = 0
            offset = 0
        }

        viewModelScope.launch(Dispatchers.IO) {
            try {
                val identity = AuthService.getInstance().user.currentIdentity!!
                isKidsMode = TokenModel.getIsKidsModeOn()!!
                // Needs getWatchlist to have set watchList first. Otherwise the non-null assertion
                // throws and ERROR is posted.
                val moreItems = KapiService.getWatchlistItems(isKidsMode, identity.domainId, watchList!!.listId, page, 20)
                attachVideoProgress(moreItems)
                withContext(Dispatchers.Main) {
                    if (page == 0) {
                        // The first page replaces the list instead of appending to it.
                        items = ArrayList(moreItems)
                    } else {
                        items.addAll(moreItems)
                    }

                    this@WatchlistViewModel.page = page
                }
                state.postValue(WatchlistState.ITEMS_LOADED)
            } catch (e: Throwable) {
                state.postValue(WatchlistState.ERROR)
            }
        }
    }

    /**
     * ADD VIDEO TO WATCHLIST
     */
    fun addVideoToWatchList(videoId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // Takes the list ID from the watchlist stored on the user, not from watchList.
                val listId = AuthService.getInstance().user.watchList!!.listId
                KapiService.addWatchlistItem(listId, videoId)
                val identity = AuthService.getInstance().user.currentIdentity!!
                watchList = KapiService.getWatchlist(identity.domainId, TokenModel.getIsKidsModeOn()!!)
                AuthService.getInstance().user.watchList = watchList
                withContext(Dispatchers.Main) {
                    // Clearing items and page makes the fragment's VIDEO_ADDED handler reload from
                    // page 0.
                    items.clear()
                    page = 0
                }
                state.postValue(WatchlistState.VIDEO_ADDED)
            } catch (e: Throwable) {
                state.postValue(WatchlistState.ERROR)
            }
        }
    }

    /**
     * DELETE VIDEOS FROM WATCHLIST
     */
    fun deleteVideoFromWatchlist(videoId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val itemId = AuthService.getInstance().user.watchList!!
                        .getWatchListItem(videoId)?.itemId

                val listId = AuthService.getInstance().user.watchList!!.listId
                // A video not found in the watchlist leads to no request and no state change.
                if (itemId != null) {
                    KapiService.api.watchlistItemControllerDeleteWatchlistItem(
                            listId, itemId, "Android/com.example.player/6.28.0/1004"
                    )
                    val identity = AuthService.getInstance().user.currentIdentity!!
                    watchList = KapiService.getWatchlist(identity.domainId, TokenModel.getIsKidsModeOn()!!)
                    AuthService.getInstance().user.watchList = watchList
                    // The removed item is dropped from the loaded items rather than reloading the
                    // pages.
                    withContext(Dispatchers.Main) { items.removeIf { it.videoId == videoId } }
                    state.postValue(WatchlistState.VIDEO_DELETED)
                }
            } catch (e: Throwable) {
                state.postValue(WatchlistState.ERROR)
            }
        }
    }

    companion object {
        /**
         * For series, progress is matched on ancestorVideoId, otherwise on videoId. An item with
         * no match gets null progress, and one without a video model is skipped.
         */
        fun attachVideoProgress(items: ArrayList<WatchlistItemModel>) {
            items.forEach {
                if (it.videoModel?.isPpSeries == true) {
                    it.videoModel?.videoProgress = AuthService.getInstance().user.progressList.find { videoProgressModel ->
                        videoProgressModel.ancestorVideoId?.equals(it.videoId) == true
                    }
                } else {
                    it.videoModel?.videoProgress = AuthService.getInstance().user.progressList.find { videoProgressModel ->
                        videoProgressModel.videoId.equals(it.videoId)
                    }
                }
            }
        }
    }
}
