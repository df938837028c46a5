package unnamed

import com.talletix.ui.player.TalletixPlaybackControlView

/**
 * Periodic refresh for the life of the attachment, every 500 ms. While the controls are hidden
 * updateProgress posts no ticks, so this keeps the progress tick going.
 */
class ControllerUpdateRunnable(private val view: TalletixPlaybackControlView, val type: Int) : Runnable {
    override fun run() {
        if (!view.isControllerVisible()) ProgressTickRunnable(view, type).run()
        view.postDelayed(this, 500L)
    }
}
