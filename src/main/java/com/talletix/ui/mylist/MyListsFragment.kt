/*
 * Hosts the My List tabs in a ViewPager2 paired with a TabLayout and shares MyListViewModel with
 * the activity. onStop stores the current page in the view model. onViewCreated reopens either the
 * tab passed in the arguments or that stored page. scrollToTop is forwarded to whichever child
 * page is resumed.
 */
package com.talletix.ui.mylist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.talletix.R
import com.talletix.RootTabbarActivity
import javax.inject.Inject
import unnamed.DelayedRunnable
import unnamed.Reloadable
import unnamed.RootTabFragment
import unnamed.TabConfigurator
import unnamed.VideoTabRunnable

class MyListsFragment : RootTabFragment(), Reloadable {

    private lateinit var myListPagerAdapter: MyListFragmentPagerAdapter
    private lateinit var myListViewModel: MyListViewModel
    private lateinit var tlMyLists: TabLayout
    private lateinit var viewPager: ViewPager2
    private val tabCount = 1

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    fun getViewPager(): ViewPager2 {
        return viewPager
    }

    override fun scrollToTop() {
        if (::viewPager.isInitialized) {
            // Only a resumed child that implements Reloadable is asked to scroll; if none is
            // found, nothing happens.
            val fragment: Fragment? = childFragmentManager.fragments.find { fragment ->
                fragment.isResumed && fragment is Reloadable
            }

            fragment?.let {
                (fragment as Reloadable).scrollToTop()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val viewModel: MyListViewModel by activityViewModels {
            viewModelFactory
        }
        myListViewModel = viewModel

        // container!! throws when the fragment is inflated without a parent view.
        val inflatedView = inflater.inflate(R.layout.fragment_mylist, container!!, false)
        viewPager = inflatedView.findViewById(R.id.vp_mylist)
        tlMyLists = inflatedView.findViewById(R.id.tl_mylist)

        val parentActivity = activity as RootTabbarActivity?
        parentActivity!!.setToolbarState("", true)
        
        return inflatedView
    }

    override fun onStop() {
        //we save the value for the current tab
        //it's only used while the app is running
        if (::viewPager.isInitialized) {
            // Saved in onStop, so that returning to this screen can reopen the same page.
            myListViewModel.currentPage = getViewPager().currentItem
        }
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        myListPagerAdapter = MyListFragmentPagerAdapter(this)
        getViewPager().adapter = myListPagerAdapter
        TabLayoutMediator(tlMyLists, getViewPager(), TabConfigurator(this, 7)).attach()

        val arguments = MyListsFragmentArgs.fromBundle(requireArguments())
        
        var initialTab = arguments.initialTab

        //shows last selected tab unless a destination is passed to Fragment
        if (initialTab == -1) {
            // -1 means no tab was requested, so the stored page is used; for example, 2 after
            // leaving on the third tab.
            initialTab = myListViewModel.currentPage
        }

        // Page 0 is already shown once the adapter is set, so only other pages are switched to,
        // and the switch is posted to the pager rather than made at once.
        if (initialTab != 0) {
            getViewPager().post(VideoTabRunnable(this, initialTab))
        }

        tlMyLists.postDelayed(DelayedRunnable(this, 4), 500)
    }

}
