/*
 * Tracks horizontal scrolling inside one shelf row and triggers loading more items for it.
 * Position and pixel offset are saved in the ShelfCellModel. When EndlessScrollListener calls
 * loadMore, a shelf that can still download shows the row's loader and hands the cell to the
 * fragment's view model. The model's isLoading flag is the shared state between the two.
 */
package com.talletix

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talletix.models.ShelfCellModel
import com.talletix.view.listener.EndlessScrollListener

/**
 * The layout manager is cast to LinearLayoutManager. A null or differently typed manager makes
 * construction throw.
 */
class ShelfScrollListener (
  val viewModel: ShelfCellModel,
  val adapter: ShelvesAdapter,
  val shelfCallback: ShelvesAdapter.ShelfViewHolder,
  layoutManager: RecyclerView.LayoutManager?):
  EndlessScrollListener(layoutManager as LinearLayoutManager){

  /**
   * Reads the same flag that loadMore sets to true.
   */
  override fun isLoading(): Boolean = viewModel.isLoading

  override fun onScrolled(position: Int, recycler: RecyclerView) {
    if (position == RecyclerView.NO_POSITION) {
      return
    }
    viewModel.xPosition = position
    val holder = recycler.findViewHolderForAdapterPosition(position) as? VideoShelfAdapter.VideoViewHolder ?: return
    // The first item's left edge is clamped to 0 when positive. Position 0 at left 12 stores 0,
    // while position 3 at left -40 stores -40. If the holder isn't a visible VideoViewHolder, only
    // xPosition changes.
    viewModel.xOffset = if (position==0 && holder.itemView.left>0) {
      0
    } else {
      holder.itemView.left
    }
  }

  override fun loadMore() {
    // A shelf that can't download more sets the inherited loading flag, clears the model's
    // isLoading and returns without requesting anything.
    if (!viewModel.isCanDownload) {
      loading = true
      viewModel.isLoading = false
      return
    }

    viewModel.isLoading = true

    // The visibility change is posted to the RecyclerView's queue. If the adapter has no
    // RecyclerView, the loader is never shown.
    adapter.recyclerView?.post { shelfCallback.loader.visibility = android.view.View.VISIBLE }

    // The size is read but not used.
    viewModel.shelfModel.videos.size
    // Selecting the cell on the fragment's view model is the only step here that passes the
    // request on.
    adapter.fragment.getViewModel().setSelectedCell(viewModel)
  }
}
