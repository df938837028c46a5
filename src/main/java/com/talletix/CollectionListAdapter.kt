/*
 * Binds a list of VideoModel items into rows of the video_list_item layout inside a RecyclerView.
 * Callers fill the public items field, and onBindViewHolder fills each ItemHolder with the
 * landscape image, title, duration, plain-text description, episode label and watch progress.
 * Which of these views show depends on the adapter's fixed playlist or collection type and
 * collection kind. Row taps are debounced and passed to the ChildItemClickListener with the item's
 * current index. The description view either expands on tap or, when spoken feedback was on at
 * construction, switches to its accessible mode.
 */
package com.talletix

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talletix.kapi.VideoImageType
import com.talletix.models.VideoModel
import com.talletix.utils.AccessibilityHelper
import com.talletix.utils.AuthService
import com.talletix.utils.DateTimeHelper
import com.talletix.utils.PicassoHelper
import com.talletix.view.ExpandableItemEpisodesView
import org.openapitools.kapi.models.CollectionDto
import org.openapitools.kapi.models.VideoPolymorphDto
import unnamed.ChildItemClickListener

class CollectionListAdapter(
    private val context: Context,
    private val type: VideoPolymorphDto.Type,
    private val collectionType: CollectionDto.CollectionType?,
    private val callback: ChildItemClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Public, and callers replace or change it; the adapter makes no notify calls of its own, so
     * changes show only after the caller notifies it.
     */
    @JvmField var items: ArrayList<VideoModel>

    /**
     * Starts at construction time, so taps in the first 500 ms after the adapter is created are
     * ignored too.
     */
    private var lastClickTime: Long = System.currentTimeMillis()
    private val debounceMillis: Int = 500
    /**
     * Read once in init; a later change to spoken feedback is not picked up by this adapter.
     */
    private val accessibilityEnabled: Boolean

    /**
     * Returns the number of items on the adapter
     */
    override fun getItemCount(): Int {
        return if (items != null && !items!!.isEmpty()) items!!.size else 0
    }

    /**
     * Assigns the appropriate values to the views on the UI
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A position at or beyond the list size is skipped, leaving the recycled holder as it was.
        if (!(items == null || items!!.isEmpty()) && !(position >= items!!.size)) {
            val item = items!![position]
            val h = holder as ItemHolder
            val root = h.root
            // Loads the small URL of the first LANDSCAPE image; with no such image the URL passed
            // is null.
            var p = PicassoHelper.getPicasso(context)
                .load(item.imagesList
                    .firstOrNull { image -> image.type === VideoImageType.LANDSCAPE }?.urlSmall)
            p.into(h.videoImage)
            h.titleText!!.text = item.title
            h.durationText!!.text = DateTimeHelper.formatDurationLong(item.durationSeconds.toLong())
            // A null descriptionHtml throws here; the HTML is reduced to plain text.
            h.episodesView!!.setData(
                Html.fromHtml(item.descriptionHtml!!, Html.FROM_HTML_MODE_LEGACY).toString()
            )
            // The label counts from one: position 0 shows Episode 1.
            h.numVideos!!.text = "Episode " + (position + 1)
            // For types other than playlist and collection no visibility is set, so these views
            // keep the state the recycled holder last had.
            when (type) {
                VideoPolymorphDto.Type.playlist -> {
                    h.durationText!!.visibility = View.VISIBLE
                    h.episodesView!!.visibility = View.VISIBLE
                    h.numVideos!!.visibility = View.GONE
                }

                VideoPolymorphDto.Type.collection -> {
                    h.durationText!!.visibility = View.GONE
                    h.episodesView!!.visibility = View.VISIBLE
                    when (collectionType) {
                        // Episodic and serial collections number only the entries whose own type
                        // is video.
                        CollectionDto.CollectionType.episodic, CollectionDto.CollectionType.serial -> {
                            h.numVideos!!.visibility =
                                if (item.type === VideoPolymorphDto.Type.video) View.VISIBLE else View.GONE
                        }

                        CollectionDto.CollectionType.generic, CollectionDto.CollectionType.hierarchical, null -> {
                            h.numVideos!!.visibility = View.GONE
                        }
                    }
                }

                else -> {}
            }
            // Progress is fetched from the user only when the item has none, then hasProgress is
            // tested again to choose the layout.
            if (!item.hasProgress) item.videoProgress = (
                AuthService.getInstance().user.getVideoProgress(item)
            )
            if (item.hasProgress) {
                h.progressContainer!!.visibility = View.VISIBLE
                h.progressContainer!!.contentDescription =
                    context.getString(R.string.video_progress, item.videoProgress!!.getPositionLabel())
                var params = h.percentageLayout!!.layoutParams as LinearLayout.LayoutParams
                // The percentage becomes the layout weight of the filled bar, so its share of the
                // row grows with it.
                params.weight = item.videoProgress!!.getPercentage()
                h.percentageLayout!!.layoutParams = params
            } else {
                h.progressContainer!!.visibility = View.GONE
            }
            // Only video items in an episodic collection or a playlist get their title in the
            // image description and a visible play icon.
            if (item.type === VideoPolymorphDto.Type.video && (collectionType === CollectionDto.CollectionType.episodic || type === VideoPolymorphDto.Type.playlist)) {
                holder.videoImage.contentDescription =
                    root.resources.getString(R.string.video) + " " + item.title + ". " + root.resources.getString(R.string.tap_to_see_details)
                holder.playIcon.visibility = View.VISIBLE
            } else {
                holder.videoImage.contentDescription =
                    root.resources.getString(R.string.video) + ". " + root.resources.getString(R.string.tap_to_see_details)
                holder.playIcon.visibility = View.GONE
            }
            holder.videoShelf.setOnClickListener {
                // A tap within 500 ms of the last accepted tap is dropped, so taps at 1000 ms and
                // 1300 ms deliver only the first.
                if (!(System.currentTimeMillis() - lastClickTime < debounceMillis)) {
                    lastClickTime = System.currentTimeMillis()
                    // The index is found at tap time, so it matches the list even after items
                    // moved; an item no longer in the list gives -1.
                    val currentPosition = items.indexOf(item)
                    if (callback != null) callback.onChildItemClicked(currentPosition, item)
                }
            }
            // With spoken feedback off, a tap expands the description once, and taps on an already
            // expanded view do nothing.
            if (accessibilityEnabled) h!!.episodesView!!.enableAccessibility() else {
                h.episodesView!!.setOnClickListener {
                    if (h.episodesView!!.isExpanded) return@setOnClickListener
                    h.episodesView!!.animateView()
                }
            }
            // The tag records the bound position for code that reads it from the row's view.
            holder.itemView.tag = position
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.video_list_item, parent, false)
        return ItemHolder(view)
    }

    /**
     * Holds the row's views, looked up once when the row is inflated so binding does no view
     * searches.
     */
    inner class ItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val root: View = itemView
        val videoShelf: RelativeLayout
        val titleText: TextView
        val durationText: TextView
        val videoImage: ImageView
        val numVideos: TextView
        val episodesView: ExpandableItemEpisodesView
        val progressContainer: RelativeLayout
        val percentageLayout: LinearLayout
        val playIcon: ImageView

        init {
            numVideos = itemView.findViewById(R.id.videoCount)
            titleText = itemView.findViewById(R.id.title_text)
            durationText = itemView.findViewById(R.id.duration)
            videoImage = itemView.findViewById(R.id.video_image)
            playIcon = itemView.findViewById(R.id.playIcon)
            // Not kept; the lookup only requires this layout to be present
            val layout: LinearLayout = itemView.findViewById(2131362456)
            percentageLayout = itemView.findViewById(R.id.percentageDuration)
            progressContainer = itemView.findViewById(R.id.progress_container)
            videoShelf = itemView.findViewById(R.id.video_shelf)
            episodesView = itemView.findViewById(R.id.episodewView)
        }
    }

    /**
     * Runs after the property initializers, so the list starts empty.
     */
    init {
        items = ArrayList()
        accessibilityEnabled = AccessibilityHelper.isSpokenFeedbackEnabled()
    }
}
