/*
 * Supplies the pager's two pages: position 0 is continue-watching, position 1 (watchlistPosition)
 * is the watchlist, and any other position gets an empty Fragment.
 */
package com.talletix.ui.mylist

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class MyListFragmentPagerAdapter(
    fragment: MyListsFragment,
) :
    FragmentStateAdapter(fragment) {

    val pageCount = 2
    val watchlistPosition = 1

    override fun getItemCount() = pageCount

    override fun createFragment(position: Int) =
        when (position) {
            0 -> ContinueWatchingFragment()
            watchlistPosition -> WatchlistFragment()
            else -> Fragment()
        }
}
