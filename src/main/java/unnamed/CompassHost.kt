package unnamed

import android.graphics.drawable.Drawable

/**
 * Interface for managing the compass.
 */
interface CompassHost {
    /**
     * The method tells the view to request layout (measure, layout and draw).
     */
    fun requestLayout()

    /**
     * Sets visible/invisible state of the compass.
     *
     * @param visible true when compass is visible, false otherwise.
     */
    fun setCompassVisible(visible: Boolean)

    /**
     * Returns true if compass is visible, false otherwise.
     *
     * @return Boolean
     */
    fun isCompassVisible(): Boolean

    /**
     * Sets the gravity of the compass on the map.
     *
     * @param gravity int
     */
    fun setCompassGravity(gravity: Int)

    /**
     * Sets the rotation of the compass image.
     *
     * @param rotation the rotation in degrees.
     */
    fun setCompassRotation(rotation: Float)

    /**
     * Returns the rotation of the compass image.
     */
    fun getCompassRotation(): Float

    /**
     * Sets whether the compass is enabled.
     *
     * @param enabled true when compass is enabled, false otherwise.
     */
    fun setCompassEnabled(enabled: Boolean)

    /**
     * Sets the padding of the compass.
     *
     * @param left the left compass padding in pixel.
     * @param top the top compass padding in pixel.
     * @param right the right compass padding in pixel.
     * @param bottom the bottom compass padding in pixel.
     */
    fun setCompassPadding(left: Int, top: Int, right: Int, bottom: Int)

    /**
     * Customize compass by [Drawable], it can be a vector or a bitmap drawable.
     *
     * @param compassImage the drawable of compass.
     */
    fun setCompassImage(compassImage: Drawable)

    /**
     * Sets the alpha of the compass from 0 to 1.
     *
     * @param alpha alpha from 0 to 1.
     */
    fun setCompassAlpha(alpha: Float)
}
