package unnamed

import android.view.View
import androidx.fragment.app.DialogFragment

/** Close (0), Done (1) and Got it (2) on the welcome sheet: each closes the sheet. */
class WelcomeClickListener(private val sheet: DialogFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        sheet.dismiss()
    }
}
