package unnamed

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import com.talletix.utils.KeyboardHelper

/** Touching the scrolling content hides the keyboard; the touch still goes on to the view. */
class ScrollTouchListener(private val view: View) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            KeyboardHelper.hideKeyboard(view.context)
        }
        return false
    }
}
