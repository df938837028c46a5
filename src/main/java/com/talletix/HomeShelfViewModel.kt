/*
 * Loads the home screen's shelves from KapiService on IO coroutines and hands them, with load
 * status, to the UI through LiveData. initSession restores the stored session, then either loads
 * the homepage or first creates a new token. getHomePage fills shelves and terms, posts
 * INITIAL_LOAD, then switches to Main to run refreshPersonalShelves, which rebuilds the
 * continue-watching and watchlist shelves and splices them into the same list. setSelectedIndex
 * fetches later homepage pages, setSelectedCell fetches the next page of one shelf, and
 * getInfoBanner picks a banner. The shelves list is shared state: it is reassigned on IO
 * coroutines and edited in place on the main coroutine, and the state LiveData tells the UI which
 * stage finished.
 */
package com.talletix

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talletix.kapi.KapiException
import com.talletix.kapi.KapiService
import com.talletix.models.InfoBannerModel
import com.talletix.models.ShelfCellModel
import unnamed.ShelfModel
import com.talletix.models.TermModel
import com.talletix.models.TokenModel
import com.talletix.models.VideoModel
import com.talletix.models.VideoProgressModel
import com.talletix.models.WatchlistModel
import com.talletix.shared_pref.SharedPrefUtils
import com.talletix.utils.AuthService
import com.talletix.utils.IdType
import com.talletix.utils.ShelfState
import io.sentry.Sentry
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.openapitools.kapi.models.ShelfDto

/**
 * The four callbacks are handed back unchanged by the callback getters: onVideoAction is returned
 * as the shelf-selected callback and onItemFocused as the term-selected callback.
 */
class HomeShelfViewModel @Inject constructor(
    private val onItemSelected: (Int) -> Unit,
    private val onItemFocused: (Int) -> Unit,
    private val onVideoAction: (String, String, IdType) -> Unit,
    private val onRetry: () -> Unit,
) : ViewModel(), ShelfViewModel {

    /**
     * This is the list returned by getCells. getHomePage and setCells replace it wholesale, while
     * refreshPersonalShelves removes and inserts entries in place.
     */
    var shelves: ArrayList<ShelfCellModel> = ArrayList()
    /**
     * Stays -1 until a homepage response arrives. After a 404 from setSelectedIndex it becomes the
     * number of shelves already loaded.
     */
    private var totalShelves: Int = -1
    private var userId: Long = 0
    /**
     * Passed to every KapiService call. getHomePage reads it from TokenModel, and setKidsMode can
     * override it.
     */
    private var kidsModeOn = false
    private var selectedIndex: Int = 0
    private var terms: ArrayList<TermModel> = ArrayList()
    private val errorMessage = MutableLiveData<String>()
    /**
     * Returned by getTitle. It is set by showError or by the message of a non-Kapi failure in
     * getHomePage.
     */
    private var errorDetail = ""
    /**
     * setSelectedCell posts the cell here when its page fetch ends, whether the fetch succeeded or
     * failed.
     */
    private val shelfUpdates = MutableLiveData<ShelfCellModel>()
    private val state = MutableLiveData(ShelfState.NONE)

    val infoBanner = MutableLiveData<InfoBannerModel>()
    private var infoBanners: List<InfoBannerModel> = emptyList()
    /**
     * Guard so only one personal refresh runs at a time. It is set before launching and cleared in
     * the finally block.
     */
    private var personalShelvesRefreshing = false
    /**
     * Only ever set to true, when personal shelves were added, removed or changed content.
     */
    val shelvesChanged = MutableLiveData<Boolean>()
    /**
     * Holds the ids of non-personal shelves whose videos just received progress from
     * attachProgressToShelves.
     */
    val updatedShelfIds = MutableLiveData<List<String>>()

    override fun getErrorMessage(): MutableLiveData<String> {
        return errorMessage
    }

    override fun getCells(): List<ShelfCellModel> {
        return shelves
    }

    override fun getTerms(): List<TermModel> {
        return terms
    }

    override fun getSelectedCellLive(): MutableLiveData<ShelfCellModel> {
        return shelfUpdates
    }

    override fun getState(): MutableLiveData<ShelfState> {
        return state
    }

    override fun setHistory(videoData: ArrayList<TermModel>) {
        terms = videoData
    }

    override fun setCells(cells: ArrayList<ShelfCellModel>) {
        shelves = cells
    }

    override fun initSession() {
        super.initSession()
        // The session is restored before the token check so that a stored token counts as present.
        SharedPrefUtils.restoreSession()

        if (TokenModel.hasToken()) {
            viewModelScope.launch(Dispatchers.IO) { getHomePage() }
        } else {
            viewModelScope.launch(Dispatchers.IO) { createShelfWithNewToken() }
        }
    }

    private class ContinueWatchingResult(
        val shelf: ShelfCellModel?,
        val videos: ArrayList<VideoProgressModel>
    )

    private class WatchlistResult(
        val shelf: ShelfCellModel?,
        val watchlist: WatchlistModel
    )

    private class PersonalShelves(
        val shelves: ArrayList<Pair<Int, ShelfCellModel>>,
        val progressList: MutableList<VideoProgressModel>?,
        val watchlist: WatchlistModel?
    )

    /**
     * Refreshes the personal shelves (continue watching and watchlist) in the background
     * and merges them into the current shelves.
     */
    fun refreshPersonalShelves() {
        /**
         * The flag is set here, before the coroutine starts, so a second call made while the first
         * refresh is still running returns at once.
         */
        if (!TokenModel.hasToken() || personalShelvesRefreshing) return
        personalShelvesRefreshing = true
        viewModelScope.launch {
            try {
                // Without an identity the refresh stops, and the finally block still clears the
                // guard flag.
                val domainId = AuthService.getInstance().user.currentIdentity?.domainId ?: return@launch

                // This snapshot of the personal shelves now shown is keyed by shelfId. It is taken
                // before the list is rebuilt, so the old cells can be compared against the new
                // ones and reused.
                val existingShelvesMap = shelves
                    .filter { it.shelfModel.isPersonalShelf }
                    .associateBy { it.shelfModel.shelfId }
                // Defaults to 7 when no watchlist shelf is shown, which means one page is fetched.
                val watchListSize = existingShelvesMap["personal_watchlist"]?.shelfModel?.videos?.size ?: 7

                val personalShelves = withContext(Dispatchers.IO) {
                    val result = ArrayList<Pair<Int, ShelfCellModel>>()

                    // Each personal fetch fails on its own: the error goes to Sentry and the
                    // result is null, so the other shelf can still be built.
                    val continueWatchingResult = try {
                        val videos = ArrayList(KapiService.getHistory(domainId, kidsModeOn))
                        val progressList = ArrayList<VideoProgressModel>()
                        videos.forEach { video ->
                            video.videoProgress?.let { progressList.add(it) }
                        }
                        ContinueWatchingResult(
                            shelf = if (videos.isEmpty()) {
                                null
                            } else {
                                val shelf = ShelfModel(
                                    "personal_continue_watching",
                                    TalletixApplication.Accessors.getAppContext().getString(R.string.shelf_continue_watching),
                                    ShelfDto.ShelfType.unknown,
                                    0,
                                    false,
                                    null,
                                    emptyList(),
                                    videos.size,
                                    videos
                                ).apply {
                                    watchlistId = null
                                }
                                ShelfCellModel(shelf)
                            },
                            videos = progressList
                        )
                    } catch (e: Throwable) {
                        Sentry.captureException(e)
                        null
                    }
                    // Continue watching is placed at position 1 in the final list.
                    continueWatchingResult?.shelf?.let { result.add(Pair(1, it)) }

                    val watchlistResult = try {
                        val watchlist = KapiService.getWatchlist(domainId, kidsModeOn)
                        // Enough pages of 7 to cover the watchlist shelf's current size
                        val desiredPages = ((watchListSize + 6) / 7).coerceAtLeast(1)
                        val videos = ArrayList<VideoModel>()
                        for (page in 0 until desiredPages) {
                            val pageItems = KapiService.getWatchlistItems(kidsModeOn, domainId, watchlist.listId, page, 7)
                                .mapNotNull { it.videoModel }
                            // An empty page ends the loop early, so fewer pages than desired may
                            // be loaded.
                            if (pageItems.isEmpty()) break
                            videos.addAll(pageItems)
                        }
                        // The shelf's total is watchlist.itemList.size, while only the paged
                        // videos are loaded into it.
                        WatchlistResult(
                            shelf = if (videos.isEmpty()) null else ShelfCellModel(
                                ShelfModel(
                                    "personal_watchlist",
                                    TalletixApplication.Accessors.getAppContext().getString(R.string.shelf_watchlist),
                                    ShelfDto.ShelfType.unknown,
                                    1,
                                    false,
                                    null,
                                    emptyList(),
                                    watchlist.itemList.size,
                                    videos
                                ).apply {
                                    watchlistId = watchlist.listId
                                }
                            ),
                            watchlist = watchlist
                        )
                    } catch (e: Throwable) {
                        Sentry.captureException(e)
                        null
                    }
                    // The watchlist is placed at position 4 in the final list.
                    watchlistResult?.shelf?.let { result.add(Pair(4, it)) }

                    PersonalShelves(
                        shelves = result,
                        progressList = continueWatchingResult?.videos,
                        watchlist = watchlistResult?.watchlist
                    )
                }

                // The user's progress list and watchlist are replaced only when their fetch
                // succeeded.
                personalShelves.progressList?.let { AuthService.getInstance().user.progressList = it }
                personalShelves.watchlist?.let { AuthService.getInstance().user.watchList = it }

                shelves.removeAll { it.shelfModel.isPersonalShelf }
                // Insertions happen in result order, with each index clamped to the current size.
                // For example, with two other shelves, continue watching goes to 1 (size becomes
                // 3) and the watchlist's 4 is clamped to 3, so it lands at the end.
                personalShelves.shelves.forEach { (index, shelf) ->
                    shelves.add(index.coerceAtMost(shelves.size), shelf)
                }

                // A personal shelf that was shown before but is gone now counts as a change
                var hasChanges = existingShelvesMap.keys.any { shelfId ->
                    shelves.none { it.shelfModel.shelfId == shelfId }
                }

                // Restore identity for shelves with unchanged data
                for (i in shelves.indices) {
                    val shelf = shelves[i]
                    if (!shelf.shelfModel.isPersonalShelf) continue
                    val oldShelf = existingShelvesMap[shelf.shelfModel.shelfId]
                    if (oldShelf == null) {
                        hasChanges = true
                        continue
                    }
                    // Summaries hold, per video and in order, the id, the remaining ticket time
                    // and the first position's timestamp and title. When they match, the old cell
                    // object is put back so an unchanged shelf keeps the same instance.
                    val oldKeys = buildVideoSummaries(oldShelf.shelfModel)
                    val newKeys = buildVideoSummaries(shelf.shelfModel)
                    if (oldKeys == newKeys) {
                        shelves[i] = oldShelf
                    } else {
                        hasChanges = true
                    }
                }

                if (hasChanges) {
                    shelvesChanged.value = true
                }

                // Runs after the merge so that non-personal shelves pick up the progress list that
                // may have just been stored.
                attachProgressToShelves(this@HomeShelfViewModel)
            } catch (e: Throwable) {
                Sentry.captureException(e)
            } finally {
                personalShelvesRefreshing = false
            }
        }
    }

    /**
     * Builds one list per video, in shelf order, so a reordered shelf compares as different.
     */
    private fun buildVideoSummaries(shelf: ShelfModel): ArrayList<List<Any?>> {
        val result = ArrayList<List<Any?>>()
        shelf.videos.forEach { video ->
            val progress = video.videoProgress
            val progressItem = progress?.currentPositions?.firstOrNull()
            result.add(listOf(video.videoId, progress?.getTicketTimeRemainingShortUnits(),
                progressItem?.currentTimestampMs, progressItem?.title))
        }
        return result
    }

    companion object {
        /**
         * Only fills videos whose progress is null, so existing progress is never replaced, and
         * personal shelves are skipped. It writes LiveData with value, so it must run on the main
         * thread, as it does from refreshPersonalShelves.
         */
        private fun attachProgressToShelves(vm: HomeShelfViewModel) {
            val progressMap = AuthService.getInstance().user.progressList.associateBy { it.videoId }
            if (progressMap.isNotEmpty()) {
                val updatedIds = mutableListOf<String>()
                for (shelf in vm.shelves) {
                    val shelfModel = shelf.shelfModel
                    if (shelfModel.isPersonalShelf) continue
                    var changed = false
                    for (video in shelfModel.videos) {
                        if (video.videoProgress == null) {
                            val progress = progressMap[video.videoId]
                            if (progress != null) {
                                video.videoProgress = progress
                                changed = true
                            }
                        }
                    }
                    if (changed) {
                        // The videos are reassigned as a fresh list instance, so the shelf holds a
                        // new list object after the update.
                        shelfModel.videos = shelfModel.videos.toMutableList()
                        updatedIds.add(shelfModel.shelfId)
                    }
                }
                if (updatedIds.isNotEmpty()) {
                    vm.updatedShelfIds.value = updatedIds
                }
            }
        }
    }

    private suspend fun getHomePage() {
        try {
            // A missing identity posts ERROR and loads nothing.
            val domainId = AuthService.getInstance().user.currentIdentity?.domainId ?: run {
                state.postValue(ShelfState.ERROR)
                return
            }

            userId = AuthService.getInstance().identityId2
            kidsModeOn = TokenModel.getIsKidsModeOn()

            val pageModel = KapiService.getHomepage(domainId, 0, kidsModeOn)
            totalShelves = pageModel.totalShelves

            // Replaces the whole list, so personal shelves shown earlier disappear until
            // refreshPersonalShelves adds them back.
            val apiShelves = pageModel.shelves.map { ShelfCellModel(it) }
            val resultShelves = ArrayList(apiShelves)

            shelves = resultShelves

            terms = ArrayList(KapiService.getLegacyCategories(domainId, kidsModeOn))

            // INITIAL_LOAD is posted before the personal shelves arrive, and those shelves then
            // come through shelvesChanged.
            state.postValue(ShelfState.INITIAL_LOAD)

            // Switches to Main because refreshPersonalShelves sets its guard flag and writes
            // LiveData with value.
            withContext(Dispatchers.Main) {
                refreshPersonalShelves()
            }
        } catch (e: KapiException) {
            // A 401 is detected from the message text and leads to a new token and a fresh load.
            // Other Kapi errors post API_ERROR without changing errorDetail.
            if (e.message?.contains("401") == true) {
                viewModelScope.launch(Dispatchers.IO) { createShelfWithNewToken() }
            } else {
                state.postValue(ShelfState.API_ERROR)
            }
        } catch (ex: Throwable) {
            errorDetail = ex.message.toString()
            state.postValue(ShelfState.API_ERROR)
        }
    }

    /**
     * Order matters here: the token is generated, the cache cleared and the session saved, and
     * only then is the homepage loaded, in a new IO coroutine.
     */
    private suspend fun createShelfWithNewToken() {
        try {
            KapiService.generateToken()
            KapiService.clearCache()
            SharedPrefUtils.saveSession()

            viewModelScope.launch(Dispatchers.IO) { getHomePage() }
        } catch (error: Throwable) {
            Sentry.captureMessage("getToken on Error: " + error.message)
            state.postValue(ShelfState.API_ERROR)
        }
    }

    override fun setSelectedCell(cell: ShelfCellModel) {
        val existingShelf = cell.shelfModel
        val existingSize = existingShelf.videos.size
        val existingCols = existingShelf.videosPerShelf
        // The next page is the loaded count divided by the page size. For example, 14 videos with
        // 7 per shelf requests page 2.
        val newPage = existingSize / existingCols

        viewModelScope.launch(Dispatchers.IO) {
            try {
                val isPersonalWatchlist = existingShelf.shelfId == "personal_watchlist"

                val videos = if (isPersonalWatchlist) {
                    val userId = AuthService.getInstance().user.currentIdentity!!.domainId
                    // A watchlist shelf with no watchlistId asks for list 0.
                    val watchlistId = existingShelf.watchlistId ?: 0
                    KapiService.getWatchlistItems(kidsModeOn, userId, watchlistId, newPage, existingCols)
                        .mapNotNull { it.videoModel }
                } else {
                    KapiService.getShelf(
                        AuthService.getInstance().user.currentIdentity!!.domainId,
                        existingShelf.shelfId, kidsModeOn, newPage, existingCols
                    ).videos
                }

                cell.updateShelfVideos(videos.toMutableList())
            } catch (e: Throwable) {
                state.postValue(ShelfState.ERROR)
            }
            // Posted after both success and failure, so the UI always gets the cell back.
            shelfUpdates.postValue(cell)
        }
    }

    override fun getVideoSelectedCallback(): (videoId: Int) -> Unit {
        return onItemSelected
    }

    override fun getShelfSelectedCallback(): (term: String, slug: String, idType: IdType) -> Unit {
        return onVideoAction
    }

    override fun getTermId(): Int {
        return selectedIndex
    }

    override fun isLoading(): Boolean {
        return kidsModeOn
    }

    override fun getTermSelectedCallback(): (idType: Int) -> Unit {
        return onItemFocused
    }

    override fun setKidsMode(kidsMode: Boolean) {
        kidsModeOn = kidsMode
    }

    override fun setPageIndex(index: Int) {
        selectedIndex = index
    }

    override fun setSelectedIndex(index: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val domainId = AuthService.getInstance().user.currentIdentity?.domainId ?: run {
                    state.postValue(ShelfState.ERROR); return@launch
                }
                // The index is the homepage page number. updateShelves receives that index
                // together with the new shelves.
                val pageModel = KapiService.getHomepage(domainId, index, kidsModeOn)
                totalShelves = pageModel.totalShelves
                updateShelves(index, pageModel.shelves)
                state.postValue(ShelfState.NEXT_SHELVES_LOAD)
            } catch (e: KapiException) {
                // A 404 is treated as the end of the pages: the total becomes the loaded count,
                // and the state matches an ordinary successful load for that index.
                if (e.message?.contains("404") == true) {
                    totalShelves = shelves.size
                    state.postValue(if (index == 0) ShelfState.INITIAL_LOAD else ShelfState.NEXT_SHELVES_LOAD)
                } else {
                    state.postValue(ShelfState.API_ERROR)
                }
            } catch (e: Throwable) {
                state.postValue(ShelfState.API_ERROR)
            }
        }
    }

    override fun getTotalCount(): Int {
        return totalShelves
    }

    override fun getAccountId(): Long {
        return userId
    }

    override fun setAccountId(id: Long) {
        userId = id
    }

    override fun getTitle(): String {
        return errorDetail
    }

    override fun showError(error: String) {
        errorDetail = error
    }

    /**
     * Banners are kept in infoBanners. The posted value is the first one not dismissed for this
     * identity, or null when none remain. Errors are only reported to Sentry.
     */
    fun getInfoBanner() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val domainId = AuthService.getInstance().user.currentIdentity?.domainId ?: run {
                    state.postValue(ShelfState.ERROR); return@launch
                }
                infoBanners = KapiService.getBanners(domainId)
                val dismissed = SharedPrefUtils.getDismissedBanners(domainId)
                infoBanner.postValue(infoBanners.firstOrNull { it.bannerId !in dismissed })
            } catch (e: Throwable) {
                Sentry.captureException(e)
            }
        }
    }
}
