/*
 * Shows a list of videos in a RecyclerView, with an optional library-name header in the first row.
 * Positions map onto the videos list shifted by one when hasHeader is true. The header view type
 * is -2 and every video row is 0, and onCreateViewHolder picks the layout and holder from that.
 * Kids mode and kids availability are read once, when the adapter is created, and decide whether a
 * row shows the kids badge.
 */
package com.talletix

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talletix.models.BaseVideoModel
import com.talletix.models.TokenModel
import com.talletix.utils.AuthService
import com.talletix.kapi.VideoImageType as ImageType
import com.talletix.utils.PicassoHelper
import com.talletix.view.bindVideoListItem
import unnamed.ItemClickListener3

class VideoListAdapter(val context: Context, val hasHeader: Boolean, val callback: (BaseVideoModel) -> Unit) :
  RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  /**
   * Position i maps to videos[i - 1] when there is a header, otherwise to videos[i].
   */
  var videos: ArrayList<BaseVideoModel> = ArrayList()
  /**
   * Read once here, so later mode changes don't reach the badge logic. The header's description
   * reads the mode again on each bind.
   */
  val isKidsModeOn = TokenModel.getIsKidsModeOn()
  val isKidsAvailable: Boolean = AuthService.getInstance().user.isTalletixKidsAvailable()
  val headerViewType = -2

  /**
   * An empty list shows nothing, not even the header. Five videos with a header give 6 items.
   */
  override fun getItemCount(): Int = if (videos.isNotEmpty()) videos.size + (if (hasHeader) 1 else 0) else 0

  override fun getItemViewType(i: Int): Int = if (hasHeader && i == 0) headerViewType else 0

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
    if (holder is LibraryHeaderViewHolder) {
      // A null user or identity leaves the header text null.
      holder.libraryNameView.text = AuthService.getInstance().user?.currentIdentity?.domainName
      holder.libraryNameView.contentDescription =
          TalletixApplication.Accessors.getAppContext().getString(if (TokenModel.getIsKidsModeOn()) R.string.current_library_description_kids else R.string.current_library_description,
              holder.libraryNameView.text
          )
      return
    }

    // With a header, position 3 binds videos[2].
    val videoIndex = i - (if (hasHeader) 1 else 0)
    // Out-of-range positions bind nothing and leave the holder's old contents.
    if (videos.isNotEmpty() && videoIndex >= 0 && videoIndex < videos.size) {
      val video: BaseVideoModel = videos[videoIndex]
      // The cast holds because every non-header view type creates a VideoViewHolder.
      val viewHolder = holder as VideoViewHolder
      val imageType = ImageType.LANDSCAPE
      // Uses the medium URL of the first landscape image, or null when the video has none.
      val thumbnailUrl =
        video.imagesList.firstOrNull { it.type == imageType }?.urlMedium
      PicassoHelper.getPicasso(context).load(thumbnailUrl).into(viewHolder.thumbnailView)
      val isKidsMode = isKidsModeOn
      val isKidsAvail = isKidsAvailable
      // The badge shows only when kids content is available, kids mode is off and the video is
      // marked as kids.
      if (isKidsAvail && !isKidsMode && video.isKids) {
        viewHolder.kidsBadgeView.visibility = View.VISIBLE
      } else {
        viewHolder.kidsBadgeView.visibility = View.GONE
      }

      viewHolder.titleView.text = video.title
      // The same three-part kids condition is passed on, so the badge and the row binding agree.
      bindVideoListItem(context, viewHolder.itemLayout,
        viewHolder.progressBar, viewHolder.remainingWindowView, video, (isKidsAvail && !isKidsMode && video.isKids))
      // setOnClickListener replaces the listener left over from the holder's previous use.
      viewHolder.itemLayout.setOnClickListener(ItemClickListener3(this, video, 1))
    }
  }

  override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
    // A header type inflates the header layout. Any other type falls through to the video item
    // layout.
    if (i == headerViewType) {
      val itemView: View =
          LayoutInflater.from(viewGroup.context).inflate(R.layout.video_list_library_header, viewGroup, false)
      return LibraryHeaderViewHolder(itemView)
    }

    val itemView: View = LayoutInflater.from(viewGroup.context).inflate(R.layout.search_video_item, viewGroup, false)
    return VideoViewHolder(itemView)
  }

  /**
   * View lookups happen once per holder, so binds reuse them.
   */
  inner class VideoViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
    val itemLayout: View = view.findViewById(R.id.ll_video_item)
    val thumbnailView: ImageView = view.findViewById(R.id.img_video)
    val kidsBadgeView: ImageView = view.findViewById(R.id.kids_badge)
    val titleView: TextView = view.findViewById(R.id.tv_title_video)
    val progressBar: ProgressBar = view.findViewById(R.id.pb_progress)
    val remainingWindowView: TextView = view.findViewById(R.id.tv_viewing_window_remaining)
  }

  inner class LibraryHeaderViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
    val libraryNameView: TextView = view.findViewById(R.id.tv_library_name)
  }
}
