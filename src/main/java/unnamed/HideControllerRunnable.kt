package unnamed

import com.talletix.ui.player.TalletixPlaybackControlView

/** Hides the controls when their show timeout ends. */
class HideControllerRunnable(private val view: TalletixPlaybackControlView, val type: Int) : Runnable {
    override fun run() {
        view.hide()
    }
}
