/*
 * Shows a paged list of watchlist entries as RecyclerView rows by overriding PaginationAdapter's
 * content count, holder creation and binding hooks. The rows come from videos: setVideos replaces
 * that list and appendVideos adds to its end, and each is followed by the matching notify call.
 * Binding fills a row with the title, a small landscape thumbnail, an optional HTML description, a
 * kids badge and a progress bar sized by layout weight. Menu taps send the id and title to
 * adapterOnClickMenu, and taps on the play or actions areas send the id to adapterOnClickVideo.
 */
package com.talletix.ui.mylist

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
import com.talletix.R
import com.talletix.kapi.VideoImageType
import com.talletix.models.TokenModel
import com.talletix.models.WatchlistItemModel
import com.talletix.utils.AccessibilityHelper
import com.talletix.utils.PicassoHelper
import com.talletix.view.adapters.PaginationAdapter

/**
 * Neither callback runs during binding; each runs from a click listener when the user taps.
 */
class WatchlistAdapter(
    val context: Context,
    private val adapterOnClickMenu: (Int, String) -> Unit,
    private val adapterOnClickVideo: (Int) -> Unit
) : PaginationAdapter() {

    /**
     * Outside code can read this list, but only setVideos inside the class can replace it.
     */
    var videos: MutableList<WatchlistItemModel> = ArrayList()
        private set

    override fun getContentCount(): Int {
        // The row count is read straight from videos, so every change to videos needs a notify
        // call afterwards.
        return videos.count()
    }

    override fun bindContentViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        // position must be below getContentCount(); an entry whose videoModel is null throws here.
        val video = videos[position].videoModel!!

        // The cast throws for any other holder type; createContentViewHolder only creates
        // WatchlistViewHolder.
        holder as WatchlistViewHolder
        holder.titleView.text = video.title

        // If no image has type LANDSCAPE, thumbnailUrl is null and that null is passed to load.
        val landscapeImage = video.imagesList.firstOrNull { it.type == VideoImageType.LANDSCAPE }
        val thumbnailUrl = landscapeImage?.urlSmall
        PicassoHelper.getPicasso(context).load(thumbnailUrl).into(holder.thumbnailView)

        // Stores the bound position on the row view as its tag.
        holder.itemView.tag = position

        // A kids video gets "<title>. " followed by the kkids string; any other video gets
        // "<title>. " with nothing after it.
        val watchlistForAccessbility = if (video.isKids) context.getString(R.string.kkids) else ""
        holder.thumbnailView.contentDescription = "${video.title}. ${watchlistForAccessbility}"

        // The kids badge is only shown outside of kids mode
        holder.kidsIcon.visibility = if (!TokenModel.getIsKidsModeOn() && video.isKids) View.VISIBLE else View.GONE

        val description = video.descriptionHtml
        // A null or empty description hides the view. GONE is set explicitly because a recycled
        // holder may still be VISIBLE from an earlier row.
        if (!description.isNullOrEmpty()) {
            holder.descriptionView.visibility = View.VISIBLE
            holder.descriptionView.text = HtmlCompat.fromHtml(description.toString(), HtmlCompat.FROM_HTML_MODE_LEGACY)
        } else {
            holder.descriptionView.visibility = View.GONE
        }

        // If hasProgress is true while videoProgress is null, the !! calls below throw.
        if (video.hasProgress) {
            holder.progressContainer.visibility = View.VISIBLE
            holder.progressContainer.contentDescription = context.getString(R.string.progressIndicatorMessageVideoDetail, video.videoProgress!!.getPositionLabel())
            (holder.progressBar.layoutParams as LinearLayout.LayoutParams).weight = video.videoProgress!!.getPercentage()
            // Assigning the params back to the view makes it lay out again, so the new weight is
            // applied.
            holder.progressBar.layoutParams = holder.progressBar.layoutParams
        } else {
            holder.progressContainer.visibility = View.GONE
        }

        // Listeners are set again on every bind, so a recycled row reports the video it currently
        // shows.
        holder.menuButton.setOnClickListener { adapterOnClickMenu(video.videoId, video.title) }
        holder.playContainer.setOnClickListener { adapterOnClickVideo(video.videoId) }
        holder.actionsContainer.setOnClickListener { adapterOnClickVideo(video.videoId) }
    }

    override fun createContentViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        // attachToRoot is false so that RecyclerView adds the view itself; passing parent still
        // lets the layout params from the XML apply.
        val v: View = inflater.inflate(R.layout.item_watchlist, parent, false)
        return WatchlistViewHolder(v)
    }

    fun appendVideos(newVideos: List<WatchlistItemModel>) {
        // Reads the size before adding so that the insert starts at the first new index: with 20
        // rows and 10 new ones, positions 20 to 29 are notified.
        val oldSize = videos.size
        videos.addAll(newVideos)
        notifyItemRangeInserted(oldSize, newVideos.size)
    }

    fun setVideos(videoList: List<WatchlistItemModel>) {
        // Compares contents, not identity, so an equal list skips both the copy and the full
        // refresh. The copy means later changes to the caller's list do not reach the adapter.
        if (videos != videoList) {
            videos = videoList.toMutableList()
            notifyDataSetChanged()
        }
    }

    /**
     * It is an inner class so it can read the adapter's context.
     */
    inner class WatchlistViewHolder(mItemView: View) : RecyclerView.ViewHolder(mItemView) {
        val titleView: TextView = itemView.findViewById(R.id.title)
        val thumbnailView: ImageView = itemView.findViewById(R.id.thumbnail)
        val kidsIcon: ImageView = itemView.findViewById(R.id.kidsIcon)
        val descriptionView: TextView = itemView.findViewById(R.id.description)
        val menuButton: ImageView = itemView.findViewById(R.id.menu)
        val progressContainer: RelativeLayout = itemView.findViewById(R.id.progressContainer)
        val playContainer: RelativeLayout = itemView.findViewById(R.id.playContainer)
        val progressBar: LinearLayout = itemView.findViewById(R.id.progressBar)
        val actionsContainer: LinearLayout = itemView.findViewById(R.id.actionsContainer)

        /**
         * bindContentViewHolder later overwrites thumbnailView.contentDescription directly.
         */
        init {
            // Runs once, when the holder is created, and not on each bind.
            val videoTile = context.getString(R.string.title_hint)
            AccessibilityHelper.setContentDescription(thumbnailView, videoTile)
            val video = context.getString(R.string.video_text)
            AccessibilityHelper.setContentDescription(titleView, video)
        }
    }
}
