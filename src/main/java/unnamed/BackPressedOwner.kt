/*
 * Exposes a back-press dispatcher from a type that also holds a lifecycle.
 */
package unnamed

interface BackPressedOwner: LifecycleHolder {
    fun getOnBackPressedDispatcher(): BackPressDispatcher
}
