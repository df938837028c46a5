/*
 * Runs a library search screen. Text typed into the search field is stored in the activity-scoped
 * MoreViewModel and sent to getLibraryInstitutions. When the model's moreState reports
 * FIND_INST_SUCCESS, the fragment copies the model's suggested and other lists into two
 * RecyclerView adapters and shows or hides the matching sections. Tapping a suggestion that has a
 * domainId calls clickInstitute; tapping an "others" row or a not-listed row calls
 * cantFindLibraryPressed. Because both view models outlive the fragment, onCreateView resets their
 * states before observing, and onDestroy empties the model's lists.
 */
package com.talletix.ui.more

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.AutoCompleteTextView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView

import com.talletix.R
import com.talletix.RootTabbarActivity
import com.talletix.di.Injectable
import com.talletix.ui.home.BaseFragmentpppp
import com.talletix.utils.AuthenticationState
import com.talletix.utils.DialogHelper
import com.talletix.utils.KeyboardHelper
import com.talletix.utils.MoreState
import com.talletix.view.WrapContentLinearLayoutManager
import com.talletix.view.adapters.FindLibraryResultsAdapterppp

import io.swagger.client.model.SearchInstitutionItem

import javax.inject.Inject

class ActivatedFindLibraryFragmentppp : BaseFragmentpppp(), Injectable {

    /**
     * Holds the inflated layout; onCreateView passes it to initView with !! straight after
     * inflation, so it is non-null from then on.
     */
    protected var rootView: View? = null

    lateinit var rlLoaderContainer: RelativeLayout

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: MoreViewModel
    lateinit var authViewModel: AuthInstituteViewModel

    lateinit var etSearchLibrary: AutoCompleteTextView
    lateinit var llLibraryNotListed: LinearLayout
    lateinit var llLibraryNotListed1: LinearLayout
    lateinit var llLibraryResults: LinearLayout
    lateinit var llLibraryOtherResults: LinearLayout
    lateinit var imgSearchCancel: ImageView
    lateinit var rvSuggestionResults: RecyclerView
    lateinit var rvOtherResults: RecyclerView

    /**
     * Fragment-side copies of the result lists. checkNotListedState reads these, not the model's
     * lists, so they must be refreshed by updateSearchLibraryResults or cleared by
     * resetSearchResult before it runs.
     */
    var suggestedItemList: List<SearchInstitutionItem> = emptyList()
    /**
     * Created lazily and then kept; later result changes go through setData rather than a new
     * adapter.
     */
    var suggestedItemAdapter: com.talletix.view.adapters.FindLibraryResultsAdapterppp? = null
    var otherItemList: List<SearchInstitutionItem> = emptyList()
    var otherItemAdapter: com.talletix.view.adapters.FindLibraryResultsAdapterppp? = null
    
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        setHasOptionsMenu(true)
        // Reads the one-shot flag and writes it back as false, so it affects only a single entry
        // to this screen.
        val preferences: SharedPreferences = activity!!.getSharedPreferences("TALLETIX_DATA_STATUS", Context.MODE_PRIVATE)
        if (preferences.getBoolean("COMING_FROM_PLAYER_ERR_TO_ADD_LIBRARY", false))
            preferences.edit().putBoolean("COMING_FROM_PLAYER_ERR_TO_ADD_LIBRARY", false).apply()


        //clear out the LiveData to avoid unwanted observer to respond
        viewModel = ViewModelProviders.of(activity!!, viewModelFactory).get(MoreViewModel::class.java)
        // Since the state is NONE before observe is called, the observer's first delivery falls
        // into the else branch instead of replaying an old success or error.
        viewModel.moreState.value = MoreState.NONE

        //reset auth info
        authViewModel = ViewModelProviders.of(activity!!, viewModelFactory).get(AuthInstituteViewModel::class.java)
        authViewModel.authState.value = AuthenticationState.NONE

        rootView = inflater.inflate(R.layout.fragment_activated_find_library, container, false)
        // Must run before the observer and the adapter setup below, because both use the lateinit
        // views assigned in initView.
        initView(rootView!!)


        // Tied to viewLifecycleOwner, so callbacks stop once this fragment's view is destroyed.
        viewModel.moreState.observe(viewLifecycleOwner, Observer {
            if (it == null) return@Observer

            when (it) {
                MoreState.FIND_INST_SUCCESS -> {
                    //update list
                    updateSearchLibraryResults()
                }

                // Clears both result sections and the keyboard before the dialog, so the error is
                // not shown over stale results.
                MoreState.ADD_MEMBERSHIP_ERROR -> {
                    resetSearchResult()

                    KeyboardHelper.dismissKeyboard(activity!!)

                    DialogHelper.showDialogSystem(
                        activity,
                        resources.getString(R.string.error),
                        resources.getString(R.string.sorry_cannot_add_library)
                    )
                }

                // Existing membership: userModelInMore must be non-null here or the !! throws. The
                // screen is popped and the home tab reset to its first page.
                MoreState.ADD_MEMBERSHIP_EXIST_SWITCH -> {
                    hideLoader()
                    authViewModel.resetValues()

                    (activity as RootTabbarActivity).updateTalletixKidsModeSettingView(viewModel.userModelInMore!!)

                    //close screen
                    (activity as RootTabbarActivity).onBackPressed()
                    (activity as RootTabbarActivity).switchToHomeTabToFirstPage()
                }

                // Copies the user model and selected domain into the auth view model before
                // calling readyForActivateLibrary, so authViewModel already holds them when the
                // next step runs.
                MoreState.DOMAIN_INFO_SUCC -> {
                    authViewModel.setUserModel(viewModel.userModelInMore)
                    authViewModel.selectedDomain = viewModel.selectedDomain
                    viewModel.readyForActivateLibrary()
                }

                MoreState.API_ERROR -> {
                    resetSearchResult()

                    KeyboardHelper.dismissKeyboard(activity!!)

                    DialogHelper.showDialogSystem(
                        activity,
                        resources.getString(R.string.error),
                        resources.getString(R.string.sorry_experiencing_an_issue)
                    )
                }

                else -> {
                    //do nothing
                }
            }
        })

        // First build uses the view model's own lists, so results already held by the model appear
        // on re-entry.
        if (suggestedItemAdapter == null) {
            suggestedItemAdapter = com.talletix.view.adapters.FindLibraryResultsAdapterppp(
                R.layout.autocomplete_find_search_item,
                viewModel.suggestedItemList,
                "suggestion",
                { keywords, item -> itemClicked(keywords, item) }
            )
            rvSuggestionResults.adapter = suggestedItemAdapter
        }

        if (otherItemAdapter == null) {
            otherItemAdapter = com.talletix.view.adapters.FindLibraryResultsAdapterppp(
                R.layout.autocomplete_find_search_item,
                viewModel.otherItemList,
                "others",
                { keywords, item -> itemClicked(keywords, item) }
            )
            rvOtherResults.adapter = otherItemAdapter
        }

        // Returns at once if the restored search text is empty; otherwise it shows whatever lists
        // the model already has.
        updateSearchLibraryResults()

        //show keyboard when view is displayed
        KeyboardHelper.showKeyboard(activity!!)

        return rootView
    }

    /**
     * The keyboard is dismissed here too, so it does not stay open after the view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        viewModel.moreState.removeObservers(this)
        KeyboardHelper.dismissKeyboard(activity)
    }

    /**
     * Binds every view field, so it must run before any method that touches them. The saved
     * libraryName is restored with setText before the TextWatcher is attached, so restoring it
     * does not start a new search.
     */
    protected fun initView(view: View) {
        etSearchLibrary = view.findViewById(R.id.et_library_search)
        llLibraryNotListed = view.findViewById(R.id.layout_library)
        llLibraryNotListed1 = view.findViewById(R.id.layout_library1)
        llLibraryResults = view.findViewById(R.id.ll_library_results)
        llLibraryOtherResults = view.findViewById(R.id.ll_library_other_results)
        imgSearchCancel = view.findViewById(R.id.img_search_cancel)
        rvSuggestionResults = view.findViewById(R.id.rv_suggestion_library)
        rvOtherResults = view.findViewById(R.id.rv_other_library)
        rlLoaderContainer = view.findViewById(R.id.rl_loader_container)
        rvSuggestionResults.layoutManager = WrapContentLinearLayoutManager(activity, LinearLayout.VERTICAL, false)
        rvOtherResults.layoutManager = WrapContentLinearLayoutManager(activity, LinearLayout.VERTICAL, false)

        etSearchLibrary.setText(viewModel.libraryName)

        etSearchLibrary.requestFocus()

        etSearchLibrary.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            // Runs on every keystroke. The current text is saved and marked editable; an empty
            // field hides the cancel icon and clears results, while any other text starts a query.
            // Exceptions are only printed, so the typing is never interrupted.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                try {
                    viewModel.libraryName = etSearchLibrary.text.toString()
                    viewModel.setLibraryNameEditable(true)

                    if (etSearchLibrary.text.toString().isEmpty()) {
                        imgSearchCancel.visibility = View.GONE
                        resetSearchResult()
                    } else {
                        imgSearchCancel.visibility = View.VISIBLE
                        viewModel.getLibraryInstitutions(etSearchLibrary.text.toString())
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun afterTextChanged(s: Editable) {}
        })

        etSearchLibrary.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Same steps as typing, plus closing the keyboard. Returning true consumes the
                // search action; any other action returns false so the default handling proceeds.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    try {
                        viewModel.libraryName = etSearchLibrary.text.toString()
                        viewModel.setLibraryNameEditable(true)

                        KeyboardHelper.dismissKeyboard(activity)

                        if (etSearchLibrary.text.toString().isEmpty()) {
                            imgSearchCancel.visibility = View.GONE
                            resetSearchResult()
                        } else {
                            imgSearchCancel.visibility = View.VISIBLE
                            viewModel.getLibraryInstitutions(etSearchLibrary.text.toString())
                        }

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    return true
                }
                return false
            }
        })

        // Acts only when focus is gained; losing focus leaves the cancel icon as it was.
        etSearchLibrary.setOnFocusChangeListener(object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if (hasFocus) {
                    if (etSearchLibrary.text.toString().isNotEmpty()) {
                        imgSearchCancel.visibility = View.VISIBLE
                    } else {
                        imgSearchCancel.visibility = View.GONE
                    }
                }
            }
        })

        // setText("") also fires the TextWatcher's empty branch, so the results are reset there
        // and again by the explicit call below.
        imgSearchCancel.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                etSearchLibrary.setText("")
                imgSearchCancel.visibility = View.GONE
                resetSearchResult()
            }
        })

        // Both not-listed rows trigger the same action; checkNotListedState keeps exactly one of
        // them visible.
        llLibraryNotListed.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                viewModel.cantFindLibraryPressed()
            }
        })
        llLibraryNotListed1.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                viewModel.cantFindLibraryPressed()
            }
        })

        checkNotListedState()
    }


    /**
     * Sets up the activity's action bar title instead of inflating a menu.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        val activity = activity as RootTabbarActivity
        activity.initLoggedinActionBar(resources.getString(R.string.find_library), false)
    }

    /**
     * Example: with 0 suggestions and 0 others, llLibraryNotListed1 is shown and
     * llLibraryNotListed hidden. With 1 suggestion and 0 others, it is the reverse.
     */
    fun checkNotListedState() {
        if (suggestedItemList.size <= 0 && otherItemList.size <= 0) {
            llLibraryNotListed1.visibility = View.VISIBLE
            llLibraryNotListed.visibility = View.GONE
        } else {
            llLibraryNotListed1.visibility = View.GONE
            llLibraryNotListed.visibility = View.VISIBLE
        }
    }

    /**
     * The early return on an empty field means a FIND_INST_SUCCESS that arrives after the field
     * was cleared does not fill the lists again.
     */
    fun updateSearchLibraryResults() {
        if (etSearchLibrary.text.toString().isEmpty()) return

        suggestedItemList = viewModel.suggestedItemList
        otherItemList = viewModel.otherItemList

        if (suggestedItemList.isNotEmpty()) {
            llLibraryResults.visibility = View.VISIBLE
        } else {
            llLibraryResults.visibility = View.GONE
        }

        if (otherItemList.isNotEmpty()) {
            llLibraryOtherResults.visibility = View.VISIBLE
        } else {
            llLibraryOtherResults.visibility = View.GONE
        }
        checkNotListedState()
        updateAdapter()
    }

    /**
     * keywords is the tag handed to the adapter ("suggestion" or "others"). An "others" item fills
     * in its title, locks the name as not editable and goes to the not-listed flow. A suggestion
     * with a null domainId is ignored.
     */
    fun itemClicked(keywords: String, item: SearchInstitutionItem) {
        if (keywords == "others") {
            viewModel.libraryName = item.title
            viewModel.setLibraryNameEditable(false)

            viewModel.cantFindLibraryPressed()
        } else if (item.domainId != null) {
            viewModel.clickInstitute(item)

        }
    }

    /**
     * Clears only the fragment's copies and the adapters; the view model's lists keep their
     * contents until onDestroy.
     */
    fun resetSearchResult() {
        llLibraryResults.visibility = View.GONE
        llLibraryOtherResults.visibility = View.GONE
        suggestedItemList = emptyList()
        otherItemList = emptyList()
        updateAdapter()
        checkNotListedState()
    }

    fun showLoader() {
        rlLoaderContainer.visibility = View.VISIBLE
    }

    /**
     * Called when the membership-exists state arrives, just before the screen closes.
     */
    fun hideLoader() {
        rlLoaderContainer.visibility = View.GONE
    }

    /**
     * Closes the keyboard whenever the fragment leaves the foreground, for example behind another
     * screen or app.
     */
    override fun onPause() {
        super.onPause()
        KeyboardHelper.dismissKeyboard(activity)
    }

    /**
     * The view model outlives this fragment, so its lists are emptied here; otherwise the next
     * instance would show these results through the adapter setup in onCreateView.
     */
    override fun onDestroy() {
        super.onDestroy()
        viewModel.suggestedItemList = emptyList()
        viewModel.otherItemList = emptyList()
        KeyboardHelper.dismissKeyboard(activity)
    }

    /**
     * The try/catch also covers calls made before initView, when reading a lateinit view would
     * throw.
     */
    fun clearFocus() {
        try {
            etSearchLibrary.isCursorVisible = false
            imgSearchCancel.visibility = View.GONE

            checkNotListedState()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The cancel icon returns only when the field has text and is focused. Example: text "a" with
     * no focus leaves it hidden.
     */
    fun showFocus() {
        try {
            etSearchLibrary.isCursorVisible = true

            if (etSearchLibrary.text.toString().isNotEmpty()) {
                if (etSearchLibrary.isFocused)
                    imgSearchCancel.visibility = View.VISIBLE
            }

            checkNotListedState()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Hands the current fragment-side lists to the adapters, building any adapter that is still
     * null, and sets each adapter on its RecyclerView again.
     */
    fun updateAdapter() {
        if (suggestedItemAdapter == null) {
            suggestedItemAdapter = com.talletix.view.adapters.FindLibraryResultsAdapterppp(
                R.layout.autocomplete_find_search_item,
                suggestedItemList,
                "suggestion",
                { keywords, item -> itemClicked(keywords, item) }
            )
            rvSuggestionResults.adapter = suggestedItemAdapter
        } else {
            suggestedItemAdapter!!.setData(suggestedItemList)
            rvSuggestionResults.adapter = suggestedItemAdapter
        }

        if (otherItemAdapter == null) {
            otherItemAdapter = com.talletix.view.adapters.FindLibraryResultsAdapterppp(
                R.layout.autocomplete_find_search_item,
                otherItemList,
                "others",
                { keywords, item -> itemClicked(keywords, item) }
            )
            rvOtherResults.adapter = otherItemAdapter
        } else {
            otherItemAdapter!!.setData(otherItemList)
            rvOtherResults.adapter = otherItemAdapter
        }
    }
}
