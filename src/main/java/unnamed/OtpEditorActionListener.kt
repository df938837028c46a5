/*
 * Reacts to the enter key or IME Done on the code field. Text of exactly six ASCII letters or
 * digits starts linkDevice on the view model's scope on the IO dispatcher. Any other text shows an
 * error dialog.
 */
package unnamed

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.viewModelScope
import com.talletix.R
import com.talletix.ui.more.LinkDeviceFragment
import com.talletix.utils.DialogHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.regex.Pattern

class OtpEditorActionListener(
    val codeInput: EditText,
    val fragment: LinkDeviceFragment
) : TextView.OnEditorActionListener {
    override fun onEditorAction(textView: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if ((event != null && event.keyCode == KeyEvent.KEYCODE_ENTER) || actionId == EditorInfo.IME_ACTION_DONE) {
            val s = codeInput.text.toString()
            // The pattern is anchored, so "AB12cd" matches, while "AB12c", "AB12cd7" or any text
            // with a space or accented letter does not.
            val pattern = Pattern.compile("^[a-zA-Z0-9]{6}$")
            if (pattern.matcher(s).matches()) {
                val viewModel = fragment.viewModel
                val code = codeInput.text.toString()
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    viewModel.linkDevice(code)
                }
            } else {
                DialogHelper.showMessageDialog(
                    fragment.activity,
                    fragment.resources.getString(R.string.error),
                    fragment.resources.getString(R.string.you_have_entered_invalid_code_or_already_activated)
                )
            }
        }
        // Always returns false, so the action is not reported as consumed and the editor's default
        // handling still runs.
        return false
    }
}
