package unnamed

import android.view.View
import androidx.fragment.app.DialogFragment

/** "Not now" on the app rating prompt: closes the prompt. */
class RatingCancelClickListener(private val dialog: DialogFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        dialog.dismiss()
    }
}
