/*
 * Publishes a video error update to the view model's live data, using the Chromecast variant only
 * when a cast session exists and is connected.
 */
package com.talletix.ui.player

import com.talletix.utils.VideoErrorUpdateState

internal class VideoErrorCheck(private val viewModel: PlayerViewModel) {

    fun run() {
        val data = viewModel.videoErrorUpdates
        val castSession = PlayerViewModel.getCastSession()
        if (castSession != null) {
            if (castSession.isConnected()) {
                data.value = VideoErrorUpdateState.CHROMECAST_UPDATED
            } else {
                data.value = VideoErrorUpdateState.UPDATED
            }
        } else {
            data.value = VideoErrorUpdateState.UPDATED
        }
    }
}
