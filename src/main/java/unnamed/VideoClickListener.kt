package unnamed

import android.view.View
import com.talletix.VideoShelfAdapter
import com.talletix.models.BaseVideoModel

/** Opens a shelf video; taps within the adapter's debounce time of the last one are ignored. */
class VideoClickListener(private val adapter: VideoShelfAdapter, private val video: BaseVideoModel) : View.OnClickListener {
    override fun onClick(view: View) {
        val now = System.currentTimeMillis()
        if (now - adapter.lastClickTime < adapter.debounceMs) return
        adapter.lastClickTime = now
        adapter.onItemClick(video)
    }
}
