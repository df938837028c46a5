/*
 * Runs the onboarding screen where the user searches for a university and picks one from a result
 * list. The screen shares the activity-scoped OnboardingViewModel, reading its eduSearchResults
 * and eduSearchCount to fill the list and writing the chosen domain back before asking for its
 * domain info. Typing is handled by UniversitySearchWatcher, and dataState changes reach
 * ResultHandler. Views are bound in onCreateView, so hideResults, showResults and updateAdapter
 * must not run before it. The soft keyboard is shown when the view is created and hidden on pause,
 * on destroy view, on Search and on touches outside the field.
 */
package com.talletix.ui.onboarding.edu

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.AutoCompleteTextView
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.commit
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.talletix.R
import com.talletix.RootTabbarActivity
import com.talletix.models.SearchItemModel
import com.talletix.ui.more.AuthInstituteViewModel
import com.talletix.ui.onboarding.OnboardingViewModel
import com.talletix.utils.AuthService
import com.talletix.utils.AuthenticationState
import com.talletix.utils.FAnalyticsTracker
import com.talletix.utils.FirebaseAnalyticsEvent
import com.talletix.utils.OnboardingDataState
import com.talletix.utils.OnboardingOptions
import com.talletix.view.WrapContentLinearLayoutManager
import io.sentry.Sentry
import java.util.Locale
import javax.inject.Inject
import unnamed.EduFocusListener
import unnamed.RecyclerViewHelper
import unnamed.ResultHandler
import unnamed.RootTabFragment
import unnamed.StatusBarHelper
import unnamed.ToolbarAction
import unnamed.ToolbarNavIcon
import unnamed.UniversitySearchWatcher

class FindEDUFragment : RootTabFragment() {

  @Inject
  lateinit var viewModelFactory: ViewModelProvider.Factory

  lateinit var viewModel: OnboardingViewModel

  lateinit var searchInput: AutoCompleteTextView
  lateinit var rvSuggestionResults: RecyclerView
  lateinit var progressBar: ProgressBar
  lateinit var clearSearchButton: ImageButton
  lateinit var searchResultText: TextView
  lateinit var emptyStateLayout: View

  /**
   * The list handed to the adapter; it is replaced wholesale, either with an empty list by
   * hideResults or with the view model's results by showResults.
   */
  var searchItems = listOf<SearchItemModel>()
  /**
   * Created once and kept in the fragment, so it outlives a destroyed view; onCreateView treats a
   * non-null value as a return to this screen.
   */
  var resultsAdapter: SearchResultsAdapter? = null
  var isTablet = false

  /**
   * Passed to the adapter as a function reference and called for a tapped row; it logs the event,
   * stores the row's id and name on the shared view model, then requests that domain's info as an
   * EDU domain.
   */
  fun onUniversitySelected(domain: SearchItemModel) {
    FAnalyticsTracker.logEvent(
        FirebaseAnalyticsEvent("onboarding", "select_university", "find_your_university")
    )
    viewModel.domainId = domain.domainId
    viewModel.displayName = domain.name
    viewModel.getDomainInfo(isEdu = true)
  }

  fun hideResults() {
    searchResultText.visibility = View.GONE
    progressBar.visibility = View.GONE
    rvSuggestionResults.visibility = View.GONE
    // The list is emptied before updateAdapter runs, so the adapter rebinds to zero rows.
    searchItems = listOf()
    updateAdapter(showDefaultEdu = false)
  }

  /**
   * The first call builds the adapter from searchItems and ignores showDefaultEdu, leaving the
   * adapter default of false. Later calls push both the flag and the list and redraw every row. An
   * empty search field then forces the flag back to false whatever was passed; for example,
   * showResults with no term ends with false.
   */
  fun updateAdapter(showDefaultEdu: Boolean) {
    when (val adapter = resultsAdapter) {
      null -> {
        resultsAdapter = SearchResultsAdapter(searchItems, ::onUniversitySelected)
        rvSuggestionResults.adapter = resultsAdapter
      }
      else -> {
        adapter.showDefaultEdu = showDefaultEdu
        adapter.items = searchItems
        adapter.notifyDataSetChanged()
        rvSuggestionResults.adapter = resultsAdapter
      }
    }
    // The !! holds because both branches above leave resultsAdapter set.
    if (searchInput.text.isNullOrEmpty()) {
      // always reset this if no term is entered
      resultsAdapter!!.showDefaultEdu = false
    }
  }

  fun showResults() {
    // numOfResults counts the rows held; currentPage is eduSearchCount. With 10 rows and a count
    // of 42, the description reads as the top 10 of 42; with 42 and 42 it uses the plain plural.
    val numOfResults = viewModel.eduSearchResults.size
    val currentPage = viewModel.eduSearchCount

    searchItems = viewModel.eduSearchResults
    searchResultText.visibility = View.VISIBLE
    // The visible text always uses the row count for both the plural form and the number, with the
    // term upper-cased under Locale.ROOT so the result does not depend on the device locale.
    searchResultText.text = resources.getQuantityString(
        R.plurals.plural_search_results_with_term,
        numOfResults,
        numOfResults,
        searchInput.text.toString().uppercase(Locale.ROOT)
    )
    rvSuggestionResults.visibility = View.VISIBLE
    updateAdapter(showDefaultEdu = true)

    val resultsString = if (numOfResults == currentPage) {
      // if showing all results total, ie "X Search Results"
      resources.getQuantityString(R.plurals.plural_search_results, currentPage, currentPage)
    } else {
      // if showing only top X results, ie "Showing top X of Y Search Results"
      getString(R.string.top_results, numOfResults, currentPage)
    }

    // Only the accessibility description carries the comparison against eduSearchCount; the
    // visible text is left as set above.
    searchResultText.contentDescription = resultsString
  }

  // only acts on tablets
  override fun onConfigurationChanged(newConfig: Configuration) {
    super.onConfigurationChanged(newConfig)

    try {
      // On tablets, the fragment is detached and then attached in two separate commits, which
      // rebuilds its view through onCreateView for the new orientation. Fields and view-model
      // state survive this. Orientation values other than landscape or portrait do nothing, and
      // any exception is printed and sent to Sentry rather than thrown.
      if (isTablet) {
        when (newConfig.orientation) {
          Configuration.ORIENTATION_LANDSCAPE, Configuration.ORIENTATION_PORTRAIT -> {
            val parentFragManager = parentFragmentManager
            parentFragManager.commit {
              detach(this@FindEDUFragment)
            }
            parentFragManager.commit {
              attach(this@FindEDUFragment)
            }
          }
        }
      }

    } catch (e: Exception) {
      e.printStackTrace()
      Sentry.captureException(e)
    }
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View? {
    super.onCreateView(inflater, container, savedInstanceState)

    StatusBarHelper.setLightStatusBar(requireActivity().window, true)
    isTablet = resources.getBoolean(R.bool.isTablet)

    val rootView = inflater.inflate(R.layout.fragment_getstarted_find_edu, container, false)

    val activity = requireActivity()
    // Both view models are scoped to the activity, so other screens of that activity see the same
    // instances. Each new view sets the option to EDU and resets dataState and authState to NONE.
    viewModel = ViewModelProvider(activity, viewModelFactory).get(OnboardingViewModel::class.java)
    viewModel.onboardingOption = OnboardingOptions.EDU
    viewModel.dataState.value = OnboardingDataState.NONE

    val eduViewModel = ViewModelProvider(requireActivity(), viewModelFactory)
        .get(AuthInstituteViewModel::class.java)
    eduViewModel.authState.value = AuthenticationState.NONE

    searchInput = rootView.findViewById(R.id.et_library_search)
    clearSearchButton = rootView.findViewById(R.id.btn_clear_search)
    rvSuggestionResults = rootView.findViewById(R.id.rv_suggestion_library)
    RecyclerViewHelper.apply(rvSuggestionResults)
    searchResultText = rootView.findViewById(R.id.search_result_text)
    progressBar = rootView.findViewById(R.id.pb_loader)
    emptyStateLayout = rootView.findViewById(R.id.empty_state_layout)

    rvSuggestionResults.layoutManager = WrapContentLinearLayoutManager(requireActivity())

    searchInput.requestFocus()
    searchInput.addTextChangedListener(UniversitySearchWatcher(this))
    searchInput.setOnEditorActionListener(EditorActionListener(this))
    searchInput.onFocusChangeListener = EduFocusListener(this)
    clearSearchButton.setOnClickListener(ClickListener(this, 1))
    rootView.setOnTouchListener(TouchDismissListener(this))

    // Open the keyboard for the focused view
    val currentFocus = activity.currentFocus
    // The keyboard is requested only if the activity reports a focused view; otherwise nothing is
    // shown.
    if (currentFocus != null) {
      val imm = activity
          .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
      imm.showSoftInput(currentFocus, 0)
    }

    // The observer is tied to the view lifecycle, so it is dropped when this view is destroyed.
    viewModel.dataState.observe(viewLifecycleOwner, ResultHandler(this, 0))

    // A null adapter means a first visit: it is built over the view model's current list.
    // Otherwise the fragment is coming back with a new view, and showResults rebinds the kept
    // adapter to the new RecyclerView and restores the result text.
    when (resultsAdapter) {
      null -> {
        resultsAdapter = SearchResultsAdapter(viewModel.eduSearchResults, ::onUniversitySelected)
        rvSuggestionResults.adapter = resultsAdapter
      }
      else -> {
        // Show visible results if returning to this Fragment
        showResults()
      }
    }
    // Set last, this overrides what showResults chose: an empty result list hides the RecyclerView
    // even if the result text was just made visible.
    rvSuggestionResults.visibility = when(viewModel.eduSearchResults.isEmpty()) {
      true -> View.GONE
      else -> View.VISIBLE
    }
    return rootView
  }

  override fun onDestroyView() {
    super.onDestroyView()
    viewModel.dataState.removeObservers(this)
    activity?.let { activity ->
      val currentFocus = activity.currentFocus
      // The keyboard is hidden through whatever view holds focus; with no focused view nothing
      // happens.
      if (currentFocus != null) {
        val imm = activity
            .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(currentFocus.windowToken, 0)
      }
    }
  }

  override fun onPause() {
    super.onPause()
    activity?.let { activity ->
      val currentFocus = activity.currentFocus
      if (currentFocus != null) {
        val imm = activity
            .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(currentFocus.windowToken, 0)
      }
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    AuthService.getInstance()
    (activity as RootTabbarActivity).configureToolbarButtons(
        shouldToolbarShow = true,
        ToolbarNavIcon.BACK_ARROW,
        if (AuthService.isLoggedIn()) {
          // The host must be a RootTabbarActivity or the cast throws. The toolbar always shows a
          // back arrow, and the sign-in action appears only when the user is logged out.
          ToolbarAction.NONE
        } else {
          ToolbarAction.SIGN_IN
        }
    )
  }

  /* Search on the keyboard runs the same search as typing; the keyboard closes.
  * */
  class EditorActionListener(fragment: FindEDUFragment) : TextView.OnEditorActionListener {
    val fragment = fragment

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
      // Other IME actions return false so default handling continues; Search is consumed after the
      // keyboard closes.
      if (actionId != EditorInfo.IME_ACTION_SEARCH) return false
      val imm = fragment.requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
      imm.hideSoftInputFromWindow(fragment.searchInput.windowToken, 0)
      return true
    }
  }

  /* The clear button empties the search field; the watcher then hides the results.
  * */
  class ClickListener(fragment: FindEDUFragment, kind: Int) : View.OnClickListener {
    val fragment = fragment

    /**
     * Setting empty text fires the text watcher registered in onCreateView like any other edit.
     */
    override fun onClick(v: View?) = fragment.searchInput.setText("")
  }

  /* A touch outside the field closes the keyboard.
  * */
  class TouchDismissListener(fragment: FindEDUFragment) : View.OnTouchListener {
    val fragment = fragment

    override fun onTouch(v: View, event: MotionEvent): Boolean {
      val imm = fragment.requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
      imm.hideSoftInputFromWindow(v.windowToken, 0)
      // Returning false leaves the touch unconsumed, so it still reaches other handlers after the
      // keyboard closes.
      return false
    }
  }

  /* The universities found, one row each; a tap selects one. The screen keeps showDefaultEdu
  * here as it updates the rows.
  * */
  class SearchResultsAdapter(items: List<SearchItemModel>, onSelected: (SearchItemModel) -> Unit) :
      RecyclerView.Adapter<SearchResultsAdapter.Holder>() {
    var items = items
    val onSelected = onSelected
    var showDefaultEdu = false

    class Holder(view: TextView) : RecyclerView.ViewHolder(view) {
      val name = view
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.search_university_item, parent, false) as TextView)

    override fun onBindViewHolder(holder: Holder, position: Int) {
      val item = items[position]
      holder.name.text = item.name
      // The listener is reset on every bind so a recycled row always selects the item now shown in
      // it.
      holder.name.setOnClickListener { onSelected(item) }
    }

    override fun getItemCount(): Int = items.size
  }
}
