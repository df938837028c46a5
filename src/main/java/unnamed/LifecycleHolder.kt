/*
 * Exposes an AndroidX lifecycle, which implementations may leave null.
 */
package unnamed

import androidx.lifecycle.Lifecycle

interface LifecycleHolder {
    val lifecycle: Lifecycle?
}
