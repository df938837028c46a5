package unnamed

import com.talletix.models.VideoModel

/** A video of a collection or playlist list was tapped at position. */
interface ChildItemClickListener {
    fun onChildItemClicked(position: Int, video: VideoModel)
}
