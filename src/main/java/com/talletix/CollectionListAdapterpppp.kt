/*
 * Shows a list of VideoModel rows in a RecyclerView, each built from one layout and filled by
 * onBindViewHolder with a thumbnail, title, running time, description, episode label and progress
 * bar. Which of these views appear depends on the videoType and isSeries values given at
 * construction. Callers supply data through setData, which replaces the list, or through
 * addVideos, which appends to it, and both notify the RecyclerView. Taps go to adapterOnClick, but
 * one shared time stamp drops any tap that comes within 500 ms of the last accepted one.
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
import com.talletix.utils.DateTimeHelper
import com.talletix.utils.PicassoHelper
import com.talletix.utils.VideoType
import com.talletix.view.ExpandableItemEpisodesView
import com.talletix.view.ExpandableItemSupplierView

class CollectionListAdapterpppp(
    val context: Context,
    val videoType: VideoType,
    val isSeries : Int,
    val adapterOnClick: (VideoModel) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Backing list read by getItemCount and onBindViewHolder; setData swaps in a new copy and
     * addVideos appends to it.
     */
    var videoList = mutableListOf<VideoModel>()

    // variables to store/handle last clicked time of video item
    private var lastClickedTime = System.currentTimeMillis()
    private val CLICKED_TIME_INTERVAL = 500

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ItemHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.collection_videos_list_item,
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int = if (videoList.isEmpty()) 0 else videoList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A position past the end of the list binds nothing, so the recycled row keeps whatever it
        // showed before.
        if(videoList.isNotEmpty() && position < this.videoList.size){
            val video = videoList[position]

            // The cast holds because onCreateViewHolder only creates ItemHolder.
            with(holder as ItemHolder) {
                // loading image
                val imageUrl = video.imageModel.screenshotsSmall
                PicassoHelper.getInstance(context)
                    .load(imageUrl)
                    .into(imgVideo)

                // set data to UI
                tvTitle.text = video.title
                tvTime.text = DateTimeHelper.convertSecondsToHMm(video.runningTime.toInt())


                // Both expandable views get the same text; the when below decides which one is
                // visible.
                expandableItemEpisodesView.setData(video.descriptionText)
                expandableItemSupplierView.setData(video.descriptionText)

                // show episode number followed by video index
                tvNumVideos.text = "Episode ${position + 1}"

                // Each branch sets visibility explicitly because rows are recycled. A VideoType
                // other than these two, or an isSeries value other than 0, 1 or 2, leaves views as
                // the last binding set them, though tvTime is still hidden for COLLECTION.
                when (videoType) {
                    VideoType.PLAYLIST -> {
                        tvTime.visibility = View.VISIBLE
                        expandableItemEpisodesView.visibility = View.VISIBLE
                        expandableItemSupplierView.visibility = View.GONE
                        tvNumVideos.visibility = View.GONE
                    }
                    VideoType.COLLECTION -> {
                        tvTime.visibility = View.GONE
                        if (isSeries == 0){
                            // hide episode number
                            tvNumVideos.visibility = View.GONE
                            expandableItemSupplierView.visibility = View.VISIBLE
                            expandableItemEpisodesView.visibility = View.GONE
                        } else if (isSeries == 1) {
                            // show episode number
                            tvNumVideos.visibility = View.VISIBLE
                            expandableItemEpisodesView.visibility = View.VISIBLE
                            expandableItemSupplierView.visibility = View.GONE
                        }else if (isSeries == 2) {
                            // hide episode number
                            tvNumVideos.visibility = View.GONE
                            expandableItemSupplierView.visibility = View.VISIBLE
                            expandableItemEpisodesView.visibility = View.GONE
                        }
                    }
                    else -> {}
                }

                // set video progress to UI
                if (video.userProgressPercentage == null) {
                    rlProgressContainer.visibility = View.GONE
                } else {
                    rlProgressContainer.visibility = View.VISIBLE
                    val params = llPercentage.layoutParams as LinearLayout.LayoutParams
                    // The progress value is truncated to a whole number and used as the bar's
                    // layout weight, so 42.7 gives weight 42.0.
                    params.weight = video.userProgressPercentage.toInt().toFloat()
                    llPercentage.layoutParams = params
                }

                // The listener is set again on every bind so that it captures this row's current
                // video.
                itemView.setOnClickListener {
                    val currentTime = System.currentTimeMillis()
                    if (currentTime - this@CollectionListAdapterpppp.lastClickedTime < this@CollectionListAdapterpppp.CLICKED_TIME_INTERVAL) {
                        return@setOnClickListener
                    }
                    this@CollectionListAdapterpppp.lastClickedTime = currentTime

                    this@CollectionListAdapterpppp.adapterOnClick.invoke(video)
                }

                holder.itemView.tag = position
            }
        }
    }

    //방송 리스트에 방송 데이터 추가시키는 함수
    fun addVideos(videos: List<VideoModel>) {
        videoList .addAll(videos)

        // The added videos are reported inserted after the ones already held
        if(videoList.size-videos.size-2 > 0){
            // A range insert happens only when more than two videos were held before the append.
            // For example, 3 held plus 5 added gives 8 - 5 - 2 = 1, so positions 3 to 7 are
            // inserted. With 2 held plus 5 added the result is 0, so the whole list is refreshed.
            notifyItemRangeInserted(videoList.size-videos.size, videos.size)
        }else{
            notifyDataSetChanged()
        }
    }

    fun setData(videoList: List<VideoModel>) {
        // Check if we are setting the same data array
        if (this.videoList == videoList) {
            return
        }

        // This makes a copy, so later changes to the caller's list don't reach the adapter without
        // another setData call.
        this.videoList = videoList.toMutableList()
        notifyDataSetChanged()
    }

    inner class ItemHolder(val view: View) : RecyclerView.ViewHolder(view) {
        lateinit var tvTitle: TextView
        lateinit var tvTime: TextView
        lateinit var imgVideo: ImageView
        lateinit var llMoreInfo: LinearLayout
        lateinit var tvNumVideos: TextView
        lateinit var rlProgressContainer: RelativeLayout
        lateinit var llPercentage: LinearLayout

        lateinit var expandableItemEpisodesView: ExpandableItemEpisodesView
        lateinit var expandableItemSupplierView: ExpandableItemSupplierView

        init {
            // Views are looked up once per holder, before any bind reads the lateinit fields.
            initView()
        }

        private fun initView() {
            tvNumVideos = view.findViewById(R.id.tv_num_video)
            tvTitle = view.findViewById(R.id.tv_title)
            tvTime = view.findViewById(R.id.tv_time)
            imgVideo = view.findViewById(R.id.img_video)
            llMoreInfo = view.findViewById(R.id.ll_more_info)
            rlProgressContainer = view.findViewById(R.id.rl_progress_container)
            expandableItemEpisodesView = view.findViewById(R.id.view_expandable_episodes_item)
            expandableItemSupplierView = view.findViewById(R.id.view_expandable_supplier_item)
            llPercentage = view.findViewById(R.id.ll_progress_percentage)
        }
    }
}
