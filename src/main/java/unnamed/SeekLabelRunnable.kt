package unnamed

import android.view.View
import com.talletix.R
import com.talletix.ui.player.TalletixPlaybackControlView

/** Hides the seek label shortly after a scrub ends. */
class SeekLabelRunnable(private val view: TalletixPlaybackControlView, val type: Int) : Runnable {
    override fun run() {
        view.findViewById<View>(R.id.time_seek).visibility = View.INVISIBLE
    }
}
