/*
 * Holds the state behind a search screen: the query, the selected filters, the sort order and page
 * counters, and publishes video and term results through LiveData, each paired with a SearchState.
 * A first-page searchVideo resets the counters and fetches on the IO dispatcher. It then prunes
 * language selections on the main thread, starts searchTerms and posts the result; a later page is
 * appended to the current result instead. The filter methods only change fields, and nothing is
 * fetched until searchVideo or searchAsync runs. termClicked looks up a term's shelves and hands
 * the outcome to one of the constructor callbacks.
 */
package com.talletix.ui.search

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.talletix.TalletixApplication
import com.talletix.kapi.KapiException
import com.talletix.kapi.KapiService
import com.talletix.models.NameIdFilter
import com.talletix.models.ReducedVideoModel
import com.talletix.models.SearchFilter
import com.talletix.models.SearchTermModel
import com.talletix.models.SearchVideoModel
import com.talletix.models.StringFilter
import com.talletix.models.TermModel
import com.talletix.models.TokenModel
import com.talletix.utils.AuthService
import com.talletix.utils.IdType
import com.talletix.utils.SearchState

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.openapitools.kapi.apis.KuiApi

/**
 * onPageChanged receives a video id from loadVideo; onTermSelected receives a term id when that
 * term has shelves; the nullable onFilterSelected receives the id as text, the name and
 * IdType.TERM_ID otherwise.
 */
class SearchViewModel @Inject constructor(
    private val onPageChanged: (Int) -> Unit,
    private val onFilterSelected: ((String, String, IdType) -> Unit)?,
    private val onTermSelected: (Int) -> Unit
) : ViewModel() {

    /**
     * Overwritten from TokenModel at the start of every video search, so searchTerms sends the
     * value read by the last video search.
     */
    var kidsModeOn = false

    /**
     * These are passed as they are to searchVideos, and getActiveFilterCount counts them only when
     * true; the added methods store true, and the removed methods store null.
     */
    var closedCaptionsFilter: Boolean? = null
    var freeOnlyFilter: Boolean? = null

    /**
     * Set to 0 by reset and by a first-page searchVideo.
     */
    var videoPageCount = 0
    var termPageCount = 0

    /**
     * Only one text filter is kept, and searchVideo casts its filter to StringFilter; any other
     * type makes the search fail with ERROR.
     */
    var textFilter: SearchFilter? = null

    var errorMessage: String = ""

    var query: String = ""
    // saved scroll positions of the results grid and the term strip; -1 means none
    var scrollPosition = -1
    var scrollOffset = 0
    var termScrollPosition = -1
    var termScrollOffset = 0
    /**
     * Start at -1 and become 0 on reset or on a first-page search.
     */
    private var videoPage = -1
    private var termPage = -1

    /**
     * The states go to INITIAL after a first page, NEXT_PAGE after an append, and ERROR when a
     * request throws.
     */
    val videosResult = MutableLiveData<SearchVideoModel?>(null)
    val videosState = MutableLiveData<SearchState>(SearchState.NONE)
    val termsResult = MutableLiveData<SearchTermModel?>(null)
    val termsState = MutableLiveData<SearchState>(SearchState.NONE)

    var sortOrder = KuiApi.SortSearchControllerSearchVideos.popular

    /**
     * All three lists go to searchVideos in different forms: NameIdFilter ids, filter names, and
     * StringFilter values.
     */
    val selectedIdFilters = arrayListOf<SearchFilter>()
    val selectedNameFilters = arrayListOf<SearchFilter>()
    val selectedValueFilters = arrayListOf<SearchFilter>()

    // fallback text used when an error carries no message
    private val generalErrorMsg: String
        get() = TalletixApplication.Accessors.getAppContext().getString(2132017895)

    /**
     * The sort order depends on the query at the time of the call: an empty query gives popular,
     * and "cats" gives relevance.
     */
    fun clearFilters() {
        textFilter = null
        selectedIdFilters.clear()
        selectedNameFilters.clear()
        selectedValueFilters.clear()
        closedCaptionsFilter = null
        freeOnlyFilter = null
        sortOrder = if (query.isEmpty())
            KuiApi.SortSearchControllerSearchVideos.popular
        else
            KuiApi.SortSearchControllerSearchVideos.relevance
    }

    /**
     * Clears the results before the query, so clearFilters then sees an empty query and picks
     * popular.
     */
    fun reset() {
        videosState.value = SearchState.NONE
        termsState.value = SearchState.NONE
        videosResult.value = null
        termsResult.value = null
        query = ""
        videoPage = 0
        videoPageCount = videoPage
        termPage = videoPage
        termPageCount = videoPage
        clearFilters()
    }

    /**
     * With a text filter, two id filters, closedCaptionsFilter true and freeOnlyFilter false, the
     * count is 1 + 2 + 1 + 0 = 4.
     */
    fun getActiveFilterCount(): Int {
        return (if (textFilter != null) 1 else 0) +
                selectedIdFilters.size +
                selectedNameFilters.size +
                selectedValueFilters.size +
                (if (closedCaptionsFilter ?: false) 1 else 0) +
                (if (freeOnlyFilter ?: false) 1 else 0)
    }

    // search for terms
    fun searchTerms(sort: KuiApi.SortSearchControllerSearchTerms) {
        // Returns without touching termsState, so an earlier state stays shown.
        if (query.isEmpty()) return

        // Runs off the main thread, which is why postValue is used rather than setting value.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // Always asks for the first page of terms, using the kidsModeOn value stored by
                // the last video search.
                val termsResponse = KapiService.searchTerms(
                    AuthService.getInstance().user.currentIdentity!!.domainId,
                    kidsModeOn, query, 0, sort
                )
                // update the live data to notify ui
                termsResult.postValue(termsResponse)
                termsState.postValue(SearchState.INITIAL)
            } catch (e: KapiException) {
                // Both handlers act alike: the exception's message wins over the fallback text,
                // and the term state becomes ERROR.
                errorMessage = e.message ?: generalErrorMsg
                termsState.postValue(SearchState.ERROR)
            } catch (e: Throwable) {
                errorMessage = e.message ?: generalErrorMsg
                termsState.postValue(SearchState.ERROR)
            }
        }
    }

    // search for videos
    fun searchVideo(query: String, offset: Int, sort: KuiApi.SortSearchControllerSearchVideos) {
        // Stored before the request starts, so searchAsync and later pages reuse this query and
        // sort.
        this.sortOrder = sort
        this.query = query

        // Offset 0 marks a new search rather than a further page.
        if (offset == 0) {
            videoPage = 0
            videoPageCount = videoPage
            termPage = videoPage
            termPageCount = videoPage
        }

        viewModelScope.launch(Dispatchers.IO) {
            try {
                kidsModeOn = TokenModel.getIsKidsModeOn()!!
                // The page number is offset / 20 with integer division, so offset 40 and offset 45
                // both request page 2.
                val videosResponse = KapiService.searchVideos(
                    AuthService.getInstance().user.currentIdentity!!.domainId,
                    kidsModeOn,
                    this@SearchViewModel.query,
                    textFilter?.let { (it.filter as StringFilter).value },
                    null,
                    ArrayList(selectedIdFilters.map {
                        (it.filter as NameIdFilter).id
                    }),
                    null,
                    null,
                    null,
                    null,
                    offset / 20,
                    sortOrder,
                    selectedNameFilters.map { it.filter.name },
                    selectedValueFilters.map { (it.filter as StringFilter).value },
                    closedCaptionsFilter,
                    freeOnlyFilter
                )

                if (offset == 0) {
                    // Pruning runs on the main thread and finishes before the result is posted, so
                    // the selections already match the new result when observers see it.
                    withContext(Dispatchers.Main) { updateLanguageFilters(this@SearchViewModel, videosResponse) }

                    // perform a term search
                    searchTerms(KuiApi.SortSearchControllerSearchTerms.relevance)
                    // update the live data to notify ui
                    videosResult.postValue(videosResponse)
                    videosState.postValue(SearchState.INITIAL)
                } else {
                    // Later pages are appended to the list held by the current value, on the main
                    // thread; the value is set again so the grid shows them, then NEXT_PAGE follows.
                    viewModelScope.launch(Dispatchers.Main) {
                        // If no result is held, nothing is appended and the value stays null,
                        // though NEXT_PAGE is still set.
                        videosResult.value = videosResult.value?.also { it.videos = it.videos + videosResponse.videos }
                        videosState.value = SearchState.NEXT_PAGE
                    }

                }

            } catch (e: KapiException) {
                errorMessage = e.message ?: generalErrorMsg
                videosState.postValue(SearchState.ERROR)
            } catch (e: Throwable) {
                errorMessage = e.message ?: generalErrorMsg
                videosState.postValue(SearchState.ERROR)
            }
        }
    }

    fun loadVideo(video: ReducedVideoModel) = onPageChanged(video.videoId)

    // Filter sheet: each change is kept here and searchAsync runs the search from the first page.
    fun searchAsync(addToHistory: Boolean = false) = searchVideo(query, 0, sortOrder)

    /**
     * Only stores the order; the next search uses it.
     */
    fun setSortTypeAsync(sort: KuiApi.SortSearchControllerSearchVideos) {
        sortOrder = sort
    }

    fun ticketFilterAddedAsync(filter: SearchFilter) {
        // Choosing the filter already held clears it, and any other filter replaces it.
        textFilter = if (filter.identifier == textFilter?.identifier) null else filter
    }

    fun saveTextFilterAsync(filter: SearchFilter?, hint: String) {
        textFilter = filter
    }

    /**
     * Each of these adds the filter, or removes it when a filter with the same identifier is
     * already selected.
     */
    fun idFilterAdded(filter: SearchFilter) = toggleFilter(selectedIdFilters, filter)

    fun nameFilterAdded(filter: SearchFilter) = toggleFilter(selectedNameFilters, filter)

    fun valueFilterAdded(filter: SearchFilter) = toggleFilter(selectedValueFilters, filter)

    /**
     * Matches by identifier in the text filter and in all three lists; the closed-caption and free
     * flags stay as they are.
     */
    fun filterRemoved(filter: SearchFilter) {
        if (filter.identifier == textFilter?.identifier) textFilter = null
        for (list in listOf(selectedIdFilters, selectedNameFilters, selectedValueFilters)) {
            list.removeAll { it.identifier == filter.identifier }
        }
    }

    fun clearAllFilters() = clearFilters()

    fun closedCaptionsFilterAdded() {
        closedCaptionsFilter = true
    }

    fun closedCaptionsFilterRemoved() {
        closedCaptionsFilter = null
    }

    fun freeOnlyFilterAdded() {
        freeOnlyFilter = true
    }

    fun freeOnlyFilterRemoved() {
        freeOnlyFilter = null
    }

    /**
     * Unlike the added methods, these can store false, which is passed to the search but not
     * counted as active.
     */
    fun setClosedCaptionsTrodScope(value: Boolean?) {
        closedCaptionsFilter = value
    }

    fun setFreeVideosTrodScope(value: Boolean?) {
        freeOnlyFilter = value
    }

    // The sheet's flag filters while no result is shown: the result's caption and audio
    // description facets, and the flags chosen from them.
    private var flagFilters: List<SearchFilter> = listOf()
    val kuiOrSearchFreeClosedCaptions: List<SearchFilter>
        get() = flagFilters
    /**
     * Read from the current video result; they are empty while no result is held.
     */
    val closedCaptions: List<SearchFilter>
        get() = videosResult.value?.captionFilters.orEmpty()
    val freeVideosOnly: List<SearchFilter>
        get() = videosResult.value?.audioDescFilters.orEmpty()

    fun setKuiOrSearchFreeClosedCaptions(filters: List<SearchFilter>) {
        flagFilters = filters
    }

    /**
     * False is stored as null, so an unchecked box sends no caption flag.
     */
    fun setClosedCaptions(value: Boolean, filters: List<SearchFilter>) {
        flagFilters = filters
        closedCaptionsFilter = if (value) true else null
    }

    fun setFreeVideosOnly(value: Boolean, filters: List<SearchFilter>) {
        flagFilters = filters
        freeOnlyFilter = if (value) true else null
    }

    /**
     * Uses the scope, callbacks and LiveData of vm rather than of this instance. An empty shelf
     * list sends the term on as a filter, and termsState becomes INITIAL after either branch.
     */
    fun termClicked(term: TermModel, vm: SearchViewModel) {
        vm.viewModelScope.launch(Dispatchers.IO) {
            try {
                val shelves = KapiService
                    .getTermShelves(
                        AuthService.getInstance().user.currentIdentity!!.domainId,
                        term.termId,
                        TokenModel.getIsKidsModeOn()!!,
                        0,
                        1,
                        1
                    ).shelves

                if (!shelves.isEmpty()) {
                    withContext(Dispatchers.Main) { vm.onTermSelected(term.termId) }
                } else {
                    withContext(Dispatchers.Main) {
                        vm.onFilterSelected?.let { function ->
                            function(
                                term.termId.toString(), term.name, IdType.TERM_ID
                            )
                        }
                    }
                }

                vm.termsState.postValue(SearchState.INITIAL)
            } catch (e: Throwable) {
                // Catches every Throwable in one handler and reports it through termsState, not
                // videosState.
                vm.errorMessage = e.message ?: vm.generalErrorMsg
                vm.termsState.postValue(SearchState.ERROR)
            }
        }
    }

    companion object {

        /**
         * Static, so it acts on the instance it is given; it is called on the main thread for each
         * first-page result.
         */
        fun updateLanguageFilters(vm: SearchViewModel, d: SearchVideoModel) {
            val languages = d.languageFilters.map { it.identifier }.toSet()

            // drop selections that are no longer offered by the latest results
            vm.selectedNameFilters.removeAll { it.identifier !in languages }

            // Caption-language selections are pruned against the result's caption language facets
            // in the same way.
            val captions = d.captionLanguageFilters.map { it.identifier }.toSet()

            vm.selectedValueFilters.removeAll { it.identifier !in captions }
        }

        /**
         * Removes the stored instance whose identifier matches, and only the first such one;
         * otherwise f is added. For example, with [A, B], toggling A gives [B], and toggling C
         * gives [A, B, C].
         */
        fun toggleFilter(currentSelectedList: MutableList<SearchFilter>, f: SearchFilter) {
            var match: SearchFilter? = null

            for (item in currentSelectedList) {
                if (item.identifier == f.identifier) {
                    match = item
                    break
                }
            }

            match?.let {
                currentSelectedList.remove(it)
            } ?: run {
                currentSelectedList.add(f)
            }
        }
    }
}
