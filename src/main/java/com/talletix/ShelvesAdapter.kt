/*
 * Drives a vertical RecyclerView with three kinds of rows: a header at position 0, one row per
 * ShelfCellModel at positions 1 to shelves.size, and, while showLoader is true, a loading footer
 * at shelves.size + 1. The header shows an optional info banner and, when showHeader is set, the
 * current library name. Each shelf row owns a horizontal VideoShelfAdapter whose item clicks go to
 * shelfCallbacks, plus a see-more listener and a ShelfScrollListener, and its horizontal scroll is
 * restored from the cell on every bind. Setting shelves, showLoader or banner sends no
 * notification by itself; only hideLoadingFooter notifies.
 */
package com.talletix

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talletix.models.InfoBannerModel
import com.talletix.models.ShelfCellModel
import com.talletix.models.TokenModel
import com.talletix.utils.AuthService
import com.talletix.view.WrapContentLinearLayoutManager
import unnamed.BannerCallback
import unnamed.BannerDismissListener
import unnamed.ClickListener
import unnamed.FragmentActionHandler
import unnamed.SeeMoreClickListener
import unnamed.ShelfHeaderCallback

class ShelvesAdapter (private val showHeader: Boolean, val fragment: CategoryShelfFragment, private val shelfCallbacks: FragmentActionHandler, private val videoCallbacks: ShelfHeaderCallback) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Index i of this list is shown at adapter position i + 1, because position 0 is always the
     * header.
     */
    var shelves = ArrayList<ShelfCellModel>()

    /**
     * When true, getItemCount reports one extra item, the loading footer at position shelves.size
     * + 1.
     */
    var showLoader = false
    /**
     * Read by hideLoadingFooter as the footer's adapter position; -1 means none is recorded.
     */
    var bannerPosition = -1

    /**
     * These header and footer view types must not equal any displayMode used for shelf rows;
     * HEADER_VIEW evaluates to Int.MIN_VALUE + 1, one above FOOTER_VIEW.
     */
    private val FOOTER_VIEW = Int.MIN_VALUE
    private val HEADER_VIEW = -2.shl(30) + 1

    var bannerActionListener: BannerCallback? = null
    /**
     * Read only when a ShelfViewHolder is created, so changing it has no effect on holders that
     * already exist.
     */
    var hideLoaders: Boolean = false

    var recyclerView: RecyclerView? = null
    var banner: InfoBannerModel? = null

    /**
     * Clears the footer flag and bannerPosition together. If the recorded position is the footer
     * slot, for example 4 shelves with bannerPosition 5, only item 5 is removed; any other value,
     * including -1, falls back to notifyDataSetChanged so the count drop from shelves.size + 2 to
     * shelves.size + 1 is still reported.
     */
    fun hideLoadingFooter() {
        if (!showLoader) return
        val position = bannerPosition
        showLoader = false
        bannerPosition = -1
        if (position == shelves.size + 1) {
            notifyItemRemoved(position)
        } else {
            notifyDataSetChanged()
        }
    }

    /**
     * Header plus shelves, plus the footer while showLoader is on: 3 shelves give 4 items, or 5
     * with the loader.
     */
    override fun getItemCount(): Int {
        return if (showLoader) shelves.size + 2 else shelves.size + 1
    }

    /**
     * The footer case only matches while showLoader is true, since otherwise the last position is
     * shelves.size. A shelf row's view type is its displayMode, which onCreateViewHolder maps to
     * the horizontal layout for 0 and to the vertical layout for any other value; a cell without a
     * shelfModel gets 0.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            position == 0 -> HEADER_VIEW
            position == shelves.size + 1 -> FOOTER_VIEW
            shelves[position - 1].shelfModel != null -> shelves[position - 1].shelfModel.displayMode
            else -> 0
        }
    }

    override fun onAttachedToRecyclerView(recyclerV: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerV)
        recyclerView = recyclerV
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (position == 0) {
            val headerHolder = holder as HeaderViewHolder
            // The properties are copied to locals so the null check below can smart-cast them,
            // which Kotlin does not allow on a mutable property.
            val banner = banner
            val listener = bannerActionListener
            val v = headerHolder.headerView
            val bannerView = v.findViewById<View>(R.id.cl_infoBanner)
            // A null or dismissed banner hides only the banner block; the rest of the header keeps
            // what HeaderViewHolder set up at creation.
            if (banner == null || banner.isDismissed) {
                bannerView?.visibility = View.GONE
            } else {
                val title = v.findViewById<TextView>(R.id.bannerTitle)
                title?.text = banner.title
                // Title and message are each hidden when null or empty, so no blank text view is
                // left in the banner.
                title?.visibility = if (!banner.title.isNullOrEmpty()) View.VISIBLE else View.GONE

                val message = v.findViewById<TextView>(R.id.bannerMessage)
                message?.text = banner.message
                message?.visibility =
                    if (!banner.message.isNullOrEmpty()) View.VISIBLE else View.GONE

                val action = v.findViewById<TextView>(R.id.bannerAction)
                val actionUrl = banner.callToActionUrl
                val actionText = banner.callToActionText
                // The action link needs both a URL and a label and is hidden if either is missing;
                // its content description adds the external-link string after the label.
                if (actionUrl.isNullOrEmpty() || actionText.isNullOrEmpty()) {
                    action?.visibility = View.GONE
                } else {
                    action?.text = actionText
                    action?.contentDescription = "$actionText. ${TalletixApplication.instance.getString(R.string.external_link)}"
                    action?.visibility = View.VISIBLE
                    action?.setOnClickListener(ClickListener(banner, 3))
                }

                val dismiss = v.findViewById<View>(R.id.bannerDismiss)
                // The dismiss control is shown only for dismissable banners, but its click
                // listener is attached in either case.
                dismiss?.visibility = if (banner.isDismissable) View.VISIBLE else View.GONE
                dismiss?.setOnClickListener(BannerDismissListener(listener, banner, bannerView))

                bannerView?.visibility = View.VISIBLE
            }
        } else if (position != shelves.size + 1) {
            val shelfItem =
                shelves[position - 1]
            val viewHolder = holder as ShelfViewHolder
            val mAdapter = viewHolder.videosAdapter
            val headerView = viewHolder.watchlistHeader
            val watchlistTagline = viewHolder.taglineView
            val videosView = viewHolder.videosView
            val titleView = viewHolder.titleView
            // Title, see-more button and loader are reset on every bind, so a recycled holder
            // always shows the normal shelf state.
            titleView.visibility = View.VISIBLE
            val btnSeeMore = viewHolder.seeMoreButton
            btnSeeMore.visibility = View.VISIBLE
            viewHolder.loader.visibility = View.GONE
            titleView.text = shelfItem.shelfModel.title
            // The personal watchlist is recognised by its shelfId alone; both branches set every
            // watchlist view so a recycled holder does not keep the previous shelf's styling.
            val isWatchlist = shelfItem.shelfModel.shelfId == "personal_watchlist"
            val watchlistBar = viewHolder.watchlistBar
            if (isWatchlist) {
                watchlistBar?.visibility = View.VISIBLE
                watchlistTagline?.text = viewHolder.itemView.context.getString(R.string.watchlist_tagline)
                watchlistTagline?.visibility = View.VISIBLE
                headerView?.setBackgroundResource(R.drawable.watchlist_header_gradient)
            } else {
                watchlistBar?.visibility = View.GONE
                watchlistTagline?.visibility = View.GONE
                headerView?.background = null
            }
            // The holder's single inner adapter is refilled with this shelf's videos, display mode
            // and personal flag on each bind.
            mAdapter.submitVideos(shelfItem.shelfModel.videos, shelfItem.shelfModel.displayMode, shelfItem.shelfModel.isPersonalShelf)

            videosView.adapter = mAdapter
            // Listeners from the holder's previous binding are removed first; otherwise each
            // rebind would add another ShelfScrollListener, and the older ones would stay attached
            // for a different cell.
            videosView.clearOnScrollListeners()
            // Set contentDescription for see more button with shelf context
            btnSeeMore.contentDescription = "${btnSeeMore.context.getString(R.string.see_more)} ${shelfItem.shelfModel.title}"
            btnSeeMore.setOnClickListener(SeeMoreClickListener(3, shelfItem, this))

            val list = videosView.layoutManager
            videosView.addOnScrollListener(
                ShelfScrollListener(
                    shelfItem,
                    this,
                    viewHolder,
                    list
                )
            )

            // Restores the inner list to the item index and pixel offset stored on the cell. The
            // cast and !! depend on the layout manager set in ShelfViewHolder's init being a
            // LinearLayoutManager.
            val xPosition =
                shelfItem.xPosition
            val xOffset =
                shelfItem.xOffset
            val layoutManager = videosView.layoutManager as LinearLayoutManager?
            layoutManager!!.scrollToPositionWithOffset(xPosition, xOffset)
        }
    }

    /**
     * The footer inflates the ordinary shelf_item layout in loading mode, so it shows the progress
     * bar instead of a title and button.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            HEADER_VIEW -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.shelves_header, parent, false)
                HeaderViewHolder(view)
            }

            FOOTER_VIEW -> {
                val loaderView = LayoutInflater.from(parent.context).inflate(R.layout.shelf_item, parent, false)
                ShelfViewHolder(loaderView, true)
            }

            0 -> {
                val v = LayoutInflater.from(parent.context).inflate(R.layout.shelf_item, parent, false)
                ShelfViewHolder(v, false)
            }

            else -> {
                val v = LayoutInflater.from(parent.context).inflate(R.layout.shelf_item_vertical, parent, false)
                ShelfViewHolder(v, false)
            }
        }
    }

    /**
     * Runs once when the holder is created, not on each bind, so the library name and its
     * kids-mode description reflect the identity and mode at inflation time; the description
     * string takes the displayed name as its format argument.
     */
    inner class HeaderViewHolder(val headerView: View) : RecyclerView.ViewHolder(headerView) {
        init {
            if (showHeader) {
                headerView.findViewById<View>(R.id.header_layout).visibility = View.VISIBLE
                val textView = headerView.findViewById<TextView>(R.id.tv_library_name)
                textView?.visibility = View.VISIBLE
                textView?.text = AuthService.getInstance().user?.currentIdentity?.domainName
                textView?.contentDescription = TalletixApplication.instance.getString(
                    if (TokenModel.getIsKidsModeOn()) {
                        R.string.current_library_description_kids
                    } else {
                        R.string.current_library_description
                    },
                    textView.text
                )
            }
        }
    }

    /**
     * The nullable view fields may be absent from the inflated layout, so bind code only touches
     * them through ?.
     */
    inner class ShelfViewHolder(view: View, isLoading: Boolean) : RecyclerView.ViewHolder(view) {
        val titleView: TextView = view.findViewById(R.id.tv_title_shelf)

        val seeMoreButton: Button = view.findViewById(R.id.btn_see_more)
        val taglineView: TextView? = view.findViewById(R.id.tv_tagline)
        val watchlistBar: View? = view.findViewById(R.id.v_watchlist_bar)
        val watchlistHeader: View? = view.findViewById(R.id.ll_watchlist_header)
        val loader: ProgressBar = view.findViewById(R.id.pb_loader)
        val videosView: RecyclerView = view.findViewById(R.id.rv_videos)
        val videosAdapter: VideoShelfAdapter

        init {
            val context: Context = view.context

            // Each holder gets its own horizontal layout manager, divider and VideoShelfAdapter,
            // so rows never share scroll state or item lists.
            videosView.layoutManager = WrapContentLinearLayoutManager(RecyclerView.HORIZONTAL)

            val horizontalDecoration = androidx.recyclerview.widget.DividerItemDecoration(context, RecyclerView.HORIZONTAL).apply {
                val dividerDrawable = context.resources.getDrawable(
                    R.drawable.horizontal_divider_item, context.theme)
                // The custom divider is applied only when the drawable resolves; otherwise the
                // decoration keeps its default divider.
                if (dividerDrawable != null) {
                    setDrawable(dividerDrawable)
                }
            }

            videosView.addItemDecoration(horizontalDecoration)

            // Video clicks in this row are forwarded straight to the adapter's shelfCallbacks.
            videosAdapter = VideoShelfAdapter(context) { shelfCallbacks.invoke(it) }
            when {
                isLoading -> {
                    titleView.visibility = View.GONE
                    seeMoreButton.visibility = View.GONE
                    loader.visibility = View.VISIBLE
                }

                !isLoading -> {
                    titleView.visibility = View.VISIBLE
                    seeMoreButton.visibility = View.VISIBLE
                    loader.visibility = View.GONE
                }
            }
            // hideLoaders overrides the loading state, so a footer holder created while it is set
            // shows no title, button or loader.
            if (hideLoaders) {
                loader.visibility = View.GONE
            }
        }
    }
}
