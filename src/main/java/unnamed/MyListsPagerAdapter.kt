/*
 * Supplies two pages for the my-lists screen: continue watching at position 0 and the watchlist at
 * videoTabPosition; any other position gets an empty Fragment.
 */
package unnamed

import androidx.fragment.app.Fragment
import com.talletix.ui.mylist.MyListsFragment

class MyListsPagerAdapter(fragment: MyListsFragment) : FragmentHelper(fragment) {

    override fun createFragment(position: Int): Fragment {



        return if(position == 0) {

            ContinueWatchingFragment()

        } else if (position == videoTabPosition) {

            WatchlistFragment()

        } else {

            Fragment()

        }

    }



    override fun getItemCount(): Int = pageCount



    val pageCount = 2

    val videoTabPosition = 1



}
