package unnamed

import com.talletix.ui.onboarding.pl.FindPLFragment

class FindPLTransitionListener(val fragment: FindPLFragment)  : SceneTransitionListener {
    override fun onTransitionEnd(transition: SceneTransition) {
        // The camera moves only if a transition started since the last end. The flag is cleared
        // either way.
        if (fragment.searchPending) {
            fragment.updateMapCamera(false, false)
        }
        fragment.searchPending = false
    }

    override fun onTransitionCancel(transition: SceneTransition) {
        // Cancelling leaves searchPending set, so the next transition end still moves the camera.
        return
    }

    override fun onTransitionStart(transition: SceneTransition) {
        fragment.searchPending = true
    }

}
