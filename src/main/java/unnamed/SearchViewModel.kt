/*
 * Holds the search screen's query, paging counters, sort order and selected filters, and publishes
 * results and load states through LiveData. search starts a SearchLoader coroutine on the main
 * dispatcher. A page-0 call first resets the counters, cancels the previous page-0 job and
 * increments searchGeneration; the value at launch is handed to the loader. Filters are three
 * mutable lists plus an optional primary filter and two tri-state flags, cleared by resetFilters
 * and counted by activeFilterCount.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talletix.utils.IdType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SearchViewModel(
    @JvmField
    val onPageChanged: UnaryFunction<Int?, Unit?>?,
    @JvmField
    val onCountChanged: UnaryFunction<Int?, Unit?>?,
    @JvmField
    val onFilterChanged: FilterCallback<String?, String?, IdType?, Unit?>?
) : ViewModel() {
    val pageState: MutableLiveData<SearchTermsState?> = MutableLiveData(null)
    val detailLoadState: MutableLiveData<LoadState> = MutableLiveData(LoadState.NONE)
    val genreFilters = ArrayList<FilterItem>()
    val languageFilters = ArrayList<FilterItem>()
    val captionLanguageFilters = ArrayList<FilterItem>()

    @Volatile
    var query: String = ""
    /**
     * Starts at -1 until resetState or a page-0 search sets it to 0.
     */
    var totalCount: Int = -1
    var loadedPage: Int = -1
    var loadedCount: Int = 0
    var primaryFilter: FilterItem? = null
    var sortOrder: SortOrder = SortOrder.popular

    @JvmField
    var lastQuery: String = ""

    @JvmField
    var isLoading = false

    @JvmField
    var requestedPage: Int = 0

    /**
     * Volatile, so a reader on another thread sees the generation written by the latest page-0
     * search.
     */
    @Volatile
    @JvmField
    var searchGeneration: Int = 0

    @JvmField
    var searchJob: Job? = null

    @JvmField
    var languagesSelected: Boolean? = null

    @JvmField
    var captionLanguagesSelected: Boolean? = null

    val resultsState: MutableLiveData<VideoFilterState?> = MutableLiveData(null)
    val loadState: MutableLiveData<LoadState> = MutableLiveData(LoadState.NONE)

    fun resetFilters() {
        this.primaryFilter = null
        this.genreFilters.clear()
        this.languageFilters.clear()
        this.captionLanguageFilters.clear()
        this.languagesSelected = null
        this.captionLanguagesSelected = null
        // Sort falls back to popular for an empty query and to relevance otherwise. In resetState
        // the query is cleared first, so the result there is always popular.
        this.sortOrder = if (this.query.isEmpty()) SortOrder.popular else SortOrder.relevance
    }

    fun resetState() {
        this.loadState.setValue(LoadState.NONE)
        this.detailLoadState.setValue(LoadState.NONE)
        this.resultsState.setValue(null)
        this.pageState.setValue(null)
        this.query = ""
        this.loadedPage = 0
        this.loadedCount = 0
        this.totalCount = 0
        this.requestedPage = 0
        resetFilters()
    }

    fun activeFilterCount(): Int {
        // Each list entry counts once, plus one for a primary filter and one for each flag that is
        // true. For example, a primary filter, two genres, one language and languagesSelected true
        // give 5.
        var count = if (this.primaryFilter == null) 0 else 1
        count += this.genreFilters.size + this.languageFilters.size + this.captionLanguageFilters.size
        if (this.languagesSelected == true) {
            count++
        }
        if (this.captionLanguagesSelected == true) {
            count++
        }
        return count
    }

    fun applyFilterItems(pn: VideoFilterState) {
        // Drops selected language and caption filters whose identifier is absent from pn's lists.
        // Genres and the primary filter are left alone, and nothing is added.
        val list = pn.languageFilters
        val idSet = list.map { it.identifier }.toSet()
        this.languageFilters.removeAll { it.identifier !in idSet }

        val captionList = pn.captionLanguageFilters
        val captionIdSet = captionList.map { it.identifier }.toSet()
        this.captionLanguageFilters.removeAll { it.identifier !in captionIdSet }
    }

    fun search(query: String, page: Int, sort: SortOrder, reset: Boolean) {
        sortOrder = sort
        this.query = query
        if (page == 0) {
            loadedPage = 0
            loadedCount = 0
            totalCount = 0
            requestedPage = 0
            val job = searchJob
            job?.cancel(null)
            searchGeneration = searchGeneration + 1
        }
        val gen = searchGeneration
        val scope = viewModelScope
        val searchLoader = SearchLoader(reset, page, this, gen, null)
        val job = scope.launch(Dispatchers.Main, block = searchLoader)
        // Only a page-0 job is stored, so the next page-0 search cancels it but not jobs started
        // for later pages.
        if (page == 0) {
            searchJob = job
        }
    }

    companion object {
        @JvmStatic
        fun toggleFilter(list: MutableList<FilterItem>, filter: FilterItem) {
            val iterator = list.iterator()
            while (true) {
                if (iterator.hasNext()) {
                    val next = iterator.next()
                    if (next.identifier == filter.identifier) {
                        list.remove(next)
                        return
                    }
                } else {
                    list.add(filter)
                    return
                }
            }
        }
    }
}
