package com.talletix.view.listener

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Calls loadMore once the last item of a linear or grid list is on screen, unless a page is
 * loading (isLoading) or paging was stopped by setting loading to true. onScrolled(pos, rV) gets
 * the first visible position on every scroll.
 */
abstract class EndlessScrollListener(private val layoutManager: LinearLayoutManager) : RecyclerView.OnScrollListener() {
    var loading = false

    abstract fun loadMore()

    abstract fun isLoading(): Boolean

    open fun onScrolled(pos: Int, rV: RecyclerView) {}

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        onScrolled(layoutManager.findFirstVisibleItemPosition(), recyclerView)
        if (loading || isLoading()) return
        if (layoutManager.findLastVisibleItemPosition() >= layoutManager.itemCount - 1) {
            loadMore()
        }
    }
}
