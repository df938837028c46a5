package unnamed

import android.os.Bundle

/**
 * Registry provider whose saved bundle merges earlier restored state with the current state of
 * each handle.
 */
class HandlesSavedStateProvider(val registry: StateRegistry, aq: StoreOwner) :
    StateRegistry.StateProvider {
    // lazily created view model that holds the saved state handles
    val handlesHolder = LazyValue(TaggedInitializer(aq, 2))
    // state restored from the registry
    var restoredState: Bundle? = null

    var restored = false

    override fun saveState(): Bundle {
        val bundle = BundleFactory.create(*emptyArray<KeyValuePair>())

        // Restored state goes in first, so a handle saving under the same key replaces the old
        // entry.
        restoredState?.run {
            bundle.putAll(this)
        }

        (handlesHolder.value as HandlesViewModel).handles.forEach { (key, value) ->
            val savedState = value.impl.savedStateProvider.saveState()

            // Handles with nothing to save add no key.
            if (!savedState.isEmpty) {
                bundle.putBundle(key, savedState)
            }
        }

        // Clearing the flag lets the next restoreState consume from the registry again.
        restored = false

        return bundle
    }

    fun restoreState() {
        // Runs once per saveState cycle; repeated calls before saving do nothing.
        if (!restored) {
            val stateBundle = registry.consumeRestoredState(KEY)

            val restoredState = BundleFactory.create(*emptyArray<KeyValuePair>())

            // merge the two bundles, the registry value takes precedence over the previously held value
            restoredState.run {
                this@HandlesSavedStateProvider.restoredState?.run {
                    restoredState.putAll(this)
                }
                stateBundle?.run {
                    restoredState.putAll(this)
                }
            }

            this.restoredState = restoredState
            restored = true

            // forces creation of the handles view model
            handlesHolder.value as HandlesViewModel
        }
    }

    companion object {
        const val KEY = "androidx.lifecycle.internal.SavedStateHandlesProvider"
    }
}
