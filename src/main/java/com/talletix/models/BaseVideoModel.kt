/*
 * Serializable base for video models: subclasses hold the fields, and hasProgress is derived here
 * from videoProgress.
 */
package com.talletix.models

import java.io.Serializable

abstract class BaseVideoModel : Serializable {
    abstract var videoId: Int
    abstract var imagesList: List<VideoImageModel>
    abstract var videoProgress: VideoProgressModel?
    abstract var title: String
    abstract var isKids: Boolean
    abstract var isSilent: Boolean
    abstract var needsTitleTreatment: Boolean

    /**
     * False for a null progress or a percentage of zero or below; it is recomputed on each read.
     */
    val hasProgress: Boolean get() {
        val progress: VideoProgressModel? = videoProgress
        return if (progress != null && progress.getPercentage() > 0) true
        else false
    }
}
