package unnamed

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.talletix.ui.search.SearchFragment

/**
 * The keyboard's search key closes the keyboard; the text watcher has already started the search.
 */
class SearchEditorActionListener(private val fragment: SearchFragment) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId != EditorInfo.IME_ACTION_SEARCH) return false
        fragment.hideKeyboard()
        return true
    }
}
