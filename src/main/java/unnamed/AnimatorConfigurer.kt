/*
 * Applies a stored easing interpolator and duration to whichever value animator it is invoked
 * with, acting as a one-argument callback.
 */
package unnamed

import android.animation.ValueAnimator
import kotlin.jvm.internal.Lambda

class AnimatorConfigurer(
    @JvmField val interpolator: EasingInterpolator,
    @JvmField val durationMillis: Long
) : Lambda<Unit>(1), Function1<ValueAnimator, Unit> {
    override fun invoke(valueAnimator: ValueAnimator) {
        val animator = valueAnimator
        animator.interpolator = interpolator
        animator.setDuration(durationMillis)
    }
}
