/*
 * Drives the browse tab's category list from BrowseState. ShelfStateObserver reacts to each state
 * by showing the loader, installing a new TermAdapter or offering a retry dialog. ScrollRunnable
 * is posted 500 ms after the adapter is set, so the first row has usually been laid out before
 * accessibility focus moves to it.
 */
package unnamed

import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import androidx.lifecycle.Observer
import com.talletix.R
import com.talletix.TermAdapter
import com.talletix.interfaces.listeners.RetryListener
import com.talletix.ui.browse.BrowseFragment
import com.talletix.ui.browse.CategoryClickFunction
import com.talletix.utils.BrowseState
import com.talletix.utils.DialogHelper

/** Category list state of the browse tab: loader, the list of terms, or a retry dialog. */
class ShelfStateObserver(private val fragment: BrowseFragment) : Observer<BrowseState> {
    override fun onChanged(value: BrowseState) {
        when (value) {
            BrowseState.NONE -> fragment.pbLoader.visibility = View.VISIBLE
            BrowseState.CATEGORY_LOADED -> {
                fragment.pbLoader.visibility = View.GONE
                // A new adapter is built from the view model's terms on each CATEGORY_LOADED.
                fragment.recyclerView.adapter = TermAdapter(fragment.viewModel.terms, CategoryClickFunction(1, fragment, BrowseFragment::class.java, "categoryClicked", "categoryClicked(Lcom/talletix/models/TermModel;)V", 0))
                fragment.recyclerView.postDelayed(ScrollRunnable(fragment, 1), 500)
            }
            BrowseState.CATEGORY_NOT_LOADED_ERROR, BrowseState.CATEGORY_NOT_ACCESSIBLE_DEEPLINK_ERROR -> {
                fragment.pbLoader.visibility = View.GONE
                // The view model's message wins unless it is empty, in which case the generic load
                // error is shown.
                val message = fragment.viewModel.errorMessage.ifEmpty { fragment.getString(R.string.failed_to_load_browse) }
                DialogHelper.showRetryDialog(fragment.requireActivity(), fragment.getString(R.string.error), message, RetryListener {
                    // Setting the state back to NONE first makes the loader show again before the
                    // reload starts.
                    fragment.viewModel.state.value = BrowseState.NONE
                    fragment.viewModel.getCategoryList()
                })
            }
            BrowseState.DEEPLINK_FINISHED -> fragment.pbLoader.visibility = View.GONE
        }
    }
}

/** Moves accessibility focus to the first category once the list is shown. */
class ScrollRunnable(private val fragment: BrowseFragment, private val kind: Int) : Runnable {
    override fun run() {
        // When no row exists yet, for example with an empty list, nothing happens.
        val first = fragment.recyclerView.getChildAt(0) ?: return
        first.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null)
    }
}
