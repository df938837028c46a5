/*
 * Provides the shared base for screens that list videos in a RecyclerView with a count header, a
 * loader and a remove-from-list menu. onCreateView fetches the activity-scoped MyListViewModel
 * first. A subclass then inflates through inflateView and calls bindViews, which looks up the
 * lateinit views and configures the list; any method that touches those views throws if it runs
 * before bindViews. showMenu and hideMenu toggle the grey-out overlay and the menu, and post
 * DISABLE_SCREEN or ENABLE_SCREEN to the shared state. The accessibility delegate and onPause both
 * close the menu through hideMenu.
 */
package com.talletix

import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

import com.talletix.models.VideoModel
import com.talletix.ui.home.BaseFragment
import com.talletix.ui.mylist.MyListViewModel
import com.talletix.utils.MyListState
import com.talletix.view.WrapContentLinearLayoutManager
import com.talletix.view.listener.RefreshProgressBarListener

import javax.inject.Inject

abstract class VideoListBaseFragment: BaseFragment(), RefreshProgressBarListener {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var rlGreyoutHeader: RelativeLayout
    lateinit var tvNumVideos: TextView
    lateinit var rvVideos: RecyclerView
    lateinit var rlMenuWatchlist: RelativeLayout
    lateinit var llRemoveFromList: LinearLayout
    lateinit var tvRemoveFromList: TextView
    lateinit var llCancelRemove: LinearLayout
    lateinit var pbLoader: ProgressBar
    lateinit var viewGreyoutHeaderToList: View

    private var videoModels: List<VideoModel> = ArrayList()

    // While the menu is open, hide it whenever accessibility focus is cleared
    // somewhere in the fragment outside the menu's own actions.
    private val accessibilityDelegate = object: View.AccessibilityDelegate() {
        // bindViews installs this delegate on the root view, so it sees each accessibility event
        // that bubbles up from any descendant. Returning the super result keeps normal propagation
        // whether or not the menu was hidden.
        override fun onRequestSendAccessibilityEvent(host: ViewGroup, child: View, event: AccessibilityEvent): Boolean {
            if (viewGreyoutHeaderToList.isVisible && event.eventType == AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUS_CLEARED &&
                    !llRemoveFromList.isAccessibilityFocused && !llCancelRemove.isAccessibilityFocused) {
                hideMenu()
            }

            return super.onRequestSendAccessibilityEvent(host, child, event)
        }
    }

    lateinit var baseViewModel: MyListViewModel

    fun showMenu() {
        // postValue delivers the new state on the main thread later, so observers see
        // DISABLE_SCREEN after these visibility changes are already applied.
        baseViewModel.state.postValue(MyListState.DISABLE_SCREEN)
        viewGreyoutHeaderToList.isVisible = true
        rlMenuWatchlist.isVisible = true
    }

    fun hideMenu() {
        // ENABLE_SCREEN is posted even when the menu is already closed, for example when onPause
        // calls this with nothing open.
        baseViewModel.state.postValue(MyListState.ENABLE_SCREEN)
        viewGreyoutHeaderToList.isVisible = false
        // The announcement happens only if the menu was actually showing, so repeated calls from
        // the delegate or onPause stay silent.
        if(rlMenuWatchlist.isVisible) {
            rlMenuWatchlist.isVisible = false
            with(rlMenuWatchlist) {
                announceForAccessibility(getString(R.string.delete_watchlist))
            }
        }
    }

    open fun bindViews(view: View): View {
        with(view) {
            setAccessibilityDelegate(accessibilityDelegate)
            rlGreyoutHeader = findViewById(R.id.rlGreyoutHeader)
            tvNumVideos = findViewById(R.id.tvNumVideos)
            rvVideos = findViewById(R.id.rvVideos)
            rlMenuWatchlist = findViewById(R.id.rlMenuWatchlist)
            llRemoveFromList = findViewById(R.id.llRemoveFromList)
            tvRemoveFromList = findViewById(R.id.tvRemoveFromList)
            llCancelRemove = findViewById(R.id.llCancelRemove)
            pbLoader = findViewById(R.id.pbLoader)
            // MULTIPLY with Color.GRAY scales each colour channel by 0x88/0xFF. A white spinner
            // pixel therefore becomes 0x888888.
            pbLoader.indeterminateDrawable.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY)

            viewGreyoutHeaderToList = findViewById(R.id.viewGreyoutHeaderToList)
            // setupRecyclerView looks rvVideos up again from the root it is given, so it also
            // works when called directly with any view that contains R.id.rvVideos.
            setupRecyclerView(view= this)
        }
        return view
    }

    fun setupRecyclerView(view: View) {
        rvVideos = view.findViewById(R.id.rvVideos)
        val layoutManager = WrapContentLinearLayoutManager(requireActivity())
        rvVideos.layoutManager = layoutManager
        rvVideos.itemAnimator = DefaultItemAnimator()
        val dividerItemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        val dd = ResourcesCompat.getDrawable(requireActivity().resources, R.drawable.simple_divider, requireActivity().theme)

        // If the divider drawable cannot be loaded, the decoration keeps the default divider that
        // DividerItemDecoration reads from the theme's listDivider attribute.
        if (dd != null) {
            dividerItemDecoration.setDrawable(dd)
        }

        // Each call adds another decoration, so calling setupRecyclerView twice on the same list
        // draws two dividers per item.
        rvVideos.addItemDecoration(dividerItemDecoration)
    }

    fun inflateView(inflater: LayoutInflater, container: ViewGroup?): View {
        //inflates the shared video list layout
        return inflater.inflate(R.layout.fragment_video_list, container, false)
    }

    fun updateVideoCount(videoCount: Int) {
        // A count of 1 picks R.string.video. Counts of 0 or 2 both pick R.string.videos, giving
        // text such as "2 " followed by that string.
        val videoNoun = getString(if (videoCount == 1) R.string.video else R.string.videos)
        tvNumVideos.text = "$videoCount $videoNoun"
    }

    fun showLoader() {
        pbLoader.isVisible = true
    }

    fun hideLoader() {
        pbLoader.isVisible = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // The ViewModel is scoped to the activity, so every fragment of the same activity shares
        // one MyListViewModel and its state. viewModelFactory must already be injected when this
        // runs.
        baseViewModel = ViewModelProvider(requireActivity(), viewModelFactory).get(MyListViewModel::class.java)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onPause() {
        super.onPause()
        // Closing the menu on pause also posts ENABLE_SCREEN, so the shared state is not left
        // disabled while the screen is away.
        hideMenu()
    }
}
