/*
 * Binds video models into RecyclerView rows in one of two layouts chosen by viewMode: above zero a
 * poster layout, otherwise a landscape layout that can also show title, ticket cost, remaining
 * time and episode title when showDetails is set. submitVideos sets the mode, flag and list and
 * decides whether to notify; createViewHolder inflates the layout for the current mode and caches
 * its views in a VideoViewHolder; onBindViewHolder then fills those views from the model at each
 * position. Because the layout is picked only at creation, viewMode has to be set before rows are
 * created. The kids badge, progress bar and viewing-window badge are shared by both layouts, the
 * last through bindViewingWindow.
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
import com.talletix.kapi.VideoImageType as ImageType
import com.talletix.models.BaseVideoModel
import com.talletix.models.TokenModel
import com.talletix.models.VideoModel
import com.talletix.utils.PicassoHelper
import org.openapitools.kapi.models.VideoPolymorphDto
import unnamed.BaseRecyclerAdapter
import unnamed.DurationFormat
import unnamed.VideoClickListener

class VideoShelfAdapter(
    val context: Context,
    val onItemClick: (BaseVideoModel) -> Unit
) : BaseRecyclerAdapter() {

    var items: List<BaseVideoModel>? = null
    var viewMode: Int = 0 // > 0 = vertical layout
    var showDetails: Boolean = false
    /**
     * Read once when the adapter is built, so a later kids mode change is not seen by this
     * adapter's rows.
     */
    val isKidsMode = TokenModel.getIsKidsModeOn()

    override fun getItemCount(): Int = items?.size ?: 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A null list or a holder of another type leaves the row unbound rather than failing.
        val data = items ?: return
        val module = data[position]
        val vh = holder as? VideoViewHolder ?: return

        val imageView = vh.imageView
        val progressBar = vh.progressBar
        val kidsBadge = vh.kidsBadgeView
        val titleView = vh.titleView

        if (viewMode > 0) {
            // imagesList must be non-null here or the !! throws; the first POSTER image is used
            // and a missing one gives a null URL.
            val image = module.imagesList!!.firstOrNull { ImageType.POSTER == it.type }
            PicassoHelper.getPicasso(context).load(image?.urlMedium).into(imageView)
            // The vertical layout shows no title text; the name reaches the user only through the
            // content description below.
            titleView.text = ""

            // The badge marks kids items only outside kids mode.
            kidsBadge.visibility =
                if (!isKidsMode && module.isKids) View.VISIBLE
                else View.GONE

            if (module.hasProgress) {
                // Progress prefers the first current position's percentage, then getPercentage(),
                // then 0; toInt truncates, so 42.9 shows as 42.
                val percent =
                    module.videoProgress?.currentPositions?.firstOrNull()?.percentage
                        ?: module.videoProgress?.getPercentage() ?: 0f
                progressBar?.progress = percent.toInt()
                progressBar?.visibility = View.VISIBLE
            } else {
                progressBar?.visibility = View.GONE
            }

            // With progress, the description is the title, a comma and the progress label, and
            // videoProgress must be non-null or the !! throws.
            imageView.contentDescription = if (module.hasProgress)
                "${module.title}, " + context.getString(R.string.progress_desc, module.videoProgress!!.getPositionLabel())
            else module.title

            bindViewingWindow(vh, module)

        } else {
            // The landscape layout uses the first LANDSCAPE image instead of a poster.
            val image = module.imagesList!!.firstOrNull { ImageType.LANDSCAPE == it.type }
            PicassoHelper.getPicasso(context).load(image?.urlMedium).into(imageView)

            imageView.contentDescription = module.title

            kidsBadge.visibility =
                if (!isKidsMode && module.isKids) View.VISIBLE
                else View.GONE

            if (module.hasProgress) {
                val percent =
                    module.videoProgress?.currentPositions?.firstOrNull()?.percentage
                        ?: module.videoProgress?.getPercentage() ?: 0f
                progressBar?.progress = percent.toInt()
                progressBar?.visibility = View.VISIBLE
            } else {
                progressBar?.visibility = View.GONE
            }

            bindViewingWindow(vh, module)

            if (showDetails) {
                // Detailed mode
                val video = module as? VideoModel
                val videoProgress = module.videoProgress
                val title = module.title
                // The title may contain HTML; it is parsed and trimmed, and a null or empty title
                // clears the text.
                titleView.text = if (!title.isNullOrEmpty()) Html.fromHtml(title, 0).trim() else ""
                titleView.visibility = View.VISIBLE

                // Ticket badge, hidden while the viewing window badge is shown
                val ticketCost = video?.ppuTickets ?: 0
                // The ticket badge appears only when the item costs tickets and no viewing-window
                // time is shown, so the two badges do not appear together.
                val hasViewingWindowBadge = videoProgress?.getTicketTimeRemainingShortUnits() != null
                if (!hasViewingWindowBadge && ticketCost > 0) {
                    vh.ticketBadgeView?.text = ticketCost.toString()
                    // ticketCost both picks the plural form and fills the string.
                    vh.ticketBadgeView?.contentDescription = context.resources.getQuantityString(R.plurals.ticket_cost, ticketCost, ticketCost)
                    vh.ticketBadgeView?.visibility = View.VISIBLE
                } else {
                    vh.ticketBadgeView?.visibility = View.GONE
                }

                // Time remaining
                if (module.hasProgress && video != null) {
                    val vp = video.videoProgress
                    if (vp != null) {
                        val pos = vp.currentPositions?.firstOrNull()
                        // Duration and percentage come from the first current position when there
                        // is one, else from the progress itself; remaining is duration minus the
                        // watched part, e.g. 3600 s at 25% gives 3600 - 900 = 2700 s.
                        val duration = pos?.durationSecs ?: vp.durationSecs
                        val percentage = pos?.percentage ?: vp.getPercentage()
                        val remaining = if (video.hasProgress) {
                            duration.toLong() - (percentage / 100f * duration).toLong()
                        } else {
                            0L
                        }
                        // Plain videos use the resume-video string; every other type uses the
                        // resume-episode string.
                        val resumeResId = if (video.type == VideoPolymorphDto.Type.video) R.string.resume_video else R.string.resume_episode
                        // The same string is built twice: a compact duration for display and a
                        // longer one for the content description.
                        val resumeText = context.getString(resumeResId, DurationFormat.formatHoursMinutesCompact(remaining))
                        val resumeDesc = context.getString(resumeResId, DurationFormat.formatHoursMinutes(remaining))
                        vh.timeRemainingView?.text = resumeText
                        vh.timeRemainingView?.contentDescription = resumeDesc
                    }
                    vh.timeRemainingView?.visibility = View.VISIBLE
                } else {
                    vh.timeRemainingView?.visibility = View.GONE
                }

                // Episode title
                val isEpisode = module.hasProgress && video != null &&
                        video.type != VideoPolymorphDto.Type.video
                // Any item with progress whose type is not video counts as an episode.
                if (isEpisode) {
                    val episodeTitle = module.videoProgress?.currentPositions?.firstOrNull()?.title ?: ""
                    val displayTitle = if (episodeTitle.isNotEmpty()) Html.fromHtml(episodeTitle, 0).trim() else ""
                    vh.episodeTitleView?.text = displayTitle
                    vh.episodeTitleView?.visibility = View.VISIBLE
                    // When an episode title exists, the description becomes the show title, a full
                    // stop and the episode title, replacing the plain title set earlier.
                    if (!displayTitle.isBlank()) {
                        imageView.contentDescription = "${module.title}. $displayTitle"
                    }
                } else {
                    // INVISIBLE rather than GONE keeps the line's space in detailed mode, while
                    // compact mode removes it.
                    vh.episodeTitleView?.visibility = View.INVISIBLE
                }
            } else {
                // Compact mode
                titleView.visibility = View.GONE
                // Compact mode hides every detail view; each is reset on bind because holders are
                // recycled.
                vh.ticketBadgeView?.visibility = View.GONE
                vh.timeRemainingView?.visibility = View.GONE
                vh.episodeTitleView?.visibility = View.GONE
                if (module.hasProgress) {
                    // Only the description changes with progress here; the progress bar was
                    // already set above.
                    imageView.contentDescription = "${module.title}, " + context.getString(R.string.progress_desc, module.videoProgress!!.getPositionLabel())
                }
            }
        }

        // Listener and tag are reassigned on every bind, since a recycled holder would otherwise
        // keep the previous item and position.
        vh.itemView.setOnClickListener(VideoClickListener(this, module))
        vh.itemView.tag = position
    }

    companion object {
        /**
         * Shows the short remaining ticket time with the long label as description, and hides the
         * view when there is no time, which also covers a missing videoProgress.
         */
        fun bindViewingWindow(vh: VideoViewHolder, module: BaseVideoModel) {
            val remaining = module.videoProgress?.getTicketTimeRemainingShortUnits()
            val view = vh.viewingWindowView
            if (remaining != null) {
                view?.text = remaining
                view?.contentDescription = module.videoProgress?.getTicketTimeRemainingLabel(false)
                view?.visibility = View.VISIBLE
            } else {
                view?.visibility = View.GONE
            }
        }
    }

    /**
     * The layout follows viewMode at the moment of creation, so holders created under one mode
     * keep that layout.
     */
    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val view = when {
            viewMode > 0 -> inflater.inflate(R.layout.shelf_videos_item_vertical, parent, false)
            else -> inflater.inflate(R.layout.shelf_videos_item, parent, false)
        }
        val holder = VideoViewHolder(view)
        holder.titleView = view.findViewById(R.id.tv_title_video)
        holder.imageView = view.findViewById(R.id.img_video)
        holder.kidsBadgeView = view.findViewById(R.id.kids_badge)
        holder.progressBar = view.findViewById(R.id.pb_progress)
        holder.timeRemainingView = view.findViewById(R.id.tv_time_remaining)
        holder.viewingWindowView = view.findViewById(R.id.tv_viewing_window_remaining)
        holder.ticketBadgeView = view.findViewById(R.id.tv_ticket_badge)
        holder.episodeTitleView = view.findViewById(R.id.tv_episode_title)
        return holder
    }

    /**
     * viewMode is nullable in the signature but forced with !!, so a null throws before anything
     * changes.
     */
    fun submitVideos(videos: List<BaseVideoModel>, viewMode: Int?, showDetails: Boolean) {
        this.viewMode = viewMode!!
        this.showDetails = showDetails
        // pendingRefresh is read and cleared on each call, and the selection is reset every time.
        val shouldRefresh = pendingRefresh
        pendingRefresh = false
        selectedPosition = RecyclerView.NO_POSITION
        // List != compares contents, so a new list with equal items does not notify unless a
        // refresh was pending; a changed viewMode or showDetails alone then does not rebind.
        if (items != videos) {
            items = videos
            notifyDataSetChanged()
        } else if (shouldRefresh) {
            notifyDataSetChanged()
        }
    }

    var lastClickTime = System.currentTimeMillis()
    val debounceMs = 500

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
    }

    /**
     * The lateinit views are set in createViewHolder before any bind; the optional views are
     * nullable and bound with ?. so a layout may lack them.
     */
    inner class VideoViewHolder : RecyclerView.ViewHolder {
        lateinit var titleView: TextView
        lateinit var imageView: ImageView
        lateinit var kidsBadgeView: ImageView
        var progressBar: ProgressBar? = null
        var timeRemainingView: TextView? = null
        var viewingWindowView: TextView? = null
        var ticketBadgeView: TextView? = null
        var episodeTitleView: TextView? = null

        constructor(view: View) : super(view)
    }

}
