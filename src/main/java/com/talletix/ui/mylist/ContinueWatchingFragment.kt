/*
 * Shows the logged-in user's watch history as a thumbnail list, with a bottom-sheet menu on each
 * row. On view creation it binds two activity-scoped view models and observes their state. It
 * builds the list from whatever history the view model already holds, then asks the view model to
 * fetch fresh history; results reach this fragment through ContinueWatchingObserver. If nobody is
 * logged in, it shows the empty state and a retry dialog instead of fetching. Scroll state lives
 * in the view model through ScrollPositionHolder, so it outlives this fragment's view.
 */
package com.talletix.ui.mylist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.talletix.R
import com.talletix.di.Injectable
import com.talletix.utils.AuthService
import com.talletix.utils.ContinueWatchingState
import com.talletix.utils.DialogHelper
import unnamed.MyListCallback
import unnamed.WatchlistObserver

class ContinueWatchingFragment : MyListFragment(), Injectable {
    lateinit var continueWatchingViewModel: ContinueWatchingViewModel
        private set
    lateinit var watchlistViewModel: WatchlistViewModel

    private var scrollPosition: Int = 0
    private lateinit var adapter: MyListItemAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        val activity = requireActivity()

        // Both view models come from the activity's store, so the history list and scroll position
        // survive this view being destroyed, and any other fragment asking the same provider gets
        // the same instances.
        continueWatchingViewModel = ViewModelProvider(activity, viewModelFactory).get(ContinueWatchingViewModel::class.java)
        watchlistViewModel = ViewModelProvider(requireActivity(), viewModelFactory).get(WatchlistViewModel::class.java)

        // Observed with viewLifecycleOwner, so the observers detach when the view goes away.
        // LiveData replays its current value when an observer attaches, which is why onDestroyView
        // resets the state.
        continueWatchingViewModel.stateLiveData.observe(viewLifecycleOwner, ContinueWatchingObserver(this))
        watchlistViewModel.state.observe(viewLifecycleOwner, WatchlistObserver(this, 3))

        val fragmentView = inflater.inflate(R.layout.fragment_my_list_thumbs, container, false)

        setupViews(fragmentView)

        pbLoader?.visibility = View.VISIBLE // show progress

        // load the UI before fetching data
        setupData()

        //request data
        if (AuthService.isLoggedIn()) {
            // The list arrives asynchronously through stateLiveData, so the loader stays visible
            // until the observer reacts.
            continueWatchingViewModel.getContinueWatchingList()

        } else {
            // Not logged in: no request is made, so the loader is hidden here and the empty state
            // is shown with a retry dialog, passing null as the dialog's last argument.
            hideLoader()
            showEmptyState(R.string.continue_watching_empty_title, R.string.continue_watching_empty_text)
            DialogHelper.showRetryDialog(activity,
                        resources.getString(R.string.error_message),
                        resources.getString(R.string.error_kapiservice),
                        null)
        }

        return fragmentView
    }

    override fun onDestroyView() {
        super.onDestroyView()

        continueWatchingViewModel.stateLiveData.removeObservers(this)
        // Resetting to NONE stops a finished state such as LOADED or an error from being replayed
        // to the observer that the next onCreateView attaches.
        continueWatchingViewModel.stateLiveData.value = ContinueWatchingState.NONE
        watchlistViewModel.state.removeObservers(this)
    }

    override fun getSavedScrollState(): ScrollPositionHolder? {
        // Can be asked before onCreateView has assigned the view model, so null is returned then
        // rather than touching an uninitialised lateinit.
        return if (::continueWatchingViewModel.isInitialized) continueWatchingViewModel else null
    }

    /**
     * Builds the list with the items already held, before the request: a tap opens the video's
     * detail, the row's menu button the item menu (watchlist add or remove, remove from history).
     */
    private fun setupData() {
        adapter = MyListItemAdapter(requireActivity(), { video, _ ->
            MyListBottomSheet.newInstance(R.menu.mylist_continue_watching_menu, video.title,
                video.videoProgress?.getPositionLabel(), video.isInWatchlist()).apply {
                // MyListCallback is assigned as an (Int) -> Unit, so it receives the picked menu
                // item's id, bound to this fragment and the tapped video.
                onItemSelected = MyListCallback(this@ContinueWatchingFragment, video)
            }.show(childFragmentManager, "MyListBottomSheet")
        }, { video -> openVideo(video) })
        rvVideos.adapter = adapter
        // After a view is recreated, the activity-scoped view model still holds the previous list,
        // so rows appear before the request finishes. On first entry the list is empty.
        adapter.updateItems(continueWatchingViewModel.continueWatchingList)
    }

    /**
     * Shows the loaded history, or the empty state when there is none.
     */
    fun showContinueWatching() {
        hideLoader()
        adapter.updateItems(continueWatchingViewModel.continueWatchingList)
        if (continueWatchingViewModel.continueWatchingList.isEmpty()) {
            showEmptyState(R.string.continue_watching_empty_title, R.string.continue_watching_empty_text)
        } else {
            llEmptyState.visibility = View.GONE
            rvVideos.visibility = View.VISIBLE
            // The scroll position is restored only when there are rows to scroll to.
            restoreScrollPosition()
        }
    }

    /**
     * The watchlist changed: rows are redrawn so their menus offer the right watchlist action.
     */
    fun refreshItems() {
        adapter.notifyDataSetChanged()
    }

    /**
     * Called from ContinueWatchingRetryListener on cancel. Only the loader is hidden; the list and
     * empty state are left as they are.
     */
    fun onRetryCancelled() {
        hideLoader()
    }
}
