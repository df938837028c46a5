package unnamed

import androidx.media3.common.Player
import com.talletix.ui.player.TalletixPlaybackControlView

/** Reports the playing position tick to the listener while the player plays. */
class ProgressTickRunnable(private val view: TalletixPlaybackControlView, val type: Int) : Runnable {
    override fun run() {
        val player = view.getPlayer() ?: return
        if (player.playWhenReady && player.playbackState == Player.STATE_READY) {
            view.getPlayBackListener()?.onPlayStateChanged(false)
        }
    }
}
