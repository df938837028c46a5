/*
 * Supplies a two-page ViewPager2 adapter: position 0 builds a ContinueWatchingFragment, position 1
 * builds a WatchlistFragment, and createTabView inflates a tab row whose label shows the given
 * title.
 */
package com.talletix

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.talletix.ui.mylist.ContinueWatchingFragment
import com.talletix.ui.mylist.WatchlistFragment

class MyListFragmentPagerAdapter(fragment: Fragment): FragmentStateAdapter(fragment) {
    private val pageCount: Int = 2
    private var continueWatchingIndex = 0
    private val watchlistIndex = 1

    override fun createFragment(position: Int): Fragment {
        if(position == continueWatchingIndex) {
            return ContinueWatchingFragment()
        }else if (position == watchlistIndex){
            return WatchlistFragment()
        } else {
            // Any position other than 0 or 1 falls back to an empty Fragment. Since getItemCount
            // returns 2, the pager only asks for positions 0 and 1.
            return Fragment()
        }
    }

    override fun getItemCount(): Int {
         return pageCount
    }

    fun createTabView(title: String): View{
        val view: View = LayoutInflater.from(TalletixApplication.Accessors.getAppContext()).inflate(R.layout.row_tab, null)
        val tvTitle: TextView = view.findViewById(R.id.tvTabTitle)
        tvTitle.text = title

        return view
    }
}
