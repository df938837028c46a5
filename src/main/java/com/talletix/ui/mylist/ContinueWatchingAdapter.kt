/*
 * Binds partly watched videos into RecyclerView rows through PaginationAdapter's content hooks.
 * createContentViewHolder picks a tablet or phone layout, bindContentViewHolder fills each row,
 * and getContentCount reports the list size. Each row gets a landscape thumbnail, a progress bar
 * sized by layout weight, kids and ticket icons, and a minutes-watched label. Its accessibility
 * description is built in steps, and showTicketTimeRemaining appends to it last. Row taps go to
 * adapterOnClickVideo for ticket or kids videos and to adapterOnClickTitle otherwise. setVideoList
 * swaps in a copied list and redraws only when the contents differ.
 */
package com.talletix.ui.mylist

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
import com.talletix.R
import com.talletix.kapi.VideoImageType
import com.talletix.models.VideoModel
import com.talletix.models.TokenModel
import com.talletix.utils.AccessibilityHelper
import com.talletix.utils.AuthService
import com.talletix.utils.PicassoHelper
import com.talletix.view.adapters.PaginationAdapter
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class ContinueWatchingAdapter(
    private val context: Context,
    private var isTablet: Boolean,
    private val adapterOnClickMenu: ((Int, String) -> Unit),
    private val adapterOnClickTitle: ((VideoModel) -> Unit),
    private val adapterOnClickVideo: ((VideoModel) -> Unit)
): PaginationAdapter() {

    /**
     * Replaced rather than mutated by setVideoList; getVideoList hands out this same instance, and
     * edits made through it do not notify the adapter.
     */
    private var videoList: MutableList<VideoModel> = mutableListOf()

    /**
     * Read once when the adapter is built; a null anywhere along the user chain yields false, and
     * later identity changes are not seen by this instance.
     */
    private val ticketsEnabled: Boolean =
        AuthService.getInstance().user?.currentIdentity?.domainInfo?.isTicketsEnabled ?: false

    /**
     * Any exception during inflation, including the NullPointerException from a null inflater, is
     * logged and turned into a null holder.
     */
    override fun createContentViewHolder(inflater: LayoutInflater?, parent: ViewGroup?): RecyclerView.ViewHolder? {
        try {
            val view = if (isTablet) {
                inflater!!.inflate(R.layout.tablet_continue_watching_item, parent, false)
            } else {
                inflater!!.inflate(R.layout.continue_watching_item, parent, false)
            }
            return ContinueWatchingViewHolder(view)
        } catch (e: Exception) {
            Log.i("e","error")
            return null
        }
    }

    /**
     * The cast assumes every content holder came from createContentViewHolder above.
     */
    override fun bindContentViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        val video = videoList[position]
        val viewHolder = holder as ContinueWatchingViewHolder

        viewHolder.itemView.tag = position
        // Rows are recycled, so every visibility and listener below is set on each bind rather
        // than only when it changes.
        viewHolder.loadingLayout.visibility = View.GONE
        viewHolder.menuLayout.visibility = View.VISIBLE

        // Uses urlSmall of the first LANDSCAPE image, or null when the video has none.
        PicassoHelper.getPicasso(context)
            .load(video.imagesList.firstOrNull { it.type == VideoImageType.LANDSCAPE }?.urlSmall)
            .into(viewHolder.thumbnail)

        var timeRemainingText = ""
        // hasProgress is relied on to mean videoProgress is non-null; otherwise the !! below
        // throws.
        if (video.hasProgress) {
            timeRemainingText = context.getString(
                R.string.mins_remaining,
                video.videoProgress!!.getPositionLabel()
            )
            viewHolder.progressContainer.visibility = View.VISIBLE
            // The percentage becomes the bar's layout weight, so its width is that share of the
            // total weight its parent distributes.
            val layoutParams = viewHolder.progressBar.layoutParams as LinearLayout.LayoutParams
            layoutParams.weight = video.videoProgress!!.getPercentage()
            viewHolder.progressBar.layoutParams = layoutParams
        } else {
            viewHolder.progressContainer.visibility = View.GONE
        }

        viewHolder.kidsIcon.visibility =
            if (!TokenModel.getIsKidsModeOn() && video.isKids) View.VISIBLE else View.GONE

        // A video counts as a ticket video only when tickets are enabled and more than zero ticket
        // seconds remain; missing progress counts as zero.
        val isTicketVideo =
            ticketsEnabled && (video.videoProgress?.ticketTimeRemainingSecs ?: 0) > 0
        // Ticket and kids videos open the video directly and get a description prefixed with the
        // watch-button text; all others open the title.
        if (isTicketVideo || video.isKids) {
            var kidsModeText = ""
            if (video.isKids) {
                kidsModeText = context.getString(R.string.video_kids_content)
            }
            viewHolder.ticketIcon.visibility = if (isTicketVideo) View.VISIBLE else View.GONE
            viewHolder.itemLayout.contentDescription =
                "${context.getString(R.string.watch_title_button)} ${video.title}. $kidsModeText. $timeRemainingText"
            viewHolder.itemLayout.setOnClickListener {
                adapterOnClickVideo(video)
            }
        } else {
            viewHolder.ticketIcon.visibility = View.GONE
            viewHolder.itemLayout.setOnClickListener {
                adapterOnClickTitle(video)
            }
            viewHolder.itemLayout.contentDescription =
                "${video.title}. $timeRemainingText"
        }

        // Must run after the row description is set above, because the countdown text is appended
        // to it.
        if (isTicketVideo) {
            showTicketTimeRemaining(viewHolder, video)
        } else {
            viewHolder.ticketCountdown.visibility = View.GONE
        }

        viewHolder.title.text = video.title
        viewHolder.subtitle.text = getWatchedLabel(video)

        viewHolder.menuIcon.visibility = View.VISIBLE
        viewHolder.menuIcon.contentDescription =
            context.getString(R.string.list_menu, video.title)
        // Listeners are reassigned on every bind so a recycled row never keeps the previous
        // video's closure.
        viewHolder.menuIcon.setOnClickListener {
            adapterOnClickMenu.invoke(video.videoId, video.title)
        }
        viewHolder.menuLayout.setOnClickListener {
            adapterOnClickTitle(video)
        }
    }

    override fun getContentCount(): Int {
        return videoList.size
    }

    /**
     * Picks the largest fitting unit from the remaining ticket seconds. For example, 400000 s is
     * 111 h, which is over 72, so it shows 4 days. 259200 s is exactly 72 h, which is not over 72,
     * so it shows 72 hours. 3600 s is exactly 60 min, so it shows 60 minutes.
     */
    private fun showTicketTimeRemaining(
        viewHolder: ContinueWatchingViewHolder,
        video: VideoModel,
    ) {
        // Hidden first, so a missing or non-positive countdown leaves it hidden.
        viewHolder.ticketCountdown.visibility = View.GONE
        val countdown = video.videoProgress?.ticketTimeRemainingSecs?.toDuration(DurationUnit.SECONDS)
        if (countdown != null && countdown.inWholeSeconds > 0) {
            val countdownText: String
            val countdownAccessibilityText: String

            when {
                countdown.inWholeHours > 72L -> {
                    countdownText = context.getString(R.string.ticket_accessing_page_countdown_days, countdown.inWholeDays)
                    // The count is narrowed to Int only to choose the plural form; the Long is
                    // still used as the format argument.
                    countdownAccessibilityText = context.resources.getQuantityString(R.plurals.ticket_accessing_page_countdown_days_accessibility, countdown.inWholeDays.toInt(), countdown.inWholeDays)
                }
                countdown.inWholeMinutes > 60L -> {
                    countdownText = context.getString(R.string.ticket_accessing_page_countdown_hours, countdown.inWholeHours)
                    countdownAccessibilityText = context.resources.getQuantityString(R.plurals.ticket_accessing_page_countdown_hours_accessibility, countdown.inWholeHours.toInt(), countdown.inWholeHours)
                }
                else -> {
                    countdownText = context.getString(R.string.ticket_accessing_page_countdown_minutes, countdown.inWholeMinutes)
                    countdownAccessibilityText = context.resources.getQuantityString(R.plurals.ticket_accessing_page_countdown_minutes_accessibility, countdown.inWholeMinutes.toInt(), countdown.inWholeMinutes)
                }
            }

            viewHolder.ticketCountdown.visibility = View.VISIBLE
            viewHolder.ticketCountdown.text = countdownText
            viewHolder.ticketCountdown.contentDescription = context.getString(R.string.ticket_accessing_page_countdown_contentdescription, countdownAccessibilityText)

            // Adds the spoken countdown to the row description already built in
            // bindContentViewHolder.
            val initialDescription = viewHolder.itemLayout.contentDescription
            val timeRemaining = context.getString(R.string.ticket_accessing_page_countdown_contentdescription, countdownAccessibilityText)

            viewHolder.itemLayout.contentDescription = "$initialDescription. $timeRemaining"
        }
    }

    fun getContext(): Context {
        return this.context
    }

    /**
     * Watched minutes are minsTotal times percentage/100, truncated by toInt; 3000 s at 33 percent
     * gives 50 * 0.33 = 16.5, which becomes 16. Without progress, watched stays 0.
     */
    fun getWatchedLabel(video: VideoModel): String {
        var minsWatched = 0
        val minsTotal = video.durationSeconds / 60
        if (video.hasProgress) {
            minsWatched = (minsTotal * (video.videoProgress!!.getPercentage() / 100)).toInt()
        }
        return "$minsWatched of $minsTotal mins"
    }

    fun getVideoList(): MutableList<VideoModel> {
        return videoList
    }

    /**
     * The != check compares elements, so an equal list causes no redraw; storing a copy keeps the
     * caller's list from aliasing videoList.
     */
    fun setVideoList(updatedList: List<VideoModel>) {
        if (this.videoList != updatedList) {
            this.videoList = updatedList.toMutableList()
            this.notifyDataSetChanged()
        }
    }

    /**
     * Declared inner so its init can call the adapter's getContext(); role descriptions are set
     * once per holder since they do not depend on the bound video.
     */
    inner class ContinueWatchingViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.title)
        val subtitle: TextView = itemView.findViewById(R.id.subtitle)
        val thumbnail: ImageView = itemView.findViewById(R.id.thumbnail)
        val kidsIcon: ImageView = itemView.findViewById(R.id.kids_icon)
        val ticketIcon: ImageView = itemView.findViewById(R.id.ticket_icon)
        val menuIcon: ImageView = itemView.findViewById(R.id.menu_icon)
        val progressContainer: RelativeLayout = itemView.findViewById(R.id.progress_container)
        val itemLayout: RelativeLayout = itemView.findViewById(R.id.item_layout)
        val progressBar: LinearLayout = itemView.findViewById(R.id.progress_bar)
        val menuLayout: LinearLayout = itemView.findViewById(R.id.layout_menu)
        val loadingLayout: LinearLayout = itemView.findViewById(R.id.loading)
        val ticketCountdown: TextView = itemView.findViewById(R.id.ticket_countdown)

        init {
            var accessibilityString = getContext().getString(R.string.role_button)
            AccessibilityHelper.setRoleDescription(itemLayout, accessibilityString)

            accessibilityString = getContext().getString(R.string.heading)
            AccessibilityHelper.setRoleDescription(title, accessibilityString)
        }
    }
}
