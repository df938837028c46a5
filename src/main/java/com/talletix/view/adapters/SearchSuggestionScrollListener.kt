package com.talletix.view.adapters

import android.widget.AbsListView

/**
 * Scroll listener of the search suggestion list that reacts when the end of the list is reached.
 */
class SearchSuggestionScrollListener() : AbsListView.OnScrollListener {
    override fun onScroll(listView: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
        // The end is reached when first plus visible equals total, e.g. 17 + 3 == 20; the total
        // check stops an empty list, 0 + 0 == 0, from counting.
        if (totalItemCount > 0 && firstVisibleItem + visibleItemCount == totalItemCount) {
            //Logic which should be executed any time the end of the list is reached
            TODO()
        }
    }

    override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {
    }
}
