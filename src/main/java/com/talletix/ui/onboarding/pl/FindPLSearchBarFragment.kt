package com.talletix.ui.onboarding.pl

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.d
import androidx.lifecycle.y
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talletix.R
import com.talletix.RootTabbarActivity
import com.talletix.view.WrapContentLinearLayoutManager
import com.mapbox.geojson.Point
import java.util.Locale
import java.util.Objects
import unnamed.AccessibilityConfig
import unnamed.AccessibilityUtils
import unnamed.AnalyticsTracker
import unnamed.AnalyticsParams
import unnamed.BranchInfoModel
import unnamed.CrashReporter
import unnamed.DebouncedTextWatcher
import unnamed.FragmentCallbacks
import unnamed.GeocodingService
import unnamed.Institution
import unnamed.LocationSearchAdapter
import unnamed.OnboardingPath
import unnamed.OnboardingViewModel
import unnamed.RecyclerViewHelper
import unnamed.ReverseGeocodeCallback
import unnamed.ScrollCallback
import unnamed.ScrollListener
import unnamed.SearchCallback
import unnamed.SearchEditorListener
import unnamed.SearchListItem
import unnamed.SearchObserver
import unnamed.ToolbarAction
import unnamed.ToolbarNavIcon
import unnamed.UniversityAddResult
import unnamed.ViewModelErrors
import unnamed.ViewModelInstance
import unnamed.ViewModelProviderImpl
import unnamed.ViewModelStoreUtils

/**
 * Library search step of public-library onboarding. It shares the activity-scoped
 * OnboardingViewModel with the other onboarding screens and returns its result through that model
 * before popping itself.
 */
class FindPLSearchBarFragment : d(), FragmentCallbacks {

    private var sections : List<OnboardingViewModel.LibrarySection> = emptyList()
    private var locations : List<Institution> = emptyList()
    private lateinit var rlLoaderContainer : RelativeLayout
    private lateinit var llDataView : LinearLayout
    private lateinit var etSearchLibrary : TextView
    private lateinit var tvResultCount: TextView
    private lateinit var llSearch : View

    private lateinit var rvSuggestionResults : RecyclerView

    private lateinit var rootView : View

    private var libraryGroups: List<Institution>? = null
    private lateinit var viewModel: OnboardingViewModel

    lateinit var viewModelFactory: y.b

    private var adapter: LocationSearchAdapter? = null

    private lateinit var imgSearchCancel : ImageView
    private var hasLoadedResults = false
    private var hasSearched = false

    /**
     * Runs through the debounced watcher. A single character does nothing and leaves earlier
     * results in place. Text equal to pendingQuery is skipped, so the same query is never searched
     * twice in a row.
     */
    private fun onSearchQueryChanged() {
        if (!(etSearchLibrary.text.isNullOrEmpty()) && etSearchLibrary.text.toString().isNotEmpty()) {
            if (etSearchLibrary.text.toString().length >= 2) {
                imgSearchCancel.visibility = View.VISIBLE
                if (etSearchLibrary.text.toString() != viewModel.pendingQuery) {

                    AnalyticsTracker.analytics.logEvent(
                        "onboarding",
                        AnalyticsParams.of(
                            "Action", "search_library",
                            "Label", "find_your_public_library_expanded_card_view"
                        )
                    )

                    // pendingQuery must be set before resetSearch, which does not clear it,
                    // because updateResultCount reads it for the term shown in the count.
                    viewModel.pendingQuery = (etSearchLibrary.text.toString())
                    resetSearch()
                    llDataView.visibility = View.GONE
                    rlLoaderContainer.visibility = View.VISIBLE

                    try {
                        // resetSearch has just cleared both flags, so the count stays blank while
                        // the loader is shown.
                        refreshAdapter()
                        updateResultCount()
                        // get mapbox data
                        val mapboxAccessToken = resources.getString(R.string.mapbox_access_token)
                        val builder = GeocodingService.builder()
                        builder.accessToken(mapboxAccessToken)
                        builder.query(viewModel.pendingQuery)
                        builder.types(
                            ViewModelInstance.join(",", arrayOf("postcode", "place", "locality", "neighborhood", "region"))
                        )
                        val request = builder.build()
                        request.enqueueCall(SearchCallback(this))
                    } catch (e: Exception) {
                        e.printStackTrace()
                        CrashReporter.report(e)
                    }
                    // Runs outside the try, so the library search still starts when building the
                    // geocoding request throws.
                    viewModel.searchOnboardingPL(etSearchLibrary.text.toString(),viewModel.searchBox)
                }
            }
        } else {
            // Empty text clears the query and shows the data view without a loader.
            viewModel.pendingQuery  = ""
            imgSearchCancel.visibility = View.GONE
            resetSearch()

            llDataView.visibility = View.VISIBLE
            rlLoaderContainer.visibility = View.GONE


            // The !! reads below rely on isCompleteBox having confirmed both coordinates.
            if (OnboardingViewModel.isCompleteBox(viewModel.searchBox)) {
                val lat = viewModel.searchBox.lat!!
                val lng = viewModel.searchBox.lng!!
                // nothing in the box, just geocode our location
                try {
                    // get mapbox area and postcode for reverse geocode
                    val mapboxAccessToken = resources.getString(R.string.mapbox_access_token)
                    val builder = GeocodingService.builder()
                    builder.accessToken(mapboxAccessToken)
                    // Point.fromLngLat takes longitude first.
                    builder.proximity(Point.fromLngLat(lng, lat))
                    builder.types(
                        ViewModelInstance.join(",", arrayOf("postcode", "place", "locality", "neighborhood", "region"))
                    )
                    val request = builder.build()
                    request.enqueueCall(ReverseGeocodeCallback(this))
                } catch (e: Exception) {
                    e.printStackTrace()
                    CrashReporter.report(e)
                }
                // A null query searches by the box alone.
                viewModel.searchOnboardingPL(null, viewModel.searchBox)
            }
        }
    }

    /**
     * Clears results here and in the ViewModel. The count stays silent until hasLoadedResults and
     * hasSearched are both true again.
     */
    fun resetSearch() {
        AccessibilityUtils.setText(tvResultCount, " ")
        hasLoadedResults = false
        hasSearched = false
        sections = emptyList()
        locations = emptyList()
        viewModel.filterTerms = emptyList()
        viewModel.mapResults = emptyList()
        refreshAdapter()
    }

    /**
     * Stores the chosen branch and institution in the shared ViewModel, then pops this screen so
     * the previous one can read them. The keyboard is hidden first so it does not stay open over
     * that screen.
     */
    private fun onBranchClicked(domainId: Int, institutionName: String, branch: BranchInfoModel) {
        AnalyticsTracker.analytics.logEvent(
            "onboarding",
            AnalyticsParams.of(
                "Action", "select_library",
                "Label", "find_your_public_library_expanded_card_view"
            )
        )

        viewModel.pendingJob = branch
        viewModel.domainId = domainId
        viewModel.institutionName = institutionName
        val activity = requireActivity()
        val currentFocus = activity.currentFocus
        if (currentFocus != null) {
            val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(currentFocus.windowToken, 0)
        }

        val thisActivity = getActivity()
        thisActivity?.onBackPressedDispatcher?.c()
    }

    private fun onLocationListClicked(locationName: String) {
        AnalyticsTracker.analytics.logEvent(
            "onboarding",
            AnalyticsParams.of(
                "Action", "select_location",
                "Label", "find_your_public_library_expanded_card_view"
            )
        )
        // Clearing pendingQuery too means the field starts empty if this screen is shown again.
        etSearchLibrary.text = ""
        viewModel.pendingQuery = ""
        viewModel.selectedName = locationName
        val activity = requireActivity()
        val currentFocus = activity.currentFocus
        if (currentFocus != null) {
            val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(currentFocus.windowToken, 0)
        }

        val thisActivity = getActivity()
        thisActivity?.onBackPressedDispatcher?.c()
    }

    /**
     * Example: 2 filter terms and branch lists of 3 and 4 give 9 top results. With
     * searchResultCount 20 the total is 22, so the top_results string is used. When both counts
     * are equal, the plural string is used instead.
     */
    private fun updateResultCount() {
        try {
            if (hasLoadedResults && hasSearched) {
                var totalTopResults = viewModel.filterTerms.count()
                for (map in viewModel.mapResults) {
                    totalTopResults += map.branches.count()
                }
                val displayText: String
                val totalResults = viewModel.filterTerms.count() + viewModel.searchResultCount

                if (totalTopResults == totalResults) {
                    displayText = getResources().getQuantityString(R.plurals.plural_search_results, totalResults, totalResults)
                } else {
                    displayText = getString(R.string.top_results, totalTopResults, totalResults)
                }

                if (viewModel.pendingQuery.isNotEmpty()) {
                    tvResultCount.visibility = View.VISIBLE
                    // With a query, the term-based count is shown first. It is replaced by
                    // displayText after 800 ms, and each call queues its own replacement.
                    tvResultCount.text = getResources().getQuantityString(R.plurals.plural_search_results_with_term, totalTopResults, totalTopResults, viewModel.pendingQuery.uppercase())
                } else {
                    tvResultCount.visibility = View.GONE
                }
                tvResultCount.postDelayed({
                    tvResultCount.text = displayText
                }, 800)
            }
        } catch (e: Throwable) {
            // Formatting or resource failures are reported instead of crashing the search.
            CrashReporter.report(e)
        }
    }

    // region search methods
    private fun buildListItems(): ArrayList<SearchListItem> {
        val list = ArrayList<SearchListItem>()

        for (section in sections) {
            val sectionTitle = section.sectionTitle
            list.add(SearchListItem(R.layout.onboarding_search_sliding_section, section.domainId, sectionTitle, null))

            for (branch in section.allItemsInSection) {
                list.add(SearchListItem(R.layout.onboarding_search_sliding_branch, section.domainId, sectionTitle, branch))
            }
        }

        return list
    }

    /**
     * The first call creates the adapter, and later calls update that same instance with new rows
     * and filter terms. setAdapter is repeated so a recreated RecyclerView still gets the adapter.
     */
    private fun refreshAdapter() {
        val listItems = buildListItems()
        if (adapter == null) {
            adapter = LocationSearchAdapter(
                listItems,
                viewModel.filterTerms,
                ::onBranchClicked,
                ::onLocationListClicked
            )
        } else {
            adapter!!.update(listItems, viewModel.filterTerms)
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
        rvSuggestionResults.i(scrollListener)
        updateResultCount()
    }

    /**
     * Marks results as loaded and builds one section per institution. Names are upper-cased with
     * Locale.ROOT, so they don't depend on the device language.
     */
    private fun setLocations(locations: List<Institution>) {
        hasLoadedResults = true
        this.locations = locations
        sections = emptyList()
        val res: MutableList<OnboardingViewModel.LibrarySection> = ArrayList()
        for (group in this.locations) {
            val branches = group.branches
            val allItemsInSection: MutableList<BranchInfoModel> = ArrayList()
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
        // The !! crashes if this fragment is hosted outside RootTabbarActivity.
        val rootTabbarActivity = getActivity() as RootTabbarActivity?
        rootTabbarActivity!!.hideBottomNav()
        rootView = inflater.inflate(R.layout.fragment_getstarted_search_only_pl, container, false)

        // The key follows androidx's default-key format, so this returns the same activity-scoped
        // instance that ViewModelProvider(owner).get() would.
        val owner = requireActivity() // Fragment's Activity
        val viewModelStore = owner.getViewModelStore()
        val defaultCreationExtras = ViewModelStoreUtils.creationExtrasOf(owner, viewModelStore)

        val factory = viewModelFactory
        val viewModelProvider = ViewModelProviderImpl(viewModelStore, factory, defaultCreationExtras)
        val modelClass = OnboardingViewModel::class
        val qualifiedName = modelClass.qualifiedName
        if (qualifiedName == null) {
            ViewModelErrors.report("Local and anonymous classes can not be ViewModels")
            // Returning null leaves the fragment without a view.
            return null
        }
        viewModel = viewModelProvider.getViewModel(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:$qualifiedName")

        viewModel.onboardingPath = OnboardingPath.PL

        // Resets the event to NONE before the observer is attached below, so an earlier result is
        // not delivered to it again.
        viewModel.onboardingEvents.j(UniversityAddResult.NONE)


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



        rvSuggestionResults.setLayoutManager(WrapContentLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false))

        // Restored before the watcher is added, so restoring the query does not start a new
        // search.
        etSearchLibrary.text = viewModel.pendingQuery
        if (viewModel.pendingQuery.isEmpty()) {
            imgSearchCancel.visibility = View.GONE
        } else {
            imgSearchCancel.visibility = View.VISIBLE
        }

        etSearchLibrary.requestFocus()
        // Announces focus so screen-reader users land on the search field.
        if (AccessibilityConfig.isEnabled()) {
            etSearchLibrary.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
        }

        etSearchLibrary.addTextChangedListener(DebouncedTextWatcher {
            this.onSearchQueryChanged()
        })

        etSearchLibrary.setOnEditorActionListener(
            SearchEditorListener(this)
        )

        imgSearchCancel.setOnClickListener {
            // The text change below reaches the watcher, which takes the empty-text path.
            viewModel.pendingQuery  = ""
            resetSearch()
            etSearchLibrary.text = ""
        }

        rootView.setOnClickListener {
            val activity = requireActivity()
            val currentFocus = activity.currentFocus
            if (currentFocus != null) {
                val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(currentFocus.windowToken, 0)
            }
            etSearchLibrary.clearFocus()
        }

        // Tied to the view lifecycle so events stop reaching a destroyed view.
        viewModel.onboardingEvents.e(viewLifecycleOwner, SearchObserver(this, 0))


        libraryGroups = viewModel.mapResults
        // The adapter field outlives the view, so this only runs on the first view creation. Later
        // views get it through setLocations -> refreshAdapter.
        if (adapter == null) {
            val listItems = buildListItems()
            val filterTerms = viewModel.filterTerms
            adapter = LocationSearchAdapter(
                listItems,
                filterTerms,
                this::onBranchClicked,
                ::onLocationListClicked
            )
            rvSuggestionResults.setAdapter(adapter)
            rvSuggestionResults.i(
                ScrollListener(
                    rvSuggestionResults,
                    ScrollCallback(this)
                )
            )
        }
        // Repopulates from the ViewModel's last results, so returning to this screen needs no new
        // request.
        setLocations(viewModel.mapResults)
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.onboardingEvents.i(this)
    }

    /**
     * Hides the keyboard so it is not left open after leaving the screen.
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
        val rootTabbarActivity = getActivity() as RootTabbarActivity?
        rootTabbarActivity!!.configureToolbarButtons(true, ToolbarNavIcon.BACK_ARROW, ToolbarAction.NONE)
    }
}
