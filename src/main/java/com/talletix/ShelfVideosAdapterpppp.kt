/*
 * Shows videos as RecyclerView rows, either as titled screenshot cards or as untitled poster
 * cards, depending on displayMode. setData stores the list and mode and refreshes every row, while
 * updateItem swaps in one video matched by nid and refreshes only that row. Binding loads the
 * image through Picasso, sizes a progress strip from the user's percentage, and attaches a
 * throttled click that passes the video to adapterOnClick. displayMode picks both the inflated
 * layout and which image is bound.
 */
package com.talletix

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.talletix.models.VideoModel
import com.talletix.utils.PicassoHelper
import com.talletix.view.adapters.PaginationAdapter

class ShelfVideosAdapterpppp(val context: Context, val adapterOnClick: (VideoModel) -> Unit) : PaginationAdapter() {

    private var videosList: MutableList<VideoModel>? = null
    private var recyclerView: RecyclerView? = null
    /**
     * Zero or negative selects the titled screenshot layout, and any positive value selects the
     * vertical poster layout without a title.
     */
    private var displayMode = 0
    /**
     * One timestamp is shared by all rows, so the throttle is adapter-wide, and a click within 500
     * ms of construction is ignored.
     */
    private var lastClickedTime = System.currentTimeMillis()
    private val CLICKED_TIME_INTERVAL = 500

    override fun getDataSize(): Int {
        // Reports zero until setData has supplied a list.
        return if (this.videosList == null) {
            0
        } else this.videosList!!.size
    }

    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        try {
            if (videosList == null) return
            var item = videosList!![position]
            var posterUrl: String?
            var viewHolder = holder as ShelfVideosViewHolderpppp? ?: return

            if (displayMode > 0) {
                posterUrl = item.imageModel.posterSmall
                viewHolder.tvTitleVideo.text = ""
            } else {
                posterUrl = item.imageModel.screenshotsSmall
                viewHolder.tvTitleVideo.text = item.title
            }

            PicassoHelper.getInstance(context)!!
                    .load(posterUrl)
                    .into(viewHolder.imgVideo)

            if (item.userProgressPercentage == null) {
                viewHolder.rlProgressContainer.visibility = View.GONE
            } else {
                viewHolder.rlProgressContainer.visibility = View.VISIBLE
                var paramsPercentage: LinearLayout.LayoutParams = viewHolder.llPercentage.layoutParams as LinearLayout.LayoutParams
                var percentage = item.userProgressPercentage
                // The weight is the whole-number part of the percentage, so 42.7 becomes 42.
                paramsPercentage.weight = percentage!!.toInt().toFloat()
                viewHolder.llPercentage.layoutParams = paramsPercentage
            }


            // The listener captures the item bound here, so after updateItem it only sees the new
            // model once notifyItemChanged rebinds this row.
            viewHolder.itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    // Ignore clicks that follow the previous one too quickly
                    val now = System.currentTimeMillis()
                    // For example, clicks at 1000 and 1300 ms: the second is dropped, since 300 <
                    // 500, and lastClickedTime stays at 1000, so a third click at 1600 passes.
                    if (now - lastClickedTime < CLICKED_TIME_INTERVAL) {
                        return
                    } else {
                        lastClickedTime = now
                    }
                    adapterOnClick(item)
                }
            })
            holder!!.itemView.tag = position

        } catch (e: Exception) {
            // Any failure while binding is only printed, which can leave the row partly bound.
            e.printStackTrace()
        }
    }

    override fun onCreateItemViewHolder(parent: ViewGroup?, inflater: LayoutInflater?): RecyclerView.ViewHolder {
        var view: View
        if (displayMode > 0) {
            view = inflater!!.inflate(R.layout.shelf_videos_item_vertical, parent, false)
        } else {
            view = inflater!!.inflate(R.layout.shelf_videos_item, parent, false)
        }
        return ShelfVideosViewHolderpppp(view)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView

    }

    fun setData(dataShelves: MutableList<VideoModel>, displayMode: Int?) {
        if (displayMode != null) {
            this.displayMode = displayMode
        }
        // The != check compares list contents, so an equal list does not trigger a refresh, even
        // when only displayMode changed.
        if (this.videosList != dataShelves) {
            this.videosList = dataShelves
            notifyDataSetChanged()
        }
    }

    inner class ShelfVideosViewHolderpppp(mItemView: View) : RecyclerView.ViewHolder(mItemView) {
        var tvTitleVideo: TextView
        var imgVideo: ImageView
        var llPercentage: LinearLayout
        var rlProgressContainer: RelativeLayout

        init {
            tvTitleVideo = mItemView.findViewById(R.id.tv_title_video)
            imgVideo = mItemView.findViewById(R.id.img_video)
            rlProgressContainer = mItemView.findViewById(R.id.rl_progress_container)
            llPercentage = mItemView.findViewById(R.id.ll_progress_percentage)
        }
    }

    fun updateItemProgressBar(model: VideoModel) {
        updateItem(model)
    }

    fun updateItem(model: VideoModel) {
        try {
            // Only the first video with a matching nid is replaced. A null list throws here and is
            // caught below.
            for (i in 0 until itemCount) {
                if (model.nid == this.videosList!![i].nid) {
                    this.videosList!![i] = model
                    notifyItemChanged(i)
                    break
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
