package unnamed

import com.talletix.models.ReducedVideoModel
import com.talletix.models.TermModel

/**
 * Taps in the search screen's lists: the results grid reports videos, the term strip terms.
 */
interface SearchListener {
    fun videoSelected(video: ReducedVideoModel) {}
    fun termSelected(term: TermModel) {}
}
