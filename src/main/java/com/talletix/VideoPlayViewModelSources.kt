package com.talletix

import com.talletix.utils.VideoErrorUpdateState

fun VideoPlayViewModel.startPlaybackFromSources() {
    startPlayback()
}

// The cast session's check c() picks the Chromecast update over the plain one
fun VideoPlayViewModel.updateVideoErrorStateFromSources() {
    // Without a cast session the plain UPDATED state is set.
    castSession?.let {
        if (it.c()) {
            videoErrorState.m(VideoErrorUpdateState.CHROMECAST_UPDATED)
            // Returns so that only one state is set per call.
            return
        }
    }
    videoErrorState.m(VideoErrorUpdateState.UPDATED)
}
