/*
 * Shows videos in a RecyclerView, optionally preceded by a header row with the current identity's
 * domain name. When the header is shown, each position maps to a video by subtracting one. Each
 * item row loads a landscape thumbnail through Picasso, sets the title and kids badge, applies the
 * shared list-item binding, and passes taps with the bound video to the click listener. Kids
 * availability and kids mode for item rows are read once at construction, while the header reads
 * kids mode at each bind. Assigning videos does not refresh the list by itself.
 */
package com.talletix

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talletix.kapi.VideoImageType
import com.talletix.models.BaseVideoModel
import com.talletix.models.TokenModel
import com.talletix.utils.AuthService
import com.talletix.utils.PicassoHelper
import com.talletix.view.bindVideoListItem
import android.view.LayoutInflater
import unnamed.MenuItemClickListener

class VideoListDisplayAdapter(private val context: Context, private val showHeader: Boolean, private val clickListener: MenuItemClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val headerViewType = -2
    /**
     * Captured once, so a later change of kids mode reaches item rows only when a new adapter is
     * built.
     */
    private val isKidsMode = TokenModel.getIsKidsModeOn()
    private val kidsAvailable = AuthService.getInstance().user.isTalletixKidsAvailable()

    var videos: ArrayList<BaseVideoModel> = ArrayList<BaseVideoModel>()

    override fun getItemCount(): Int {
        // An empty list gives zero rows, so the header is hidden too; with three videos and
        // showHeader, the count is four.
        if (videos.isEmpty()) return 0
        var size = videos.size
        if (showHeader) size++
        return size
    }

    override fun getItemViewType(position: Int) =
            if (showHeader && position == 0) headerViewType else 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is HeaderHolder) {
            val titleView = holder.titleView
            titleView.text = AuthService.getInstance().user?.currentIdentity?.domainName
            titleView.contentDescription = TalletixApplication.Accessors.getAppContext().getString(if (TokenModel.getIsKidsModeOn()) R.string.accessibility_kids_mode_on else R.string.accessibility_kids_mode_off, titleView.text)
            return
        }

        // With the header shown, position 1 maps to videos[0]; the range check skips positions
        // outside the list.
        val realIndex = position - (if (showHeader) 1 else 0)
        if (videos.isEmpty() || realIndex < 0 || realIndex >= videos.size) return

        val video = videos[realIndex]
        holder as ItemHolder

        // show video image
        PicassoHelper.getPicasso(context).cancelRequest(holder.imgVideo)
        holder.imgVideo.setImageDrawable(null)
        video.imagesList!!
                .firstOrNull { it.type == VideoImageType.LANDSCAPE }
                ?.also {
                    // A missing or empty small URL leaves the image blank.
                    val imageUrl = it.urlSmall ?: ""
                    if (imageUrl.isNotEmpty()) {
                        PicassoHelper.getPicasso(context).load(imageUrl)
                                .into(holder.imgVideo)
                    }
                }

        // show kids badge depending on permissions and kids mode
        with(holder.imgKidBadge) {
            if (kidsAvailable && !isKidsMode && video.isKids) {
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }
        }

        holder.tvTitleVideo.text = video.title

        // This uses the badge's condition: a kids title fades only when kids content is available
        // and kids mode is off.
        val shouldFade = kidsAvailable && !isKidsMode && video.isKids
        bindVideoListItem(context, holder.vVideoItem, holder.pbProgress, holder.tvViewingWindowRemaining, video, shouldFade)

        holder.vVideoItem.setOnClickListener {
            clickListener.onMenuItemClicked(it, video)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == headerViewType)
            HeaderHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_item_save_header, parent, false))
        else ItemHolder(LayoutInflater.from(parent.context).inflate(R.layout.horizontal_vid_list_item, parent, false))
    }

    internal inner class HeaderHolder(val rootView: View) : RecyclerView.ViewHolder(rootView) {
        val titleView: TextView = rootView.findViewById(R.id.domain_name)
    }

    internal inner class ItemHolder(val rootView: View) : RecyclerView.ViewHolder(rootView) {
        val vVideoItem: View = rootView.findViewById(R.id.item_video)

        val imgVideo: ImageView = rootView.findViewById(R.id.image_view)
        val imgKidBadge: ImageView = rootView.findViewById(R.id.kids_badge)
        val tvTitleVideo: TextView = rootView.findViewById(R.id.text_view)
        val pbProgress: ProgressBar = rootView.findViewById(R.id.progress_bar)
        val tvViewingWindowRemaining: TextView = rootView.findViewById(R.id.remaining)
    }
}
