package com.talletix

import com.talletix.ui.player.PlayerViewModel as VideoPlayViewModel
import com.talletix.utils.VideoErrorUpdateState

fun VideoPlayViewModel.startPlaybackFromSources() {
    preparePlayer()
}

// A connected cast session picks the Chromecast update over the plain one
fun VideoPlayViewModel.updateVideoErrorStateFromSources() {
    // Without a cast session the plain UPDATED state is set.
    VideoPlayViewModel.getCastSession()?.let {
        if (it.isConnected) {
            videoErrorUpdates.value = VideoErrorUpdateState.CHROMECAST_UPDATED
            // Returns so that only one state is set per call.
            return
        }
    }
    videoErrorUpdates.value = VideoErrorUpdateState.UPDATED
}
