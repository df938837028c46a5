/*
 * On each destination change, checks every item of the weakly held menu view whose id matches the
 * new destination.
 */
package unnamed

import java.lang.ref.WeakReference

class MenuCheckObserver(
    val menuRef: WeakReference<MenuHostView>,
    val navController: NavHolder
) : NavHolder.OnDestinationChangedListener {
    override fun onDestinationChanged(
        controller: NavHolder,
        destination: ItemSource
    ) {
        val view = menuRef.get()
        if (view == null) {
            // Once the view has been collected, the listener unregisters itself so later changes
            // no longer reach it.
            navController.core.destinationListeners.remove(this)
            return
        }
        // Because items are only ever checked here, never unchecked, an item that no longer
        // matches keeps its prior state.
        if (destination !is FloatingDestination) { // floating destinations leave the checked item as it is
            val menu = view.getMenu()
            val size = menu.size()
            for (index in 0 until size) {
                val item = menu.getItem(index)

                if (NavUi.matchDestination(item.getItemId(), destination)) {
                    item.setChecked(true)
                }
            }
        }
    }
}
