/*
 * Binds VideoModel items to continue-watching cards inside a paginated RecyclerView, and replaces
 * the list through a diff. updateItems diffs the current items against the new list, swaps the
 * contents of the shared items list, then dispatches change notifications so changed rows are
 * rebound through bindContentViewHolder. Binding fills in artwork, the progress bar and remaining
 * time, the kids badge, ticket time, ticket count and viewing-window tags, the subtitle and the
 * buttons. It then builds an accessibility description from whichever views ended up visible. Taps
 * on the card and on its action button go to the constructor callbacks, along with the bound
 * model.
 */
package com.talletix.ui.mylist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayout
import com.talletix.R
import com.talletix.kapi.VideoImageType
import com.talletix.models.TokenModel
import com.talletix.models.VideoModel
import com.talletix.utils.DateTimeHelper
import com.talletix.utils.PicassoHelper
import com.talletix.view.adapters.PaginationAdapter
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import org.openapitools.kapi.models.CollectionDto
import org.openapitools.kapi.models.VideoPolymorphDto

class MyListItemAdapter(
    val activity: FragmentActivity,
    val onItemAction: (model: VideoModel, action: String) -> Unit,
    val onItemClick: (model: VideoModel) -> Unit,
) : PaginationAdapter() {

    /**
     * Backing list that binding indexes by position; replace it through updateItems so change
     * notifications stay in step with its contents.
     */
    val items = ArrayList<VideoModel>()

    public override fun getContentCount(): Int = items.size

    public override fun createContentViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val layout =
            inflater.inflate(R.layout.list_item_continue_watching, parent, false)
        return ContinueWatchingViewHolder(layout)
    }

    public override fun bindContentViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        // position indexes items directly, so it must be below getContentCount() or this throws.
        val model = items[position]
        // Holders of any other type are left untouched.
        if (holder is ContinueWatchingViewHolder) {
            val cardContainer = holder.cardContainer
            val titleText = holder.titleText
            val ticketsText = holder.ticketsText
            val tagsLayout = holder.tagsLayout
            val ticketLabelText = holder.ticketLabelText
            val kidsBadge = holder.kidsBadge
            val actionButton = holder.actionButton
            val expiryLabel = holder.expiryLabel
            val progressBar = holder.progressBar
            val subtitleText = holder.subtitleText
            val durationText = holder.durationText

            // Stores the bound position on the item view as its tag.
            holder.itemView.tag = position

            val context = activity

            // Artwork
            val picasso = PicassoHelper.getPicasso(context)
            // Takes the first LANDSCAPE image; if there is none the URL is null, Picasso loads
            // nothing and only the placeholder shows.
            val landscapeImage = model.imagesList
                .firstOrNull { it.type == VideoImageType.LANDSCAPE }
            picasso.load(landscapeImage?.urlLarge)
                .placeholder(R.drawable.placeholder_image)
                .into(holder.posterImage)

            // Progress bar and text
            val durationSeconds: Int
            val progressPercentage: Float
            when {
                model.hasProgress -> {
                    val firstPosition =
                        if (model.videoProgress?.currentPositions?.iterator()?.hasNext() == true) {
                            model.videoProgress?.currentPositions?.iterator()?.next()
                        } else {
                            null
                        }
                    // If currentPositions has at least one entry, the percentage comes from its
                    // last entry; otherwise it comes from videoProgress.getPercentage(). The
                    // duration below follows the same rule with durationSecs.
                    progressPercentage =
                        if (firstPosition != null) {
                            model.videoProgress!!.currentPositions.last().percentage
                        } else {
                            model.videoProgress!!.getPercentage()
                        }
                    progressBar.visibility = View.VISIBLE
                    // The Float is truncated, so 42.9 percent shows as 42.
                    progressBar.progress = (progressPercentage).toInt()
                    val thisFirstPosition =
                        if (model.videoProgress?.currentPositions?.iterator()?.hasNext() == true) {
                            model.videoProgress?.currentPositions?.iterator()?.next()
                        } else {
                            null
                        }

                    durationSeconds =
                        if (thisFirstPosition != null) {
                            model.videoProgress!!.currentPositions.last().durationSecs
                        } else {
                            model.videoProgress!!.durationSecs
                        }
                    val thisNextFirstPosition =
                        if (model.videoProgress?.currentPositions?.iterator()?.hasNext() == true) {
                            model.videoProgress?.currentPositions?.iterator()?.next()
                        } else {
                            null
                        }

                    val percentage =
                        if (thisNextFirstPosition != null) {
                            model.videoProgress!!.currentPositions.last().percentage
                        } else {
                            model.videoProgress!!.getPercentage()
                        }
                    // Remaining time in seconds: durationSeconds 3600 and percentage 25 give 3600
                    // - (0.25 × 3600) = 2700; toLong truncates the Float product.
                    val durationToDisplay =
                        if (model.hasProgress) {
                            durationSeconds - ((percentage / 100) * durationSeconds).toLong()
                        } else {
                            0L
                        }
                    // Standalone videos use the video wording and every other type uses the
                    // episode wording.
                    val videoStringRes =
                        if (model.type === VideoPolymorphDto.Type.video) {
                            R.string.video_duration
                        } else {
                            R.string.episode_duration
                        }
                    // The visible text uses the short duration format, and the content description
                    // uses the long one for screen readers.
                    durationText.text = context.getString(
                        videoStringRes,
                        DateTimeHelper.formatDurationShort(durationToDisplay)
                    )
                    durationText.contentDescription = context.getString(
                        videoStringRes,
                        DateTimeHelper.formatDurationLong(durationToDisplay)
                    )
                    durationText.visibility = View.VISIBLE
                }

                else -> {
                    // Hidden explicitly because recycled holders keep the visibility left by a
                    // previous binding.
                    progressBar.visibility = View.GONE
                    durationText.visibility = View.GONE
                }
            }

            // Kids badge
            kidsBadge.visibility = if (!TokenModel.getIsKidsModeOn() && model.isKids) View.VISIBLE else View.GONE

            // Ticket expiration
            ticketLabelText.visibility = View.GONE
            // The label appears only when a short-units string exists; the long label without its
            // flag becomes the spoken description.
            if (model.videoProgress?.getTicketTimeRemainingShortUnits() != null) {
                val ticketTimeLabel = model.videoProgress?.getTicketTimeRemainingLabel(false)
                ticketLabelText.visibility = View.VISIBLE
                ticketLabelText.text = model.videoProgress?.getTicketTimeRemainingShortUnits()
                ticketLabelText.contentDescription = ticketTimeLabel
            }

            // Tags
            val ticketExpiration: Long =
                if (model.videoProgress?.ticketTimeRemainingSecs != null) {
                    // Gives the remaining ticket seconds as a Long; a null value becomes 0, which
                    // lets the tags block below run.
                    model.videoProgress?.ticketTimeRemainingSecs!!.toDuration(DurationUnit.SECONDS)
                        .toLong(DurationUnit.SECONDS)
                } else {
                    0L
                }
            // Ticket and viewing-window tags are only recomputed when no ticket time remains.
            // Otherwise the tags row stays hidden.
            tagsLayout.visibility = View.GONE
            // Cleared first so that items matching neither type branch below don't keep expiry
            // text from a recycled binding.
            expiryLabel.text = ""
            if (ticketExpiration == 0L) {
                val viewingWindowDuration =
                    if (model.viewingWindowSeconds != null) model.viewingWindowSeconds!!.toDuration(DurationUnit.SECONDS) else null
                // Null ticket counts are treated as zero, which hides the tags row.
                val tickets = model.ppuTickets ?: 0
                if (tickets > 0) {
                    tagsLayout.visibility = View.VISIBLE
                    ticketsText.text = context.resources
                        .getQuantityString(R.plurals.ticket_format, tickets, tickets)
                    // The expiry view inside the tags row shows only when the item has a viewing
                    // window.
                    holder.expiryText.visibility =
                        if (viewingWindowDuration != null) View.VISIBLE else View.GONE
                } else {
                    tagsLayout.visibility = View.GONE
                }
                if (viewingWindowDuration != null) {
                    if (model.type === VideoPolymorphDto.Type.video) {
                        // More than 72 whole hours switches to days: 96 hours gives inWholeHours
                        // 96 and shows 4 days, while exactly 72 hours still shows 72 hours.
                        if (viewingWindowDuration.inWholeHours > 72) {
                            expiryLabel.text = context.resources.getString(
                                R.string.video_viewing_window_expiry_format_days,
                                viewingWindowDuration.inWholeDays
                            )
                        } else {
                            expiryLabel.text = context.resources.getString(
                                R.string.video_viewing_window_expiry_format_hours,
                                viewingWindowDuration.inWholeHours
                            )
                        }
                    } else if (model.type === VideoPolymorphDto.Type.playlist || model.collectionType ===
                        CollectionDto.CollectionType.episodic
                    ) {
                        // Playlists and episodic collections get episode wording with the same
                        // 72-hour threshold; any other type leaves the label empty.
                        if (viewingWindowDuration.inWholeHours > 72) {
                            expiryLabel.text = context.resources.getString(
                                R.string.episode_viewing_window_expiry_format_days,
                                viewingWindowDuration.inWholeDays
                            )
                        } else {
                            expiryLabel.text = context.resources.getString(
                                R.string.episode_viewing_window_expiry_format_hours,
                                viewingWindowDuration.inWholeHours
                            )
                        }
                    }
                }
            }

            // Title
            titleText.text = model.title

            // Subtitle
            if (model.type === VideoPolymorphDto.Type.video) {
                // Standalone videos never show a subtitle.
                subtitleText.visibility = View.GONE
            } else if (model.hasProgress) {
                val firstPosition =
                    if (model.videoProgress?.currentPositions?.iterator()?.hasNext() == true) {
                        model.videoProgress?.currentPositions?.iterator()?.next()
                    } else {
                        null
                    }
                // The subtitle is the title of the first current position, or empty when that
                // title is null.
                subtitleText.text = firstPosition?.title ?: ""
                subtitleText.visibility = View.VISIBLE
            } else {
                subtitleText.visibility = View.GONE
            }

            // Buttons
            actionButton.visibility = View.VISIBLE
            actionButton.contentDescription =
                context.getString(R.string.action_button_description, model.title)
            // Each bind replaces the listeners, so taps always carry the model currently bound to
            // this holder.
            actionButton.setOnClickListener { onItemAction(model, ACTION_ELLIPSIS) }

            // Container
            cardContainer.setOnClickListener { onItemClick(model) }

            // Content description
            val contentDescription = StringBuilder()
            // Built from final visibilities, so it has to stay after every visibility change
            // above; each part ends with a newline.
            contentDescription.append(titleText.text).append('\n')
            if (subtitleText.visibility == View.VISIBLE) {
                contentDescription.append(subtitleText.text).append('\n')
            }
            if (kidsBadge.visibility == View.VISIBLE) {
                contentDescription.append(context.resources.getString(R.string.kids)).append('\n')
            }
            if (ticketLabelText.visibility == View.VISIBLE) {
                contentDescription.append(ticketLabelText.contentDescription).append('\n')
            }
            // With the tags row visible, both the ticket count and the expiry label are read, even
            // when the expiry label is empty.
            if (tagsLayout.visibility == View.VISIBLE) {
                contentDescription.append(ticketsText.text).append('\n')
                contentDescription.append(expiryLabel.text).append('\n')
            }
            if (durationText.visibility == View.VISIBLE) {
                contentDescription.append(durationText.contentDescription).append('\n')
            }
            cardContainer.contentDescription = contentDescription.toString()
        }
    }

    fun updateItems(newItems: List<VideoModel>) {
        // The diff runs before items is cleared because VideoDiffCallback holds this same list as
        // oldItems, and clearing it first would make the old list look empty.
        val diffResult =
            DiffUtil.calculateDiff(
                VideoDiffCallback(items, newItems)
            )
        items.clear()
        items.addAll(newItems)
        // Sends insert, remove, move and change notifications from the diff to this adapter.
        diffResult.dispatchUpdatesTo(AdapterListUpdateCallback(this))
    }

    internal class VideoDiffCallback(
        val oldItems: ArrayList<VideoModel>,
        val newItems: List<VideoModel>,
    ) :
        DiffUtil.Callback() {
        public override fun getOldListSize(): Int {
            return oldItems.size
        }

        public override fun getNewListSize(): Int {
            return newItems.size
        }

        public override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Rows count as the same item when their videoId matches, whatever else changed.
            return oldItems[oldItemPosition].videoId == newItems[newItemPosition].videoId
        }

        public override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldItems[oldItemPosition]
            val newItem = newItems[newItemPosition]
            // Compares videoProgress.getPercentage(), not the per-position percentages used for
            // display.
            val oldProgress =
                if (oldItem.videoProgress != null) {
                    oldItem.videoProgress!!.getPercentage()
                } else {
                    null
                }
            val newProgress =
                if (newItem.videoProgress != null) {
                    newItem.videoProgress!!.getPercentage()
                } else {
                    null
                }
            // A change in progress or in remaining ticket seconds marks the row as changed; a
            // change limited to other fields, such as title or images, leaves it as is.
            if (
                oldProgress != newProgress || oldItem.videoProgress?.ticketTimeRemainingSecs != newItem.videoProgress?.ticketTimeRemainingSecs
            ) {
                return false
            }
            val thisOldFirstPosition =
                    oldItem.videoProgress?.currentPositions?.find { true }
            val thisNewFirstPosition =
                    newItem.videoProgress?.currentPositions?.find { true }
            val oldTitle =
                thisOldFirstPosition?.title
            val newTitle =
                thisNewFirstPosition?.title
            // The rest of the comparison is the first position's title and watchlist membership.
            return oldTitle == newTitle && oldItem.isInWatchlist() == newItem.isInWatchlist()
        }
    }

    internal class ContinueWatchingViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Each view is looked up once per holder and reused on every later binding.
         */
        val cardContainer = view.findViewById<View>(R.id.card_container)
        val titleText: TextView = view.findViewById(R.id.title_text)
        val subtitleText: TextView = view.findViewById(R.id.subtitle_text)
        val durationText: TextView = view.findViewById(R.id.duration_text)

        val posterImage: ImageView =
            view.findViewById(R.id.poster_image)

        val kidsBadge: ImageView = view.findViewById(R.id.kids_badge)
        val actionButton :ImageView = view.findViewById(R.id.action_button)

        val progressBar :ProgressBar = view.findViewById(R.id.progress_bar)

        val ticketLabelText: TextView = view.findViewById(R.id.ticket_label_text)

        val tagsLayout : FlexboxLayout = view.findViewById(R.id.tags_layout)

        val ticketsText: TextView = view.findViewById(R.id.tickets_text)

        val expiryText: TextView = view.findViewById(R.id.expiry_text)

        val expiryLabel : TextView = view.findViewById(R.id.expiry_label)
    }

    private companion object {
        /**
         * The action string passed to onItemAction when the card's action button is tapped.
         */
        private const val ACTION_ELLIPSIS = "ellipsis_action"
    }
}
