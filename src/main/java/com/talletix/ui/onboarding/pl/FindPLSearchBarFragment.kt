/*
 * Runs the onboarding public-library search. After the debounced watcher fires, typed text starts
 * two requests: a Mapbox forward-geocoding call for matching place names, then the view model's
 * library search. An empty field instead reverse-geocodes the map box centre and runs the library
 * search with no query. Results are kept on the activity-scoped OnboardingViewModel. They come
 * back through the geocoding callbacks and a dataState observer into setLocations and
 * refreshAdapter, which feed one LocationSearchAdapter. searchGeneration drops geocoding replies
 * that arrive after a reset, and tapping a branch or place stores the choice on the view model and
 * goes back.
 */
package com.talletix.ui.onboarding.pl

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talletix.R
import com.talletix.RootTabbarActivity
import com.talletix.di.Injectable
import com.talletix.models.BranchInfoModel
import com.talletix.models.SearchItemModel
import com.talletix.ui.onboarding.OnboardingViewModel
import com.talletix.utils.AccessibilityHelper
import com.talletix.utils.FAnalyticsTracker
import com.talletix.utils.FirebaseAnalyticsEvent
import com.talletix.utils.OnboardingDataState
import com.talletix.utils.OnboardingOptions
import com.talletix.view.WrapContentLinearLayoutManager
import com.mapbox.api.geocoding.v5.MapboxGeocoding
import com.mapbox.api.geocoding.v5.models.GeocodingResponse
import com.mapbox.geojson.Point
import io.sentry.Sentry
import java.util.Locale
import java.util.Objects
import javax.inject.Inject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import unnamed.LocationSearchAdapter
import unnamed.RecyclerViewHelper
import unnamed.ToolbarAction
import unnamed.ToolbarNavIcon

/**
 * viewModelFactory is filled by injection, so injection must run before onCreateView, which reads
 * it to get the view model.
 */
class FindPLSearchBarFragment : Fragment(), Injectable {

    /**
     * Built by setLocations from locations; buildListItems flattens these into list rows.
     */
    private var sections : List<OnboardingViewModel.LibrarySection> = emptyList()
    /**
     * The raw library groups last passed to setLocations.
     */
    private var locations : List<SearchItemModel> = emptyList()
    private lateinit var rlLoaderContainer : RelativeLayout
    private lateinit var llDataView : LinearLayout
    lateinit var etSearchLibrary : TextView
    private lateinit var tvResultCount: TextView
    private lateinit var llSearch : View

    private lateinit var rvSuggestionResults : RecyclerView

    private lateinit var rootView : View

    /**
     * A copy of plSearchResults taken in onCreateView.
     */
    private var libraryGroups: List<SearchItemModel>? = null
    // Cancelled with the view: a search still pending (the field cleared on a place pick) must not
    // run once the screen is gone.
    private val searchWatcher = DebouncedTextWatcher { this.onSearchQueryChanged() }
    private lateinit var viewModel: OnboardingViewModel

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Built once, then updated in place by refreshAdapter; it stays set across view recreation, so
     * a new RecyclerView gets the same adapter back.
     */
    private var adapter: LocationSearchAdapter? = null

    private lateinit var imgSearchCancel : ImageView
    /**
     * Set by setLocations once library results arrive, including the error path. hasSearched is
     * set by the geocoding callbacks. updateResultCount writes only when both are true, and
     * resetSearch clears both.
     */
    private var hasLoadedResults = false
    private var hasSearched = false
    /**
     * The delayed count update posted on tvResultCount, kept so a newer count or a reset can
     * remove it before it runs.
     */
    private var pendingCountText: Runnable? = null
    /**
     * The drag listener added by refreshAdapter, kept so the next call removes it first and
     * listeners do not pile up.
     */
    private var keyboardScrollListener: ScrollListener? = null
    /**
     * Bumped by each resetSearch, and each SearchCallback captures it when built. Example: a
     * callback made at 3 is still pending when typing resets to 4, so its reply sees 3 != 4 and is
     * ignored.
     */
    private var searchGeneration = 0

    /**
     * Runs through the debounced watcher. A single character does nothing and leaves earlier
     * results in place. Text equal to plQuery is skipped, so the same query is never searched
     * twice in a row.
     */
    private fun onSearchQueryChanged() {
        if (!(etSearchLibrary.text.isNullOrEmpty()) && etSearchLibrary.text.toString().isNotEmpty()) {
            if (etSearchLibrary.text.toString().length >= 2) {
                imgSearchCancel.visibility = View.VISIBLE
                if (etSearchLibrary.text.toString() != viewModel.plQuery) {

                    FAnalyticsTracker.logEvent(
                        FirebaseAnalyticsEvent("onboarding", "search_library", "find_your_public_library_expanded_card_view")
                    )

                    // plQuery must be set before resetSearch, which does not clear it,
                    // because updateResultCount reads it for the term shown in the count.
                    viewModel.plQuery = (etSearchLibrary.text.toString())
                    resetSearch()
                    // The list stays hidden behind the loader until SearchObserver sees a library
                    // search success or error.
                    llDataView.visibility = View.GONE
                    rlLoaderContainer.visibility = View.VISIBLE

                    try {
                        // With the lists just emptied, this clears the rows. The count stays blank
                        // because resetSearch cleared both loaded flags.
                        refreshAdapter()
                        updateResultCount()
                        // get mapbox data
                        val mapboxAccessToken = resources.getString(R.string.mapbox_access_token)
                        val builder = MapboxGeocoding.builder()
                        builder.accessToken(mapboxAccessToken)
                        // A system property can override the geocoding host; otherwise the default
                        // Mapbox host is used.
                        builder.baseUrl(System.getProperty("mapbox.geocoding.baseUrl", "https://api.mapbox.com"))
                        builder.query(viewModel.plQuery)
                        // Only these five area kinds are requested, sent as one comma-joined
                        // value.
                        builder.geocodingTypes(
                            TextUtils.join(",", arrayOf("postcode", "place", "locality", "neighborhood", "region"))
                        )
                        val request = builder.build()
                        // Asynchronous. The callback is built after resetSearch, so it captures
                        // the new generation.
                        request.enqueueCall(SearchCallback(this))
                    } catch (e: Exception) {
                        e.printStackTrace()
                        Sentry.captureException(e)
                    }
                    // This runs even if the geocoding request failed; its outcome arrives through
                    // dataState and SearchObserver.
                    viewModel.getOnboardingPLSearchResults(etSearchLibrary.text.toString(),viewModel.mapBox)
                }
            }
        } else {
            // An empty field clears the query and shows the list instead of the loader. Without a
            // complete map box nothing is requested, so the list stays empty.
            viewModel.plQuery  = ""
            imgSearchCancel.visibility = View.GONE
            resetSearch()

            llDataView.visibility = View.VISIBLE
            rlLoaderContainer.visibility = View.GONE


            // The !! reads below rely on isBoxComplete having confirmed both coordinates.
            if (viewModel.isBoxComplete(viewModel.mapBox)) {
                val lat = viewModel.mapBox.lat!!
                val lng = viewModel.mapBox.lng!!
                // nothing in the box, just geocode our location
                try {
                    // get mapbox area and postcode for reverse geocode
                    val mapboxAccessToken = resources.getString(R.string.mapbox_access_token)
                    val builder = MapboxGeocoding.builder()
                    builder.accessToken(mapboxAccessToken)
                    builder.baseUrl(System.getProperty("mapbox.geocoding.baseUrl", "https://api.mapbox.com"))
                    // Point.fromLngLat takes longitude first, hence lng before lat.
                    builder.query(Point.fromLngLat(lng, lat))
                    builder.geocodingTypes(
                        TextUtils.join(",", arrayOf("postcode", "place", "locality", "neighborhood", "region"))
                    )
                    val request = builder.build()
                    // ReverseGeocodeCallback delegates to SearchCallback, so names near the centre
                    // fill suggestedLibraries just like typed matches.
                    request.enqueueCall(ReverseGeocodeCallback(this))
                } catch (e: Exception) {
                    e.printStackTrace()
                    Sentry.captureException(e)
                }
                // Passes no query, only the map box.
                viewModel.getOnboardingPLSearchResults(null, viewModel.mapBox)
            }
        }
    }

    /**
     * Puts the screen in a no-results state. It cancels the pending count text, bumps
     * searchGeneration so in-flight geocoding replies are ignored, blanks the count, empties local
     * and view-model results, then rebuilds the rows. It leaves plQuery alone, so callers set it
     * themselves.
     */
    fun resetSearch() {
        pendingCountText?.let { tvResultCount.removeCallbacks(it) }
        pendingCountText = null
        searchGeneration++
        tvResultCount.text = " "
        hasLoadedResults = false
        hasSearched = false
        sections = emptyList()
        locations = emptyList()
        viewModel.suggestedLibraries = emptyList()
        viewModel.plSearchResults = emptyList()
        refreshAdapter()
    }

    /**
     * Stores the chosen branch, its domainId and the institution name on the shared view model,
     * hides the keyboard, then dispatches a back press to leave this screen.
     */
    private fun onBranchClicked(domainId: Int, institutionName: String, branch: BranchInfoModel) {
        FAnalyticsTracker.logEvent(
            FirebaseAnalyticsEvent("onboarding", "select_library", "find_your_public_library_expanded_card_view")
        )

        viewModel.branchInfo = branch
        viewModel.domainId = domainId
        viewModel.displayName = institutionName
        val activity = requireActivity()
        val currentFocus = activity.currentFocus
        if (currentFocus != null) {
            val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(currentFocus.windowToken, 0)
        }

        val thisActivity = getActivity()
        thisActivity?.onBackPressedDispatcher?.onBackPressed()
    }

    /**
     * A place row was tapped: its name goes into lastSearchKey, the field and plQuery are cleared,
     * the keyboard closes and the screen goes back.
     */
    private fun onLocationListClicked(locationName: String) {
        FAnalyticsTracker.logEvent(
            FirebaseAnalyticsEvent("onboarding", "select_location", "find_your_public_library_expanded_card_view")
        )
        // Clearing plQuery too means the field starts empty if this screen is shown again.
        etSearchLibrary.text = ""
        viewModel.plQuery = ""
        viewModel.lastSearchKey = locationName
        val activity = requireActivity()
        val currentFocus = activity.currentFocus
        if (currentFocus != null) {
            val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(currentFocus.windowToken, 0)
        }

        val thisActivity = getActivity()
        thisActivity?.onBackPressedDispatcher?.onBackPressed()
    }

    /**
     * Writes the count only once library results and place names are both in. totalTopResults
     * counts what is listed: place names plus every branch in plSearchResults. totalResults adds
     * plSearchCount to the place names. Example: 3 places and groups of 4 and 5 branches give 12;
     * with plSearchCount 20 the total is 23, so top_results text is used. With plSearchCount 9
     * both are 12, so the plural form is used.
     */
    private fun updateResultCount() {
        try {
            if (hasLoadedResults && hasSearched) {
                var totalTopResults = viewModel.suggestedLibraries.count()
                for (map in viewModel.plSearchResults) {
                    totalTopResults += map.branches.count()
                }
                val displayText: String
                val totalResults = viewModel.suggestedLibraries.count() + viewModel.plSearchCount

                if (totalTopResults == totalResults) {
                    displayText = getResources().getQuantityString(R.plurals.plural_search_results, totalResults, totalResults)
                } else {
                    displayText = getString(R.string.top_results, totalTopResults, totalResults)
                }

                // With a query, the term version shows at once and displayText replaces it after
                // the delay. Without one, the view is hidden but the delayed text is still posted.
                if (viewModel.plQuery.isNotEmpty()) {
                    tvResultCount.visibility = View.VISIBLE
                    tvResultCount.text = getResources().getQuantityString(R.plurals.plural_search_results_with_term, totalTopResults, totalTopResults, viewModel.plQuery.uppercase())
                } else {
                    tvResultCount.visibility = View.GONE
                }
                // Only the newest delayed update may run, so one still queued is removed first.
                pendingCountText?.let { tvResultCount.removeCallbacks(it) }
                val countUpdate = Runnable {
                    tvResultCount.text = displayText
                }
                pendingCountText = countUpdate
                tvResultCount.postDelayed(countUpdate, 800)
            }
        } catch (e: Throwable) {
            Sentry.captureException(e)
        }
    }

    // region search methods
    private fun buildListItems(): ArrayList<LibraryData> {
        val list = ArrayList<LibraryData>()

        for (section in sections) {
            val sectionTitle = section.sectionTitle
            list.add(LibraryData(R.layout.onboarding_search_sliding_section, section.domainId, sectionTitle, null))

            for (branch in section.allItemsInSection) {
                list.add(LibraryData(R.layout.onboarding_search_sliding_branch, section.domainId, sectionTitle, branch))
            }
        }

        return list
    }

    /**
     * Rebuilds rows from sections and passes them with suggestedLibraries to the adapter, creating
     * it the first time. It swaps the keyboard-hiding drag listener, then reruns
     * updateResultCount, so every caller also refreshes the count.
     */
    private fun refreshAdapter() {
        val listItems = buildListItems()
        if (adapter == null) {
            adapter = LocationSearchAdapter(
                listItems,
                viewModel.suggestedLibraries,
                ::onBranchClicked,
                ::onLocationListClicked
            )
        } else {
            adapter!!.update(listItems, viewModel.suggestedLibraries)
        }
        rvSuggestionResults.setAdapter(adapter)

        // hide the keyboard while the results are scrolled
        val scrollListener = ScrollListener(rvSuggestionResults) {
            val activity = requireActivity()
            val currentFocus = activity.currentFocus
            if (currentFocus != null) {
                val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(currentFocus.windowToken, 0)
            }
        }
        keyboardScrollListener?.let { rvSuggestionResults.removeOnScrollListener(it) }
        keyboardScrollListener = scrollListener
        rvSuggestionResults.addOnScrollListener(scrollListener)
        updateResultCount()
    }

    /**
     * Marks library results as loaded and turns each group into a section holding the domainId,
     * the uppercased name and a copy of its branches. An empty list still counts as loaded, so the
     * count can still be written.
     */
    private fun setLocations(locations: List<SearchItemModel>) {
        hasLoadedResults = true
        this.locations = locations
        sections = emptyList()
        val res: MutableList<OnboardingViewModel.LibrarySection> = ArrayList()
        for (group in this.locations) {
            val branches = group.branches
            val allItemsInSection: ArrayList<BranchInfoModel> = ArrayList()
            for (branch in branches) {
                allItemsInSection.add(branch)
            }
            res.add(
                OnboardingViewModel.LibrarySection(
                    group.domainId,
                    Objects.requireNonNull(group.name.uppercase(Locale.ROOT)),
                    allItemsInSection
                )
            )
        }
        sections = res
        refreshAdapter()
    }

    // endregion


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The cast and !! require the host to be RootTabbarActivity.
        val rootTabbarActivity = getActivity() as RootTabbarActivity?
        rootTabbarActivity!!.hideBottomNav()
        rootView = inflater.inflate(R.layout.fragment_getstarted_search_only_pl, container, false)

        val owner = requireActivity() // Fragment's Activity
        val viewModelStore = owner.viewModelStore
        val defaultCreationExtras = owner.defaultViewModelCreationExtras

        val factory = viewModelFactory
        val viewModelProvider = ViewModelProvider(viewModelStore, factory, defaultCreationExtras)
        val modelClass = OnboardingViewModel::class
        val qualifiedName = modelClass.qualifiedName
        if (qualifiedName == null) {
            throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        }
        // Uses the key that ViewModelProvider's default get uses, in the activity's store, so
        // every screen of this activity that asks for OnboardingViewModel that way shares one
        // instance.
        viewModel = viewModelProvider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:$qualifiedName", modelClass.java)

        viewModel.onboardingOption = OnboardingOptions.PL

        // Reset so a success or error left from an earlier visit is not replayed to the observer
        // added below.
        viewModel.dataState.value = OnboardingDataState.NONE


        // initialise top views
        llDataView = rootView.findViewById(R.id.ll_data_view)

        val llTopContent: LinearLayout = rootView.findViewById(R.id.ll_top_content)
        val slidingView: RelativeLayout = rootView.findViewById(R.id.sliding_view)

        etSearchLibrary = rootView.findViewById(R.id.et_library_search)
        tvResultCount = rootView.findViewById(R.id.search_result_text)
        llSearch = rootView.findViewById(R.id.ll_search)
        imgSearchCancel = rootView.findViewById(R.id.btn_clear_search)

        // initialise recycler view
        rvSuggestionResults = rootView.findViewById(R.id.rv_suggestion_library)
        RecyclerViewHelper.apply(rvSuggestionResults)

        rlLoaderContainer = rootView.findViewById(R.id.rl_loader_container)

         val mLayoutManager = LinearLayoutManager(
             getActivity()
            , LinearLayoutManager.VERTICAL,
             false
        )



        rvSuggestionResults.setLayoutManager(WrapContentLinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL))

        // Set before the watcher is attached, so restoring the text does not start a new search.
        etSearchLibrary.text = viewModel.plQuery
        if (viewModel.plQuery.isEmpty()) {
            imgSearchCancel.visibility = View.GONE
        } else {
            imgSearchCancel.visibility = View.VISIBLE
        }

        // When spoken feedback is on, the focus event lets the field be announced.
        etSearchLibrary.requestFocus()
        if (AccessibilityHelper.isSpokenFeedbackEnabled()) {
            etSearchLibrary.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
        }

        etSearchLibrary.addTextChangedListener(searchWatcher)

        etSearchLibrary.setOnEditorActionListener(
            SearchEditorListener(this)
        )

        // Clearing the text also fires the debounced watcher, which takes the empty-field path and
        // may start an area search from the map box.
        imgSearchCancel.setOnClickListener {
            viewModel.plQuery  = ""
            resetSearch()
            etSearchLibrary.text = ""
        }

        // A tap outside the field closes the keyboard and drops focus.
        rootView.setOnClickListener {
            val activity = requireActivity()
            val currentFocus = activity.currentFocus
            if (currentFocus != null) {
                val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(currentFocus.windowToken, 0)
            }
            etSearchLibrary.clearFocus()
        }

        // Tied to the view's lifecycle, so results arriving while no view exists are not applied.
        viewModel.dataState.observe(viewLifecycleOwner, SearchObserver(this, 0))


        libraryGroups = viewModel.plSearchResults
        // On a first view the adapter is built here with a ScrollCallback drag listener. After
        // view recreation the old adapter is kept, and setLocations below binds it to the new
        // list.
        if (adapter == null) {
            val listItems = buildListItems()
            val filterTerms = viewModel.suggestedLibraries
            adapter = LocationSearchAdapter(
                listItems,
                filterTerms,
                this::onBranchClicked,
                ::onLocationListClicked
            )
            rvSuggestionResults.setAdapter(adapter)
            rvSuggestionResults.addOnScrollListener(
                ScrollListener(
                    rvSuggestionResults,
                    ScrollCallback(this)
                )
            )
        }
        // Shows whatever results the view model already holds, which also sets hasLoadedResults.
        setLocations(viewModel.plSearchResults)
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        searchWatcher.cancel()
        viewModel.dataState.removeObservers(this)
    }

    /**
     * Leaving the screen closes the keyboard; getActivity may be null here, so the call is
     * skipped.
     */
    override fun onPause() {
        super.onPause()
        val activity = getActivity()
        activity?.let {
            val currentFocus = activity.currentFocus
            if (currentFocus != null) {
                val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(currentFocus.windowToken, 0)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The !! requires a RootTabbarActivity host; the toolbar gets a back arrow and no action.
        val rootTabbarActivity = getActivity() as RootTabbarActivity?
        rootTabbarActivity!!.configureToolbarButtons(true, ToolbarNavIcon.BACK_ARROW, ToolbarAction.NONE)
    }

    /* Place names that match the query (forward geocoding), listed under the libraries; a tap on
    * one hands it to the map screen.
    * */
    class SearchCallback(private val fragment: FindPLSearchBarFragment) : Callback<GeocodingResponse> {
        /**
         * Captured when the callback is built, which in onSearchQueryChanged is right after
         * resetSearch.
         */
        private val generation = fragment.searchGeneration

        override fun onResponse(call: Call<GeocodingResponse>, response: Response<GeocodingResponse>) {
            if (generation != fragment.searchGeneration) return
            // A missing body counts as no places, and features with no place name are dropped.
            val features = response.body()?.features() ?: emptyList()
            fragment.viewModel.suggestedLibraries = features.mapNotNull { it.placeName() }
            // The search counts as done even when nothing matched, so the count can be written.
            fragment.hasSearched = true
            fragment.refreshAdapter()
        }

        override fun onFailure(call: Call<GeocodingResponse>, t: Throwable) {
            // Failures are reported even when stale. Only a current one marks the search done,
            // keeping the empty suggestions resetSearch left.
            Sentry.captureException(t)
            if (generation != fragment.searchGeneration) return
            fragment.hasSearched = true
            fragment.refreshAdapter()
        }
    }

    /* Places near the map centre (reverse geocoding), shown the same way.
    * */
    class ReverseGeocodeCallback(fragment: FindPLSearchBarFragment) : Callback<GeocodingResponse> by SearchCallback(fragment)

    /* The library search result: its sections replace the loader.
    * */
    class SearchObserver(private val fragment: FindPLSearchBarFragment, private val kind: Int) : Observer<OnboardingDataState> {
        /**
         * Other states, such as NONE, leave the screen unchanged.
         */
        override fun onChanged(value: OnboardingDataState) {
            when (value) {
                OnboardingDataState.PL_SEARCH_SUCCESS, OnboardingDataState.PL_MAP_SEARCH_SUCCESS -> {
                    fragment.rlLoaderContainer.visibility = View.GONE
                    fragment.llDataView.visibility = View.VISIBLE
                    fragment.setLocations(fragment.viewModel.plSearchResults)
                }
                OnboardingDataState.PL_SEARCH_ERROR, OnboardingDataState.PL_MAP_SEARCH_ERROR -> {
                    fragment.rlLoaderContainer.visibility = View.GONE
                    fragment.llDataView.visibility = View.VISIBLE
                    // An error shows an empty list instead of old results, still marking them
                    // loaded.
                    fragment.setLocations(emptyList())
                }
                else -> {}
            }
        }
    }

    /* Calls back when the user starts dragging the list.
    * */
    class ScrollListener(private val recyclerView: RecyclerView, private val onDrag: () -> Unit) : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            // Only the start of a drag fires, not settling or idle, so onDrag runs once per drag.
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) onDrag()
        }
    }

    /* Dragging the results closes the keyboard.
    * */
    class ScrollCallback(private val fragment: FindPLSearchBarFragment) : () -> Unit {
        override fun invoke() {
            // Does nothing without an activity or a focused view.
            val currentFocus = fragment.activity?.currentFocus ?: return
            val imm = fragment.requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(currentFocus.windowToken, 0)
        }
    }

    /* Search on the keyboard: the search already runs as the text changes, so the keyboard just
    * closes.
    * */
    class SearchEditorListener(private val fragment: FindPLSearchBarFragment) : TextView.OnEditorActionListener {
        override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
            // Other actions return false so their default handling still applies.
            if (actionId != EditorInfo.IME_ACTION_SEARCH) return false
            ScrollCallback(fragment).invoke()
            return true
        }
    }
}
