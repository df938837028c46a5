package unnamed

import android.view.View

/** Makes the seek bar clickable for accessibility; seeking goes through its change listener. */
class ViewClickListener : View.OnClickListener {
    override fun onClick(v: View) {}
}
