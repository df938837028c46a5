package unnamed

import android.view.View
import com.talletix.ui.player.TalletixPlaybackControlView

/** Keeps the controls up while accessibility services move through them. */
class ViewAccessibilityDelegate(private val controlView: TalletixPlaybackControlView) : View.AccessibilityDelegate() {
    override fun sendAccessibilityEvent(host: View, eventType: Int) {
        super.sendAccessibilityEvent(host, eventType)
        if (controlView.isControllerVisible()) controlView.restartHideTimer()
    }
}
