package unnamed

import androidx.recyclerview.widget.RecyclerView
import com.talletix.utils.attachKeyboardHider

/** A result list under a search field: touching the list hides the keyboard. */
object RecyclerViewHelper {
    @JvmStatic
    fun apply(recyclerView: RecyclerView) {
        recyclerView.attachKeyboardHider()
    }
}
