/*
 * Tracks the playback position for a play session and reports it locally and to the server. Each
 * reportPosition call updates the user's progress list at once and then queues a lazy IO job on an
 * unlimited channel. One consumer coroutine, started in init, joins these jobs one at a time, so
 * server updates run strictly in order. Each update sends the range from the last sent position to
 * the current one. Depending on the response, the ticket count is updated on the UI thread or the
 * identity is refreshed; 4xx errors reset playback and show a dialog.
 */
package com.talletix.utils

import androidx.fragment.app.FragmentActivity
import com.talletix.TalletixApplication
import com.talletix.R
import com.talletix.interfaces.listeners.DialogListener
import com.talletix.kapi.KapiException
import com.talletix.kapi.KapiService
import com.talletix.models.VideoModel
import com.talletix.ui.player.PlayerViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.launch
import org.openapitools.kapi.models.UpdatePlayResponseDto
import unnamed.TicketCountRunnable

class VideoAnalyticUpdater(
    private val startPlayerViewModel: PlayerViewModel,
    private val playSessionId: String,
    private val video: VideoModel,
    private val playerViewModel: PlayerViewModel
) {
  var positionMs: Int  // The most recent playback position
  /**
   * Unlimited capacity means trySend never fails for lack of room.
   */
  private val updateChannel = Channel<Job>(Channel.UNLIMITED)
  private var lastSentPositionMs: Int  // The position we last sent as the update point.
/**
 * This must be assigned before any 4xx error is handled, because the error dialog uses it.
 */
lateinit var activity : FragmentActivity

  init {
    val posMs = startPlayerViewModel.startPositionMs()
    // A negative start position, such as -1, is treated as 0.
    positionMs = if (posMs >= 0) posMs else 0
    lastSentPositionMs = positionMs

    CoroutineScope(Dispatchers.IO).launch {
      updateChannel.consumeEach { job ->
        job.join()  // this one has to finish before the next
      }
    }
  }

  @Synchronized
  fun reportPosition(position: Int?) {
    if (position != null) positionMs = position
    // Example: a 120 s video gives a limit of 120000 ms; a position of 119999 is saved as
    // progress, while 120000 removes the video from the progress list.
    if (positionMs < video.durationSeconds * 1000) {
      AuthService.getInstance().user.updateVideoPositionMs(video, positionMs)
    } else {
      AuthService.getInstance().user.removeFromProgressList(video.videoId)
    }

    // The job is lazy, so it does nothing until the consumer joins it.
    val job = CoroutineScope(Dispatchers.IO).launch(start = CoroutineStart.LAZY) {
      try {
        // The position is read when the job runs, not when it is queued; if it matches the last
        // sent position, no request is made.
        val sentPositionMs = positionMs
        if (sentPositionMs != lastSentPositionMs) {
          val playResponse = KapiService.updateWatchProgress(lastSentPositionMs, sentPositionMs, playSessionId)
          if (playResponse.updatedTicketsAvailable != null && AuthService.getInstance().user?.currentIdentity?.domainInfo?.isTicketsEnabled == true) {
            AuthService.getInstance().user?.currentIdentity?.ticketsAvailable = playResponse.updatedTicketsAvailable
            val authService = AuthService.getInstance()
            val serviceActivity = authService.activity
            if (serviceActivity != null) {
              val ticketsAvailable = authService.user?.currentIdentity?.ticketsAvailable
              serviceActivity.runOnUiThread(TicketCountRunnable(17, serviceActivity, ticketsAvailable))
            }
          } else if(playResponse.creditConsumedType == UpdatePlayResponseDto.CreditConsumed.r) {
            AuthService.getInstance().user.refreshCurrentIdentity()
          }
          // The next update starts from the position just sent.
          lastSentPositionMs = sentPositionMs
        }
      } catch (e: KapiException) {
        val statusCode = e.errorResponse?.httpCode
        // Only client errors, 400 to 499, reset playback and show the dialog.
        if (statusCode != null && statusCode > 399 && statusCode < 500) {
          CoroutineScope(Dispatchers.Main).launch {
            playerViewModel.resetPlayback()
            DialogHelper.showOkCancelDialog(activity, object : DialogListener { override fun onConfirm() {} override fun onCancel() {} }, TalletixApplication.Accessors.getAppContext().getString(R.string.error_dialog_title), e.message, true)
          }
        }
      } catch (throwable: Throwable) {
      }
    }

    // The job is queued in call order and starts when the consumer reaches it.
    updateChannel.trySend(job)
  }
}
