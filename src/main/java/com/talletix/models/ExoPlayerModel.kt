/*
 * Serializable holder of player inputs: the video list, parent video, selected id, time overlay
 * and title.
 */
package com.talletix.models

import java.io.Serializable

class ExoPlayerModel : Serializable {
    var videoItemsList: List<VideoModel>? = null
    var videoId: Int = 0
    var timeOverlay: Int? = null
    var videoItemsParent: VideoModel? = null
    var title: String? = null
}
