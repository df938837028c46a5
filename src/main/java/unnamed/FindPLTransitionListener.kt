/*
 * Ties a transition's lifecycle to the fragment's searchPending flag. Start sets the flag, and end
 * refreshes the map camera if the flag is still set, then clears it.
 */
package unnamed

import android.transition.Transition
import com.talletix.ui.onboarding.pl.FindPLFragment

class FindPLTransitionListener(val fragment: FindPLFragment)  : Transition.TransitionListener {
    override fun onTransitionEnd(transition: Transition) {
        if (fragment.searchPending) {
            fragment.updateMapCamera(false, false)
        }
        fragment.searchPending = false
    }

    /**
     * Cancel leaves searchPending set, so it stays true until a later end clears it.
     */
    override fun onTransitionCancel(transition: Transition) {
        return
    }

    override fun onTransitionStart(transition: Transition) {
        fragment.searchPending = true
    }

    override fun onTransitionPause(transition: Transition) {}

    override fun onTransitionResume(transition: Transition) {}
}
