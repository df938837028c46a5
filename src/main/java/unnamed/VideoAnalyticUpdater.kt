/*
 * Reports playback progress for one playback id. sendData updates the locally stored position at
 * once, then queues a lazily started job. A consumer coroutine started in init runs these jobs one
 * after another. Each job sends the range from sentPositionMs to lastPositionMs when the two
 * differ, then reacts to the response: it updates the ticket count, refreshes the identity, or
 * shows an error dialog for 4xx failures. Finally it advances sentPositionMs. sendData never
 * changes lastPositionMs itself.
 */
package unnamed

import android.app.Activity
import android.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import com.talletix.TalletixApplication
import com.talletix.R
import com.talletix.ui.player.PlayerViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import org.openapitools.kapi.models.UpdatePlayResponseDto

class VideoAnalyticUpdater(
    val player: PlayerViewModel,
    val playbackId: String,
    val video: VideoItem,
    val playerView: PlayerViewModel
) {

    lateinit var fragment: FragmentActivity
    /**
     * Unlimited capacity, so trySend is never refused for lack of room.
     */
    private val updateChannel = Channel<Job>(Channel.UNLIMITED)

    init {
        // Joining a lazy job starts it and waits for it, so jobs run strictly one at a time in
        // queue order.
        CoroutineScope(Dispatchers.IO).launch {
            for (job in updateChannel) {
                job.join()
            }
        }
    }

    /**
     * Negative player positions become 0; sentPositionMs starts equal to it, so a job sends
     * nothing until lastPositionMs is changed.
     */
    var lastPositionMs: Int = player.getCurrentPositionSeconds().takeIf { it >= 0 } ?: 0
    var sentPositionMs: Int = lastPositionMs

    /**
     * Synchronized, so the local update and the enqueue of one call are not interleaved with
     * another call's, and jobs enter the queue in call order.
     */
    @Synchronized
    fun sendData(positionMs: Int?) {
        // Update the local progress bar
        if (lastPositionMs < video.durationSeconds * 1000) {
            // For a 120-second video the limit is 120000: position 119999 is stored, while 120000
            // or more removes the video from the progress list.
            AuthSession.getInstance().userModel.updateVideoPositionMs(video, lastPositionMs)
        } else {
            AuthSession.getInstance().userModel.removeFromProgressList(video.videoId)
        }
        // Queued without starting; the channel consumer runs the jobs one after another
        updateChannel.trySend(
            CoroutineScope(Dispatchers.IO).launch(start = CoroutineStart.LAZY) {
                try {
                    // Both values are read when the job runs, not when it is queued, so a job
                    // reports the positions current at that moment.
                    val last = lastPositionMs
                    val sent = sentPositionMs
                    if (last != sent) {
                        // Passes the last reported position first, then the current one.
                        val response = DomainRepository.updatePlay(sent, last, playbackId)
                        // The ticket count is only updated when the response carries one and the
                        // identity has tickets enabled; otherwise, a CREDIT consumption refreshes
                        // the identity instead.
                        if (response.updatedTicketsAvailable != null &&
                            AuthSession.getInstance().userModel?.currentIdentity?.domainInfo?.isTicketsEnabled == true
                        ) {
                            AuthSession.getInstance().userModel?.currentIdentity?.ticketsAvailable =
                                response.updatedTicketsAvailable
                            val session = AuthSession.getInstance()
                            val activity = session.currentActivity
                            if (activity != null) {
                                val ticketsRemaining = session.userModel?.currentIdentity?.ticketsAvailable
                                // Posted to the UI thread because this block runs on the IO
                                // dispatcher.
                                activity.runOnUiThread(ActivityTask(activity, ticketsRemaining, 1))
                            }
                        } else if (response.creditConsumedType == UpdatePlayResponseDto.CreditConsumedType.CREDIT) {
                            AuthSession.getInstance().userModel.refreshCurrentIdentity()
                        }
                    }
                } catch (error: ApiException2) {
                    val httpCode = error.errorResponse?.httpCode
                    // Only 4xx codes reach the dialog; other codes, and every other Throwable
                    // caught below, are dropped silently.
                    if (httpCode != null && httpCode in 400..499) {
                        CoroutineScope(Dispatchers.Main).launch {
                            playerView.onPlaybackError()
                            // fragment is lateinit; it must be assigned before a 4xx response
                            // arrives, or this read throws UninitializedPropertyAccessException.
                            val activity: Activity = fragment
                            val errorTitle = TalletixApplication.Accessors.getAppContext().getString(R.string.error)
                            val errorMessage = error.message
                            if (!activity.isFinishing) {
                                val builder = AlertDialog.Builder(activity)
                                // Not cancelable, so back presses and outside taps do not dismiss
                                // the dialog.
                                builder.setCancelable(false)
                                builder.setTitle(errorTitle)
                                builder.setMessage(errorMessage)
                                builder.setPositiveButton(android.R.string.ok, DialogClickListener())
                                val dialog = builder.create()
                                try {
                                    // Any exception while showing the dialog is ignored.
                                    AlertDialogHelper.showDialog(dialog)
                                } catch (e: Exception) {
                                }
                            }
                        }
                    }
                } catch (e: Throwable) {
                } finally {
                    // Runs whether or not the request succeeded: with positionMs null and
                    // lastPositionMs 30000, sentPositionMs becomes 30000, and the next job starts
                    // from there.
                    sentPositionMs = positionMs ?: lastPositionMs
                }
            }
        )
    }

}

/**
 * Implements DialogListener with both callbacks doing nothing.
 */
class EmptyDialogListener : DialogListener {
    override fun onConfirm() {}

    override fun onCancel() {}
}
