package com.talletix

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talletix.coordinators.BaseCoordinator
import com.talletix.interfaces.listeners.DialogListener
import com.talletix.models.BaseVideoModel
import com.talletix.utils.DialogHelper
import com.talletix.utils.IdType
import com.talletix.utils.VideoListState
import com.talletix.view.listener.EndlessScrollListener
import unnamed.MenuItemClickListener

/**
 * "See more": the videos of a shelf, a term, a product's recommendations or the whole library
 * (args id and idType), loaded 20 at a time while the list scrolls. A tap opens the movie detail.
 */
class VideoListDisplayFragment : VideoListBaseFragment(), MenuItemClickListener {

    lateinit var viewModel: VideoListDisplayViewModel
    var adapter: VideoListDisplayAdapter? = null

    /** True while a page is being loaded. */
    var hasLoaded = false

    private val args: VideoListDisplayFragmentArgs
        get() = VideoListDisplayFragmentArgs.fromBundle(requireArguments())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = bindViews(inflateView(inflater, container))
        viewModel = ViewModelProvider(this, viewModelFactory).get(VideoListDisplayViewModel::class.java)
        viewModel.userFlowOptions = args.currentTab
        (activity as RootTabbarActivity).setToolbarState(args.title ?: "", false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.state.observe(viewLifecycleOwner, Observer { state -> onStateChanged(state) })

        val adapter = adapter
        if (adapter == null) {
            loadPage(0)
        } else {
            // Back from a detail screen: the pages loaded so far are shown again.
            rvVideos.adapter = adapter
            attachScrollListener()
            updateVideoCount(viewModel.totalVideos)
            hideLoader()
        }
    }

    private fun loadPage(offset: Int) {
        hasLoaded = true
        showLoader()
        viewModel.loadVideos(args.id ?: "", args.idType ?: IdType.NONE, offset)
    }

    private fun onStateChanged(state: VideoListState) {
        when (state) {
            VideoListState.UPDATED -> {
                // Consumed here, so a new view does not append the same page again.
                viewModel.state.value = VideoListState.NONE
                showPage()
            }
            VideoListState.ERROR -> {
                viewModel.state.value = VideoListState.NONE
                DialogHelper.showOkCancelDialog(requireActivity(), ListLoadCallback(), getString(R.string.error), viewModel.errorMessage, true)
            }
            VideoListState.NONE -> {}
        }
    }

    private fun showPage() {
        val items = ArrayList(viewModel.videos.filterNotNull())
        var adapter = adapter
        if (adapter == null) {
            // First page: the library header is shown above the list of all videos.
            adapter = VideoListDisplayAdapter(requireContext(), args.idType == IdType.NONE, this)
            this.adapter = adapter
            adapter.videos = items
            rvVideos.adapter = adapter
            attachScrollListener()
            adapter.notifyDataSetChanged()
        } else {
            val size = adapter.videos.size
            adapter.videos.addAll(items)
            adapter.notifyItemRangeInserted(size + (if (args.idType == IdType.NONE) 1 else 0), items.size)
        }
        updateVideoCount(viewModel.totalVideos)
        hideLoader()
        hasLoaded = false
    }

    private fun attachScrollListener() {
        rvVideos.clearOnScrollListeners()
        rvVideos.addOnScrollListener(VideoScrollListener(rvVideos.layoutManager as LinearLayoutManager))
    }

    override fun onMenuItemClicked(view: View, video: BaseVideoModel) {
        val action = HomeDirections.ActionGlobalToMovieDetail(video.videoId)
        args.currentTab?.let { action.arguments["currentTab"] = it }
        (activity as RootTabbarActivity).navController.navigate(action, BaseCoordinator.defaultNavOptions())
    }

    /** Next page when the end of the list comes near, while videos are left to load. */
    inner class VideoScrollListener(layoutManager: LinearLayoutManager) : EndlessScrollListener(layoutManager) {
        override fun isLoading(): Boolean = hasLoaded

        override fun loadMore() {
            val loaded = adapter?.videos?.size ?: return
            if (loaded < viewModel.totalVideos) {
                loadPage(loaded)
            }
        }

        override fun onScrolled(pos: Int, rV: RecyclerView) {
        }
    }

    /** The load error was acknowledged: scrolling may try the page again. */
    inner class ListLoadCallback : DialogListener {
        override fun onConfirm() {
            hideLoader()
            hasLoaded = false
        }

        override fun onCancel() {
            hideLoader()
            hasLoaded = false
            if (adapter == null) loadPage(0)
        }
    }
}
