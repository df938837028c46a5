/*
 * Shows a list of VideoItem rows, each with a landscape image, watch progress, a resume label,
 * ticket cost and viewing-window details, a kids badge and a menu button. Callers pass a new list
 * to submitList, which diffs it against the current items through ItemDiffCallback, swaps the
 * contents and dispatches the changes that drive onBindViewHolder. ItemHolder looks up a row's
 * child views once, and onBindViewHolder sets their text and visibility on each bind from the
 * item's progress and ticket fields. The row's accessibility description is assembled last, from
 * whichever views ended up visible.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayout
import com.talletix.R
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import org.openapitools.kapi.models.CollectionDto
import org.openapitools.kapi.models.VideoPolymorphDto

/**
 * Menu taps call onItemAction with the item and its title, and taps on the title area call
 * onItemClick; fragmentHost supplies strings, resources and the context for image loading.
 */
class MyListAdapter(
    val fragmentHost: FragmentActivity,
    val onItemAction: (VideoItem, String) -> Unit,
    val onItemClick: (VideoItem) -> Unit
) : BaseRecyclerAdapter() {

    /**
     * Backing list read by binding and by getItemCount; submitList replaces its contents in place
     * rather than swapping the list object.
     */
    val items = ArrayList<VideoItem>()

    override fun getItemCount() = items.size

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, i: Int) {
        val item = items[i]

        // Holders of any other type are left untouched.
        with(viewHolder as? MyListAdapter.ItemHolder ?: return) {
            itemView.tag = i

            ImageLoader.load(
                fragmentHost,
                videoImage,
                item.imagesList.firstOrNull { it.type == ImageType.LANDSCAPE }?.urlLarge,
                ImageType.LANDSCAPE
            )

            if (item.hasProgress) {
                // The first current position, when one exists, takes precedence over the
                // item-level progress for both the percentage and the duration.
                val progress = if (item.videoProgress?.currentPositions?.firstOrNull() != null) {
                    item.videoProgress!!.currentPositions.first().percentage
                } else {
                    item.videoProgress!!.percentage
                }
                progressBar.visibility = View.VISIBLE
                progressBar.progress = progress.toInt()

                val duration = if (item.videoProgress?.currentPositions?.firstOrNull() != null) {
                    item.videoProgress!!.currentPositions.first().durationSecs
                } else {
                    item.videoProgress!!.durationSecs
                }

                // Remaining seconds are the duration minus the watched share of it, and toLong
                // truncates that share to whole seconds before the subtraction.
                val remaining = if (item.hasProgress) {
                    duration - (progress / 100 * duration).toLong()
                } else {
                    0L
                }
                // Plain videos get the video resume string, and every other type gets the episode
                // one.
                val resumeText = if (item.type == VideoPolymorphDto.Type.video) {
                    R.string.resume_video
                } else {
                    R.string.resume_episode
                }

                // The visible text uses formatDuration, while the spoken description uses
                // formatHoursMinutes for the same remaining seconds.
                timeRemainingView.text = fragmentHost.getString(
                    resumeText,
                    remaining.formatDuration()
                )
                timeRemainingView.contentDescription = fragmentHost.getString(
                    resumeText,
                    remaining.formatHoursMinutes()
                )
                timeRemainingView.visibility = View.VISIBLE
            } else {
                // Recycled holders may still show progress from an earlier item, so these views
                // are hidden and the description is cleared.
                progressBar.visibility = View.GONE
                timeRemainingView.visibility = View.GONE
                timeRemainingView.contentDescription = null
            }

            // The badge appears only when kids mode is off and the item is marked for kids.
            kidsBadge.visibility = if(!AuthSession.isKidsModeOn && item.isKids) View.VISIBLE else View.GONE

            // Hidden first so a recycled row never keeps an old label. It is shown only when a
            // short-units ticket label exists, with the longer label from
            // getTicketTimeRemainingLabel(false) as its description.
            viewingWindowRemainingView.visibility = View.GONE
            item.videoProgress?.ticketTimeRemainingShortUnits?.let {
                val remaining = item.videoProgress?.getTicketTimeRemainingLabel(false)
                viewingWindowRemainingView.visibility = View.VISIBLE
                viewingWindowRemainingView.text = it
                viewingWindowRemainingView.contentDescription = remaining
            }

            // A missing ticket time counts as zero seconds, which sends the row down the
            // ticket-cost branch.
            val secsRemainingInWindow = item.videoProgress?.ticketTimeRemainingSecs?.toDuration(
                DurationUnit.SECONDS)?.inWholeSeconds ?: 0L
            // Without remaining ticket time, show the ticket cost and viewing window instead
            if (secsRemainingInWindow == 0L) {
                val viewingWindowDuration = item.viewingWindowSeconds?.toDuration(DurationUnit.SECONDS)
                // A null ticket cost counts as zero, and zero hides the ticket info layout.
                val cost = item.ppuTickets ?: 0

                if (cost > 0) {
                    ticketInfoLayout.visibility = View.VISIBLE
                    // The plural form is chosen from cost, which is also the formatted argument.
                    val string = fragmentHost.resources.getQuantityString(
                        R.plurals.ticket_cost, cost, cost
                    )
                    ticketCostView.text = string
                    // The divider appears only when a viewing window follows it.
                    ticketDivider.visibility = if (viewingWindowDuration != null) View.VISIBLE else View.GONE
                } else {
                    ticketInfoLayout.visibility = View.GONE
                }

                viewingWindowDuration?.also {
                    if (item.type == VideoPolymorphDto.Type.video) {
                        // Windows over 72 whole hours are shown in days, and shorter ones in
                        // hours. For example, 73 hours shows 3 days because inWholeDays truncates,
                        // while exactly 72 hours still shows 72 hours.
                        if (it.inWholeHours > 72) {
                            viewingWindowView.text = fragmentHost.resources.getString(R.string.viewing_window_single_days, it.inWholeDays)
                        } else {
                            viewingWindowView.text = fragmentHost.resources.getString(
                                R.string.viewing_window_single_hours, it.inWholeHours
                            )
                        }
                    } else if (item.type == VideoPolymorphDto.Type.playlist || item.collectionType == CollectionDto.CollectionType.episodic) {
                        if (it.inWholeHours > 72) {
                            viewingWindowView.text = fragmentHost.resources.getString(
                                R.string.viewing_window_playlist_days, it.inWholeDays
                            )
                        } else {
                            viewingWindowView.text = fragmentHost.resources.getString(
                                R.string.viewing_window_playlist_hours, it.inWholeHours
                            )
                        }
                    }
                }
            } else {
                ticketInfoLayout.visibility = View.GONE
            }

            titleView.text = item.title
            // The episode title is shown only for non-video items with progress; if there is no
            // first position, an empty title is shown.
            if (item.type == VideoPolymorphDto.Type.video) {
                episodeTitleView.visibility = View.GONE
            } else if (item.hasProgress) {
                val episodeTitle = item.videoProgress?.currentPositions?.firstOrNull()?.title ?: ""
                episodeTitleView.text = episodeTitle
                episodeTitleView.visibility = View.VISIBLE
            } else {
                episodeTitleView.visibility = View.GONE
            }

            menuButton.visibility = View.VISIBLE
            menuButton.contentDescription = fragmentHost.getString(R.string.more_options, item.title)
            // Listeners are reset on every bind so they capture the item bound now, not the one a
            // recycled holder had before.
            menuButton.setOnClickListener {
                onItemAction.invoke(item, item.title)
            }

            titleLayout.setOnClickListener { onItemClick.invoke(item) }

            // Accessibility description for the whole row
            titleLayout.contentDescription = buildString {
                // This runs after every visibility decision above, since each part is included
                // only if its view is visible. For example, a kids video with progress and no
                // ticket info reads the title, the kids title and the resume description, each on
                // its own line.
                append(titleView.text)
                append('\n')
                if (episodeTitleView.isVisible) {
                    append(episodeTitleView.text)
                    append('\n')
                }
                if (kidsBadge.isVisible) {
                    append(fragmentHost.resources.getString(R.string.talletix_kids_title))
                    append('\n')
                }
                if (viewingWindowRemainingView.isVisible) {
                    append(viewingWindowRemainingView.contentDescription)
                    append('\n')
                }
                if (ticketInfoLayout.isVisible) {
                    append(ticketCostView.text)
                    append('\n')
                    append(viewingWindowView.text)
                    append('\n')
                }
                append(timeRemainingView.contentDescription)
                append('\n')
            }
        }
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, viewGroup: ViewGroup): RecyclerView.ViewHolder {

        // attachToRoot is false because RecyclerView attaches the row itself.
        val view = layoutInflater.inflate(R.layout.mylist_item, viewGroup, false)
        return MyListAdapter.ItemHolder(view)
    }

    fun submitList(newList: List<VideoItem>) {
        // ItemDiffCallback holds a reference to items itself, so the diff must be computed before
        // items is cleared. Dispatching after the swap means rebound rows read the new data.
        val result = DiffUtil.calculateDiff(MyListAdapter.ItemDiffCallback(items, newList))
        items.clear()
        items.addAll(newList)
        result.dispatchUpdatesTo(this)
    }

    /**
     * Row identity is decided by videoId alone.
     */
    internal class ItemDiffCallback(private val oldItems: List<VideoItem>,
                                         private val newItems: List<VideoItem>): DiffUtil.Callback() {
        override fun getOldListSize() = oldItems.size

        override fun getNewListSize() = newItems.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldItems[oldItemPosition].videoId == newItems[newItemPosition].videoId
        }

        /**
         * Rows with the same videoId count as changed only when the progress percentage, the
         * ticket seconds, the first position title or the watchlist flag differ; no other field is
         * compared.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldItems[oldItemPosition]
            val newItem = newItems[newItemPosition]

            val oldItemProgress = oldItem.videoProgress?.percentage
            val newItemProgress = newItem.videoProgress?.percentage

            // A null percentage on one side only counts as a change, as do two different non-null
            // values. For example, null versus 0 differs, while 40 versus 40 does not.
            if (((oldItemProgress == null && newItemProgress != null) || (oldItemProgress != null && newItemProgress == null)) ||
                ((oldItemProgress != null && newItemProgress != null) && oldItemProgress != newItemProgress)) {
                return false
            }

            if (oldItem.videoProgress?.ticketTimeRemainingSecs != newItem.videoProgress?.ticketTimeRemainingSecs) {
                return false
            }

            if (oldItem.videoProgress?.currentPositions?.firstOrNull()?.title !=
                    newItem.videoProgress?.currentPositions?.firstOrNull()?.title
            ) {
                return false
            }

            if (oldItem.isInWatchlist != newItem.isInWatchlist) {
                return false
            }

            return true
        }
    }


    /**
     * Looks up the child views once per inflated row, so binding does not search the view
     * hierarchy each time.
     */
    internal class ItemHolder(view: View): RecyclerView.ViewHolder(view) {
        val titleLayout = view.findViewById<View>(R.id.cl_title_layout)
        val titleView = view.findViewById<TextView>(R.id.tv_title)
        val episodeTitleView = view.findViewById<TextView>(R.id.tv_episode_title)
        val timeRemainingView = view.findViewById<TextView>(R.id.tv_time_remaining)
        val videoImage = view.findViewById<ImageView>(R.id.img_video)
        val kidsBadge = view.findViewById<ImageView>(R.id.kids_badge)
        val menuButton = view.findViewById<ImageView>(R.id.img_menu)
        val progressBar = view.findViewById<ProgressBar>(R.id.pb_progress)
        val viewingWindowRemainingView = view.findViewById<TextView>(R.id.tv_viewing_window_remaining)
        val ticketInfoLayout = view.findViewById<FlexboxLayout>(R.id.fl_ticket_info)
        val ticketCostView = view.findViewById<TextView>(R.id.tv_ticket_cost)
        val ticketDivider = view.findViewById<TextView>(R.id.tv_ticket_divider)
        val viewingWindowView = view.findViewById<TextView>(R.id.tv_viewing_window)
    }
}
