package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.talletix.ui.search.SearchFragment

/**
 * Asks for the next page of results once the grid is scrolled to its end, while the result holds
 * more videos than are loaded. The bottom loader marks a page in flight; updateResultsText hides it.
 */
class SearchScrollListener(private val fragment: SearchFragment) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val vm = fragment.viewModel
        val result = vm.videosResult.value ?: return
        val loaded = result.videos.size
        if (dy > 0 && !recyclerView.canScrollVertically(1) && loaded < result.videoCount &&
            fragment.pbLoaderScrolledToBottom.visibility != View.VISIBLE
        ) {
            fragment.pbLoaderScrolledToBottom.visibility = View.VISIBLE
            vm.searchVideo(vm.query, loaded, vm.sortOrder)
        }
    }
}
