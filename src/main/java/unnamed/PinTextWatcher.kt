/*
 * Toggles the fragment's reset-pin button on every text change. It reads the fragment's pin input
 * field directly rather than the changed text passed in.
 */
package unnamed

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.talletix.ui.onboarding.pl.AddPLCardFragment

/**
 * Shows the reset-pin button only while the pin input has text.
 */
class PinResetWatcher(private val fragment: AddPLCardFragment) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        // A null text counts as empty, so the button is hidden.
        val showPinReset = fragment.libraryPinInput.text?.isNotEmpty() == true
        fragment.pinResetButton.visibility = if (showPinReset) View.VISIBLE else View.GONE
    }

    override fun afterTextChanged(s: Editable?) {}
}
