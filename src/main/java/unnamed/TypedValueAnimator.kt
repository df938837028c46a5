package unnamed

import android.animation.TypeEvaluator
import android.animation.ValueAnimator
import android.view.animation.LinearInterpolator
import com.mapbox.maps.threading.AnimationThreadController

internal abstract class TypedValueAnimator<T: Any?>(
    evaluator: TypeEvaluator<T>
) : ValueAnimator() {
    internal var animationSource: MapOverlay? = null

    /**
     * Optional updated value listener.
     */
    internal var valueListener: ((T) -> Unit)? = null

    /**
     * Clone of this animator, started instead of it when a configuration block is given.
     */
    internal val clonedAnimator: ValueAnimator

    internal var isCancelling = false

    init {
        // Starts with no values; real values are set on each start.
        setObjectValues(emptyArray<Any>())
        super.setEvaluator(evaluator)
        // Set up before cloning, so the clone inherits the evaluator, this listener and the
        // interpolator.
        super.addUpdateListener(
            MapAnimatorUpdateListener(this)
        )
        // Default timing is 1000 ms with linear interpolation.
        duration = 1000
        interpolator = LINEAR_INTERPOLATOR

        // The duration is copied explicitly onto the clone.
        clonedAnimator = clone().apply {
            duration = this@TypedValueAnimator.duration
        }
    }

    /**
     * Update animator with the given values
     * @param values the values that are used to update animator
     * @param block the block that configures animation parameters
     */
    internal fun startWithValues(values: Array<T>, block: (ValueAnimator.() -> Unit)?) {
        // The cancel is posted ahead of the start below, so a running animation of either animator
        // stops before the new one begins.
        cancelOnAnimatorThread()

        if (block == null) {
            setObjectValues(*values)
            AnimationThreadController.postOnAnimatorThread { start() }
        } else {
            // The block configures only the clone, so its changes stay on the clone for later
            // calls and this animator keeps its own settings.
            val other = clonedAnimator

            other.block()
            other.setObjectValues(*values)
            AnimationThreadController.postOnAnimatorThread { clonedAnimator.start() }
        }
    }

    /**
     * Cancels this animator and its clone on the animator thread.
     */
    internal fun cancelOnAnimatorThread() {
        AnimationThreadController.postOnAnimatorThread {
            // Each animator is cancelled only while it is running.
            val couldCancel = isRunning
            val other = clonedAnimator

            if (couldCancel) {
                cancel()
            }
            if (other.isRunning) {
                other.cancel()
            }
        }
    }

    /**
     * Applies the current animated value.
     *
     * @param value The current animated value.
     * @param fraction Animation fraction.
     */
    internal abstract fun applyValue(value: T, fraction: Float)

    /**
     * Final, so the clone() in init cannot reach a subclass override before that subclass is
     * constructed.
     */
    public final override fun clone(): ValueAnimator = super.clone()

    public final override fun setObjectValues(vararg values: Any?) {
        super.setObjectValues(*values)
    }

    companion object {
        private val LINEAR_INTERPOLATOR = LinearInterpolator()
    }
}
