package unnamed

import android.view.View
import com.talletix.models.BaseVideoModel

/** A video row of a list was tapped. */
fun interface MenuItemClickListener {
    fun onMenuItemClicked(view: View, video: BaseVideoModel)
}
