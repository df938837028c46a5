/*
 * Shows watchlist entries in a paginated RecyclerView list, binding each entry's title, landscape
 * poster, kids badge, HTML description and watch progress into a WatchlistViewHolder. The
 * PaginationAdapter base calls getContentCount, createContentViewHolder and bindContentViewHolder;
 * this adapter supplies only the content rows. The videos list is the shared state: addVideos
 * appends a page and notifies just the inserted range, while updateVideos replaces the whole list.
 * Menu-button clicks go to menuClickListener, and poster or description clicks go to
 * videoClickListener, each with the video's id.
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

import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView

import com.talletix.kapi.VideoImageType
import com.talletix.models.TokenModel
import com.talletix.models.VideoModel
import com.talletix.models.WatchlistItemModel
import com.talletix.utils.PicassoHelper
import com.talletix.view.adapters.PaginationAdapter

class WatchlistAdapter(private val context: Context,
                       private val menuClickListener: (Int) -> Unit,
                       private val videoClickListener: (Int) -> Unit) : PaginationAdapter() {

    var videos: MutableList<WatchlistItemModel> = mutableListOf()
        private set

    override fun getContentCount() = videos.size

    override fun bindContentViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        // Every item must carry a videoModel; a null one throws here.
        val video = videos[position].videoModel!!
        var wvh = holder as WatchlistViewHolder
        wvh.titleView.text = video.title
        video.imagesList.find { it.type == VideoImageType.LANDSCAPE }?.urlSmall.let {
            PicassoHelper.getPicasso(context).load(it).into(wvh.posterView)
        }
        wvh.itemView.tag = position
        // The badge shows only for a kids video while kids mode is off; with kids mode on, all
        // rows hide it.
        wvh.kidsBadge.visibility = if (TokenModel.getIsKidsModeOn() || !video.isKids) View.GONE else View.VISIBLE
        if (video.descriptionHtml.isNullOrEmpty()) {
            wvh.descriptionView.visibility = View.GONE
        } else {
            wvh.descriptionView.visibility = View.VISIBLE
            val html = HtmlCompat.fromHtml(video.descriptionHtml!!, HtmlCompat.FROM_HTML_MODE_LEGACY)
            wvh.descriptionView.text = html
        }
        if (video.hasProgress) {
            wvh.progressContainer.visibility = View.VISIBLE
            // The bar's layout weight reflects the watched percentage
            val params = wvh.progressBar.layoutParams as LinearLayout.LayoutParams
            // Reached only when hasProgress is true, so videoProgress must be non-null in that
            // case.
            params.weight = video.videoProgress!!.getPercentage()
            wvh.progressBar.layoutParams = params
        } else {
            wvh.progressContainer.visibility = View.GONE
        }
        // Listeners are set again on each bind, so a recycled holder reports the video it now
        // shows.
        wvh.menuButton.setOnClickListener { onMenuClicked(video, it) }
        wvh.posterView.setOnClickListener { onVideoClicked(video, it) }
        wvh.descriptionView.setOnClickListener { onDescriptionClicked(video, it) }
    }

    override fun createContentViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        val view: View = inflater.inflate(R.layout.watchlist_list_item, parent, false)
        return WatchlistViewHolder(view)
    }

    private fun onMenuClicked(video: VideoModel, view: View) {
        menuClickListener(video.videoId)
    }

    private fun onVideoClicked(video: VideoModel, view: View) {
        videoClickListener(video.videoId)
    }

    private fun onDescriptionClicked(video: VideoModel, view: View) {
        videoClickListener(video.videoId)
    }

    fun addVideos(newVideos: List<WatchlistItemModel>) {
        val oldSize = videos.size
        videos.addAll(newVideos)
        // With 10 items and a page of 5, this notifies the range from 10 to 14.
        notifyItemRangeInserted(oldSize, newVideos.size)
    }

    fun updateVideos(videoList: List<WatchlistItemModel>) {
        // The lists are compared element by element, so an equal list skips the full rebind.
        if (videos != videoList) {
            // The copy lets later addVideos calls grow the adapter's list without touching the
            // caller's list.
            videos = videoList.toMutableList()
            notifyDataSetChanged()
        }
    }

    inner class WatchlistViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleView: TextView
        val posterView: ImageView
        val kidsBadge: ImageView
        val descriptionView: TextView
        val menuButton: ImageView
        val progressContainer: RelativeLayout
        val progressBar: LinearLayout

        init {
            titleView = itemView.findViewById<View>(R.id.title) as TextView
            posterView = itemView.findViewById<View>(R.id.image) as ImageView
            kidsBadge = itemView.findViewById<View>(R.id.kidsBadge) as ImageView
            descriptionView = itemView.findViewById<View>(R.id.description) as TextView
            menuButton = itemView.findViewById<View>(R.id.listMenuButton) as ImageView
            progressContainer = itemView.findViewById<View>(R.id.progressContainer) as RelativeLayout
            progressBar = itemView.findViewById<View>(R.id.progressBar) as LinearLayout
        }
    }
}
