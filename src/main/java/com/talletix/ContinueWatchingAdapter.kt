/*
 * Binds rows of a continue-watching video list on top of PaginationAdapter, using a phone or
 * tablet row layout. Each bind fills one row from videos, covering the poster, progress bar, kids
 * and lock icons, remaining ticket time, title and progress text. Taps are routed to the three
 * callbacks passed in. The list is replaced only through updateVideos, and the ticket setting is
 * read once when the adapter is built.
 */
package com.talletix

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talletix.kapi.VideoImageType
import com.talletix.models.TokenModel
import com.talletix.models.VideoModel
import com.talletix.utils.AuthService
import com.talletix.utils.PicassoHelper
import com.talletix.view.adapters.PaginationAdapter
import com.squareup.picasso.Picasso
import kotlin.time.Duration.Companion.seconds

class ContinueWatchingAdapter(
    private val context: Context,
    private var isTablet: Boolean,
    private val adapterOnClickMenu: (videoId: Int) -> Unit,
    private val adapterOnClickTitle: (video: VideoModel) -> Unit,
    private val adapterOnClickVideo: (video: VideoModel) -> Unit
) : PaginationAdapter() {

    var videos: MutableList<VideoModel> = mutableListOf()
        private set

    // Whether tickets are enabled for the current user's domain
    private val ticketsEnabled: Boolean = AuthService.getInstance().user
        ?.currentIdentity
        ?.domainInfo
        ?.isTicketsEnabled
        ?: false

    override fun getContentCount(): Int = videos.size

    override fun bindContentViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        val video = videos[position]
        val viewHolder = holder as ContinueWatchingViewHolder

        viewHolder.itemView.tag = position
        // Holders are recycled, so each visibility and listener that varies by video is set on
        // every bind rather than left from an earlier row.
        viewHolder.menuContainer.visibility = View.GONE
        viewHolder.watchedContainer.visibility = View.VISIBLE

        val picasso: Picasso = PicassoHelper.getPicasso(context)
        // Uses the first landscape image, and passes a null URL to Picasso when there is none.
        val videoImage = video.imagesList.firstOrNull { it.type == VideoImageType.LANDSCAPE }
        picasso.load(videoImage?.urlSmall).into(viewHolder.posterView)

        // Update progress bar
        if (video.hasProgress) {
            viewHolder.progressContainer.visibility = View.VISIBLE
            val params = viewHolder.progressBar.layoutParams as LinearLayout.LayoutParams
            // getPercentage() is a Float used directly as the layout weight, so the bar's share of
            // its container follows the progress. hasProgress must imply a non-null videoProgress,
            // or !! throws.
            params.weight = video.videoProgress!!.getPercentage()
            viewHolder.progressBar.layoutParams = params
        } else {
            viewHolder.progressContainer.visibility = View.GONE
        }

        // Shown only when kids mode is off and the video is a kids title. The !! throws if
        // getIsKidsModeOn returns null.
        viewHolder.kidsIcon.visibility =
            if (!TokenModel.getIsKidsModeOn()!! && video.isKids) View.VISIBLE else View.GONE

        // A video counts as locked only when tickets are enabled and ticketTimeRemainingSecs is
        // above zero. A null value counts as 0.
        val isLocked =
            if (ticketsEnabled) {
                (video.videoProgress?.ticketTimeRemainingSecs ?: 0) > 0
            } else {
                false
            }

        // Locked and kids videos both show the lock and send poster taps to the video callback.
        // Other videos send poster taps to the title callback.
        if (isLocked || video.isKids) {
            viewHolder.lockIcon.visibility = View.VISIBLE
            viewHolder.lockIcon.setOnClickListener { adapterOnClickVideo(video) }
            viewHolder.posterView.setOnClickListener { adapterOnClickVideo(video) }
        } else {
            viewHolder.lockIcon.visibility = View.GONE
            viewHolder.posterView.setOnClickListener { adapterOnClickTitle(video) }
        }

        // Ticket time indicator display logic

        if (isLocked) {
            bindTicketTime(viewHolder, video)
        } else {
            viewHolder.ticketTimeText.visibility = View.GONE
        }

        viewHolder.titleView.text = video.title
        viewHolder.titleView.setOnClickListener { adapterOnClickTitle(video) }
        viewHolder.subtitleView.text = formatProgressText(video)
        viewHolder.subtitleView.setOnClickListener { adapterOnClickTitle(video) }
        viewHolder.overflowIcon.visibility = View.VISIBLE
        viewHolder.overflowIcon.setOnClickListener { adapterOnClickMenu(video.videoId) }
    }

    /** Displays the remaining ticket time in days, hours or minutes. */
    private fun bindTicketTime(viewHolder: ContinueWatchingViewHolder, video: VideoModel) {
        // Hidden first, so a null or non-positive time leaves no text from an earlier bind.
        viewHolder.ticketTimeText.visibility = View.GONE
        val d = video.videoProgress?.ticketTimeRemainingSecs?.seconds

        if (d != null && d.inWholeSeconds > 0L) {

            viewHolder.ticketTimeText.visibility = View.VISIBLE
            val hours = d.inWholeHours
            // Days above 72 hours, hours above 60 minutes, otherwise minutes. 300000 s is 83 h,
            // giving 3 days. 90000 s is 25 h, giving 25 hours. 3600 s is exactly 60 min, giving 60
            // minutes.
            if (hours > 72) viewHolder.ticketTimeText.text =
                context.getString(R.string.ticket_time_remaining_days, d.inWholeDays)
            else if (d.inWholeMinutes > 60) viewHolder.ticketTimeText.text =
                context.getString(R.string.ticket_time_remaining_hours, d.inWholeHours)
            else viewHolder.ticketTimeText.text =
                context.getString(R.string.ticket_time_remaining_minutes, d.inWholeMinutes)
        }
    }

    override fun createContentViewHolder(inflater: LayoutInflater?, parent: ViewGroup?): RecyclerView.ViewHolder? {
        // Any exception is logged and turns into a null holder. This includes a null inflater
        // hitting !! and a layout missing one of the holder's ids.
        return try {
            val v = if (isTablet) inflater!!.inflate(R.layout.item_continue_watching_tablet, parent, false)
                else inflater!!.inflate(R.layout.item_continue_watching_phone, parent, false)
            ContinueWatchingViewHolder(v)
        } catch (e: Exception) {
            Log.i("e", "error")
            null
        }
    }

    fun formatProgressText(video: VideoModel): String {
        val duration = video.durationSeconds / 60
        // Minutes watched are the duration in minutes times percentage / 100, truncated by toInt.
        // A 45 minute video at 50.0 percent gives 22.5, shown as 22 of 45 mins.
        val progressTime = if (video.hasProgress) (duration.toFloat() * (video.videoProgress!!.getPercentage() / 100)).toInt() else 0
        return "$progressTime of $duration mins"
    }

    fun updateVideos(videoList: List<VideoModel>) {
        // An equal list skips the copy and the full redraw. Otherwise a new mutable copy is kept,
        // so later changes to the caller's list do not reach the adapter.
        if (videos != videoList) {
            // avoid updating again with the same items
            videos = videoList.toMutableList()
            notifyDataSetChanged()
        }
    }

    inner class ContinueWatchingViewHolder(mItemView: View) : RecyclerView.ViewHolder(mItemView) {
        /**
         * Views are looked up once per holder. Both row layouts must contain every id here, since
         * a missing one fails the non-null property.
         */
        val titleView: TextView = mItemView.findViewById(R.id.title)
        val subtitleView: TextView = mItemView.findViewById(R.id.subtitle)
        val posterView: ImageView = mItemView.findViewById(R.id.poster)
        val kidsIcon: ImageView = mItemView.findViewById(R.id.kids_icon)
        val lockIcon: ImageView = mItemView.findViewById(R.id.lock_icon)
        val overflowIcon: ImageView = mItemView.findViewById(R.id.overflow_icon)
        val progressContainer: RelativeLayout = mItemView.findViewById(R.id.progress_container)
        val progressBar: LinearLayout = mItemView.findViewById(R.id.pbar)
        val watchedContainer: LinearLayout = mItemView.findViewById(R.id.watched)
        val menuContainer: LinearLayout = mItemView.findViewById(R.id.menu_container)
        val ticketTimeText: TextView = mItemView.findViewById(R.id.ticket_time_txt)
    }
}
