package unnamed

import android.view.View
import com.google.android.material.snackbar.BaseTransientBottomBar

/** Closes the welcome snackbar when its close button is tapped. */
class DismissSnackbarListener(private val snackbar: BaseTransientBottomBar<*>, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        snackbar.dismiss()
    }
}
