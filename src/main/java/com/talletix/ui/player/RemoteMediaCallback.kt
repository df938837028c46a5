/*
 * Reacts to Cast receiver status changes. Each update notifies the shared cast state service and
 * refreshes the view model's cast tracks. When auto-play is on and no advance has started, it
 * moves to the next video once the receiver goes idle after finishing, or goes idle during a cast
 * load. The view model's wasInterrupted flag is shared state that stops one finish from triggering
 * repeated advances, and the remaining callbacks are empty.
 */
package com.talletix.ui.player

import com.google.android.gms.cast.MediaStatus
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.talletix.utils.CastStateService

class RemoteMediaCallback(
    private val viewModel: PlayerViewModel,
    private val autoPlay: Boolean
) : RemoteMediaClient.Callback() {

    override fun onStatusUpdated() {
        try {
            CastStateService.getInstance().notifyStateChanged()
            val remoteMediaClient: RemoteMediaClient? =
                PlayerViewModel.getCastSession()!!.remoteMediaClient
            if (remoteMediaClient != null && remoteMediaClient.mediaStatus != null) {
                viewModel.setCastTracks(remoteMediaClient, false)
                if (autoPlay && !viewModel.wasInterrupted) {
                    val isIdling = remoteMediaClient.mediaStatus!!.playerState == MediaStatus.PLAYER_STATE_IDLE
                    // the idle reason is only read once the player is idle
                    val shouldAutoPlay = isIdling && (remoteMediaClient.mediaStatus!!.idleReason == MediaStatus.IDLE_REASON_FINISHED || viewModel.castLoadInProgress)
                    if (shouldAutoPlay) {
                        // Set before advancing so later idle updates skip this branch while the
                        // flag stays set.
                        viewModel.wasInterrupted = true
                        val nextVideoId = viewModel.nextVideoId
                        if (nextVideoId != null) {
                            viewModel.playNextOrFinish(false)
                        }
                    }
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return
    }

    override fun onMetadataUpdated() {
    }

    override fun onQueueStatusUpdated() {
    }

    override fun onPreloadStatusUpdated() {
    }

    override fun onSendingRemoteMediaRequest() {
    }

    override fun onAdBreakStatusUpdated() {
    }
}
