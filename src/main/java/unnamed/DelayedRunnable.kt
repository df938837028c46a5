package unnamed

import com.google.android.material.tabs.TabLayout
import com.talletix.R
import com.talletix.ui.mylist.MyListsFragment

/**
 * Run after the pager has settled: selects the tab of the page shown, so the tab strip and the
 * page agree. The second argument names the branch of the merged lambda this class stands for.
 */
class DelayedRunnable(private val fragment: MyListsFragment, private val kind: Int) : Runnable {
    override fun run() {
        val tabs = fragment.view?.findViewById<TabLayout>(R.id.tl_mylist) ?: return
        tabs.selectTab(tabs.getTabAt(fragment.getViewPager().currentItem))
    }
}
