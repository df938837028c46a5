/*
 * Bottom sheet that lets the user adjust search filters, backed by a SearchViewModel shared
 * through the activity. onCreateView inflates the layout, stores its views, attaches click
 * listeners and starts observing resultsState, and each emission runs bindFilters. bindFilters
 * rebuilds every FilterAdapter (sort, tickets, terms, languages, caption languages, applied
 * filters), shows or hides each section, and refreshes the result-count and accessibility text.
 * scrollToView passes a picked filter to searchFragment and moves focus for accessibility users.
 * onStart forces the sheet fully expanded, and onDismiss scrolls it back to the top.
 */
package unnamed

import android.content.Context
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.widget.Button
import android.widget.TextView
import android.widget.ToggleButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.talletix.TalletixApplication
import com.talletix.R
import com.talletix.ui.search.SearchFragment
import javax.inject.Inject
import kotlin.math.roundToLong
import org.openapitools.kapi.models.GetInstitutionDto

/**
 * Dialog for the user to adjust their search filters
 */
class SearchFilterSheet : BottomSheetDialogFragment() {
    /**
     * Target for filters picked in scrollToView; when it is null the filter is dropped, but
     * scrolling and focusing still happen.
     */
    var searchFragment: SearchFragment? = null
    /**
     * Read once, when the sheet object is constructed, so scrollToView keeps using that value for
     * this instance's whole life.
     */
    private val accessibilityEnabled = AccessibilityConfig.isAccessibilityEnabled()

    private lateinit var closeButton: View
    private lateinit var appliedFiltersLabel: TextView
    private lateinit var sortOptionsLabel: TextView
    private lateinit var tvTickets: TextView
    private lateinit var tvTerms: TextView
    private lateinit var tvLanguages: TextView
    private lateinit var tvAudioDescOnly: TextView
    private lateinit var tvCaptionLanguages: TextView
    private lateinit var tvCaptionsOnly: TextView

    private lateinit var tvClearFilters: View
    private lateinit var rvAppliedFilters: RecyclerView
    private lateinit var rvSortTypes: RecyclerView
    private lateinit var rvTickets: RecyclerView
    private lateinit var rvTerms: RecyclerView
    private lateinit var rvLanguages: RecyclerView
    private lateinit var rvCaptionLanguages: RecyclerView
    private lateinit var btnShowResults: Button
    private lateinit var scrollview: NestedScrollView
    /**
     * Both toggles get their checked and enabled state in bindFilters and are enabled only when
     * the matching filter count is above zero.
     */
    lateinit var audioDescToggle: ToggleButton
    lateinit var captionsToggle: ToggleButton

    private lateinit var vTicketsDivider: View
    private lateinit var vTermsDivider: View
    private lateinit var vLanguagesDivider: View
    private lateinit var vCaptionLanguagesDivider: View
    private lateinit var clAppliedFilters: ConstraintLayout

    /**
     * Filled by Injector.inject in onAttach, and it must be set before onCreateView builds
     * searchViewModel from it.
     */
    @Suppress("PropertyName")
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Taken from the activity's ViewModelProvider, so it is the same instance that other fragments
     * of that activity get for SearchViewModel.
     */
    lateinit var searchViewModel: SearchViewModel

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so the factory is ready before any later lifecycle
        // step.
        Injector.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        searchViewModel = ViewModelProvider(requireActivity(), viewModelFactory)[SearchViewModel::class.java]
        // dismiss() does not end this method: the layout is still inflated, wired and returned
        // below.
        if (searchViewModel.loadState.value == LoadState.NONE) {
            dismiss()
        }

        val view = inflater.inflate(R.layout.search_filter_sheet, container, false)
        scrollview = view.findViewById(R.id.nestedScrollview)

        // A single SheetButtonListener, given the root view and the sheet, serves both the close
        // button and the show-results button.
        val filtersListener =
            SheetButtonListener(view, this)
        closeButton = view.findViewById(R.id.img_search_sheet_close)
        closeButton.setOnClickListener(filtersListener)

        btnShowResults = view.findViewById(R.id.btn_show_results)
        btnShowResults.setOnClickListener(filtersListener)

        tvClearFilters = view.findViewById(R.id.tv_clear_all)
        // The text becomes the clear-all label, a period, then the button word, so a screen reader
        // also hears the element's role.
        tvClearFilters.contentDescription =
            getString(R.string.clear_all_filters) + ". " + getString(R.string.button)
        tvClearFilters.setOnClickListener(ActionClickListener(this, 3))

        clAppliedFilters = view.findViewById(R.id.cl_applied_filters)
        appliedFiltersLabel = view.findViewById(R.id.tv_applied_filters)
        // Each RecyclerView gets its own FlexboxLayoutManager because a layout manager can be
        // attached to only one RecyclerView at a time.
        val appliedFiltersLayoutManager = FlexboxLayoutManager(requireActivity())
        rvAppliedFilters = view.findViewById(R.id.rv_applied_filters)
        rvAppliedFilters.layoutManager = appliedFiltersLayoutManager

        sortOptionsLabel = view.findViewById(R.id.tv_sort_options)
        val sortFiltersLayoutManager = FlexboxLayoutManager(requireActivity())
        rvSortTypes = view.findViewById(R.id.rv_sort_options)
        rvSortTypes.layoutManager = sortFiltersLayoutManager

        vTicketsDivider = view.findViewById(R.id.ticket_divider)
        tvTickets = view.findViewById(R.id.tv_ticket_options)
        val ticketFiltersLayoutManager = FlexboxLayoutManager(requireActivity())
        rvTickets = view.findViewById(R.id.rv_ticket_options)
        rvTickets.layoutManager = ticketFiltersLayoutManager

        vTermsDivider = view.findViewById(R.id.terms_divider)
        tvTerms = view.findViewById(R.id.tv_terms)
        val termsLayoutManager = FlexboxLayoutManager(requireActivity())
        rvTerms = view.findViewById(R.id.rv_terms)
        rvTerms.layoutManager = termsLayoutManager

        val currentUser = AuthSession.current().user
        val domainInfo = currentUser?.currentIdentity?.domainInfo
        val currentInstitutionType = domainInfo?.institutionType
        // For academic institutions the terms header is relabelled as subjects; bindFilters passes
        // tvTerms.text to the terms adapter, so the new label reaches that adapter too.
        if (currentInstitutionType == GetInstitutionDto.InstitutionType.academic) {
            tvTerms.text = resources.getString(R.string.search_subjects)
        }

        vLanguagesDivider = view.findViewById(R.id.languages_divider)
        tvLanguages = view.findViewById(R.id.tv_languages)
        val languagesLayoutManager = FlexboxLayoutManager(requireActivity())
        rvLanguages = view.findViewById(R.id.rv_languages)
        rvLanguages.layoutManager = languagesLayoutManager

        vCaptionLanguagesDivider = view.findViewById(R.id.captions_divider)
        tvCaptionLanguages = view.findViewById(R.id.tv_caption_languages)
        val captionLanguagesLayoutManager = FlexboxLayoutManager(requireActivity())
        rvCaptionLanguages = view.findViewById(R.id.rv_caption_languages)
        rvCaptionLanguages.layoutManager = captionLanguagesLayoutManager

        tvAudioDescOnly = view.findViewById(R.id.tv_audio_desc)
        audioDescToggle = view.findViewById(R.id.toggle_audio_desc)
        // post queues the initializer on the main thread to run after the toggle is attached,
        // rather than inside onCreateView.
        audioDescToggle.post(AudioToggleInit(this, 4))

        audioDescToggle.setOnClickListener(AudioToggleClickListener(this, 1))

        tvCaptionsOnly = view.findViewById(R.id.tv_captions_desc)
        captionsToggle = view.findViewById(R.id.toggle_captions)
        captionsToggle.post(CaptionsToggleInit(this, 3))

        captionsToggle.setOnClickListener(CaptionsToggleClickListener(this))

        // Every non-null state rebuilds all filter sections from scratch; a null state leaves the
        // sheet as it is.
        val onFilterState: (VideoFilterState?) -> Unit = {
            bindFilters(this, it)
        }
        // Observation is tied to the view lifecycle, so it stops when the view is destroyed even
        // if the fragment object lives on.
        searchViewModel.resultsState.observe(viewLifecycleOwner, onFilterState)

        // The ticket section starts visible only when kids mode is off and the institution is a
        // public library. bindFilters later sets the same three ticket views from whether
        // ticketFilters is empty, which replaces this choice on each emission. Both branches
        // announce that the filters opened.
        if (!KidsModeSettings.getIsKidsModeOn() &&
            AuthSession.current().user?.currentIdentity?.domainInfo?.institutionType ==
            GetInstitutionDto.InstitutionType.publiclibrary
        ) {
            AccessibilityUtils.announce(view, getString(R.string.filters_opened))
        } else {
            view.findViewById<View>(R.id.ticket_divider).visibility = View.GONE
            view.findViewById<View>(R.id.tv_ticket_options).visibility = View.GONE
            rvTickets.visibility = View.GONE
            AccessibilityUtils.announce(view, getString(R.string.filters_opened))
        }
        return view
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The guard covers a dismissal that happens before onCreateView has assigned scrollview.
        if (::scrollview.isInitialized) {
            // Resets the scroll position to the top whenever the sheet is dismissed.
            scrollview.fullScroll(View.FOCUS_UP)
        }
        super.onDismiss(dialog)
    }

    /**
     * This override ensures that the bottom sheet opens fully expanded.
     */
    override fun onStart() {
        super.onStart()
        // The fragment view's parent is the sheet container; BottomSheetBehavior.from throws if
        // that view has no BottomSheetBehavior in CoordinatorLayout params.
        requireView().parent.let {
            val behaviour = BottomSheetBehavior.from(it as View)
            behaviour.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    companion object {

        /**
         * Construct a list of the filters we need based on the previously applied search and updates
         * the corresponding recyclerviews when the data loads
         */
        @JvmStatic
        fun bindFilters(sheet: SearchFilterSheet, state: VideoFilterState?) {

            // Apart from this null check, all data comes from resultsState.value rather than
            // state, and each !! assumes that value is non-null whenever a non-null state arrives.
            if (state != null) {
                val itemsFound = sheet.searchViewModel.resultsState.value!!.videoCount
                val mLocDoub = if (itemsFound < 1000) {
                    itemsFound.toDouble()
                } else {
                    (itemsFound / 1000.0 * 10.0).roundToLong().div(10.0)
                }
                // formatted counts for display and for content descriptions
                val mNear = CountFormatter.format(itemsFound, true)
                val mNearDesc = CountFormatter.format(itemsFound, false)
                // Exactly one result uses the singular string with no number; any other count,
                // zero included, uses the plural string with the formatted count.
                sheet.btnShowResults.text = if (itemsFound == 1) {
                    sheet.getString(R.string.show_result)
                } else {
                    sheet.getString(R.string.show_results, mNear)
                }
                // Mirrors the button text, but uses mNearDesc, the count formatted with false, so
                // screen readers get the spoken form.
                sheet.btnShowResults.contentDescription = if (itemsFound == 1) {
                    sheet.getString(R.string.show_result)
                } else {
                    sheet.getString(R.string.show_results, mNearDesc)
                }
                // Represents the current sort order as a count-0 item built from sortOrder's name
                // and value, and is given to the sort adapter as its only selected entry next to
                // the five sortOptions.
                val ticketSort =
                    FilterItem(
                        FilterType.sortType,
                        CountLabelFilter(
                            0,
                            sheet.searchViewModel.sortOrder.name,
                            sheet.searchViewModel.sortOrder.value
                        )
                    )
                // Every adapter here passes false for the second argument; only the
                // applied-filters adapter passes true.
                val tktAdptr = FilterAdapter(
                    sheet.requireContext(),
                    false,
                    "",
                    sheet.sortOptions,
                    listOf(ticketSort),
                    SortFilterListener(sheet, 4)
                )
                sheet.rvSortTypes.adapter = tktAdptr
                // add the ticket sale filters
                val mTicketFilter = sheet.searchViewModel.resultsState.value!!.ticketFilters.toList()
                // The selected ticket is primaryFilter when it is set, otherwise an empty list.
                val mTicketSelected = sheet.searchViewModel.primaryFilter?.let { listOf(it) }
                    ?: emptyList<FilterItem>()
                val tfAdapter = FilterAdapter(
                    sheet.requireContext(),
                    false,
                    "",
                    mTicketFilter,
                    mTicketSelected,
                    TicketFilterListener(sheet, 2)
                )
                sheet.rvTickets.adapter = tfAdapter
                // Header, list and divider are hidden or shown together, so an empty ticket list
                // leaves no stray divider.
                val visibility = if (mTicketFilter.isEmpty()) View.GONE else View.VISIBLE
                sheet.tvTickets.visibility = visibility
                sheet.rvTickets.visibility = visibility
                sheet.vTicketsDivider.visibility = visibility
                // add the term filters
                val mItems: List<FilterItem> = sheet.searchViewModel.resultsState.value!!.termFilters.toList()
                // The terms list is copied with toList, and its selection is the view model's
                // genreFilters; the label is whatever tvTerms shows, subjects for academic
                // institutions.
                val tfadapter = FilterAdapter(
                    sheet.requireContext(),
                    false,
                    sheet.tvTerms.text.toString(),
                    mItems,
                    sheet.searchViewModel.genreFilters,
                    TermFilterListener(sheet, 1)
                )
                sheet.rvTerms.adapter = tfadapter
                val visibility2 =
                    if (mItems.isEmpty()) View.GONE else View.VISIBLE
                sheet.tvTerms.visibility = visibility2
                sheet.rvTerms.visibility = visibility2
                sheet.vTermsDivider.visibility = visibility2
                // Takes the first audio-description entry whose BooleanFilter value is true; the
                // cast runs only on entries up to that match and throws on a non-BooleanFilter
                // filter.
                val besnAudioDescFilter =
                    sheet.searchViewModel.resultsState.value!!.audioDescFilters.firstOrNull { x -> (x.filter as BooleanFilter).value }
                // No matching entry gives 0, which disables both the label and the toggle; for
                // example, a true entry with count 12 enables them.
                val audioDescCount = besnAudioDescFilter?.filter?.count ?: 0
                // add the language filters
                val mPrimaryFilter: List<FilterItem> =
                    sheet.searchViewModel.resultsState.value!!.languageFilters.toList()
                // Language chips use the search_languages label and show the view model's
                // languageFilters as selected.
                val audioLang = FilterAdapter(
                    sheet.requireContext(),
                    false,
                    sheet.getString(R.string.search_languages),
                    mPrimaryFilter,
                    sheet.searchViewModel.languageFilters,
                    ErrorCallback(sheet, 2)
                )
                sheet.rvLanguages.adapter = audioLang
                sheet.tvAudioDescOnly.isEnabled = audioDescCount > 0
                sheet.audioDescToggle.isEnabled = audioDescCount > 0
                // The audio-description toggle is checked from captionLanguagesSelected, and only
                // a value of true checks it; null or false leaves it unchecked.
                sheet.audioDescToggle.isChecked =
                    sheet.searchViewModel.captionLanguagesSelected == true
                // The audio-description row follows whether the language filter list is empty, not
                // whether audio-description filters exist.
                val visibility1 = if (mPrimaryFilter.isEmpty()) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
                sheet.tvAudioDescOnly.visibility = visibility1
                sheet.audioDescToggle.visibility = visibility1
                sheet.tvLanguages.visibility = visibility1
                sheet.rvLanguages.visibility = visibility1
                sheet.vLanguagesDivider.visibility = visibility1
                // add the caption filters
                val mCaptions: List<FilterItem> =
                    sheet.searchViewModel.resultsState.value!!.captionFilters.toList()
                // add the caption languages filters
                val mCaptionLanguages: List<FilterItem> =
                    sheet.searchViewModel.resultsState.value!!.captionLanguageFilters.toList()
                // Caption-language chips use their own label and show the view model's
                // captionLanguageFilters as selected.
                val captionLang = FilterAdapter(
                    sheet.requireContext(),
                    false,
                    sheet.getString(R.string.search_caption_languages),
                    mCaptionLanguages,
                    sheet.searchViewModel.captionLanguageFilters,
                    CaptionLanguageListener(sheet)
                )
                sheet.rvCaptionLanguages.adapter = captionLang
                // The same first-true BooleanFilter lookup as for audio description, applied here
                // to caption filters.
                val captionFilter: FilterItem? =
                    mCaptions.firstOrNull { x -> (x.filter as BooleanFilter).value }
                val captionCount = captionFilter?.filter?.count ?: 0
                sheet.tvCaptionsOnly.isEnabled = captionCount > 0
                sheet.captionsToggle.isEnabled = captionCount > 0
                // The captions toggle is checked from languagesSelected, and only true checks it.
                sheet.captionsToggle.isChecked =
                    sheet.searchViewModel.languagesSelected == true
                // The captions row and caption-language section follow whether caption languages
                // exist, not whether caption filters exist.
                val mCaptionVisibility =
                    if (mCaptionLanguages.isEmpty()) View.GONE else View.VISIBLE
                sheet.tvCaptionsOnly.visibility = mCaptionVisibility
                sheet.captionsToggle.visibility = mCaptionVisibility
                sheet.tvCaptionLanguages.visibility = mCaptionVisibility
                sheet.rvCaptionLanguages.visibility = mCaptionVisibility
                sheet.vCaptionLanguagesDivider.visibility =
                    mCaptionVisibility

                // Applied chips are built in order: primary filter, genres, languages, caption
                // languages, then the synthesized captions and audio-description chips.
                val appliedFilters = ArrayList<FilterItem>()

                if (sheet.searchViewModel.primaryFilter != null) {
                    appliedFilters.add(sheet.searchViewModel.primaryFilter!!)
                }
                appliedFilters.addAll(sheet.searchViewModel.genreFilters)
                appliedFilters.addAll(sheet.searchViewModel.languageFilters)
                appliedFilters.addAll(sheet.searchViewModel.captionLanguageFilters)
                // The captions chip is added whenever languagesSelected is non-null, even false,
                // while the toggle above needs true; false therefore shows a chip beside an
                // unchecked toggle.
                if (sheet.searchViewModel.languagesSelected != null) {
                    appliedFilters.add(
                        FilterItem(
                            FilterType.caption,
                            BooleanFilter(
                                0,
                                sheet.requireActivity().getString(R.string.search_captions_description),
                                true
                            )
                        )
                    )

                }
                // The audio-description chip follows the same non-null rule, keyed on
                // captionLanguagesSelected.
                if (sheet.searchViewModel.captionLanguagesSelected != null) {
                    appliedFilters.add(
                        FilterItem(
                            FilterType.audio_desc,
                            BooleanFilter(
                                0,
                                sheet.requireActivity()
                                    .getString(R.string.search_audio_description),
                                true
                            )
                        )
                    )
                }


                if (appliedFilters.isNotEmpty()) {

                    // This adapter gets true and the same list as both its items and its
                    // selection, so every chip shown counts as selected.
                    sheet.rvAppliedFilters.adapter = FilterAdapter(
                        sheet.requireContext(),
                        true,
                        "",
                        appliedFilters,
                        appliedFilters,
                        AppliedFilterListener(sheet, 1)
                    )
                    sheet.clAppliedFilters.visibility = View.VISIBLE
                } else {
                    // With no applied filters the whole block is hidden, and any adapter set
                    // earlier stays attached.
                    sheet.clAppliedFilters.visibility = View.GONE
                }
                // The spoken filter count comes from activeFilterCount, not from
                // appliedFilters.size, so the two counts can differ.
                val numFilters = sheet.searchViewModel.activeFilterCount()
                // The quantity comes from the exact result count, while mNearDesc supplies the
                // spoken number.
                val pluralSearch = sheet.resources.getQuantityString(
                    R.plurals.plural_search_results, itemsFound,
                    mNearDesc
                )
                // numFilters serves both to pick the plural form and as the number shown.
                val pluralFilters = sheet.resources.getQuantityString(
                    R.plurals.plural_applied_filters,
                    numFilters, numFilters
                )
                // The announcement gives the filters sentence first, then the results sentence,
                // joined by a period and a space.
                val sheetResAnnouncement = "$pluralFilters. $pluralSearch"
                // accessibilityPaneTitle exists from API 28, but this branch uses it only above P,
                // so API 28 and lower get an explicit announcement instead.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                    sheet.scrollview.accessibilityPaneTitle = sheetResAnnouncement
                } else {
                    AccessibilityUtils.announce(sheet.scrollview, sheetResAnnouncement)
                }
            }
        }
    }

    /**
     * Moves the view to the current item being examined
     */
    fun scrollToView(view: View, filterItem: FilterItem?) {
        // The filter is forwarded before the early return, so it is applied even when no scrolling
        // follows.
        filterItem?.let { searchFragment?.applyFilter(it) }
        // Scrolling happens only if accessibility was on at construction or the focused view is
        // out of touch mode. With accessibility off and no focused view, the null comparison
        // leaves the condition true, so the method returns.
        if (!accessibilityEnabled && requireActivity().currentFocus?.isInTouchMode != false) {
            return
        }

        // Scrolls so the target sits one view height below the visible top; view.top is measured
        // in the view's parent's coordinates.
        val mCurY = view.top - view.height
        scrollview.scrollTo(0, mCurY)
        // send the focus back to the view
        view.requestFocus()
        // announce the focused view
        view.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
    }

    // sort choices offered in the sheet
    private val sortOptions = listOf<FilterItem>(

        FilterItem(
            FilterType.sortType,
            CountLabelFilter(
                0,
                getSortLabel(ApiClient.SortOrder.relevance),
                ApiClient.SortOrder.relevance.value
            )
        ),
        FilterItem(
            FilterType.sortType,
            CountLabelFilter(
                0,
                getSortLabel(ApiClient.SortOrder.popular),
                ApiClient.SortOrder.popular.value
            )
        ),
        FilterItem(
            FilterType.sortType,
            CountLabelFilter(
                0,
                getSortLabel(ApiClient.SortOrder.recentlyMinusAdded),
                ApiClient.SortOrder.recentlyMinusAdded.value
            )
        ),
        FilterItem(
            FilterType.sortType,
            CountLabelFilter(
                0,
                getSortLabel(ApiClient.SortOrder.aMinusZ),
                ApiClient.SortOrder.aMinusZ.value
            )
        ),
        FilterItem(
            FilterType.sortType,
            CountLabelFilter(
                0,
                getSortLabel(ApiClient.SortOrder.zMinusA),
                ApiClient.SortOrder.zMinusA.value
            )
        )
    )

    /**
     * sortOptions is built while the sheet is constructed, before any context is attached, so
     * labels come from the application instance rather than the fragment. Any SortOrder without a
     * branch here throws NoWhenBranchMatchedException, so each new value in sortOptions needs a
     * matching branch, or constructing the sheet fails.
     */
    private fun getSortLabel(sortOrder: ApiClient.SortOrder): String {

        val context = TalletixApplication.instance
        val i = when (sortOrder) {
            ApiClient.SortOrder.popular -> R.string.sort_popular
            ApiClient.SortOrder.relevance -> R.string.sort_relevance
            ApiClient.SortOrder.recentlyMinusAdded -> R.string.sort_recently_added
            ApiClient.SortOrder.aMinusZ -> R.string.sort_a_z
            ApiClient.SortOrder.zMinusA -> R.string.sort_z_a

            else -> throw NoWhenBranchMatchedException()
        }
        return context.getString(i)
    }

}
