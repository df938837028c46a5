/*
 * Sends the edited text's length to the survey fragment after each change; a null Editable counts
 * as 0. The two earlier callbacks do nothing.
 */
package unnamed

import android.text.Editable
import android.text.TextWatcher

import com.talletix.ui.more.NpsSurveyFragment

class NpsSurveyTextWatcher(val fragment: NpsSurveyFragment) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(editable: Editable?) {
        val length = editable?.length ?: 0
        fragment.updateCharacterCount(length)
    }
}
