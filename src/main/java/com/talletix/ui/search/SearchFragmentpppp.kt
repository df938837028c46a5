/*
 * Runs a search screen with two modes: a two-column grid of video results and a four-tab pager of
 * autocomplete suggestions for videos, subjects, people and companies. Edits in the search field
 * and taps on tabs, suggestions and grid items send requests to the activity-scoped
 * SearchViewModel. Two LiveData state observers then rebuild or extend the adapters from
 * viewModel.modelList. viewModel.keywords is compared with the field text to tell whether arriving
 * suggestions still match what is typed, and isLoading stops a second page request while one is
 * pending. initView must bind every view before the observers are registered, because the
 * observers touch those views as soon as a value arrives.
 */
package com.talletix.ui.search

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.talletix.TalletixApplication
import com.talletix.R
import com.talletix.RootTabbarActivity
import com.talletix.di.Injectable
import com.talletix.models.CategoryModel
import com.talletix.models.VideoModel
import com.talletix.ui.home.BaseFragmentpppp
import com.talletix.utils.DialogHelper
import com.talletix.utils.KeyboardHelper
import com.talletix.utils.SearchAdvancedState
import com.talletix.utils.SearchSortOption
import com.talletix.utils.SearchType
import com.talletix.utils.SearchVideoState
import com.talletix.view.adapters.SearchAutoCompleteAdapter
import com.talletix.view.adapters.SearchSuggestionPagerAdapter
import com.talletix.view.fonts.AutoCompleteTextviewAvenirNextLtProRegular

import javax.inject.Inject

class SearchFragmentpppp : BaseFragmentpppp(), Injectable {

    /**
     * Injected before onCreateView runs, because onCreateView uses it to obtain the view model.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Scoped to the activity in onCreateView, so keywords, searchType and modelList outlive this
     * fragment's view and are read back in onCreateOptionsMenu.
     */
    lateinit var viewModel: SearchViewModel

    lateinit var rlFragmentSearch: RelativeLayout
    lateinit var rlFullSearchContainer: RelativeLayout
    lateinit var pbLoaderScrolledToBottom: ProgressBar
    lateinit var pbLoaderWholeScreen: ProgressBar
    /**
     * Assigned in initView; getCurrentSearchString returns "" while it is still null.
     */
    var etSearch: EditText? = null
    lateinit var imgCancel: ImageView
    lateinit var rvSearchMovieListGrid: RecyclerView
    /**
     * Rebuilt on each INITIAL video state; on NEXT_PAGE it is only notified through addNextVideos.
     */
    var searchShelvesAdapter: SearchMovieListGridRecyclerAdapter? = null

    lateinit var llSortVideo: LinearLayout
    lateinit var llSortSubject: LinearLayout
    lateinit var llSortPeople: LinearLayout
    lateinit var llSortCompanies: LinearLayout

    lateinit var llIndicatorVideo: LinearLayout
    lateinit var llIndicatorSubject: LinearLayout
    lateinit var llIndicatorPeople: LinearLayout
    lateinit var llIndicatorCompanies: LinearLayout
    lateinit var rlResult: RelativeLayout
    lateinit var tvSortBy: TextView
    lateinit var tvNumResult: TextView

    lateinit var llShowResult: ConstraintLayout
    lateinit var llAutoSearchContainer: LinearLayout
    lateinit var llSearchResultContainer: RelativeLayout
    lateinit var viewPager: ViewPager
    var suggestionPageAdapter: SearchSuggestionPagerAdapter? = null
    /**
     * Paging guard: set to true when a grid or suggestion page request starts, and reset to false
     * by either observer when a result state arrives.
     */
    var isLoading = false
    /**
     * Together with subjectAdapter, peopleAdapter and companyAdapter, created in updateAdapters
     * with type indices 0 to 3; these indices match the pager positions and the type values passed
     * back on a suggestion click.
     */
    var videoAdpater: SearchAutoCompleteAdapter? = null
    var subjectAdapter: SearchAutoCompleteAdapter? = null
    var peopleAdapter: SearchAutoCompleteAdapter? = null
    var companyAdapter: SearchAutoCompleteAdapter? = null

    lateinit var llSuggestion: LinearLayout

    /**
     * Video parked by videoClicked while kids mode is being switched on; the KKIDS_CONTENT_CLICKED
     * branch opens it afterwards.
     */
    var kidsContentInAdultMode: VideoModel? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        setHasOptionsMenu(true)
        viewModel = ViewModelProviders.of(activity!!, viewModelFactory).get(SearchViewModel::class.java)
        // Resetting both states to NONE before observing means the new observers first receive
        // NONE rather than a stale result left over from an earlier view.
        viewModel.searchVideoState.value = SearchVideoState.NONE
        viewModel.searchAdvancedState.value = SearchAdvancedState.NONE
        val rootView = getLayoutResource(inflater, container!!)
        val mView: View = initView(rootView)
        // If the field holds text but keywords is empty, the video result is treated as outdated:
        // the screen switches to suggestions and requests them for the current text. Otherwise the
        // grid is shown and the state is handled.
        viewModel.searchVideoState.observe(viewLifecycleOwner, Observer<SearchVideoState> { it ->

            if (etSearch!!.text.isNotEmpty() && (viewModel.keywords == "")) {
                pbLoaderWholeScreen.visibility = View.VISIBLE
                imgCancel.visibility = View.VISIBLE
                showListview()
                viewModel.searchAdvanced(getCurrentSearchString(), 0)
            } else {
                llAutoSearchContainer.visibility = View.GONE
                rlFullSearchContainer.visibility = View.VISIBLE
                isLoading = false
                when (it) {
                    SearchVideoState.INITIAL -> {
                        pbLoaderWholeScreen.visibility = View.GONE
                        updateUIForGridview()
                        // Builds a new grid adapter over the first page of videos.
                        updateShelvesAdapter()
                    }
                    SearchVideoState.NEXT_PAGE -> {
                        pbLoaderScrolledToBottom.visibility = View.GONE
                        updateUIForGridview()
                        addNextVideos()
                    }
                    SearchVideoState.KKIDS_CONTENT_CLICKED -> {
                        // Shows the kids popup unless the user opted out of it, in which case the
                        // tabs are reset instead; either way the parked video is then opened.
                        if (!(activity as RootTabbarActivity).isDontShowAgainKKidsPopup()) {
                            (activity as RootTabbarActivity).showKKidsPopup(true)
                        } else {
                            (activity as RootTabbarActivity).resetTabs()
                        }
                        kidsContentInAdultMode?.let { kidModel -> viewModel.videoClicked(kidModel) }
                    }
                    SearchVideoState.ERROR -> {
                        DialogHelper.showDialogSystem(
                            activity!!, resources.getString(R.string.error),
                            viewModel.errorMsg
                        )
                        // Cleared after display so the same message is not shown again.
                        viewModel.errorMsg = ""
                    }
                    else -> {

                    }
                }
            }
        })

        // Suggestion states are ignored once the field is empty, because clearing the field has
        // already switched the screen back to the grid.
        viewModel.searchAdvancedState.observe(viewLifecycleOwner, Observer {
            if (getCurrentSearchString().isNotEmpty()) {
                isLoading = false

                when (it) {
                    SearchAdvancedState.INITIAL -> {
                        pbLoaderWholeScreen.visibility = View.GONE
                        // A mismatch means the text changed while the request was in flight. For
                        // example, results for "ca" arriving while the field holds "cat" clear
                        // keywords and start a new request for "cat" at offset 0.
                        if (getCurrentSearchString() == viewModel.keywords) {
                            updateAdapters()
                        } else {
                            viewModel.keywords = ""
                            viewModel.searchAdvanced(getCurrentSearchString(), 0)
                        }
                    }
                    SearchAdvancedState.NEXT_PAGE -> {
                        pbLoaderScrolledToBottom.visibility = View.GONE
                        // A later page of suggestions is appended to the existing adapters.
                        addNextAutoVideos()
                    }
                    else -> {

                    }
                }
            }
        })
        (activity as RootTabbarActivity).hideActionbar()
        return mView
    }

    fun initView(rootView: View): View {
        rlFragmentSearch = rootView.findViewById(R.id.rl_fragment_search)
        // A tap on the background hides the keyboard.
        rlFragmentSearch.setOnClickListener {
            KeyboardHelper.dismissKeyboard(activity)
        }
        // Returns false so the touch is not consumed and the click listener above still fires.
        rlFragmentSearch.setOnTouchListener { view: View, event: MotionEvent ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                if (view is AutoCompleteTextviewAvenirNextLtProRegular) {
                    KeyboardHelper.showKeyboard(activity)
                } else {
                    KeyboardHelper.dismissKeyboard(activity)
                }
            }
            false
        }
        rlFullSearchContainer = rootView.findViewById(R.id.ll_full_search_container)
        rlResult = rootView.findViewById(R.id.rl_result)
        tvSortBy = rootView.findViewById(R.id.tv_result_for)
        tvNumResult = rootView.findViewById(R.id.tv_videos_amount)
        llShowResult = rootView.findViewById(R.id.ll_show_result)
        etSearch = rootView.findViewById(R.id.et_search)
        // Focusing the field triggers the focus listener below, which shows the keyboard.
        etSearch!!.requestFocus()
        imgCancel = rootView.findViewById(R.id.img_cancel)
        pbLoaderScrolledToBottom = rootView.findViewById(R.id.pb_loader_scrolled_to_bottom)
        pbLoaderWholeScreen = rootView.findViewById(R.id.pb_loader_whole_screen)
        // The whole-screen loader stays visible until the first state arrives and one of the
        // observers hides it.
        pbLoaderWholeScreen.visibility = View.VISIBLE

        llSearchResultContainer = rootView.findViewById(R.id.ll_full_search_container)

        llAutoSearchContainer = rootView.findViewById(R.id.ll_auto_search_container)
        llSuggestion = rootView.findViewById(R.id.ll_suggestion)
        llSortVideo = rootView.findViewById(R.id.ll_sort_video)
        llSortSubject = rootView.findViewById(R.id.ll_sort_subject)
        llSortPeople = rootView.findViewById(R.id.ll_sort_people)
        llSortCompanies = rootView.findViewById(R.id.ll_sort_company)

        llIndicatorVideo = rootView.findViewById(R.id.ll_indicator_video)
        llIndicatorSubject = rootView.findViewById(R.id.ll_indicator_subject)
        llIndicatorPeople = rootView.findViewById(R.id.ll_indicator_people)
        llIndicatorCompanies = rootView.findViewById(R.id.ll_indicator_company)

        viewPager = rootView.findViewById(R.id.frgm_child_view_pager)
        // Swiping the pager keeps the tab indicator and viewModel.searchType in step with the
        // visible page.
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(p0: Int) {
            }

            override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {
            }

            override fun onPageSelected(p0: Int) {
                KeyboardHelper.dismissKeyboard(activity)
                updateSearchType(p0)
            }
        })

        rvSearchMovieListGrid = rootView.findViewById(R.id.rv_search_movie_list_grid)
        // Two columns. The scroll listener in updateShelvesAdapter casts this manager to
        // LinearLayoutManager, which GridLayoutManager extends.
        rvSearchMovieListGrid.layoutManager = GridLayoutManager(activity!!, 2)
        // Returns false so the grid still scrolls after the keyboard is hidden.
        rvSearchMovieListGrid.setOnTouchListener(View.OnTouchListener { _, _ ->
            KeyboardHelper.dismissKeyboard(activity)
            false
        })
        // Each tab header moves the pager to its page and updates the indicator; onPageSelected
        // may repeat the same update.
        llSortVideo.setOnClickListener {
            viewPager.setCurrentItem(0, true)
            updateSearchType(0)
        }
        llSortSubject.setOnClickListener {
            viewPager.setCurrentItem(1, true)
            updateSearchType(1)
        }
        llSortPeople.setOnClickListener {
            viewPager.setCurrentItem(2, true)
            updateSearchType(2)
        }

        llSortCompanies.setOnClickListener {
            viewPager.setCurrentItem(3, true)
            updateSearchType(3)
        }

        // Clearing the text fires afterTextChanged with empty text, which loads the popular list.
        // Resetting keywords stops onCreateOptionsMenu from restoring the old query.
        imgCancel.setOnClickListener {
            pbLoaderWholeScreen.visibility = View.VISIBLE
            etSearch!!.text.clear()
            viewModel.keywords = ""
            KeyboardHelper.dismissKeyboard(activity!!)
        }

        etSearch!!.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                KeyboardHelper.showKeyboard(activity!!)
            } else {
                KeyboardHelper.dismissKeyboard(activity!!)
            }
        }

        // On the keyboard's search action, a non-empty field starts a full video search at offset
        // 0 with 20 items. The keyboard is dismissed in both cases, and returning true consumes
        // the action.
        etSearch!!.setOnEditorActionListener { _, i, _ ->
            if (i == EditorInfo.IME_ACTION_SEARCH) {
                try {
                    if (etSearch!!.text.toString().isNotEmpty()) {
                        viewModel.searchVideo(etSearch!!.text.toString(), 0, 20, "")
                    }
                    //Close keyboard
                    KeyboardHelper.dismissKeyboard(activity)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                true
            } else {
                false
            }
        }

        // Every edit sends a request. Non-empty text asks for suggestions from offset 0. Empty
        // text clears the results, shows the grid and loads 50 most-popular videos.
        etSearch!!.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                if (etSearch!!.text.isNotEmpty()) {
                    pbLoaderWholeScreen.visibility = View.VISIBLE
                    imgCancel.visibility = View.VISIBLE
                    showListview()
                    // The result comes back through the searchAdvancedState observer, which checks
                    // it against keywords.
                    viewModel.searchAdvanced(getCurrentSearchString(), 0)
                } else {
                    pbLoaderWholeScreen.visibility = View.VISIBLE
                    imgCancel.visibility = View.GONE
                    clearSearchResult()
                    showGridview()
                    // This first page holds 50 items, while onCreateOptionsMenu and grid paging
                    // use 20.
                    viewModel.searchVideo("", 0, 50, "most-popular")
                }
            }

            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

            }
        })
        // Uses the application context rather than the fragment's activity.
        KeyboardHelper.showKeyboard(TalletixApplication.instance!!.applicationContext)
        return rootView
    }

    fun getLayoutResource(inflater: LayoutInflater, container: ViewGroup): View {
        return inflater.inflate(R.layout.fragment_search, container, false)
    }

    /**
     * Used as a restore hook, since setHasOptionsMenu(true) makes the framework call it. Saved
     * keywords are put back into the field, and setText fires afterTextChanged, which requests
     * suggestions again. With no keywords, 20 most-popular videos are loaded.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        (activity as RootTabbarActivity).hideActionbar()

         if (viewModel.keywords.isNotEmpty()) {
             etSearch!!.setText(viewModel.keywords)
             showListview()
         } else {
             viewModel.searchVideo("", 0, 20, "most-popular")
             showGridview()
         }
    }

    /**
     * Returns false so no menu item is ever treated as handled here.
     */
    override fun onOptionsItemSelected(item: MenuItem) = false

    /**
     * Appends the latest page from modelList to each suggestion adapter that exists; an adapter
     * that is still null is skipped. modelList must be non-null here, or the !! throws.
     */
    fun addNextAutoVideos() {
        if (videoAdpater != null) {
            videoAdpater!!.addNextTitlesForVideos(viewModel.modelList!!.videoList)
        }
        if (subjectAdapter != null) {
            subjectAdapter!!.addNextTitlesForItems(viewModel.modelList!!.subjectList)
        }
        if (peopleAdapter != null) {
            peopleAdapter!!.addNextTitlesForItems(viewModel.modelList!!.peopleList)
        }
        if (companyAdapter != null)
            companyAdapter!!.addNextTitlesForItems(viewModel.modelList!!.suppliersList)
        if (suggestionPageAdapter != null) {
            // finishLoading receives whether the latest video page held at least 20 entries: 20
            // gives true, 7 gives false.
            suggestionPageAdapter!!.finishLoading(viewModel.modelList!!.videoList.size >= 20)
        }
        notifyAutoCompleteDataChanged()
    }

    /**
     * Rebuilds all four suggestion adapters from the current modelList and keywords. The video
     * adapter takes its list as the fourth argument; the other three take theirs as the third.
     * Each adapter's paging callback goes to callSearchAdvanced. The pager adapter receives
     * whether keywords is empty, the click callback and the scroll callback.
     */
    fun updateAdapters() {
        videoAdpater =
            SearchAutoCompleteAdapter(
                activity!!,
                R.layout.autocomplete_search_item,
                null,
                viewModel.modelList!!.videoList,
                0,
                viewModel.keywords,
                { offset -> callSearchAdvanced(offset) })
        subjectAdapter =
            SearchAutoCompleteAdapter(
                activity!!,
                R.layout.autocomplete_search_item,
                viewModel.modelList!!.subjectList,
                null,
                1,
                viewModel.keywords,
                { offset -> callSearchAdvanced(offset) })
        peopleAdapter =
            SearchAutoCompleteAdapter(
                activity!!,
                R.layout.autocomplete_search_item,
                viewModel.modelList!!.peopleList,
                null,
                2,
                viewModel.keywords,
                { offset -> callSearchAdvanced(offset) })
        companyAdapter =
            SearchAutoCompleteAdapter(
                activity!!,
                R.layout.autocomplete_search_item,
                viewModel.modelList!!.suppliersList,
                null,
                3,
                viewModel.keywords,
                { offset -> callSearchAdvanced(offset) })
        suggestionPageAdapter =
            SearchSuggestionPagerAdapter(activity!!, viewModel.keywords.isEmpty(), videoAdpater!!, subjectAdapter!!, peopleAdapter!!, companyAdapter!!,
                { position, type -> autoSearchedStringClicked(position, type) },
                { newOffset -> adapterOnScrolled(newOffset) }
            )
        viewPager.adapter = suggestionPageAdapter

        // Reopens the tab chosen before the rebuild, without animation.
        viewPager.setCurrentItem(viewModel.searchType.ordinal, false)

        notifyAutoCompleteDataChanged()
    }

    /**
     * Pages through suggestions using the live field text, whereas adapterOnScrolled uses
     * viewModel.keywords.
     */
    fun callSearchAdvanced(offset: Int) {
        viewModel.searchAdvanced(etSearch!!.text.toString(), offset)
    }

    /**
     * Type 0 starts a full video search for the tapped title and returns early. Types 1 to 3 pick
     * a category model from the matching list. Any other type leaves list null, so the !! throws.
     */
    fun autoSearchedStringClicked(position: Int, type: Int) {
        pbLoaderScrolledToBottom.visibility = View.VISIBLE
        var list: List<CategoryModel>? = null
        when (type) {
            0 -> {
                val videoModel = viewModel.modelList!!.videoList[position]
                viewModel.searchVideo(videoModel.title, 0, 20, "")
                return
            }
            1 -> list = viewModel.modelList!!.subjectList
            2 -> list = viewModel.modelList!!.peopleList
            3 -> list = viewModel.modelList!!.suppliersList
        }
        val model = list!![position]
        KeyboardHelper.dismissKeyboard(activity!!)
        viewModel.autoSearchStringClicked(model)
    }

    /**
     * Marks loading and shows the bottom loader before asking for the next page at newOffset.
     */
    fun adapterOnScrolled(newOffset: Int) {
        isLoading = true
        pbLoaderScrolledToBottom.visibility = View.VISIBLE
        viewModel.searchAdvanced(viewModel.keywords, newOffset)
    }

    /**
     * Notifies only the adapter whose tab indicator is visible, then the pager. Exceptions, such
     * as null adapters after clearSearchResult, are logged and swallowed.
     */
    fun notifyAutoCompleteDataChanged() {
        try {
            if (llIndicatorVideo.visibility == View.VISIBLE) {
                videoAdpater!!.notifyDataSetChanged()
            } else if (llIndicatorSubject.visibility == View.VISIBLE) {
                subjectAdapter!!.notifyDataSetChanged()
            } else if (llIndicatorPeople.visibility == View.VISIBLE) {
                peopleAdapter!!.notifyDataSetChanged()
            } else if (llIndicatorCompanies.visibility == View.VISIBLE) {
                companyAdapter!!.notifyDataSetChanged()
            }

            viewPager.adapter!!.notifyDataSetChanged()
            viewPager.postInvalidate()
        } catch (e: Exception) {
            Log.i("e", e.toString() + e.message)
        }
    }

    /**
     * Replaces the grid adapter and clears old scroll listeners, so only one paging listener stays
     * attached.
     */
    fun updateShelvesAdapter() {
        searchShelvesAdapter = SearchMovieListGridRecyclerAdapter(activity!!, viewModel.modelList!!.videoList, { item: VideoModel ->
            videoClicked(item)
        })
        rvSearchMovieListGrid.adapter = searchShelvesAdapter
        rvSearchMovieListGrid.setHasFixedSize(false)

        rvSearchMovieListGrid.clearOnScrollListeners()
        rvSearchMovieListGrid.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val visibleItemCount = rvSearchMovieListGrid.layoutManager!!.childCount
                val loadingItemCount = rvSearchMovieListGrid.layoutManager!!.itemCount
                val pastVisibleItems = (rvSearchMovieListGrid.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                // True when the last item is on screen. For example, with the first visible
                // position at 18, 2 children visible and 20 items in total, 18 + 2 = 20.
                val canLoadMore = loadingItemCount > 0 && pastVisibleItems + visibleItemCount == loadingItemCount
                // Paging also requires at least 20 items and no request already pending. The next
                // offset is the current item count, e.g. 20, then 40.
                if (canLoadMore && rvSearchMovieListGrid.adapter!!.itemCount >= 20 && !isLoading) {
                    isLoading = true
                    pbLoaderScrolledToBottom.visibility = View.VISIBLE
                    // The popular list pages through most-popular results; any other sort pages
                    // through the keyword search.
                    if (viewModel.searchSortOption === SearchSortOption.MOST_POPULAR) {
                        viewModel.searchVideo("", rvSearchMovieListGrid.adapter!!.itemCount, 20, "most-popular")
                    } else {
                        viewModel.searchVideo(viewModel.keywords, rvSearchMovieListGrid.adapter!!.itemCount, 20, "")
                    }
                }
            }
        })
    }

    /**
     * Kids content opened while Talletix Kids is available but off switches kids mode on and parks
     * the item. The item is then opened from the KKIDS_CONTENT_CLICKED branch of the state
     * observer, not here.
     */
    fun videoClicked(item: VideoModel) {
        KeyboardHelper.dismissKeyboard(activity)
        if (item.isKidsContent) {
            if ((activity as RootTabbarActivity).isTalletixKidsAvailable() && (!(activity as RootTabbarActivity).isTalletixKidsEnabled())) {
                talletixKidsSwitch(!(activity as RootTabbarActivity).isTalletixKidsEnabled())
                kidsContentInAdultMode = item
                return
            }
        }
        viewModel.videoClicked(item)
    }

    fun clearSearchResult() {
        // Detaching the pager adapter and nulling modelList means any later code that reads
        // modelList with !! throws until a new result arrives.
        llAutoSearchContainer.visibility = View.GONE
        rlResult.visibility = View.VISIBLE
        tvSortBy.visibility = View.VISIBLE
        tvNumResult.visibility = View.GONE
        viewPager.adapter = null
        searchShelvesAdapter = null
        viewModel.modelList = null
    }

    /**
     * Shows the suggestion pager and hides the grid container; showGridview does the reverse.
     */
    fun showListview() {
        rlFullSearchContainer.visibility = View.GONE
        llAutoSearchContainer.visibility = View.VISIBLE
    }

    fun showGridview() {
        rlFullSearchContainer.visibility = View.VISIBLE
        llAutoSearchContainer.visibility = View.GONE
    }

    fun addNextVideos() {
        // Only redraws; it does not change the adapter's list.
        searchShelvesAdapter?.notifyDataSetChanged()
    }

    /**
     * With sort option NONE the result count comes from newSearchModel, e.g. "12 " plus the video
     * string. MOST_POPULAR sets the label instead, and other options leave both texts unchanged.
     */
    fun updateUIForGridview() {
        pbLoaderScrolledToBottom.visibility = View.GONE
        updateResultBar()
        when (viewModel.searchSortOption) {
            SearchSortOption.NONE -> {
                tvNumResult.text = viewModel.newSearchModel!!.videoCount.toString() + " " +
                        resources.getString(R.string.video)
            }
            SearchSortOption.MOST_POPULAR -> tvSortBy.text = resources.getString(R.string.most_popular)
            else -> {
            }
        }
    }

    fun updateResultBar() {
        // An empty field shows the sort label; a non-empty field shows the result count.
        if (etSearch!!.text.isEmpty()) {
            tvSortBy.visibility = View.VISIBLE
            tvNumResult.visibility = View.GONE
        } else {
            tvSortBy.visibility = View.GONE
            tvNumResult.visibility = View.VISIBLE
        }
    }

    fun getCurrentSearchString() = etSearch?.text?.toString() ?: ""

    fun talletixKidsSwitch(mode: Boolean) {
        // Does nothing only when enabling while kids mode is already on. In every other case the
        // mode is pushed to the activity and the view model, even when disabling a mode that is
        // already off.
        val currentMode = (activity as RootTabbarActivity).isTalletixKidsEnabled()
        if ((mode == true) && (currentMode == true)) {
        } else {
            (activity as RootTabbarActivity).setTalletixKidsEnabled(mode)
            viewModel.updateKidsMode(mode)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        viewModel.searchVideoState.removeObservers(this)
        viewModel.searchAdvancedState.removeObservers(this)

        // Resets both states to NONE so the next view does not replay the last result.
        viewModel.searchVideoState.value = SearchVideoState.NONE
        viewModel.searchAdvancedState.value = SearchAdvancedState.NONE
        KeyboardHelper.dismissKeyboard(activity!!)
    }

    /**
     * Hides all four indicators, then shows the one for position and sets the matching searchType.
     * Positions outside 0 to 3 fall back to video.
     */
    fun updateSearchType(position: Int) {
        llIndicatorVideo.visibility = View.GONE
        llIndicatorSubject.visibility = View.GONE
        llIndicatorPeople.visibility = View.GONE
        llIndicatorCompanies.visibility = View.GONE
        when (position) {
            0 -> {
                llIndicatorVideo.visibility = View.VISIBLE
                viewModel.searchType = SearchType.VIDEO
            }
            1 -> {
                llIndicatorSubject.visibility = View.VISIBLE
                viewModel.searchType = SearchType.SUBJECT
            }
            2 -> {
                llIndicatorPeople.visibility = View.VISIBLE
                viewModel.searchType = SearchType.PEOPLE
            }
            3 -> {
                llIndicatorCompanies.visibility = View.VISIBLE
                viewModel.searchType = SearchType.COMPANY
            }
            else -> {
                llIndicatorVideo.visibility = View.VISIBLE
                viewModel.searchType = SearchType.VIDEO
            }
        }
        // Moves the pager to the chosen type without animation.
        viewPager.setCurrentItem(viewModel.searchType.ordinal, false)
    }
}
