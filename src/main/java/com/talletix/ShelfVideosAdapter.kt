/*
 * Binds a list of videos into a paginated RecyclerView in one of two layouts chosen by
 * columnCount. A positive value gives a compact poster tile; otherwise a landscape item is used,
 * and with showDetails set it also shows the title, ticket count, remaining time and subtitle.
 * createContentViewHolder inflates the layout and looks up the views once per holder.
 * bindContentViewHolder then fills them from the video at that position, resetting optional views
 * because holders are reused. Clicks on any item pass one shared 500 ms debounce before reaching
 * onVideoClick.
 */
package com.talletix

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talletix.kapi.VideoImageType
import com.talletix.models.BaseVideoModel
import com.talletix.models.TokenModel
import com.talletix.models.VideoModel
import com.talletix.utils.DateTimeHelper
import com.talletix.utils.PicassoHelper
import com.talletix.view.adapters.PaginationAdapter
import org.openapitools.kapi.models.VideoPolymorphDto

class ShelfVideosAdapter(private val context: Context, private val onVideoClick: (BaseVideoModel) -> Unit) : PaginationAdapter() {
    /**
     * Read both when inflating and when binding, so changing it while holders exist would bind a
     * holder through the other layout's branch.
     */
    var columnCount = 0
    var showDetails = false
    /**
     * A null list counts as zero items.
     */
    var videos: List<BaseVideoModel>? = null
    // Last click time and debounce delay, used to ignore overlapping clicks
    private var lastClickTime = System.currentTimeMillis()
    /**
     * Milliseconds, compared against differences of System.currentTimeMillis.
     */
    private val debounceDelay = 500
    /**
     * Read once when the adapter is built, so later kids mode changes are not seen; a null value
     * makes binding throw at the !! below.
     */
    private val isKidsMode:Boolean? = TokenModel.getIsKidsModeOn()

    override fun getContentCount(): Int {
        return videos?.size ?: 0
    }

    // Bind ticket remaining texts
    private fun bindTicketRemaining(holder: ShelfVideosViewHolder, video: BaseVideoModel) {
        // The badge shows only when a short remaining-time text exists, and its content
        // description uses the long label.
        val ticketReminingAvailable = video.videoProgress?.getTicketTimeRemainingShortUnits()
        //set ticket-remaing badge visibility
        holder.ticketTimeView?.apply {
            if (ticketReminingAvailable != null) {
                text = ticketReminingAvailable
                contentDescription = video.videoProgress?.getTicketTimeRemainingLabel(false)
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }
        }
    }

    override fun bindContentViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Returns without binding while videos is null.
        val video: BaseVideoModel = videos?.get(position) ?: return

        holder.let {
            // Holders of any other type are left untouched.
            val videoHolder = (holder as? ShelfVideosViewHolder) ?: return

            // Get widget Type references
            val posterBadge = videoHolder.kidsBadge
            val progressBar = videoHolder.progressBar
            val posterView = videoHolder.posterView
            val titleView = videoHolder.titleView
            if (columnCount > 0) {
                val imageUrl = video.imagesList.firstOrNull { it.type == VideoImageType.POSTER }?.urlMedium
                titleView.text = ""
                val picasso = PicassoHelper.getPicasso(this@ShelfVideosAdapter.context)
                picasso.load(imageUrl).into(posterView)
                // kids
                val isChild = !this.isKidsMode!! && video.isKids
                // The badge marks kids videos only when the app itself is not in kids mode.
                posterBadge.visibility = if (isChild) View.VISIBLE else View.GONE

                // progress
                if (video.hasProgress) {
                    // Prefer the first current position's percentage, then the overall progress
                    val videoProgress = video.videoProgress
                    val percentage = videoProgress?.currentPositions?.firstOrNull()?.percentage ?: videoProgress?.getPercentage() ?: 0f
                    // A percentage of 42.7 shows as 42 because toInt truncates, and with no
                    // progress object the bar shows 0.
                    progressBar?.setProgress(percentage.toInt())
                    progressBar?.visibility = View.VISIBLE
                } else {
                    progressBar?.visibility = View.GONE
                }

                //set content description
                val contentDescription = if (video.hasProgress) {
                    "${video.title}, ${context.getString(R.string.history_and_progress_label, video.videoProgress!!.getPositionLabel())}"
                } else {
                    video.title
                }
                // With progress, the description appends the position label to the title; this
                // relies on hasProgress implying a non-null videoProgress, as the !! throws
                // otherwise.
                posterView.contentDescription = contentDescription

                // Ticket remaining.
                bindTicketRemaining(videoHolder, video)


            } else {
                // The landscape image shows a placeholder drawable until it loads.
                val imageUrl = video.imagesList.firstOrNull { it.type == VideoImageType.LANDSCAPE }?.urlMedium

                val picasso = PicassoHelper.getPicasso(this@ShelfVideosAdapter.context)
                val requestCreator = picasso.load(imageUrl)
                    .placeholder(R.drawable.player_placeholder)

                val pptTicketsView = videoHolder.ppuTicketsView
                val videoDuration = videoHolder.durationView
                val subtitleView = videoHolder.subtitleView

                requestCreator.into(posterView)

                //set content description
                val contentDescription = video.title
                // Set to the plain title first; the detail branch below may replace it.
                posterView.contentDescription = contentDescription


                //kids
                val isChild = !this.isKidsMode!! && video.isKids
                posterBadge.visibility = if (isChild) View.VISIBLE else View.GONE

                // progress
                if (video.hasProgress) {
                    // Prefer the first current position's percentage, then the overall progress
                    val videoProgress = video.videoProgress
                    val percentage = videoProgress?.currentPositions?.firstOrNull()?.percentage ?: videoProgress?.getPercentage() ?: 0f
                    progressBar?.setProgress(percentage.toInt())
                    progressBar?.visibility = View.VISIBLE
                } else {
                    progressBar?.visibility = View.GONE
                }
                //  ticket remaining available
                bindTicketRemaining(videoHolder, video)

                //Show details
                if (showDetails) {
                    // Only VideoModel items carry ppuTickets and get the duration and subtitle
                    // rows. Other videos count 0 tickets and hide those rows.
                    val autoPlayVideo = video as? VideoModel

                    val videoProgress = video.videoProgress
                    val itemTitle = video.title
                    titleView.text = if (!itemTitle.isNullOrEmpty()) {
                        // Titles may contain HTML, which is rendered in legacy mode and trimmed of
                        // surrounding whitespace.
                        Html.fromHtml(itemTitle, Html.FROM_HTML_MODE_LEGACY).trim()
                    } else ""

                    titleView.visibility = View.VISIBLE

                    val ppuTickets = autoPlayVideo?.ppuTickets ?: 0
                    // The ticket count appears only when no ticket-time badge applies and at least
                    // one ticket exists, with a plural content description built from the same
                    // count.
                    if (videoProgress?.getTicketTimeRemainingShortUnits() == null && ppuTickets > 0) {
                        pptTicketsView?.text = ppuTickets.toString()
                        pptTicketsView?.contentDescription = context.resources.getQuantityString(
                            R.plurals.tickets_remaining,
                            ppuTickets,
                            ppuTickets,
                        )
                        pptTicketsView?.visibility = View.VISIBLE
                    } else pptTicketsView?.visibility = View.GONE

                    // show duration and remaining time
                    if (video.hasProgress && autoPlayVideo != null) {
                        autoPlayVideo.videoProgress?.let { progress ->
                            val progressArray = progress.currentPositions?.firstOrNull()

                            val durationSecs = progressArray?.durationSecs ?: progress.durationSecs
                            val progressPercent = progressArray?.percentage ?: progress.getPercentage()
                            // Example: 3600 s at 25 % leaves 3600 - 900 = 2700 s. Duration and
                            // percentage come from the first current position when present, else
                            // from the progress itself.
                            val remainingSecs = if (autoPlayVideo.hasProgress) durationSecs.toLong() - (progressPercent / 100f * durationSecs).toLong() else 0L
                            // Items of type video use the time-left text, and every other type
                            // uses time remaining.
                            val label = if (autoPlayVideo.type == VideoPolymorphDto.Type.video) R.string.time_left else R.string.time_remaining
                            videoDuration?.text = context.getString(label, DateTimeHelper.formatDurationShort(remainingSecs))
                            videoDuration?.contentDescription = context.getString(label, DateTimeHelper.formatDurationLong(remainingSecs))
                        }
                        videoDuration?.visibility = View.VISIBLE
                    } else videoDuration?.visibility = View.GONE

                    // Show subtitle if applicable
                    if (video.hasProgress && autoPlayVideo != null && autoPlayVideo.type != VideoPolymorphDto.Type.video) {
                        // Filled only for non-video types with progress, from the first current
                        // position's title rendered as HTML.
                        val currentPosition = videoProgress?.currentPositions?.firstOrNull()
                        var positionLabel: CharSequence = currentPosition?.title ?: ""

                        if (positionLabel.isNotEmpty()) {
                            positionLabel = Html.fromHtml(positionLabel.toString(), Html.FROM_HTML_MODE_LEGACY).trim()
                        }

                        subtitleView?.text = positionLabel
                        subtitleView?.visibility = View.VISIBLE

                        // Update image content description
                        if (positionLabel.isNotBlank())
                            // A non-blank position label is appended to the title in the
                            // description read by accessibility services.
                            posterView.contentDescription = "${autoPlayVideo.title}. $positionLabel"
                    } else {
                        // INVISIBLE keeps the row's space in the details layout, unlike the GONE
                        // used when details are off.
                        subtitleView?.visibility = View.INVISIBLE
                    }
                } else {
                    //Details not shown, hide any related views
                    titleView.visibility = View.GONE
                    // Every optional view is reset here because a recycled holder may still show
                    // another video's values.
                    pptTicketsView?.visibility = View.GONE
                    videoDuration?.visibility = View.GONE
                    subtitleView?.visibility = View.GONE

                    // Without progress, the description set above stays the plain title.
                    if (video.hasProgress) {
                        val title = "${video.title}, ${context.getString(R.string.history_and_progress_label, video.videoProgress!!.getPositionLabel())}"
                        posterView.contentDescription = title
                    }

                }
            }

            //Set on click listeners
            holder.itemView.setOnClickListener {
                // Check if enough time has passed since the last click
                val currentTime = System.currentTimeMillis()
                // lastClickTime is shared by all items and moves only on accepted clicks. Clicks
                // at 1000, 1300 and 1600 ms fire at 1000 and 1600, since 1300 is only 300 ms after
                // the last accepted one.
                if (currentTime - lastClickTime < debounceDelay) {
                    // Ignore the click if not enough time has passed
                    return@setOnClickListener
                }
                lastClickTime = currentTime

                onVideoClick(video)
            }

            // Tags the view with the position it was bound at.
            holder.itemView.tag = position
        }
    }

    override fun createContentViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        // The nullable holder fields let a layout leave out views such as the duration, and every
        // bind access to them uses safe calls.
        val view = if (columnCount > 0) {
            inflater.inflate(R.layout.shelf_video_list_item_small, parent, false)
        } else {
            inflater.inflate(R.layout.shelf_video_list_item_details, parent, false)
        }

        val holder = ShelfVideosViewHolder(view)

        with(holder) {
            titleView = view.findViewById(R.id.titleView)
            posterView = view.findViewById(R.id.posterView)
            kidsBadge = view.findViewById(R.id.kids)
            progressBar = view.findViewById(R.id.progressBar)
            durationView = view.findViewById(R.id.durationView)
            ticketTimeView = view.findViewById(R.id.ticketTimeView)
            ppuTicketsView = view.findViewById(R.id.ppuTicketsView)
            subtitleView = view.findViewById(R.id.subtitleView)
        }

        return holder
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
    }

    /**
     * Views are filled in by createContentViewHolder right after construction, before any bind
     * reads them.
     */
    inner class ShelfVideosViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        lateinit var posterView: ImageView
        lateinit var kidsBadge: ImageView
        var progressBar: ProgressBar? = null
        var durationView: TextView? = null
        var ticketTimeView: TextView? = null
        var ppuTicketsView: TextView? = null
        var subtitleView: TextView? = null
        lateinit var titleView: TextView
    }
}
