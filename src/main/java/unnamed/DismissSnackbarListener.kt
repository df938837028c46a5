package unnamed

import android.view.View

/** Closes the welcome snackbar when its close button is tapped. */
class DismissSnackbarListener(private val snackbar: WelcomeSnackbar, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        snackbar.dismiss()
    }
}
