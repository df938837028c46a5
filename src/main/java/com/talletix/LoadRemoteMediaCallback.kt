/*
 * Reacts to Cast remote-media status updates for a ChromecastPlayViewModel by notifying the shared
 * cast state, reapplying captions, and, with autoplay, moving to the next video once playback goes
 * idle; other events are ignored.
 */
package com.talletix

import com.google.android.gms.cast.MediaStatus
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.talletix.utils.AuthService
import com.talletix.utils.CastStateService
import io.sentry.Sentry

/**
 * Callback class that listens for events after the media is loaded.
 */
class LoadRemoteMediaCallback(
    val viewModel: ChromecastPlayViewModel,
    val autoplay: Boolean,
) : RemoteMediaClient.Callback() {
    override fun onStatusUpdated() {
        try {
            CastStateService.getInstance().notifyStateChanged()
            val remoteClient = ChromecastPlayViewModel.getCastSession()?.remoteMediaClient
            if (remoteClient?.mediaStatus != null) {
                viewModel.applyCaptionSelection(remoteClient, false)
                // Fires at most once while mediaLoaded stays true, since it is set below; idle
                // with reason FINISHED qualifies, and any other idle reason qualifies only while
                // resumePending is set.
                if (autoplay && !viewModel.mediaLoaded &&
                    remoteClient.mediaStatus!!.playerState == MediaStatus.PLAYER_STATE_IDLE &&
                    (remoteClient.mediaStatus!!.idleReason == MediaStatus.IDLE_REASON_FINISHED || viewModel.resumePending)
                ) {
                    AuthService.getInstance().user.refreshProgressList()
                    viewModel.mediaLoaded = true

                    // With no next video id, only the progress refresh and mediaLoaded flag take
                    // effect.
                    viewModel.nextVideoId?.let {
                        viewModel.currentVideo = viewModel.nextVideo
                        viewModel.fetchVideoSources(it)
                    }
                }
            }
        } catch (e: Exception) {
            // Errors are reported to Sentry and swallowed, so the callback returns normally.
            Sentry.captureException(e)
        }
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
