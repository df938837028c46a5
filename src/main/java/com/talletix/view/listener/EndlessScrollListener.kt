package com.talletix.view.listener

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Asks for the next page when the list is scrolled to within [VISIBLE_THRESHOLD] items of its
 * end. Setting [loading] stops further requests (for example when the last page is shown).
 */
abstract class EndlessScrollListener(private val layoutManager: LinearLayoutManager) : RecyclerView.OnScrollListener() {
    var loading = false

    abstract fun loadMore()

    abstract fun onScrolled(pos: Int, rV: RecyclerView)

    abstract fun isLoading(): Boolean

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        onScrolled(layoutManager.findFirstVisibleItemPosition(), recyclerView)
        if (dx <= 0 && dy <= 0) return
        val lastVisible = layoutManager.findLastVisibleItemPosition()
        if (!loading && !isLoading() && lastVisible + VISIBLE_THRESHOLD >= layoutManager.itemCount) {
            loadMore()
        }
    }

    companion object {
        const val VISIBLE_THRESHOLD = 5
    }
}
