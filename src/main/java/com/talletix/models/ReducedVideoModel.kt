/*
 * Holds the video fields a listing uses, overriding BaseVideoModel's properties, and is
 * Serializable.
 */
package com.talletix.models

import java.io.Serializable

class ReducedVideoModel(
    override var videoId: Int,
    override var title: String,
    override var isKids: Boolean,
    override var isSilent: Boolean,
    override var needsTitleTreatment: Boolean,
    override var imagesList: List<VideoImageModel>
    
) : BaseVideoModel(), Serializable {
    /**
     * Progress is not a constructor argument and starts null.
     */
    override var videoProgress: VideoProgressModel? = null
}
