package unnamed

import com.talletix.view.ExpandableMetadataView

/** Runs after the metadata view's first layout: the "More" button follows the text's length. */
class LayoutRunnable(private val view: ExpandableMetadataView, val type: Int) : Runnable {
    override fun run() {
        view.checkEllipsis()
    }
}
