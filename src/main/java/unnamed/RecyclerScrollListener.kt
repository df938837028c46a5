package unnamed

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talletix.ui.home.MovieDetailFragment
import com.talletix.view.listener.EndlessScrollListener
import org.openapitools.kapi.models.VideoPolymorphDto

/**
 * Pages the detail's related videos: near the end of the row it asks for the next page of 20,
 * while more remain (isActive) and no page is in flight (pendingFlag, cleared when the page or an
 * error arrives). A playlist's or collection's items come in one load, so their list asks for none.
 */
class RecyclerScrollListener(private val fragment: MovieDetailFragment, layoutManager: RecyclerView.LayoutManager?) :
    EndlessScrollListener(layoutManager as LinearLayoutManager) {

    override fun isLoading(): Boolean =
        fragment.pendingFlag || !fragment.isActive || fragment.currentVideo?.type != VideoPolymorphDto.Type.video

    override fun onScrolled(pos: Int, rV: RecyclerView) {}

    override fun loadMore() {
        fragment.pendingFlag = true
        fragment.viewModel.getRecommendedProductVideos(fragment.viewModel.recommendedProductVideos.size / PAGE_SIZE, PAGE_SIZE)
    }

    companion object {
        const val PAGE_SIZE = 20
    }
}
