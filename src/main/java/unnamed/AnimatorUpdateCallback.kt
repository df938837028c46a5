/*
 * Reads the animator's current value and fraction, passes both to the target's applyValue, then
 * notifies the target's optional value listener.
 */
package unnamed

import android.animation.ValueAnimator

internal class AnimatorUpdateCallback<T: Any?>(
    private val animator: ValueAnimator,
    private val target: TypedValueAnimator<T>
) : () -> Unit {
    override fun invoke() {
        val value = animator.animatedValue as T
        val fraction = animator.animatedFraction

        target.applyValue(value, fraction)
        target.valueListener?.invoke(value)
    }
}
