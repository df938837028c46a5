package unnamed

import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.talletix.RootTabbarActivity

/**
 * Keeps the activity's isSnackbarShown flag in step with this bar: onShown sets it, onDismissed clears it.
 */
class SnackbarCallback(val activity: RootTabbarActivity) : BaseTransientBottomBar.BaseCallback<Snackbar>() {

    override fun onDismissed(bar: Snackbar?, event: Int) {
        activity.isSnackbarShown = false
    }

    override fun onShown(bar: Snackbar?) {
        activity.isSnackbarShown = true
    }
}
