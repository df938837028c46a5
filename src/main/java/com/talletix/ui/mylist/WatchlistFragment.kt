/*
 * Shows the user's watchlist videos in a paged list, driven by state events from a view model
 * scoped to the activity. On creation it first shows any items the view model already holds and
 * then asks it for the watchlist. LIST_LOADED or VIDEO_ADDED leads to loading page 0, and
 * ITEMS_LOADED or VIDEO_DELETED rebuilds or refreshes the adapter. Scrolling near the end asks for
 * the next page, worked out from the number of items shown, and isLoading and hasMore decide
 * whether a request is made.
 */
package com.talletix.ui.mylist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talletix.R
import com.talletix.di.Injectable
import com.talletix.models.VideoModel
import com.talletix.utils.WatchlistState
import com.talletix.view.listener.EndlessScrollListener
import unnamed.MyListMenuAction

class WatchlistFragment : MyListFragment(), Injectable {
    /**
     * Scoped to the activity, so its items and saved scroll position outlive this fragment's view.
     */
    private lateinit var watchlistViewModel: WatchlistViewModel
    private var adapter: MyListItemAdapter? = null
    /**
     * Read by the scroll listener through isLoading(). It starts true and is cleared only at the
     * end of updateAdapter, so no page is requested before the first one is shown.
     */
    private var isLoading = true
    /**
     * True while the adapter shows fewer items than the watchlist lists; set in updateAdapter.
     */
    private var hasMore = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        requireActivity().run {
            watchlistViewModel = ViewModelProvider(this, viewModelFactory).get(WatchlistViewModel::class.java)
        }

        watchlistViewModel.state.observe(viewLifecycleOwner) {
            when (it) {
                WatchlistState.VIDEO_ADDED -> {
                    // The view model has cleared its items after an add, so the list is loaded
                    // again from the first page.
                    loadItems(0)
                }
                WatchlistState.VIDEO_DELETED -> {
                    updateAdapter()
                }
                WatchlistState.ITEMS_LOADED -> {
                    updateAdapter()
                }
                WatchlistState.LIST_LOADED -> {
                    loadItems(0)
                }
                WatchlistState.ERROR -> {
                    // On error only the loader is hidden, and any list already shown stays as it
                    // is.
                    pbLoader.visibility = View.GONE
                }
                else -> {}
            }
        }

        val view = inflater.inflate(R.layout.fragment_myvideos, container, false)

        setupViews(view)

        pbLoader.visibility = View.VISIBLE

        // Shows cached items before getWatchlist below starts the network request.
        fetchData()

        watchlistViewModel.getWatchlist()

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        watchlistViewModel.state.removeObservers(this)
        // Resets the state so that the last event is not delivered again when an observer is
        // attached to the next view.
        watchlistViewModel.state.value = WatchlistState.NONE
    }

    private fun initScrollListener() {
        rvVideos.clearOnScrollListeners()

        rvVideos.addOnScrollListener(object : EndlessScrollListener(rvVideos.layoutManager as LinearLayoutManager) {
            override fun loadMore() {
                // With no further pages, the listener's own loading flag is set and no request is
                // made.
                if (!hasMore) {
                    loading = true
                    return
                }

                this@WatchlistFragment.isLoading = true

                // The page index comes from the items shown at 20 per page: 40 items gives page 2.
                // Posting runs the request after the current scroll pass.
                rvVideos.post { loadItems(adapter!!.itemCount / 20) }
            }

            override fun onScrolled(pos: Int, rV: RecyclerView) {}
            override fun isLoading() = this@WatchlistFragment.isLoading
        })
    }

    private fun loadItems(page: Int) {
        if (page == 0) {
            // A fresh listener drops the paging state of the previous list.
            initScrollListener()
        }

        watchlistViewModel.getWatchlistItems(page)
    }

    private fun updateAdapter() {
        // A new adapter is built the first time and whenever page 0 has just been loaded. Later
        // pages reuse the adapter.
        if (adapter == null || watchlistViewModel.page == 0) {
            adapter = MyListItemAdapter(requireActivity(), MyListMenuAction(this), { video ->
                openVideo(video)
            }).apply {
                stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
            }

            rvVideos.adapter = adapter

            initScrollListener()
        } else {
            if (rvVideos.adapter == null) {
                rvVideos.adapter = adapter
            }

            rvVideos.adapter!!.notifyDataSetChanged()
        }

        // Items without a video model are left out of what the adapter shows.
        adapter!!.updateItems(watchlistViewModel.items.mapNotNull { it.videoModel } as ArrayList<VideoModel>)

        // With 20 items shown and 35 in the watchlist, hasMore is true. With no watchlist the
        // total counts as 0, so hasMore is false.
        hasMore = adapter!!.itemCount < (watchlistViewModel.watchList?.itemList?.size ?: 0)

        updatePagination()

        adapter!!.hideFooter()

        // Lets the scroll listener ask for the next page again.
        isLoading = false

        updateEmptyState()
    }

    /**
     * Shows the items already held, before the request for the list.
     */
    private fun fetchData() {
        if (watchlistViewModel.items.isNotEmpty()) {
            updateAdapter()
        }
    }

    /**
     * Once a page is shown, the saved scroll position is put back.
     */
    private fun updatePagination() {
        restoreScrollPosition()
    }

    private fun updateEmptyState() {
        hideLoader()
        if (adapter!!.items.isEmpty()) {
            showEmptyState(R.string.watchlist_empty_title, R.string.watchlist_empty_text)
        } else {
            llEmptyState.visibility = View.GONE
            rvVideos.visibility = View.VISIBLE
        }
    }

    /**
     * Null until onCreateView has obtained the view model.
     */
    override fun getSavedScrollState() = when {
        ::watchlistViewModel.isInitialized -> watchlistViewModel
        else -> null
    }
}
