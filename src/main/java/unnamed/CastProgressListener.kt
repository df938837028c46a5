package unnamed

import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.talletix.ChromecastPlayViewModel

/**
 * Receiver progress: keeps the caption list and the chosen caption in step with the receiver and
 * records the last positions.
 */
class CastProgressListener(private val viewModel: ChromecastPlayViewModel) : RemoteMediaClient.ProgressListener {
    override fun onProgressUpdated(progressMs: Long, durationMs: Long) {
        if (viewModel.subtitleTracks.isEmpty()) viewModel.loadSubtitleTracks()
        viewModel.syncSubtitleSelection()
        if (progressMs > 0) {
            viewModel.savedPosition = viewModel.lastPosition
            viewModel.lastPosition = progressMs
        }
    }
}
