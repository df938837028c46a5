package unnamed

import android.view.View
import androidx.fragment.app.DialogFragment

/** A tap outside the rating content closes the prompt. */
class RatingContainerClickListener(private val dialog: DialogFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        dialog.dismiss()
    }
}
