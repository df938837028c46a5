package unnamed

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.talletix.R
import com.talletix.ui.mylist.MyListsFragment

/**
 * Titles of the My Lists tabs: page 0 is continue watching, every other page the watchlist. The
 * second argument names the branch of the merged lambda this class stands for; only this one is
 * used.
 */
class TabConfigurator(private val fragment: MyListsFragment, private val kind: Int) :
    TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.text = fragment.getString(if (position == 0) R.string.continue_watching else R.string.watchlist)
    }
}
