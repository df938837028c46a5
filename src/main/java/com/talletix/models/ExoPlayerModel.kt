package com.talletix.models

import java.io.Serializable
import unnamed.VideoItem

/**
 * Serializable. Every field except videoId may be null, and videoId defaults to 0.
 */
class ExoPlayerModel : Serializable {
    var videoItemsList: List<VideoItem>? = null
    var videoId: Int = 0
    var timeOverlay: Int? = null
    var videoItemsParent: VideoItem? = null
    var title: String? = null
}
