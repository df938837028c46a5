/*
 * Hides the survey fragment's keyboard on a single tap.
 */
package unnamed

import android.view.GestureDetector
import android.view.MotionEvent
import com.talletix.ui.more.NpsSurveyFragment

class NpsGestureListener(val fragment: NpsSurveyFragment) : GestureDetector.SimpleOnGestureListener() {
    /**
     * Returns true so the detector keeps tracking the gesture and can later report the single tap.
     */
    override fun onDown(event: MotionEvent): Boolean = true

    override fun onSingleTapUp(event: MotionEvent): Boolean {
        fragment.hideKeyboard()
        return false
    }
}
