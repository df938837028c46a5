/*
 * Shows the search filter choices for the current video search as a bottom sheet and writes every
 * choice back to the activity-scoped SearchViewModel. onAttach injects the factory, and
 * onCreateView then binds every view and observes videosResult. Each result emission goes to
 * updateFilterSheetVideosInfo, which rebuilds all chip adapters, toggles, visibility rules and the
 * spoken pane title from the view model's lists and selections. Chip taps and toggle clicks change
 * the view model and start searchAsync, so later emissions redraw the sheet. Changes are also
 * reported to an optional FilterChangeCallback, which the host sets.
 */
package com.talletix.ui.search

import android.content.Context
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.widget.Button
import android.widget.TextView
import android.widget.ToggleButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.talletix.TalletixApplication
import com.talletix.R
import com.talletix.models.BooleanFilter
import com.talletix.models.FilterType
import com.talletix.models.SearchFilter
import com.talletix.models.SearchVideoModel
import com.talletix.models.StringFilter
import com.talletix.models.TokenModel
import com.talletix.utils.AccessibilityHelper
import com.talletix.utils.AuthService
import com.talletix.utils.NumberFormatHelper
import com.talletix.utils.SearchState
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import org.openapitools.kapi.apis.KuiApi
import org.openapitools.kapi.models.GetInstitutionDto

/**
 * The host assigns filterChangeCallback to hear about filter edits, clears and dismissal; every
 * call to it is null-safe, so the sheet also works with no listener.
 */
class SearchFilterBottomSheet: BottomSheetDialogFragment() {

    /**
     * Set by AndroidSupportInjection in onAttach, and first read in onCreateView, so injection
     * must happen before the view is created.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var scrollview: NestedScrollView
    lateinit var btnClose: View
    lateinit var btnShowResults: Button
    lateinit var tvClearFilters: View

    lateinit var clAppliedFilters: ConstraintLayout
    lateinit var tvTitle: TextView
    lateinit var rvAppliedFilters: RecyclerView

    lateinit var tvSortTypes: TextView
    lateinit var rvSortTypes: RecyclerView
    /**
     * Five fixed sort options, built when the fragment object is constructed, each with count 0
     * and the enum's wire value. getSortLabel reads the application context, not the fragment's,
     * because no context is attached yet at this point.
     */
    val sortFilters = listOf(
        SearchFilter(FilterType.sortType, StringFilter(count = 0, value = KuiApi.SortSearchControllerSearchVideos.relevance.value, name = getSortLabel(KuiApi.SortSearchControllerSearchVideos.relevance))),
        SearchFilter(FilterType.sortType, StringFilter(count = 0, value = KuiApi.SortSearchControllerSearchVideos.popular.value, name = getSortLabel(KuiApi.SortSearchControllerSearchVideos.popular))),
        SearchFilter(FilterType.sortType, StringFilter(count = 0, value = KuiApi.SortSearchControllerSearchVideos.recentlyMinusAdded.value, name = getSortLabel(KuiApi.SortSearchControllerSearchVideos.recentlyMinusAdded))),
        SearchFilter(FilterType.sortType, StringFilter(count = 0, value = KuiApi.SortSearchControllerSearchVideos.aMinusZ.value, name = getSortLabel(KuiApi.SortSearchControllerSearchVideos.aMinusZ))),
        SearchFilter(FilterType.sortType, StringFilter(count = 0, value = KuiApi.SortSearchControllerSearchVideos.zMinusA.value, name = getSortLabel(KuiApi.SortSearchControllerSearchVideos.zMinusA)))
    )

    lateinit var vTicketsDivider: View
    lateinit var tvTickets: TextView
    lateinit var rvTickets: RecyclerView

    lateinit var vTermsDivider: View
    lateinit var tvTerms: TextView
    lateinit var rvTerms: RecyclerView

    lateinit var vLanguagesDivider: View
    lateinit var tvLanguages: TextView
    lateinit var rvLanguages: RecyclerView

    lateinit var vCaptionLanguagesDivider: View
    lateinit var tvCaptionLanguages: TextView
    lateinit var rvCaptionLanguages: RecyclerView

    lateinit var tvAudioDescOnly: TextView
    lateinit var audioDescToggle: ToggleButton

    lateinit var tvCaptionsOnly: TextView
    lateinit var captionsToggle: ToggleButton

    /**
     * Read once when the fragment is constructed, so a change to the spoken-feedback setting while
     * this instance lives is not seen by focusAndScrollTo.
     */
    private val isAccessibilityEnabled = AccessibilityHelper.isSpokenFeedbackEnabled()

    lateinit var searchViewModel: SearchViewModel

    var filterChangeCallback: FilterChangeCallback? = null

    /**
     * Injection comes before super.onAttach, which is the usual Dagger order for support
     * fragments.
     */
    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        // Scoping the provider to requireActivity returns the activity's instance, so this sheet
        // reads and edits the same filter state as the screen that opened it.
        searchViewModel = run {
            ViewModelProvider(requireActivity(), viewModelFactory).get(SearchViewModel::class.java)
        }

        // dismiss() only requests dismissal; this method still inflates and returns the view, so
        // all lateinit view fields below are assigned even in this case.
        if(searchViewModel.videosState.value == SearchState.NONE) {
            dismiss()
        }

        val rootView = inflater.inflate(R.layout.bottom_sheet_search_filter, container, false)
        scrollview = rootView.findViewById(R.id.nsv_scroll_view)
        btnClose = rootView.findViewById(R.id.btn_close)
        // Closing and showing results both just dismiss, because every filter change has already
        // started its own search.
        btnClose.setOnClickListener {
            dismiss()
        }

        btnShowResults = rootView.findViewById(R.id.btn_show_results)
        // Same action as btnClose; the difference lies in the label, which
        // updateFilterSheetVideosInfo sets to the result count.
        btnShowResults.setOnClickListener {
            dismiss()
        }

        tvClearFilters = rootView.findViewById(R.id.tv_clear_filters)
        // Joins the two strings with ". " so a screen reader speaks them as two short phrases.
        tvClearFilters.contentDescription = getString(R.string.clear) + ". " + getString(R.string.filters)
        tvClearFilters.setOnClickListener {
            clearAll()
        }

        clAppliedFilters = rootView.findViewById(R.id.cl_applied_filters)

        tvTitle = rootView.findViewById(R.id.tv_applied_filters)

        rvAppliedFilters = rootView.findViewById(R.id.rv_applied_filters)
        // Each list gets its own FlexboxLayoutManager, because a RecyclerView layout manager can
        // be attached to only one RecyclerView. Flexbox wraps the chips onto several rows.
        val appliedFilterManager = FlexboxLayoutManager(requireActivity())
        rvAppliedFilters.layoutManager = appliedFilterManager

        tvSortTypes = rootView.findViewById(R.id.tv_sort_types)
        rvSortTypes = rootView.findViewById(R.id.rv_sort_types)
        val sortTypeManager = FlexboxLayoutManager(requireActivity())
        rvSortTypes.layoutManager = sortTypeManager

        vTicketsDivider = rootView.findViewById(R.id.v_tickets_divider)
        tvTickets = rootView.findViewById(R.id.tv_tickets)
        rvTickets = rootView.findViewById(R.id.rv_tickets)
        val ticketsManager = FlexboxLayoutManager(requireActivity())
        rvTickets.layoutManager = ticketsManager

        vTermsDivider = rootView.findViewById(R.id.v_terms_divider)
        tvTerms = rootView.findViewById(R.id.tv_terms)
        rvTerms = rootView.findViewById(R.id.rv_terms)
        val termsManager = FlexboxLayoutManager(requireActivity())
        rvTerms.layoutManager = termsManager

        // Only academic institutions replace the terms heading. updateFilterSheetVideosInfo later
        // passes tvTerms.text as the terms adapter's title, so the choice made here also reaches
        // that adapter.
        val inst = AuthService.getInstance().user?.currentIdentity?.domainInfo?.institutionType
        if (inst == GetInstitutionDto.InstitutionType.academic) {
            tvTerms.text = resources.getString(R.string.tv_terms_text)
        }

        vLanguagesDivider = rootView.findViewById(R.id.v_languages_divider)
        tvLanguages = rootView.findViewById(R.id.tv_languages)
        rvLanguages = rootView.findViewById(R.id.rv_languages)
        val languagesManager = FlexboxLayoutManager(requireActivity())
        rvLanguages.layoutManager = languagesManager

        vCaptionLanguagesDivider = rootView.findViewById(R.id.v_caption_languages_divider)
        tvCaptionLanguages = rootView.findViewById(R.id.tv_caption_languages)
        rvCaptionLanguages = rootView.findViewById(R.id.rv_caption_languages)
        val captionLanguagesManager = FlexboxLayoutManager(requireActivity())
        rvCaptionLanguages.layoutManager = captionLanguagesManager

        tvAudioDescOnly = rootView.findViewById(R.id.tv_audio_desc_toggle)
        audioDescToggle = rootView.findViewById(R.id.toggle_audio_desc)
        // post sets the delegate on a later main-thread pass. The delegate turns content-changed
        // events into an announcement of the label text, and every other event type goes through
        // unchanged.
        audioDescToggle.post { audioDescToggle.accessibilityDelegate = object: View.AccessibilityDelegate() {
            override fun sendAccessibilityEvent(view: View, eventType: Int) {
                if (eventType == AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED) {
                    audioDescToggle.announceForAccessibility(tvAudioDescOnly.text)
                } else {
                    super.sendAccessibilityEvent(view, eventType)
                }
            }
        } }
        // This toggle drives the audio-description filter (held as freeOnlyFilter). Its checked
        // state is read back from freeOnlyFilter in updateFilterSheetVideosInfo.
        audioDescToggle.setOnClickListener { toggleFreeFilter() }

        tvCaptionsOnly = rootView.findViewById(R.id.tv_closed_captions_toggle)
        captionsToggle = rootView.findViewById(R.id.toggle_closed_captions)
        // Same delegate as for the audio-description toggle, announcing tvCaptionsOnly's text.
        captionsToggle.post { captionsToggle.accessibilityDelegate = object: View.AccessibilityDelegate() {
            override fun sendAccessibilityEvent(view: View, eventType: Int) {
                if (eventType == AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED) {
                    captionsToggle.announceForAccessibility(tvCaptionsOnly.text)
                } else {
                    super.sendAccessibilityEvent(view, eventType)
                }
            }
        } }
        // The click fires after the toggle has flipped. The checked state is later restored from
        // closedCaptionsFilter in updateFilterSheetVideosInfo.
        captionsToggle.setOnClickListener { toggleClosedCaptionsFilter() }

        // Tied to viewLifecycleOwner, so updates stop when the view is destroyed. LiveData
        // delivers its current value once the observer is active, so a result that already exists
        // fills the sheet on opening.
        searchViewModel.videosResult.observe(viewLifecycleOwner, { SearchResults ->
            updateFilterSheetVideosInfo(SearchResults)
        })

        // The ticket section is hidden up front unless kids mode is off and the institution is a
        // public library. updateFilterSheetVideosInfo applies the same rule again and also hides
        // the section when the ticket list is empty. Every branch sets the same pane title.
        if (!TokenModel.getIsKidsModeOn()) {
            val inst = AuthService.getInstance().user
                ?.currentIdentity
                ?.domainInfo
                ?.institutionType
            if (inst == GetInstitutionDto.InstitutionType.publiclibrary) {
                ViewCompat.setAccessibilityPaneTitle(rootView, getString(R.string.bottom_sheet))
            } else {
                // These lookups find the same views already held in vTicketsDivider and tvTickets.
                rootView.findViewById<View>(R.id.v_tickets_divider).visibility = View.GONE
                rootView.findViewById<TextView>(R.id.tv_tickets).visibility = View.GONE
                rvTickets.visibility = View.GONE
                ViewCompat.setAccessibilityPaneTitle(rootView, getString(R.string.bottom_sheet))
            }
        } else {
            rootView.findViewById<View>(R.id.v_tickets_divider).visibility = View.GONE
            rootView.findViewById<TextView>(R.id.tv_tickets).visibility = View.GONE
            rvTickets.visibility = View.GONE
            ViewCompat.setAccessibilityPaneTitle(rootView, getString(R.string.bottom_sheet))
        }

        return rootView
    }

    /**
     * Scrolls back to the top so that the next showing starts there. The isInitialized check
     * covers a dismissal that arrives before onCreateView has assigned scrollview. The callback
     * runs before the framework's own dismissal handling.
     */
    override fun onDismiss(di: DialogInterface) {
        if (::scrollview.isInitialized) {
            scrollview.fullScroll(View.FOCUS_UP)
        }
        filterChangeCallback?.onDismiss()
        super.onDismiss(di)
    }

    /**
     * The fragment view's parent carries the BottomSheetBehavior. Setting STATE_EXPANDED opens the
     * sheet at full height instead of the peek height.
     */
    override fun onStart() {
        super.onStart()
        val parent = requireView().parent
        BottomSheetBehavior.from(parent as View).state = BottomSheetBehavior.STATE_EXPANDED
    }

    /**
     * A null result changes nothing. Otherwise the counts and lists are read from
     * videosResult.value, with !!, rather than from the parameter. When called from the observer,
     * the two are the same object.
     */
    private fun updateFilterSheetVideosInfo(searchResult: SearchVideoModel?) {
        if (searchResult != null) {
            val videosCount = searchViewModel.videosResult.value!!.videoCount

            // Example: 12,345 videos gives 12.3, and 999 stays 999.0.
            val videoCountConverter: Double = if(videosCount < 1000) videosCount.toDouble() else (Math.round((videosCount / 1000.0) * 10) / 10.0)
            // The boolean picks the format. The first form labels the button, and the second is
            // spoken, both in the content description and in the pane title.
            val shortStr = NumberFormatHelper.formatCompactCount(videosCount, true)
            val longStr = NumberFormatHelper.formatCompactCount(videosCount, false)
            // Exactly one video uses the singular string with no number. Zero and every count
            // above one use the plural string with a number.
            btnShowResults.text = if (videosCount == 1) { getString(R.string.show_result) } else { getString(R.string.show_results, shortStr) }
            btnShowResults.contentDescription = if (videosCount == 1) { getString(R.string.show_result) } else { getString(R.string.show_results, longStr) }

            // Update sort
            val sort = SearchFilter(FilterType.sortType, StringFilter(count = 0, value = searchViewModel.sortOrder.value, name = searchViewModel.sortOrder.name))
            // The arguments are context, a flag (false here, true only for the applied-filter
            // list), a title, the options, the selected list and a click handler. A click sets the
            // new sort before starting the search.
            val sortAdapter = SearchFilterAdapter(
                requireContext(),
                false,
                "",
                sortFilters,
                listOf(sort)
            ) { filter ->
                searchViewModel.setSortTypeAsync(KuiApi.SortSearchControllerSearchVideos.fromValue((filter.filter as StringFilter).value!!))
                searchViewModel.searchAsync()
            }
            rvSortTypes.adapter = sortAdapter

            // ticket filters
            val ticketFilters: List<SearchFilter> = searchViewModel.videosResult.value!!.ticketFilters.toList()
            val appliedTextFilter = searchViewModel.textFilter
            val selectedIdFilters = when (appliedTextFilter != null) {
                true -> listOf(appliedTextFilter)
                false -> listOf<SearchFilter>()
            }
            val filterAdapter = SearchFilterAdapter(
                requireContext(),
                false,
                "",
                ticketFilters,
                selectedIdFilters,
            ) { filter ->
                searchViewModel.ticketFilterAddedAsync(filter)
                searchViewModel.searchAsync()
            }

            rvTickets.adapter = filterAdapter
            // Example: a public library account outside kids mode with three ticket filters shows
            // the section. An empty list, kids mode or any other institution type hides the chips,
            // the heading and the divider together.
            val ticketsHidden = ticketFilters.isEmpty() || TokenModel.getIsKidsModeOn() ||
                AuthService.getInstance().user?.currentIdentity?.domainInfo?.institutionType != GetInstitutionDto.InstitutionType.publiclibrary
            rvTickets.visibility = when (ticketsHidden) {
                true -> View.GONE
                false -> View.VISIBLE
            }

            tvTickets.visibility = when (ticketsHidden) {
                true -> View.GONE
                false -> View.VISIBLE
            }

            vTicketsDivider.visibility = when (ticketsHidden) {
                true -> View.GONE
                false -> View.VISIBLE
            }

            // Term filters
            val termFilter: List<SearchFilter> = searchViewModel.videosResult.value!!.termFilters.toList()
            val termType = SearchFilterAdapter(
                requireContext(),
                false,
                tvTerms.text.toString(),
                termFilter,
                searchViewModel.selectedIdFilters
            ) {
                searchViewModel.idFilterAdded(it)
                searchViewModel.searchAsync()
            }
            rvTerms.adapter = termType
            rvTerms.visibility = when (termFilter.isEmpty()) {
                true -> View.GONE
                false -> View.VISIBLE
            }

            tvTerms.visibility = when (termFilter.isEmpty()) {
                true -> View.GONE
                false -> View.VISIBLE
            }

            vTermsDivider.visibility = when (termFilter.isEmpty()) {
                true -> View.GONE
                false -> View.VISIBLE
            }

            // audio desc filters
            val audioDescFilter: List<SearchFilter> = searchViewModel.videosResult.value!!.audioDescFilters.toList()

            // language filters
            val languageFilter: List<SearchFilter> = searchViewModel.videosResult.value!!.languageFilters.toList()
            // Language chips select against selectedNameFilters. A click adds a name filter, then
            // searches.
            val languageType = SearchFilterAdapter(
                requireContext(),
                false,
                getString(R.string.text_languages),
                languageFilter,
                searchViewModel.selectedNameFilters
            ) {
                searchViewModel.nameFilterAdded(it)
                searchViewModel.searchAsync()
            }
            rvLanguages.adapter = languageType
            // Takes the count of the first entry whose BooleanFilter value is true, or 0 if there
            // is none. The cast requires every entry in audioDescFilters to hold a BooleanFilter.
            // Example: entries false/40 and true/12 give 12, which enables the toggle.
            val freeVideosCount = audioDescFilter.find { (it.filter as BooleanFilter).value }
                ?.filter?.count ?: 0
            tvAudioDescOnly.isEnabled = freeVideosCount > 0
            audioDescToggle.isEnabled = freeVideosCount > 0
            // freeOnlyFilter is nullable, so null and false both leave the toggle unchecked.
            audioDescToggle.isChecked = searchViewModel.freeOnlyFilter == true
            rvLanguages.visibility = when (languageFilter.isEmpty()) {
                true -> GONE
                false -> VISIBLE
            }
            // The audio-description row is hidden only when its list is empty. A list whose true
            // entry has count 0 keeps the row visible but disabled.
            tvAudioDescOnly.visibility = when (audioDescFilter.isEmpty()) {
                true -> GONE
                false -> VISIBLE
            }
            audioDescToggle.visibility = when (audioDescFilter.isEmpty()) {
                true -> GONE
                false -> VISIBLE
            }
            tvLanguages.visibility = when (languageFilter.isEmpty()) {
                true -> GONE
                false -> VISIBLE
            }
            vLanguagesDivider.visibility = when (languageFilter.isEmpty()) {
                true -> GONE
                false -> VISIBLE
            }

            // captions filter
            val captionFilter: List<SearchFilter> = searchViewModel.videosResult.value!!.captionFilters.toList()

            // caption language filter
            val captionLanguageFilter: List<SearchFilter> = searchViewModel.videosResult.value!!.captionLanguageFilters.toList()
            // Caption-language chips select against selectedValueFilters. A click adds a value
            // filter, then searches.
            val captionLanguageType = SearchFilterAdapter(
                requireContext(),
                false,
                getString(R.string.text_caption_languages),
                captionLanguageFilter,
                searchViewModel.selectedValueFilters
            ) {
                searchViewModel.valueFilterAdded(it)
                searchViewModel.searchAsync()
            }
            rvCaptionLanguages.adapter = captionLanguageType
            // disable closed captions filter if no result
            val captionCount = captionFilter.find { (it.filter as BooleanFilter).value }
                ?.filter?.count ?: 0
            tvCaptionsOnly.isEnabled = captionCount > 0
            captionsToggle.isEnabled = captionCount > 0
            captionsToggle.isChecked = searchViewModel.closedCaptionsFilter == true
            // The caption-language section follows captionLanguageFilters, while the captions
            // toggle row follows captionFilters, so either can show without the other.
            rvCaptionLanguages.visibility = when( captionLanguageFilter.isEmpty()) {
                true -> GONE
                false -> VISIBLE
            }
            tvCaptionsOnly.visibility = when( captionFilter.isEmpty()) {
                true -> GONE
                false -> VISIBLE
            }
            captionsToggle.visibility = when( captionFilter.isEmpty()) {
                true -> GONE
                false -> VISIBLE
            }
            tvCaptionLanguages.visibility = when( captionLanguageFilter.isEmpty()) {
                true -> GONE
                false -> VISIBLE
            }
            vCaptionLanguagesDivider.visibility = when( captionLanguageFilter.isEmpty()) {
                true -> GONE
                false -> VISIBLE
            }

            // Applied Filter
            val appliedFilter = ArrayList<SearchFilter>()
            searchViewModel.textFilter?.let { appliedFilter.add(it) }
            appliedFilter.addAll(searchViewModel.selectedIdFilters)
            appliedFilter.addAll(searchViewModel.selectedNameFilters)
            appliedFilter.addAll(searchViewModel.selectedValueFilters)
            if (searchViewModel.closedCaptionsFilter != null) {
                appliedFilter.add(SearchFilter(FilterType.caption, BooleanFilter(count = 0, value = true, name = requireActivity().getString(R.string.closed_captions))))
            }
            if (searchViewModel.freeOnlyFilter != null) {
                appliedFilter.add(SearchFilter(FilterType.audio_desc, BooleanFilter(count = 0, value = true, name = requireActivity().getString(R.string.audio_captions))))
            }
            if (appliedFilter.isNotEmpty()) {
                // The same list is passed as both options and selection, so every chip shows as
                // selected. The true flag marks this as the applied-filter list.
                val appliedFilterAdapter = SearchFilterAdapter(
                    requireContext(),
                    true,
                    "",
                    appliedFilter,
                    appliedFilter
                ) {
                    // Removal is chosen by filter type. A tickets chip clears the text filter
                    // through saveTextSearchFilter, which starts a search itself. Sort resets to
                    // relevance, and the two toggles are cleared in the view model. Any other type
                    // goes to filterRemoved.
                    when (it.filterType) {
                        FilterType.tickets -> {
                            saveTextSearchFilter(null)
                        }
                        FilterType.sortType -> {
                            searchViewModel.setSortTypeAsync(KuiApi.SortSearchControllerSearchVideos.relevance)
                        }
                        FilterType.caption -> {
                            searchViewModel.closedCaptionsFilterRemoved()
                        }
                        FilterType.audio_desc -> {
                            searchViewModel.freeOnlyFilterRemoved()
                        }
                        else -> {
                            searchViewModel.filterRemoved(it)
                        }
                    }
                    searchViewModel.searchAsync()
                }

                rvAppliedFilters.adapter = appliedFilterAdapter
                clAppliedFilters.visibility = View.VISIBLE
            } else {
                clAppliedFilters.visibility = View.GONE
            }

            // The active count picks the plural form for the "filters applied" part of the pane
            // title.
            val numFilters = searchViewModel.getActiveFilterCount()
            // Builds the pane text, for example "2 filters applied. 12,345 results". The plural
            // for the video count is chosen from the full count.
            val scrollViewDesc = resources.getQuantityString(R.plurals.filters_applied, numFilters, numFilters) + ". " + resources.getQuantityString(R.plurals.video_result, videosCount.toInt(), longStr)

            // API 29 and higher use the View setter directly, and API 28 and lower go through
            // ViewCompat.
            if(Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                scrollview.accessibilityPaneTitle = scrollViewDesc
            } else {
                ViewCompat.setAccessibilityPaneTitle(scrollview, scrollViewDesc)
            }
        }
    }

    /**
     * Clears every filter. The toggle resets pass null and no list, so setClosedCaptionFilter and
     * setFreeVideosOnlyFilter take their view-model path, each starting its own search. A final
     * search with addToHistory = true follows them.
     */
    fun clearAll() {
        if (searchViewModel.videosState.value != SearchState.NONE || searchViewModel.videosState.value == SearchState.NONE) {
            // Cleared first: each toggle reset below starts a search too, and one that still read
            // the old filters could land after the cleared one.
            searchViewModel.clearAllFilters()
            setClosedCaptionFilter(null, getString(R.string.closed_captions))
            setFreeVideosOnlyFilter(null, getString(R.string.audio_captions))
            searchViewModel.searchAsync(addToHistory = true)

            filterChangeCallback?.onFiltersCleared()
            scrollview.fullScroll(View.FOCUS_UP)
            // Redraws the adapters now in place so that cleared selections show at once. The
            // adapters are null until the first result arrives, hence the safe calls.
            rvSortTypes.adapter?.notifyDataSetChanged()
            rvCaptionLanguages.adapter?.notifyDataSetChanged()
            rvLanguages.adapter?.notifyDataSetChanged()
            rvTerms.adapter?.notifyDataSetChanged()
            rvTickets.adapter?.notifyDataSetChanged()
        } else {
            setClosedCaptionFilter(false, getString(R.string.closed_captions))
            setFreeVideosOnlyFilter(false, getString(R.string.audio_captions))

            filterChangeCallback?.onFiltersCleared()
        }
        // With every filter cleared both toggles end unchecked.
        captionsToggle.isChecked = false
        audioDescToggle.isChecked = false
    }

    /**
     * The list source depends on whether a search state exists: kuiOrSearchFreeClosedCaptions if
     * it does, closedCaptions if the state is NONE. That list only matters on the NONE path of
     * setClosedCaptionFilter.
     */
    private fun toggleClosedCaptionsFilter() {
        val freeOrCCs = if (searchViewModel.videosState.value != SearchState.NONE){
            searchViewModel.kuiOrSearchFreeClosedCaptions
        } else {
            searchViewModel.closedCaptions
        }
        // The toggle has already switched, so its checked state is the wanted filter.
        val cc = if (captionsToggle.isChecked) true else null
        setClosedCaptionFilter(cc, getString(R.string.closed_captions), freeOrCCs)
    }

    /**
     * Mirrors toggleClosedCaptionsFilter for audio description, taking freeVideosOnly when the
     * state is NONE.
     */
    private fun toggleFreeFilter() {
        val freeOrCCs = if (searchViewModel.videosState.value != SearchState.NONE){
            searchViewModel.kuiOrSearchFreeClosedCaptions
        } else {
            searchViewModel.freeVideosOnly
        }
        val cc = if (audioDescToggle.isChecked) true else null
        setFreeVideosOnlyFilter(cc, getString(R.string.audio_captions), freeOrCCs)
    }

    /**
     * The callback hears the change first, with value false when isChecked is null. Without the
     * NONE state, or with no list given, the filter and its scope are set or cleared in the view
     * model, a search starts, and the adapters redraw. With the NONE state and a list given, only
     * the view model's lists are updated and no search starts here.
     */
    private fun setClosedCaptionFilter(isChecked: Boolean?, name: String, freeOrCCs: List<SearchFilter>? = null) {
        val freeFilterAdded = isChecked ?: false
        val searchFilter = SearchFilter(filterType = FilterType.caption, BooleanFilter(count = 0, name = name,  value = freeFilterAdded))
        filterChangeCallback?.onFilterChanged(searchFilter)
        if (searchViewModel.videosState.value != SearchState.NONE || (freeOrCCs == null && searchViewModel.videosState.value == SearchState.NONE)) {
            if (isChecked != null) {
                searchViewModel.closedCaptionsFilterAdded()
                searchViewModel.setClosedCaptionsTrodScope(freeFilterAdded)
            } else {
                searchViewModel.closedCaptionsFilterRemoved()
                searchViewModel.setClosedCaptionsTrodScope(null)
            }
            searchViewModel.searchAsync()
            rvSortTypes.adapter?.notifyDataSetChanged()
            rvCaptionLanguages.adapter?.notifyDataSetChanged()
            rvLanguages.adapter?.notifyDataSetChanged()
            rvTerms.adapter?.notifyDataSetChanged()
            rvTickets.adapter?.notifyDataSetChanged()
        } else {
            if (freeOrCCs != null){
                searchViewModel.setKuiOrSearchFreeClosedCaptions(freeOrCCs)
            }
            if (isChecked != null) {
                searchViewModel.setClosedCaptions(freeFilterAdded, searchViewModel.kuiOrSearchFreeClosedCaptions)
            } else {
                if (freeOrCCs != null){
                    // Kotlin's list minus drops every element found in closedCaptions. Example:
                    // freeOrCCs [a, b, c] with closedCaptions [b] stores [a, c] before
                    // setClosedCaptions runs with false.
                    searchViewModel.setKuiOrSearchFreeClosedCaptions(freeOrCCs - searchViewModel.closedCaptions)
                }
                searchViewModel.setClosedCaptions(freeFilterAdded, searchViewModel.kuiOrSearchFreeClosedCaptions)
            }
        }
    }

    /**
     * Same two paths as setClosedCaptionFilter, using the audio_desc type, freeOnlyFilter, the
     * free-videos scope and freeVideosOnly.
     */
    private fun setFreeVideosOnlyFilter(isChecked: Boolean?, name: String, freeOrCCs: List<SearchFilter>? = null) {
        val freeFilterAdded = isChecked ?: false
        val searchFilter = SearchFilter(filterType = FilterType.audio_desc, BooleanFilter(count = 0, name = name,  value = freeFilterAdded))
        filterChangeCallback?.onFilterChanged(searchFilter)
        if (searchViewModel.videosState.value != SearchState.NONE || (freeOrCCs == null && searchViewModel.videosState.value == SearchState.NONE)) {
            if (isChecked != null) {
                searchViewModel.freeOnlyFilterAdded()
                searchViewModel.setFreeVideosTrodScope(freeFilterAdded)
            } else {
                searchViewModel.freeOnlyFilterRemoved()
                searchViewModel.setFreeVideosTrodScope(null)
            }
            searchViewModel.searchAsync()
            rvSortTypes.adapter?.notifyDataSetChanged()
            rvCaptionLanguages.adapter?.notifyDataSetChanged()
            rvLanguages.adapter?.notifyDataSetChanged()
            rvTerms.adapter?.notifyDataSetChanged()
            rvTickets.adapter?.notifyDataSetChanged()
        } else {
            if (freeOrCCs != null){
                searchViewModel.setKuiOrSearchFreeClosedCaptions(freeOrCCs)
            }
            if (isChecked != null) {
                searchViewModel.setFreeVideosOnly(freeFilterAdded, searchViewModel.kuiOrSearchFreeClosedCaptions)
            } else {
                if (freeOrCCs != null){
                    // Removes the freeVideosOnly entries from the stored list, just as the
                    // captions path removes closedCaptions.
                    searchViewModel.setKuiOrSearchFreeClosedCaptions(freeOrCCs - searchViewModel.freeVideosOnly)
                }
                searchViewModel.setFreeVideosOnly(freeFilterAdded, searchViewModel.kuiOrSearchFreeClosedCaptions)
            }
        }
    }

    /**
     * The filter is saved before the search starts, and the search is recorded with addToHistory =
     * true. The hint defaults to "" when not given.
     */
    private fun saveTextSearchFilter(searchFilter: SearchFilter?, hint: String = "") {
        // A null filter clears the text filter; only a filter is reported to the callback.
        searchFilter?.let { filterChangeCallback?.onFilterChanged(it) }

        // Search
        searchViewModel.saveTextFilterAsync(filter = searchFilter, hint = hint)
        searchViewModel.searchAsync(addToHistory = true)
    }

    companion object {
        const val NO_FLAGS = 0

        /**
         * The when covers all five enum values, so it needs no else branch. A new sort value needs
         * a branch here and an entry in sortFilters to appear in the sheet.
         */
        fun getSortLabel(sort: KuiApi.SortSearchControllerSearchVideos): String {
            val context = TalletixApplication.Accessors.getAppContext()
            return when (sort) {
                KuiApi.SortSearchControllerSearchVideos.popular -> context.getString(R.string.sort_title_popular)
                KuiApi.SortSearchControllerSearchVideos.relevance -> context.getString(R.string.sort_title_relevant)
                KuiApi.SortSearchControllerSearchVideos.recentlyMinusAdded -> context.getString(R.string.sort_title_newest_first)
                KuiApi.SortSearchControllerSearchVideos.aMinusZ -> context.getString(R.string.sort_title_alphabetically)
                KuiApi.SortSearchControllerSearchVideos.zMinusA -> context.getString(R.string.sort_title_reverse_alphabetically)
            }
        }
    }

    /**
     * onFilterChanged receives toggle changes (value false when switched off), saved text filters
     * and the filter passed to focusAndScrollTo. onDismiss has an empty default, so implementers
     * may leave it out.
     */
    interface FilterChangeCallback {
        fun onFilterChanged(filter: SearchFilter)
        fun onFiltersCleared()
        fun onDismiss() {}
    }

    /**
     * Any filter given is reported first, even when no scroll follows. Without spoken feedback,
     * the method returns unless a focused view exists outside touch mode, as with keyboard
     * navigation.
     */
    fun focusAndScrollTo(view: View, searchFilter: SearchFilter?=null) {
        searchFilter?.let {
            filterChangeCallback?.onFilterChanged(it)
        }

        if (!isAccessibilityEnabled) {
            val focus = requireActivity().currentFocus
            if (focus == null || focus.isInTouchMode) {
                return
            }
        }

        // Scrolls to one view-height above the target. Example: top 800 and height 120 scroll to
        // 680. view.top is measured in the view's own parent.
        scrollview.scrollTo(0, view.top - view.height)
        view.requestFocus()
        // The explicit focus event makes screen readers announce the view that just took focus.
        view.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
    }


}
