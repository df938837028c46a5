/*
 * Holds the video for trailer playback across configuration changes.
 */
package com.talletix

import androidx.lifecycle.ViewModel
import com.talletix.models.VideoModel
import javax.inject.Inject

class TrailerPlayViewModel @Inject constructor() : ViewModel() {
    var video: VideoModel? = null
}
