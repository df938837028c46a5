package unnamed

import com.talletix.ui.mylist.MyListsFragment

/**
 * Shows the given My Lists page, without the swipe animation.
 */
class VideoTabRunnable(private val fragment: MyListsFragment, private val tab: Int) : Runnable {
    override fun run() {
        fragment.getViewPager().setCurrentItem(tab, false)
    }
}
