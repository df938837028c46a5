/*
 * Loads one page of videos from KAPI for a list screen. The source is a shelf, a numeric term, the
 * videos related to a product, or an unfiltered popular search. loadVideos is the only public
 * entry point: it hands off to a private loader, and each loader launches a coroutine on
 * Dispatchers.IO in viewModelScope, so the work is cancelled when the ViewModel is cleared. Each
 * loader writes totalVideos and videos, or errorMessage, and only then posts UPDATED or ERROR to
 * state. An observer of state therefore reads fields that already hold the new result.
 */
package com.talletix

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talletix.kapi.KapiException
import com.talletix.kapi.KapiService
import com.talletix.models.BaseVideoModel
import com.talletix.models.TokenModel
import com.talletix.models.VideoModel
import com.talletix.utils.AuthService
import com.talletix.utils.IdType
import com.talletix.utils.UserFlowOptions
import com.talletix.utils.VideoListState
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.openapitools.kapi.apis.KuiApi

class VideoListDisplayViewModel @Inject constructor(
    private val onAllVideosLoaded: (Int) -> Unit,
    private val onRecommendedLoaded: (Int) -> Unit,
    private val onShelfLoaded: (Int) -> Unit,
    private val onTermLoaded: (Int) -> Unit
)
    : ViewModel() {
    var userFlowOptions: UserFlowOptions? = null
    /**
     * Stays -1 until a load succeeds; after that it holds the count the server reports, which is
     * not necessarily the size of videos.
     */
    var totalVideos = -1
    /**
     * Starts as NONE and is updated with postValue from the IO thread, so observers get the change
     * on the main thread; quick successive posts can merge into one delivered value.
     */
    val state = MutableLiveData(VideoListState.NONE)
    /**
     * Holds the last failure's message and is not cleared on success, so it is meaningful only
     * while state is ERROR.
     */
    var errorMessage = ""
    /**
     * Holds only the most recently loaded page, because each successful load replaces the list
     * with a fresh copy of the response instead of appending.
     */
    var videos: ArrayList<BaseVideoModel?> = ArrayList()

    /**
     * Implementation of KAPI call showing all videos.
     */
    private fun getAllVideos(offset: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // The !! calls turn a missing user, identity or kids-mode flag into a
                // NullPointerException, which the Throwable catch below turns into the ERROR
                // state.
                val domainID = AuthService.getInstance().user!!.currentIdentity!!.domainId
                val kidsModeOn = TokenModel.getIsKidsModeOn()!!
                val queryTerms = ""
                // Integer division maps an offset to a 20-item page: offsets 0 to 19 give page 0
                // and offset 45 gives page 2, so an offset inside a page reloads that whole page.
                val pageNum = offset / 20 // KAPI uses paging not offsets
                // Empty query text with every filter null and popularity sorting asks for the
                // unfiltered catalogue.
                val kuiSearch = KapiService.searchVideos(
                    domainID, kidsModeOn, queryTerms,
                    null, null, null, null, null, null, null,
                    pageNum, KuiApi.SortSearchControllerSearchVideos.popular)
                // Both fields are written before the post below, so an observer reacting to
                // UPDATED sees the new values.
                totalVideos = kuiSearch.videoCount
                videos = ArrayList(kuiSearch.videos!!)
                state.postValue(VideoListState.UPDATED)
            } catch (e: KapiException) {
                // A null exception message falls back to the generic loading-error string taken
                // from the application context.
                errorMessage = e.message ?: TalletixApplication.Accessors.getAppContext().getString(R.string.error_loading)
                state.postValue(VideoListState.ERROR)
            } catch (e: Throwable) {
                errorMessage = e.message ?: TalletixApplication.Accessors.getAppContext().getString(R.string.error_loading)
                state.postValue(VideoListState.ERROR)
            }
        }
    }

    /**
     * Implementation of KAPI call for getting recommended product videos.
     */
    private fun getRecommendedProductVideos(productId: Int, offset: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val domainID = AuthService.getInstance().user!!.currentIdentity!!.domainId
                val kidsModeOn = TokenModel.getIsKidsModeOn()!!
                val queryTerms = ""
                val pageNum = offset / 20 // KAPI uses paging not offsets
                // The product id goes in the tenth argument, after nine null filters, and results
                // are sorted by relevance rather than popularity.
                val kuiSearch = KapiService.searchVideos(
                    domainID, kidsModeOn, queryTerms,
                    null, null, null, null,
                    null, null, productId, pageNum,
                    KuiApi.SortSearchControllerSearchVideos.relevance
                )
                totalVideos = kuiSearch.videoCount
                videos = ArrayList(kuiSearch.videos!!)
                state.postValue(VideoListState.UPDATED)
            } catch (e: KapiException) {
                errorMessage = e.message ?: TalletixApplication.Accessors.getAppContext().getString(R.string.error_loading)
                state.postValue(VideoListState.ERROR)
            } catch (t: Throwable) {
                errorMessage = t.message ?: TalletixApplication.Accessors.getAppContext().getString(R.string.error_loading)
                state.postValue(VideoListState.ERROR)
            }
        }
    }

    /**
     * Implementation of KAPI call for list shelf contents.
     */
    private fun loadShelfItems(shelfId: String, offset: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // A null identity surfaces at domainID!! in the call below rather than here, with
                // the same outcome: an exception that ends in ERROR.
                val domainID = AuthService.getInstance().user!!.currentIdentity?.domainId
                val kidsModeOn = TokenModel.getIsKidsModeOn()
                val pageNum = offset / 20 // KAPI uses paging not offsets
                // The shelf endpoint takes the page number plus an explicit page size of 20, which
                // matches the divisor above.
                val shelf = KapiService.getShelf(domainID!!, shelfId, kidsModeOn!!, pageNum, 20)
                // A null total or a null video list in the shelf response throws here and is
                // reported as ERROR.
                totalVideos = shelf.totalVideos!!
                videos = ArrayList(shelf.videos!!)
                state.postValue(VideoListState.UPDATED)
            } catch (e: KapiException) {
                errorMessage = e.message ?: TalletixApplication.Accessors.getAppContext().getString(R.string.error_loading)
                state.postValue(VideoListState.ERROR)
            } catch (e: Throwable) {
                errorMessage = e.message ?: TalletixApplication.Accessors.getAppContext().getString(R.string.error_loading)
                state.postValue(VideoListState.ERROR)
            }
        }
    }

    /**
     * Loads the page of videos tagged with a numeric term id; the search text stays empty and the
     * term is sent only as a one-item id list in the fifth argument.
     */
    private fun loadTermItems(offset: Int, term: String) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val domainID = AuthService.getInstance().user!!.currentIdentity!!.domainId
                val kidsModeOn = TokenModel.getIsKidsModeOn()!!
                val queryTerms = ""
                val pageNum = offset / 20 // KAPI uses paging not offsets
                val u = null
                // Integer.valueOf throws NumberFormatException for a non-numeric term such as
                // "abc"; because that happens inside the try, it ends in ERROR with the
                // exception's message.
                val kuiSearch = KapiService.searchVideos(
                    domainID, kidsModeOn, queryTerms,
                    null, ArrayList(listOf(Integer.valueOf(term))), null, null,
                    null, null, u, pageNum,
                    KuiApi.SortSearchControllerSearchVideos.relevance
                )
                totalVideos = kuiSearch.videoCount
                videos = ArrayList(kuiSearch.videos!!)
                state.postValue(VideoListState.UPDATED)
            } catch (e: KapiException) {
                errorMessage = e.message ?: TalletixApplication.Accessors.getAppContext().getString(R.string.error_loading)
                state.postValue(VideoListState.ERROR)
            } catch (e: Throwable) {
                errorMessage = e.message ?: TalletixApplication.Accessors.getAppContext().getString(R.string.error_loading)
                state.postValue(VideoListState.ERROR)
            }
        }
    }

    // home
    /**
     * Loads the page that starts at offset: a shelf's videos, a term's videos, the videos
     * recommended for a product (VIDEO_ID), or all videos (NONE).
     */
    fun loadVideos(id: String, idType: IdType, offset: Int) {
        when (idType) {
            IdType.SHELF_ID -> loadShelfItems(id, offset)
            IdType.TERM_ID -> loadTermItems(offset, id)
            // id.toInt() runs on the caller's thread before any coroutine starts, so a non-numeric
            // id for VIDEO_ID throws NumberFormatException to the caller instead of posting ERROR.
            IdType.VIDEO_ID -> getRecommendedProductVideos(id.toInt(), offset)
            // id is ignored for NONE; only the offset selects the page.
            IdType.NONE -> getAllVideos(offset)
        }
    }
}
