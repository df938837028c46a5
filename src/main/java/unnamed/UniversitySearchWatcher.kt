/*
 * Keeps the university search screen in step with the search field: an empty field shows the empty
 * state and hides results, clear button and progress; otherwise the clear button appears, and from
 * two characters on each edit stores the query, shows progress, logs an analytics event and
 * requests results.
 */
package unnamed

import android.text.Editable
import android.text.TextWatcher
import android.view.View

import com.talletix.ui.onboarding.edu.FindEDUFragment
import com.talletix.utils.FAnalyticsTracker
import com.talletix.utils.FirebaseAnalyticsEvent

/**
 * Watches the search field and starts a university search once at least two characters are entered
 * @param fragment FindEDUFragment
 */
class UniversitySearchWatcher(val fragment: FindEDUFragment) : TextWatcher {

    override fun beforeTextChanged(
        s: CharSequence,
        start: Int,
        count: Int,
        after: Int
    ) {
    }

    override fun onTextChanged(
        sequence: CharSequence,
        start: Int,
        before: Int,
        count: Int
    ) {
        // Three checks cover a null text, an empty Editable and an empty string form of it.
        val searchEmpty =
            fragment.searchInput.text == null || fragment.searchInput.text
                ?.isEmpty() == true || fragment.searchInput.text.toString().isEmpty()
        when {
            searchEmpty -> {
                fragment.clearSearchButton.visibility = View.GONE
                fragment.emptyStateLayout.visibility = View.VISIBLE
                fragment.hideResults()
                fragment.progressBar.visibility = View.GONE
            }
            else -> {
                fragment.clearSearchButton.visibility = View.VISIBLE
                fragment.emptyStateLayout.visibility = View.GONE
                // With "a" only the clear button shows; typing "ab" triggers a search, and every
                // further edit searches again.
                if (fragment.searchInput.text.toString().length >= 2) {
                    // The query is stored on the view model before the request that uses the same
                    // text.
                    fragment.viewModel.searchQuery = fragment.searchInput.text.toString()
                    fragment.hideResults()
                    fragment.progressBar.visibility = View.VISIBLE
                    FAnalyticsTracker.logEvent(
                        FirebaseAnalyticsEvent(
                            "onboarding", "search_university",
                            "find_your_university"
                        )
                    )
                    fragment.viewModel.getOnboardingEDUSearchResults(fragment.searchInput.text.toString())
                }
            }
        }
    }

    override fun afterTextChanged(s: Editable) {}
}
