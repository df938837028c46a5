/*
 * Shows the continue-watching list by reusing the MyListFragment views. onCreateView gets two
 * activity-scoped view models, observes their listState and inflates the layout, then loads the
 * list if a user profile exists and shows an error dialog if not. refreshContent switches between
 * the empty state and the list, and onDestroyView detaches the observers and resets the list
 * state.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.talletix.R
import com.talletix.ui.mylist.MyListFragment

class ContinueWatchingFragment : MyListFragment() {

    lateinit var continueWatchingViewModel: ContinueWatchingViewModel
    lateinit var watchlistViewModel: ErrorViewModel

    var selectedPosition = 0
    lateinit var resultLauncher: MyListAdapter

    /**
     * Returns null until onCreateView assigns the view model, so callers that ask earlier get no
     * saved state.
     */
    override fun getSavedScrollState(): ViewModelExtras? {
        return if (::continueWatchingViewModel.isInitialized) continueWatchingViewModel else null
    }

    fun refreshContent() {
        if (continueWatchingViewModel.continueWatchingItems.isEmpty()) {
            showEmptyState(R.string.cw_empty_title, R.string.cw_empty_text)
        } else {
            // If emptyStateView is null, neither the visibilities nor the recycler state change.
            emptyStateView?.let {
                it.visibility = View.GONE
                videosRecyclerView.visibility = View.VISIBLE
                // Posting defers the recycler update until after the current work on the view's
                // message queue.
                emptyStateView?.post {
                    updateRecyclerState(showVideoList = true, showEmptyList = false, videosRecyclerView)
                }

            }

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

            // Scoped to the activity, so the same instance outlives this fragment's view.
            continueWatchingViewModel = ViewModelProvider(requireActivity(), viewModelFactory)[ContinueWatchingViewModel::class.java]

            watchlistViewModel = ViewModelProvider(requireActivity(), viewModelFactory)[ErrorViewModel::class.java]

        continueWatchingViewModel.listState.observe(viewLifecycleOwner, UiEventHandler(this, 0))
        watchlistViewModel.listState.observe(viewLifecycleOwner, LoadingStateObserver(this))

        val root = inflater.inflate(R.layout.fragment_list_videos, container, false)


        setupViews(root)
        loaderProgressBar.visibility = View.VISIBLE
        updateGridColumns()

        AuthSession.initialize()
        if (AuthSession.hasUserProfile()) {
            continueWatchingViewModel.loadContinueWatchingList()
        } else {
            DialogUtils.showErrorDialog(
                activity,
                resources.getString(R.string.error),
                resources.getString(R.string.error_getting_user_profile_please_try_login_again),
                null,
            )
        }
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        continueWatchingViewModel.listState.removeObservers(this)
        // Resetting to NONE matters because the activity-scoped LiveData would otherwise replay
        // the old state to the next view's observer.
        continueWatchingViewModel.listState.setValue(LoadingState.NONE)
        watchlistViewModel.listState.removeObservers(this)
    }

}
