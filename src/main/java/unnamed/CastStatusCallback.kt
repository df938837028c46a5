/*
 * Reacts to status updates from the Cast remote media client; every other callback event is
 * ignored. On each status update it notifies the shared CastStateService and reapplies caption
 * selection through the ChromecastPlayViewModel. With autoResume on, it handles an idle receiver
 * (finished, or resumePending set) while mediaLoaded is false: it refreshes the user's progress
 * list and starts fetching sources for the next video. The mediaLoaded flag is the shared state
 * that keeps one idle period from advancing twice. Any exception is caught and printed, so a
 * failing update never leaves the callback.
 */
package unnamed

import com.google.android.gms.cast.MediaStatus
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.talletix.ChromecastPlayViewModel
import com.talletix.utils.AuthService
import com.talletix.utils.CastStateService

class CastStatusCallback(
    private val player: ChromecastPlayViewModel,
    private val autoResume: Boolean
) : RemoteMediaClient.Callback() {

    override fun onAdBreakStatusUpdated() {}

    override fun onMetadataUpdated() {}

    override fun onPreloadStatusUpdated() {}

    override fun onQueueStatusUpdated() {}

    override fun onSendingRemoteMediaRequest() {}

    override fun onStatusUpdated() {
        try {
            CastStateService.getInstance().notifyStateChanged()
            // The session comes from the view model's static getter on every update; with no
            // session, client or media status, the whole body is skipped.
            val session = ChromecastPlayViewModel.getCastSession()
            val mediaClient = session?.remoteMediaClient
            if (mediaClient?.mediaStatus != null) {
                player.applyCaptionSelection(mediaClient, false)
                // Playback finished on the receiver: refresh progress and move on to the next video
                if (autoResume && !player.mediaLoaded
                    && mediaClient.mediaStatus!!.playerState == MediaStatus.PLAYER_STATE_IDLE
                    && (mediaClient.mediaStatus!!.idleReason == MediaStatus.IDLE_REASON_FINISHED || player.resumePending)
                ) {
                    AuthService.getInstance().user?.refreshProgressList()
                    // Set before the fetch, so later idle updates fail the !mediaLoaded check
                    // until something sets it back to false.
                    player.mediaLoaded = true
                    // When there is no next video id, only the progress refresh and the flag
                    // change take effect.
                    player.nextVideoId?.let { nextId ->
                        player.currentVideo = player.nextVideo
                        player.fetchVideoSources(nextId)
                    }
                }
            }
        } catch (e: Exception) {
            // Exceptions from the view model or the Cast client are caught here, so status
            // handling stops for this update only.
            e.printStackTrace()
            Result.failure<Unit>(e)
        }
    }
}
