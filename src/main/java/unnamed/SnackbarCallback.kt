package unnamed

import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.talletix.RootTabbarActivity

/**
 * Keeps the activity's isSnackbarShown flag in step with this bar: b sets it, a clears it.
 */
class SnackbarCallback(val activity: RootTabbarActivity) : BaseTransientBottomBar.f<Snackbar>() {

    override fun a(bar: Snackbar?) {
        activity.isSnackbarShown = false
    }

    override fun b(bar: Snackbar?) {
        activity.isSnackbarShown = true
    }
}
