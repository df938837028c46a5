/*
 * Hides the owning controller's compass view when the animation it is attached to ends; the other
 * callbacks are left empty.
 */
package unnamed

import android.animation.Animator

class CompassHideListener(@JvmField val owner: CompassController) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        owner.compassView.setCompassVisible(false)
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
