/*
 * Base class for fragments that list saved videos. It wires up the list, loader and empty-state
 * views, switches the list between one, two or three columns by device and orientation, and keeps
 * the scroll position. onPause writes the first child's position and offset into the holder from
 * getSavedScrollState, and restoreScrollPosition applies them once and then clears them.
 * Subclasses call setupViews with their inflated view before the other methods use the lateinit
 * views.
 */
package com.talletix.ui.mylist

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talletix.TalletixApplication
import com.talletix.R
import com.talletix.models.VideoModel
import com.talletix.view.WrapContentLinearLayoutManager
import java.util.ArrayList
import javax.inject.Inject
import unnamed.Reloadable
import unnamed.RootTabFragment

abstract class MyListFragment : RootTabFragment(), Reloadable {

    /**
     * The holder keeps position and offset between onPause and restoreScrollPosition; returning
     * null turns both saving and restoring off.
     */
    abstract fun getSavedScrollState(): ScrollPositionHolder?
    
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    
    lateinit var rvVideos: RecyclerView
        private set
    /**
     * Read once, at construction, from the application context's resources.
     */
    private val isTablet: Boolean = TalletixApplication.Accessors.getAppContext().resources.getBoolean(R.bool.isTablet)
    private var columnCount = 1
    protected lateinit var pbLoader: ProgressBar
    lateinit var llEmptyState: View
        private set
    internal lateinit var tvEmptyTitle: TextView
        private set
    internal lateinit var tvEmptyText: TextView
        private set
    private var viewModel: MyListViewModel? = null

    private val videosLoading: MutableList<Any> = ArrayList()

    /**
     * Holds the first fully visible position captured on a configuration change; 0 means no scroll
     * is re-applied.
     */
    private var restoredPosition = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val homeViewModel: MyListViewModel by activityViewModels {
            viewModelFactory
        }
        viewModel = homeViewModel

        // View lookups happen in setupViews, which this method does not call.
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Must run before rvVideos, pbLoader or the empty-state views are used, because those lateinit
     * fields throw until assigned.
     */
    protected fun setupViews(rootView: View): View {
        pbLoader = rootView.findViewById(R.id.pb_loader)
        llEmptyState = rootView.findViewById(R.id.ll_empty_state)
        tvEmptyTitle = rootView.findViewById(R.id.tv_empty_title)
        tvEmptyText = rootView.findViewById(R.id.tv_empty_text)

        ViewCompat.setScreenReaderFocusable(tvEmptyTitle, true)
        ViewCompat.setScreenReaderFocusable(tvEmptyText, true)

        rvVideos = rootView.findViewById(R.id.rv_videos)
        requireActivity()
        // Starts as a single-column linear list; updateGridColumns later swaps in a grid manager.
        val layoutManager = WrapContentLinearLayoutManager(1)
        rvVideos.layoutManager = layoutManager
        rvVideos.itemAnimator = DefaultItemAnimator()
        val dividerItemDecoration =
            DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        val dividerDrawable = ResourcesCompat.getDrawable(
            requireActivity().resources,
            R.drawable.vertical_divider_item,
            requireActivity().theme
        )
        // If the drawable cannot be loaded, the decoration keeps its default divider.
        if (dividerDrawable != null) {
            dividerItemDecoration.setDrawable(dividerDrawable)
        }
        rvVideos.addItemDecoration(dividerItemDecoration)
        return rootView
    }
    
    override fun scrollToTop() {
        if (::rvVideos.isInitialized) {
            rvVideos.smoothScrollToPosition(0)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // The position is captured before updateGridColumns replaces the layout manager, because
        // the new manager starts at the top. The cast holds because GridLayoutManager extends
        // LinearLayoutManager. A value of -1 (no item is fully visible) keeps the previous value.
        val layoutManager = rvVideos.layoutManager as LinearLayoutManager
        val firstVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition()
        if (firstVisibleItemPosition >= 0) {
            restoredPosition = firstVisibleItemPosition
        }
        super.onConfigurationChanged(newConfig)
        updateGridColumns()
    }

    fun restoreScrollPosition() {
        val scrollState = getSavedScrollState()
        // -1 marks a holder with nothing pending. After restoring, the holder is reset to -1 and
        // 0, so the saved position is applied only once.
        if (scrollState != null && scrollState.getPosition() != -1) {
            val layoutManager = rvVideos.layoutManager
            // A GridLayoutManager also passes this check, because it extends LinearLayoutManager.
            if (layoutManager is LinearLayoutManager) {
                layoutManager.scrollToPositionWithOffset(scrollState.getPosition(), scrollState.getOffset())
            }
            scrollState.setPosition(-1)
            scrollState.setOffset(0)
        }
    }

    fun updateGridColumns() {
        // Phones always get one column. Tablets get 3 in landscape and 2 in portrait, and stay at
        // 1 for any other orientation value.
        columnCount = 1
        if (isTablet) {
            when (resources.configuration.orientation) {
                Configuration.ORIENTATION_LANDSCAPE -> columnCount = 3
                Configuration.ORIENTATION_PORTRAIT -> columnCount = 2
            }
        }
        // Each call creates a fresh manager, which starts at the top, so the captured position has
        // to be scrolled to again.
        val gridLayoutManager = GridContentLayoutManager(columnCount) as RecyclerView.LayoutManager?
        rvVideos.layoutManager = gridLayoutManager
        // Position 0 needs no scroll, because the new manager already starts there.
        if (restoredPosition > 0) {
            rvVideos.scrollToPosition(restoredPosition)
        }
    }

    protected fun showEmptyState(@StringRes titleResId: Int, @StringRes textResId: Int) {
        // Returns quietly if setupViews has not run yet.
        if (!::llEmptyState.isInitialized) return
        tvEmptyTitle.setText(titleResId)
        tvEmptyText.setText(textResId)
        llEmptyState.visibility = View.VISIBLE
        rvVideos.visibility = View.GONE
        // Posted so that screen reader focus moves to the empty message after the visibility
        // change has been applied.
        llEmptyState.post { llEmptyState.performAccessibilityAction(
            AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS,
            null
        ) }
    }

    /**
     * Opens the video's detail screen through the activity's My List view model.
     */
    fun openVideo(video: VideoModel) {
        viewModel?.onPageSelected(video.videoId)
    }

    fun hideLoader() {
        pbLoader.visibility = View.GONE
    }

    /**
     * Built on the application context rather than the fragment's own context.
     */
    inner class GridContentLayoutManager(spanCount: Int) : GridLayoutManager(TalletixApplication.Accessors.getAppContext(), spanCount)

    override fun onPause() {
        super.onPause()
        val scrollState = getSavedScrollState()
        if (scrollState != null) {
            val layoutManager = rvVideos.layoutManager
            val linearLayoutManager = if ((layoutManager is LinearLayoutManager)) {
                layoutManager
            } else {
                null
            }
            val view = linearLayoutManager?.getChildAt(0)
            if (linearLayoutManager != null) {
                if (view != null) {
                    scrollState.setPosition(linearLayoutManager.getPosition(view))
                    // The offset is the child's top minus the list padding, so a partly
                    // scrolled-off row comes back at the same pixel position. For example, a top
                    // of -40 with a padding of 8 stores -48, which scrollToPositionWithOffset
                    // applies again.
                    scrollState.setOffset(view.top - rvVideos.paddingTop)
                }
            }
        }
    }
}
