package unnamed

import android.view.View

/** Takes taps inside the rating content so that they do not reach the container. */
class RatingContentClickListener : View.OnClickListener {
    override fun onClick(view: View) {}
}
