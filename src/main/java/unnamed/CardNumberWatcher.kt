/*
 * Keeps the fragment's reset button visibility in step with the card input while the user types;
 * only onTextChanged does any work.
 */
package unnamed

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.talletix.ui.onboarding.pl.AddPLCardFragment

class CardNumberWatcher(val fragment: AddPLCardFragment) : TextWatcher {

  override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

  }

  /**
   * Reads the fragment's input field directly instead of the s argument, so visibility follows the
   * field's current text after each edit.
   */
  override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    // The reset button is shown only while the card field holds text
    fragment.cardResetButton.visibility =
      if (fragment.libraryCardInput.text.isNullOrEmpty()) {
        View.GONE
      } else {
        View.VISIBLE
      }
  }

  override fun afterTextChanged(s: Editable?) {

  }
}
