/*
 * Wires the parental PIN boxes to ParentalControlsFragment: the first three boxes share a watcher
 * that records the next box index and moves focus forward, while the fourth box's watcher and
 * editor-action listener both call submitPin.
 */
package unnamed

import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.talletix.ui.more.ParentalControlsFragment

/**
 * The four one-digit boxes of the parental PIN: a typed digit (count 1) moves focus on to the
 * next box; the fourth digit, or Done on the keyboard, submits the PIN.
 */
open class PinDigitTextWatcher(val fragment: ParentalControlsFragment, private val index: Int) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // count is the number of characters just inserted, so a deletion (count 0) or a paste of
        // several characters does not advance; one digit typed in the box with index 1 sets
        // currentPinIndex to 2.
        if (count == 1) {
            fragment.currentPinIndex = index + 1
            fragment.activity?.currentFocus?.focusSearch(View.FOCUS_FORWARD)?.requestFocus()
        }
    }
    override fun afterTextChanged(s: Editable?) {}
}

class Pin1TextWatcher(fragment: ParentalControlsFragment) : PinDigitTextWatcher(fragment, 0)
class Pin2TextWatcher(fragment: ParentalControlsFragment) : PinDigitTextWatcher(fragment, 1)
class Pin3TextWatcher(fragment: ParentalControlsFragment) : PinDigitTextWatcher(fragment, 2)

class Pin4TextWatcher(val fragment: ParentalControlsFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        if (count == 1) {
            fragment.submitPin()
        }
    }
    override fun afterTextChanged(s: Editable?) {}
}

class Pin4EditorActionListener(val fragment: ParentalControlsFragment) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            fragment.submitPin()
        }
        // Returning false leaves the Done action unconsumed, so the editor's default handling
        // still runs after the submit.
        return false
    }
}
