/*
 * Feeds a vertical RecyclerView of shelves, where each row holds its own horizontal RecyclerView
 * of videos driven by a ShelfVideosAdapterpppp, plus an optional loader row at the end. The row
 * type comes from each shelf's displayMode: 0 inflates shelf_item, a positive value inflates
 * shelf_item_vertical, and the position equal to the list size returns -1 for the loader. Shelves
 * arrive through setData and addShelves. Paging within a shelf starts in that row's
 * EndlessScrollListener, which calls itemLoaderListener.loadItems, and results come back through
 * updateShelf or stopLoading. Those methods reach rows through the RecyclerView saved on attach,
 * so they only touch rows that currently have a view holder.
 */
package com.talletix

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talletix.interfaces.listeners.ItemLoaderListener
import unnamed.ShelfModel
import com.talletix.models.VideoModel
import com.talletix.models.cell.ShelfCellModel
import com.talletix.view.WrapContentLinearLayoutManager
import com.talletix.view.listener.EndlessScrollListener
import com.yqritc.recyclerviewflexibledivider.VerticalDividerItemDecoration
import java.util.ArrayList

class ShelvesAdapterpppp(
    private var itemLoaderListener: ItemLoaderListener,
    val adapterOnClick: (item: VideoModel) -> Unit,
    val adapterSeeMoreClicked: (shelfModel: ShelfModel) -> Unit
) : RecyclerView.Adapter<ShelvesAdapterpppp.ShelvesViewHolderpppp>() {

    /**
     * setData stores the caller's list reference here, so later addShelves calls append to that
     * same list object.
     */
    private var shelvesList: MutableList<ShelfCellModel> = ArrayList()
    /**
     * While true, getItemCount reports one extra row at position shelvesList.size, which
     * getItemViewType maps to LOADING.
     */
    private var isLoaderAddedToShelfItem = false
    private val LOADING = -1

    private var recyclerView: RecyclerView? = null
    /**
     * Read only in the holder's init, so changing it affects holders created afterwards, not ones
     * already on screen.
     */
    var isError: Boolean = false
    /**
     * Overwritten with whatever position getItemViewType was last asked about.
     */
    var currentPos: Int = 0


    /**
     * The loader row reuses the shelf_item layout but passes true, so its title and see-more are
     * hidden and its progress bar is shown.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShelvesViewHolderpppp {
        var v: View? = null
        // Negative view type is the bottom loader row
        if (viewType < 0 ) {
            v = LayoutInflater.from(TalletixApplication.instance!!.applicationContext)
                    .inflate(com.talletix.R.layout.shelf_item, parent, false)
            return ShelvesViewHolderpppp(v,true)
        }
        when {
            viewType == 0 -> {
                v = LayoutInflater.from(TalletixApplication.instance!!.applicationContext)
                        .inflate(com.talletix.R.layout.shelf_item, parent, false)
            }
            viewType > 0 -> {
                v = LayoutInflater.from(TalletixApplication.instance!!.applicationContext)
                        .inflate(com.talletix.R.layout.shelf_item_vertical, parent, false)
            }
        }

        // Every view type is negative, zero or positive, and the negative case has already
        // returned, so v is set by this point.
        return ShelvesViewHolderpppp(v!!,false)
    }

    override fun getItemCount(): Int {
        val size = shelvesList.size
        // With 8 shelves and the loader shown this returns 9, and the loader sits at position 8.
        return if (isLoaderAddedToShelfItem) size + 1 else size
    }

    override fun onBindViewHolder(holder: ShelvesViewHolderpppp, position: Int) {
            // The loader position is left unbound and keeps the look set in the holder's init.
            when (position !=  shelvesList.size ){
                true -> holder.updateWithCellModel(shelvesList[position])
            }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Kept so updateShelf, stopLoading and the update loops can find live holders; it stays
        // null until the adapter is attached.
        this.recyclerView = recyclerView
    }

    override fun getItemViewType(position: Int): Int {
        currentPos = position
        return when {
            position ==  shelvesList.size -> LOADING
            else -> {
                val shelfCellModel = shelvesList[position]
                // A missing shelfModel or displayMode falls back to 0, the horizontal shelf_item
                // layout.
                shelfCellModel.shelfModel?.displayMode ?: 0
            }
        }
    }

    fun setData(shelvesList: MutableList<ShelfCellModel>) {
        // The comparison uses list equality, so a new list with the same elements in the same
        // order is ignored and nothing is redrawn.
        if (this.shelvesList != shelvesList) {
            this.shelvesList = shelvesList
            notifyDataSetChanged()
        }
    }

    fun addShelves(shelvesList: MutableList<ShelfCellModel>) {

        this.shelvesList.addAll(shelvesList)
        val shelvesListSize = this.shelvesList.size
        // The appended shelves are reported inserted. With 10 shelves and 5 added, size is 15, so
        // rows 10 to 14 are inserted. If the old list had two or fewer shelves, the whole list is
        // refreshed instead.
        if (shelvesListSize - shelvesList.size - 2 > 0) {
            notifyItemRangeInserted(shelvesListSize - shelvesList.size, shelvesList.size)
        } else {
            notifyDataSetChanged()
        }
    }

    fun updateShelf(shelfCellModel: ShelfCellModel, videoList : MutableList<VideoModel>) {

        // indexOf relies on ShelfCellModel equality, so a shelf that was replaced by setData is
        // not found and the whole list is refreshed instead.
        val indexOf = shelvesList.indexOf(shelfCellModel)

        when {
            indexOf != -1 -> {
                // If the row is on screen, only its inner adapter hears about the new items and
                // the outer row is not rebound. Otherwise the flag is cleared and a full refresh
                // lets the row rebind from the model when it is shown.
                if (recyclerView != null) {
                    val viewHolder = recyclerView?.findViewHolderForAdapterPosition(indexOf) as ShelvesViewHolderpppp?
                    viewHolder?.apply {
                        val shelfVideoSize = shelfCellModel.shelfModel.videosList.size
                        val itemOverride = videoList.size
                        shelfVideosAdapter.setLoadingAdded(false)
                        // This assumes the shelf's videosList already holds the new videos, and
                        // reports them inserted. With 20 videos of which 5 are new, items 15 to 19.
                        shelfVideosAdapter.notifyItemRangeInserted(shelfVideoSize - itemOverride, itemOverride)
                        shelfCellModel.isLoading = false
                        // Returning here means the full refresh below runs only when no holder
                        // exists for the shelf.
                        return
                    }
                }

                shelfCellModel.isLoading = false
                notifyDataSetChanged()

            }
            else -> notifyDataSetChanged()
        }

    }

    fun stopLoading(shelfCellModel: ShelfCellModel) {

        // The flag is cleared before the lookup, so the shelf stops counting as loading even when
        // it is off screen or no longer in the list.
        shelfCellModel.isLoading = false
        val indexOf = shelvesList.indexOf(shelfCellModel)

        when {
            indexOf != -1 -> {
                if (recyclerView != null) {
                    val viewHolder = recyclerView?.findViewHolderForAdapterPosition(indexOf) as ShelvesViewHolderpppp?
                    viewHolder?.apply {
                        shelfVideosAdapter.hideLoadingIndicator()
                        return
                    }
                }
            }

        }

    }

    fun updateShelfProgressBar(model: VideoModel) {

        // The loop also covers the loader position. Positions without a live holder yield null and
        // are skipped. It throws if the adapter was never attached.
        for ( i in 0 until itemCount) {
            val viewHolder = recyclerView!!.findViewHolderForAdapterPosition(i) as ShelvesViewHolderpppp?
            viewHolder?.shelfVideosAdapter?.updateItemProgressBar(model)
        }

    }

    fun updateItem(model: VideoModel) {

        // Same walk as updateShelfProgressBar, passing the model to every visible shelf's inner
        // adapter.
        for ( i in 0 until itemCount) {
            val viewHolder = recyclerView!!.findViewHolderForAdapterPosition(i) as ShelvesViewHolderpppp?
            viewHolder?.shelfVideosAdapter?.updateItem(model)
        }
    }

    /**
     * The isLoading argument fixes the holder as a loader or shelf row once, at creation. Binding
     * never switches it.
     */
    inner class ShelvesViewHolderpppp(view: View,isLoading:Boolean) : RecyclerView.ViewHolder(view) {

        private val tvTitleShelf: TextView = view.findViewById(R.id.tv_title_shelf)
        private val llSeeMore: LinearLayout = view.findViewById(R.id.ll_see_more)
        public val progressBar: ProgressBar = view.findViewById(R.id.pb_loader)
        var rvShelvesVideos: RecyclerView
        private var shelfCellModel: ShelfCellModel? = null
        val shelfVideosAdapter: ShelfVideosAdapterpppp
        private var scrollListener: EndlessScrollListener? = null

        /**
         * The layout manager, divider and inner adapter are made once per holder, so rebinding a
         * recycled holder does not stack decorations.
         */
        init {
            val context = itemView.context
            rvShelvesVideos = view.findViewById(R.id.rv_videos)
            val shelfLayoutManager = WrapContentLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            rvShelvesVideos.layoutManager = shelfLayoutManager
            rvShelvesVideos.addItemDecoration(
                VerticalDividerItemDecoration.Builder(context)
                    .color(ContextCompat.getColor(context, R.color.color_1a1a1a))
                    .sizeResId(R.dimen.home_video_item_space)
                    .marginResId(R.dimen.home_video_item_space)
                    .showLastDivider()
                    .build()
            )

            this.shelfVideosAdapter = ShelfVideosAdapterpppp(context, adapterOnClick)
            if (isLoading){
                tvTitleShelf.visibility = View.GONE
                llSeeMore.visibility = View.GONE
                progressBar.visibility = View.VISIBLE
            }else{
                tvTitleShelf.visibility = View.VISIBLE
                llSeeMore.visibility = View.VISIBLE
                progressBar.visibility = View.GONE
            }
            if (isError) {
                progressBar.visibility = View.GONE
            }
        }

        fun updateWithCellModel(shelfCellModel: ShelfCellModel) {
            this.shelfCellModel = shelfCellModel
            tvTitleShelf.text = shelfCellModel.shelfModel.title
            shelfVideosAdapter.setData(shelfCellModel.shelfModel.videosList, shelfCellModel.shelfModel.displayMode)
            rvShelvesVideos.adapter = shelfVideosAdapter
            // Drops the listener left by the shelf this holder showed before, so scrolling cannot
            // page videos into the wrong shelf.
            rvShelvesVideos.clearOnScrollListeners()
            llSeeMore.setOnClickListener(object  : View.OnClickListener{
                override fun onClick(view: View?) {
                    // See-more passes a new ShelfModel with copied fields. videosList is assigned
                    // as the same list reference, not copied.
                    val shelfModel = ShelfModel()
                    shelfModel.shelfId = shelfCellModel.shelfModel.shelfId
                    shelfModel.tid = shelfCellModel.shelfModel.tid
                    shelfModel.displayMode = shelfCellModel.shelfModel.displayMode
                    shelfModel.itemPerPage = shelfCellModel.shelfModel.itemPerPage
                    shelfModel.videosList = shelfCellModel.shelfModel.videosList
                    shelfModel.title = shelfCellModel.shelfModel.title
                    adapterSeeMoreClicked(shelfModel)
                }
            })
            val layoutManager = rvShelvesVideos.layoutManager as LinearLayoutManager

            scrollListener = object : EndlessScrollListener(layoutManager) {
                override fun onScrolledToTheEnd() {

                    // When the shelf can load no more, paging is stopped through stopNotify, the
                    // loading flag is cleared and the loader row's progress bar is hidden.
                    if(!shelfCellModel.isCanDownload){
                        stopNotify = true
                        shelfCellModel.isLoading = false
                        hideBottomLoader()
                        return
                    }
                    shelfCellModel.isLoading = true
                    shelfVideosAdapter.showLoadingIndicator()
                    // The current video count is the offset for the next page. A shelf holding 20
                    // videos asks for items from 20 on.
                    itemLoaderListener.loadItems(shelfCellModel, shelfCellModel.shelfModel.videosList.size)
                }

                override fun getIsLoading(): Boolean {
                    return shelfCellModel.isLoading
                }

                override fun setIsLoading(newIsLoading: Boolean) {
                    shelfCellModel.isLoading = newIsLoading
                }

                override fun onPositionChanged(firstVisibleItemPosition: Int,recyclerView: RecyclerView) {
                    // The first visible position and its left edge are stored so the next bind can
                    // restore the shelf's scroll through scrollToPositionWithOffset.
                    shelfCellModel.xPosition = firstVisibleItemPosition
                    try {
                        val holder = recyclerView.findViewHolderForAdapterPosition(firstVisibleItemPosition) as ShelfVideosAdapterpppp.ShelfVideosViewHolderpppp
                        val setxOffset = holder.itemView.left

                        // A positive left edge on item 0 is stored as 0, so a restore snaps to the
                        // start. A left edge of -40 on item 3 is kept, so item 3 returns partly
                        // scrolled off.
                        shelfCellModel.xOffset = if (firstVisibleItemPosition == 0 && setxOffset > 0) 0 else setxOffset

                    }catch (ex : Exception){
                        // If no holder exists at that position the cast throws, and the previous
                        // xOffset stays while xPosition is already updated.
                        ex.printStackTrace()
                    }
                }
            }
            rvShelvesVideos.addOnScrollListener(scrollListener!!)
            (rvShelvesVideos.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(shelfCellModel.xPosition,shelfCellModel.xOffset)
        }
    }

    fun showLoadingIndicator() {
        isLoaderAddedToShelfItem = true
        // The loader takes position shelvesList.size, one past the last shelf, after the flag has
        // made getItemCount count it.
        notifyItemInserted(shelvesList.size)
    }

    fun hideLoadingIndicator() {
        isLoaderAddedToShelfItem = false


        // The flag is cleared before the removal notice, so the count already excludes the row
        // being removed.
        notifyItemRemoved(shelvesList.size)
    }

    fun hideBottomLoader() {
        // Only hides the loader's progress bar. The row itself stays counted until
        // hideLoadingIndicator is called. It throws if the adapter was never attached.
        val holder = recyclerView!!.findViewHolderForAdapterPosition(shelvesList.size) as ShelvesViewHolderpppp?
        holder?.apply {
            progressBar.visibility = View.GONE
        }
    }
}
