/*
 * Wraps a camera target and optional animation settings as a function that asks the given
 * CameraAnimator to animate there.
 */
package unnamed

import com.mapbox.maps.CameraOptions

class CameraOptionsApplier(
    private val cameraOptions: CameraOptions,
    private val animationOptions: AnimationSettings?
) : (CameraAnimator) -> Any? {
    override fun invoke(receiver: CameraAnimator): Any? {
        return receiver.animateTo(cameraOptions, animationOptions)
    }
}
