/*
 * Runs a search screen with a text field, a horizontal strip of suggested terms and a grid of
 * video results, all driven by a SearchViewModel shared at activity scope. Input reaches the view
 * model through listener objects on the field and grid and through the filter bottom sheet, and
 * the view model's LiveData observers call refreshResults and updateResultsText to redraw lists,
 * counts and empty-state text. Scroll positions are written to the view model in onPause and
 * replayed once by refreshResults. Whenever there is nothing to show for the current query, the
 * screen falls back to an empty-text search sorted by popularity. Most views are lateinit and
 * bound in onCreateView, so the other methods rely on that having run first.
 */
package com.talletix.ui.search

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talletix.R
import com.talletix.RootTabbarActivity
import com.talletix.models.FilterType
import com.talletix.models.ReducedVideoModel
import com.talletix.models.SearchFilter
import com.talletix.models.StringFilter
import com.talletix.models.TermModel
import com.talletix.utils.NumberFormatHelper
import com.talletix.utils.SearchState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.openapitools.kapi.apis.KuiApi.SortSearchControllerSearchVideos as SortOrder
import unnamed.FilterCallback
import unnamed.RecyclerViewHelper
import unnamed.Reloadable
import unnamed.RootTabFragment
import unnamed.ScrollTouchListener
import unnamed.SearchEditorActionListener
import unnamed.SearchFocusListener
import unnamed.SearchListener
import unnamed.SearchResultsObserver
import unnamed.SearchScrollListener
import unnamed.SearchTextWatcher
import unnamed.SpacingItemDecoration
import java.util.Objects
import javax.inject.Inject

/**
 * Implements Reloadable, whose reload either scrolls the grid back to the top, clears the query or
 * focuses the search field, depending on the current state.
 */
class SearchFragment :
        RootTabFragment(),
        Reloadable {

    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Taken from the activity's ViewModelProvider, so query, filters, results and saved scroll
     * positions outlive this fragment's view.
     */
    lateinit var viewModel: SearchViewModel

    lateinit var clMainLayout: View
    lateinit var termsLayout: View
    lateinit var tvNoResults: TextView
    lateinit var tvSuggestion: TextView
    lateinit var tvResults: TextView
    lateinit var pbLoaderScrolledToBottom: ProgressBar
    lateinit var pbLoaderWholeScreen: ProgressBar
    lateinit var rvSearchMovieListGrid: RecyclerView
    lateinit var rvSearchTermGrid: RecyclerView

    lateinit var imgCancel: ImageView
    lateinit var btnFilter: Button
    lateinit var filterCountText: TextView
    /**
     * Nullable, but every method except refreshResults, hideKeyboard and reload dereferences it
     * with !!, so they must only run after onCreateView.
     */
    var etSearch: EditText? = null

    var movieAdapter: SearchMovieListGridRecyclerAdapter? = null
    var termAdapter: SearchTermAdapter? = null

    /**
     * Created lazily on the first filter button press and then reused, so the same sheet instance
     * is shown each time.
     */
    var filterListener: SearchFilterBottomSheet? = null

    /**
     * 2 columns on phones, 3 on tablets in portrait and 4 on tablets in landscape; recomputed by
     * updateSpanCount.
     */
    var spanCount = 2
    var isTablet = false

    var hasPendingSearch = false

    /**
     * Last video passed to openVideo; OpenVideoCallback.onConfirm opens it again.
     */
    var pendingVideo: ReducedVideoModel? = null

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Rotation changes the tablet column count, so the grid's span is recomputed here.
        updateSpanCount()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read in onCreate so it is ready before onCreateView sizes the filter button and
        // updateSpanCount picks columns.
        isTablet = resources.getBoolean(R.bool.isTablet)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val viewModelProvider = ViewModelProvider(requireActivity(), viewModelFactory)
        viewModel = viewModelProvider[SearchViewModel::class.java]

        // Requires a non-null container; inflating without a parent throws here.
        val view = inflater.inflate(R.layout.fragment_search, container!!, false)
        clMainLayout = view.findViewById(R.id.rl_fragment_search)
        clMainLayout
            .setOnClickListener(
                View.OnClickListener {
                    // Consumes clicks so they do not reach the views below.
                }
            )
        clMainLayout.setOnTouchListener(ScrollTouchListener(clMainLayout))
        tvNoResults = view.findViewById(R.id.tv_no_results)
        tvSuggestion = view.findViewById(R.id.tv_search_suggestion)
        tvResults = view.findViewById(R.id.tv_results)
        termsLayout = view.findViewById(R.id.cl_terms)
        filterCountText = view.findViewById(R.id.tv_filter_count)
        pbLoaderScrolledToBottom = view.findViewById(R.id.pb_loader_scrolled_to_bottom)
        pbLoaderWholeScreen = view.findViewById(R.id.pb_loader_whole_screen)
        rvSearchTermGrid = view.findViewById(R.id.rv_term_grid)
        btnFilter = view.findViewById(R.id.btn_filter)
        // Stays disabled until the first videosState emission reaches updateResultsText, which
        // enables it.
        btnFilter.isEnabled = false
        if (isTablet) {
            btnFilter.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            btnFilter.text = resources.getString(R.string.filters)
        }
        btnFilter.setOnClickListener {
            // The loader stays visible until the sheet's onDismiss hides it through
            // FilterSheetCallback.
            pbLoaderWholeScreen.visibility = View.VISIBLE

            if (filterListener == null) {
                filterListener = SearchFilterBottomSheet()
            }
            // The callback is reassigned on every press so the reused sheet always reports to this
            // fragment instance.
            filterListener?.filterChangeCallback = FilterSheetCallback(this)
            filterListener?.show(childFragmentManager, "SearchFilterBottomSheet")
        }
        rvSearchMovieListGrid = view.findViewById(R.id.rv_search_movie_list_grid)
        RecyclerViewHelper.apply(rvSearchMovieListGrid)
        rvSearchMovieListGrid.addItemDecoration(
            SpacingItemDecoration(
                resources.getDimensionPixelSize(R.dimen.dimen12),
                resources.getDimensionPixelSize(R.dimen.dimen16),
            )
        )
        imgCancel = view.findViewById(R.id.img_cancel)
        imgCancel.setOnClickListener { clearSearch() }
        etSearch = view.findViewById(R.id.et_search)
        etSearch!!.setOnFocusChangeListener(SearchFocusListener(this))
        etSearch!!.setOnEditorActionListener(SearchEditorActionListener(this))
        etSearch!!.addTextChangedListener(SearchTextWatcher(this))
        // Starts with an empty list; a tapped video goes through openVideo.
        val movies = SearchMovieListGridRecyclerAdapter(Objects.requireNonNull(requireActivity()), listOf(), object : SearchListener {
            override fun videoSelected(video: ReducedVideoModel) = openVideo(video)
        })
        movieAdapter = movies
        // PREVENT_WHEN_EMPTY delays restoring saved scroll state until the adapter has items, so a
        // restore is not lost on an empty list.
        movies.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        rvSearchMovieListGrid.adapter = movieAdapter
        rvSearchMovieListGrid.setHasFixedSize(false)
        rvSearchMovieListGrid.addOnScrollListener(SearchScrollListener(this))
        val terms = SearchTermAdapter(Objects.requireNonNull(requireActivity()), listOf(), object : SearchListener {
            override fun termSelected(term: TermModel) = viewModel.termClicked(term, viewModel)
        })
        termAdapter = terms
        terms.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        rvSearchTermGrid.adapter = termAdapter
        rvSearchTermGrid.setHasFixedSize(false)
        // If some view already holds focus when the screen is built, the keyboard is shown for it.
        val currentActivity = requireActivity()
        val focusedView = currentActivity.currentFocus
        if (focusedView != null) {
            val inputManager =
                currentActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputManager.showSoftInput(focusedView, 0)
        }

        // Must run after both RecyclerViews are found, since it installs their layout managers
        // before any observer delivers data.
        updateSpanCount()
        viewModel.videosResult.observe(viewLifecycleOwner, SearchResultsObserver(this))
        // A terms state of NONE is ignored; every other state redraws lists and empty-state text.
        viewModel.termsState.observe(viewLifecycleOwner) { if (it != SearchState.NONE) refreshResults() }
        // Every videos state change hides the full-screen loader and rewrites the result label.
        viewModel.videosState.observe(viewLifecycleOwner) {
            pbLoaderWholeScreen.visibility = View.GONE
            updateResultsText()
        }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.videosResult.removeObservers(this)
        viewModel.videosState.removeObservers(this)
    }

    override fun onPause() {
        super.onPause()
        // onPause can run before onCreateView has assigned the view model, so nothing is saved
        // then.
        if (!::viewModel.isInitialized) {
            return
        }

        // Remember the scroll positions of both lists.
        if (::rvSearchMovieListGrid.isInitialized) {
            // The first attached item gives the position; its offset is measured from inside the
            // padding, so it can be passed back to scrollToPositionWithOffset.
            val lm = rvSearchMovieListGrid.layoutManager as? LinearLayoutManager
            val topItem = lm?.getChildAt(0)
            if (lm != null && topItem != null) {
                // Example: a top item at y = 10 with paddingTop 24 stores offset -14, meaning it
                // is partly scrolled past the padding.
                viewModel.scrollPosition = lm.getPosition(topItem)
                viewModel.scrollOffset = topItem.top - rvSearchMovieListGrid.paddingTop
            }
        }

        if (::rvSearchTermGrid.isInitialized) {
            val lm = rvSearchTermGrid.layoutManager as? LinearLayoutManager
            val topItem = lm?.getChildAt(0)
            if (lm != null && topItem != null) {
                // The term strip is horizontal, so its offset uses the left edge; left 40 with
                // paddingStart 16 stores 24.
                viewModel.termScrollPosition = lm.getPosition(topItem)
                viewModel.termScrollOffset = topItem.left - rvSearchTermGrid.paddingStart
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as RootTabbarActivity).setToolbarState("", true)

        // First visit with no results loaded: show the loader and fetch page 0 of popular videos
        // with empty text. On return, the saved query is put back into an empty field with the
        // cursor at its end.
        if (viewModel.videosResult.value == null) {
            pbLoaderWholeScreen.visibility = View.VISIBLE
            viewModel.searchVideo("", 0, SortOrder.popular)
        } else if (viewModel.query.isNotEmpty()) {
            if (etSearch!!.text?.isNotEmpty() != true) {
                etSearch!!.setText(viewModel.query)
                etSearch!!.setSelection(viewModel.query.length)
            }
        }

        // An empty field gets focus so the user can start typing.
        if (etSearch!!.text.isEmpty()) {
            etSearch!!.requestFocus()
        }
    }

    /**
     * Called for each non-NONE terms state. The terms strip is shown only when there are terms and
     * the field text still equals the view model's query; the no-results text shows when there are
     * no videos or the field has moved on. Example: query "cat" with field "cats" hides the terms
     * and shows no-results for "cats".
     */
    fun refreshResults() {
        val adapter = termAdapter
        if (adapter != null) {
            adapter.terms = viewModel.termsResult.value?.terms.orEmpty()
            adapter.notifyDataSetChanged()
        }
        if (viewModel.termScrollPosition != RecyclerView.NO_POSITION) {
            val layoutManager = rvSearchTermGrid.layoutManager as? LinearLayoutManager
            layoutManager?.scrollToPositionWithOffset(
                viewModel.termScrollPosition,
                viewModel.termScrollOffset
            )
            // Clearing the saved position makes the restore happen once, so later refreshes do not
            // jump the strip back.
            viewModel.termScrollPosition = RecyclerView.NO_POSITION
            viewModel.termScrollOffset = 0
        }
        val currentQuery = etSearch?.text.toString()
        val videoCount = viewModel.videosResult.value?.videoCount ?: 0
        val termCount = viewModel.termsResult.value?.termCount ?: 0
        rvSearchTermGrid.visibility =
            if (termCount > 0 && currentQuery == viewModel.query) View.VISIBLE else View.GONE
        val showNoResults = videoCount == 0 || currentQuery != viewModel.query
        if (showNoResults) {
            tvNoResults.text = getString(R.string.search_no_results, currentQuery)
            tvNoResults.visibility = View.VISIBLE
            tvSuggestion.visibility = View.VISIBLE
        } else {
            tvNoResults.visibility = View.GONE
            tvSuggestion.visibility = View.GONE
        }
        // No videos for the current query triggers an empty-text popular search so the grid has
        // content below the no-results message.
        if (videoCount == 0 && currentQuery == viewModel.query) {
            viewModel.searchVideo("", 0, SortOrder.popular)
        }
    }

    /**
     * Shows a formatted count only when there are videos and either a query or an active filter;
     * otherwise the label reads as most popular. Example: videoCount 1 gives the count followed by
     * the singular video string.
     */
    fun updateResultsText() {
        tvResults.text = ""
        var suffixText = ""
        pbLoaderScrolledToBottom.visibility = View.GONE
        if ((viewModel.videosResult.value?.videoCount ?: 0) != 0 &&
                (viewModel.query.isNotEmpty() || viewModel.getActiveFilterCount() != 0)
        ) {
            val videoCount: Int = viewModel.videosResult.value?.videoCount ?: 0
            val count: Any = NumberFormatHelper.formatCompactCount(videoCount, true)
            val string =
                if (videoCount == 1) getString(R.string.video) else getString(R.string.videos)
            suffixText = "$count $string"
        } else {
            suffixText = resources.getString(R.string.most_popular)
        }
        btnFilter.isEnabled = true
        // The text was cleared above and is set in a posted runnable, so the label stays empty
        // until the current message finishes.
        tvResults.post {
            tvResults.text = suffixText
        }
    }

    /**
     * Resets the view model before clearing the field, hides terms and empty-state views, then
     * shows the loader and reloads popular videos with empty text.
     */
    fun clearSearch() {
        viewModel.reset()
        etSearch!!.text.clear()
        viewModel.query = ""
        imgCancel.visibility = View.GONE
        tvNoResults.visibility = View.GONE
        tvSuggestion.visibility = View.GONE
        rvSearchTermGrid.visibility = View.GONE
        etSearch!!.requestFocus()
        pbLoaderWholeScreen.visibility = View.VISIBLE
        viewModel.searchVideo("", 0, SortOrder.popular)
    }

    /**
     * Confirm opens pendingVideo again if one is set; dismiss hides the loader and the keyboard.
     */
    class OpenVideoCallback(val fragment: SearchFragment) : FilterCallback {
        override fun onConfirm() {
            val target = fragment.pendingVideo
            if (target != null) {
                fragment.openVideo(target)
            }
        }

        override fun onDismiss() {
            fragment.pbLoaderWholeScreen.visibility = View.GONE
            fragment.hideKeyboard()
        }
    }

    /**
     * Attached to the filter sheet: confirm clears all filters and searches again, dismiss hides
     * the loader and keyboard.
     */
    class FilterSheetCallback(val fragment: SearchFragment) : FilterCallback {
        override fun onConfirm() {
            fragment.clearFilters()
        }

        override fun onDismiss() {
            fragment.pbLoaderWholeScreen.visibility = View.GONE
            fragment.hideKeyboard()
        }
    }

    /**
     * Hides the keyboard using the focused view's window token, then drops focus from the search
     * field even if nothing was focused.
     */
    fun hideKeyboard() {
        val currentActivity = requireActivity()
        val view = currentActivity.currentFocus
        if (view != null) {
            val imm = currentActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
        etSearch?.clearFocus()
    }

    /**
     * Searches again from page 0 with the current query and sort order after filters are cleared.
     */
    fun clearFilters() {
        viewModel.clearFilters()
        viewModel.searchVideo(viewModel.query, 0, viewModel.sortOrder)
    }

    /**
     * Applies one filter change and always searches again from page 0. A sort filter must carry a
     * StringFilter or the cast throws; a value matching no SortOrder falls back to relevance.
     * Tickets allow one selection: choosing the selected identifier again clears it, another
     * replaces it. Caption and audio_desc switch between null and true, never false. Other types
     * change nothing but still trigger the search.
     */
    fun onFilterChanged(item: SearchFilter) {
        pbLoaderWholeScreen.visibility = View.VISIBLE
        // Any filter change shows the cancel icon, so clearSearch stays reachable with an empty
        // query.
        imgCancel.visibility = View.VISIBLE

        val vm = viewModel

        when (item.filterType) {
            FilterType.sortType -> {
                val sortOrder = SortOrder.values().firstOrNull {
                    it.value == (item.filter as StringFilter).value
                }
                vm.sortOrder = sortOrder ?: SortOrder.relevance
            }
            FilterType.tickets -> {
                if (item.identifier == vm.textFilter?.identifier) {
                    vm.textFilter = null
                } else {
                    vm.textFilter = item
                }
            }
            FilterType.term -> SearchViewModel.toggleFilter(vm.selectedIdFilters, item)
            FilterType.language -> SearchViewModel.toggleFilter(vm.selectedNameFilters, item)
            FilterType.captionLanguage -> SearchViewModel.toggleFilter(vm.selectedValueFilters, item)
            FilterType.caption -> {
                vm.closedCaptionsFilter = if (vm.closedCaptionsFilter == null) true else null
            }
            FilterType.audio_desc -> {
                vm.freeOnlyFilter = if (vm.freeOnlyFilter == null) true else null
            }
            else -> { }
        }

        viewModel.searchVideo(viewModel.query, 0, viewModel.sortOrder)
    }

    /**
     * Hides the keyboard and records the video before loading it, so OpenVideoCallback can retry
     * the same one.
     */
    fun openVideo(video: ReducedVideoModel) {
        hideKeyboard()
        pendingVideo = video

        val vm = viewModel
        // Launched in the view model's scope on the main dispatcher, so the load is tied to the
        // view model's lifetime rather than this view's.
        vm.viewModelScope.launch(Dispatchers.Main) {
            vm.loadVideo(video)
        }
    }

    /**
     * An existing grid manager only gets its span updated; otherwise a new one is created. A
     * tablet orientation other than portrait or landscape keeps 2 columns. The term strip's
     * horizontal manager is created only once.
     */
    fun updateSpanCount() {
        spanCount = 2
        if (isTablet) {
            when (resources.configuration.orientation) {
                Configuration.ORIENTATION_PORTRAIT -> spanCount = 3
                Configuration.ORIENTATION_LANDSCAPE -> spanCount = 4
            }
        }
        val mgl = rvSearchMovieListGrid.layoutManager as? GridLayoutManager
        if (mgl != null) {
            mgl.spanCount = spanCount
        } else {
            rvSearchMovieListGrid.layoutManager = GridLayoutManager(requireActivity(), spanCount)
        }
        if (rvSearchTermGrid.layoutManager == null) {
            val termLayoutManager = LinearLayoutManager(requireActivity()).apply {
                orientation = LinearLayoutManager.HORIZONTAL
            }
            rvSearchTermGrid.layoutManager = termLayoutManager
        }
    }

    /**
     * With the grid at the top, a non-empty field is cleared and an empty one is focused;
     * otherwise the grid smooth-scrolls to the first item. The term strip is scrolled to its start
     * in every case.
     */
    override fun reload() {
        if (::rvSearchMovieListGrid.isInitialized) {
            if (rvSearchMovieListGrid.computeVerticalScrollOffset() == 0) {
                val text = etSearch?.text
                if (text != null && text.isNotEmpty()) {
                    // remove the text in the search query field
                    clearSearch()
                } else {
                    // request focus on search field
                    etSearch?.requestFocus()
                }
            } else {
                // Scroll back to the top.
                rvSearchMovieListGrid.smoothScrollToPosition(0)
            }
        }
        if (::rvSearchTermGrid.isInitialized) {
            rvSearchTermGrid.smoothScrollToPosition(0)
        }
    }
}
