/*
 * Serializable concrete BaseVideoModel whose constructor values all override mutable properties;
 * videoProgress is not a constructor value and starts null until assigned.
 */
package unnamed

import com.talletix.models.BaseVideoModel
import com.talletix.models.VideoImageModel
import com.talletix.models.VideoProgressModel
import java.io.Serializable

class VideoItem2(
    override var videoId: Int,
    override var title: String,
    override var isKids: Boolean,
    override var isSilent: Boolean,
    override var needsTitleTreatment: Boolean,
    override var imagesList: List<VideoImageModel>
) : Serializable, BaseVideoModel() {
    override var videoProgress: VideoProgressModel? = null
}
