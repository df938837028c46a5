/*
 * Reacts to cast media status changes by refreshing cast manager state and captions. When
 * auto-advance is on and playback has gone idle, either because the item finished or because a
 * remote play is pending, it moves to the next video if one exists. Any exception here is printed
 * and swallowed. The other callbacks do nothing.
 */
package unnamed

import com.google.android.gms.cast.MediaStatus
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.talletix.ui.player.PlayerViewModel

class CastStatusListener(
    private val playerViewModel: PlayerViewModel,
    private val autoAdvance: Boolean,
) : RemoteMediaClient.Callback() {

    override fun onStatusUpdated() {
        try {
            CastManager.getInstance().update()

            val client = PlayerViewModel.getCastSession().remoteMediaClient
            if (client == null || client.mediaStatus == null) return

            playerViewModel.updateCastCaptions(client, false)

            if (
                autoAdvance &&
                !playerViewModel.isPreparing &&
                client.mediaStatus.playerState == MediaStatus.PLAYER_STATE_IDLE &&
                (
                    client.mediaStatus.idleReason == MediaStatus.IDLE_REASON_FINISHED ||
                        playerViewModel.isRemotePlayPending
                    )
            ) {
                // Setting isPreparing keeps later idle updates out of this branch. It is set even
                // when there is no next video to advance to.
                playerViewModel.isPreparing = true
                if (playerViewModel.nextVideoId != null) {
                    playerViewModel.advanceToNextVideo(false)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onAdBreakStatusUpdated() {}
    override fun onMetadataUpdated() {}
    override fun onQueueStatusUpdated() {}
    override fun onPreloadStatusUpdated() {}
    override fun onSendingRemoteMediaRequest() {}
}
