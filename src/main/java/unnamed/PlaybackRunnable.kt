package unnamed

import com.talletix.RootTabbarActivity
import com.talletix.ui.player.TalletixPlaybackControlView

/** Brings the toolbar back with the controls (hide() hides it). */
class PlaybackRunnable(private val view: TalletixPlaybackControlView, val type: Int) : Runnable {
    override fun run() {
        (view.context as? RootTabbarActivity)?.showToolbarView()
    }
}
