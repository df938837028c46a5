package com.talletix

import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView

import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.net.toUri
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.talletix.utils.AuthService

class TicketAnnouncementBottomSheet : BottomSheetDialogFragment() {
    /**
     * Assigned in onCreateView; reading any of these before that throws
     * UninitializedPropertyAccessException, and the page callback below reads three of them.
     */
    private lateinit var btnNext: Button
    private lateinit var btnPrevious: Button
    private lateinit var btnClose: ImageButton
    private lateinit var btnLearnMore: Button
    private lateinit var tvDone: TextView

    /**
     * A pager adapter that represents 4 ScreenSlidePageFragment objects, in
     * sequence.
     * @param fragment Fragment
     */
    private inner class ScreenSlidePagerAdapter(fragment: Fragment):
        FragmentStateAdapter(fragment) {
            /**
             * Must stay in step with the when in ScreenSlidePageFragment.onCreateView, which maps
             * 0, 1 and 2 to their own layouts and every other index to the fourth page.
             */
            override fun getItemCount(): Int = 4
            override fun createFragment(position: Int): Fragment =
                ScreenSlidePageFragment(position)
    }

    /**
     * A single page of the announcement, chosen by its index.
     * @param pageIndex Int
     */
    class ScreenSlidePageFragment(
        private val pageIndex : Int
        ) : Fragment() {

        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View {
            // Any index of 3 or more, including out-of-range ones, falls to the else branch and
            // shows the fourth page.
            return when(pageIndex) {
                0 -> {
                    createFirstPageView(inflater, container)
                }
                1 -> {
                    createSecondPageView(inflater, container)
                }
                2 -> {
                    createThirdPageView(inflater, container)
                }
                else -> {
                    createFourthPageView(inflater, container)
                }
            }
        }

        /**
         * This function creates the first page view
         * for the TicketAnnouncementBottomSheet
         * @param inflater LayoutInflater
         * @param container ViewGroup
         * @return View
         */
        private fun createFirstPageView(inflater: LayoutInflater, container: ViewGroup?): View {
            val view = inflater.inflate(R.layout.screen_page_one, container, false)
            view.apply {
                val ticketText = findViewById<TextView>(R.id.tvBody)
                // Falls back to 0 tickets when there is no user, identity or domainInfo.
                val numberTickets = AuthService.getInstance().user?.currentIdentity?.domainInfo?.maxTicketsPerMonth ?: 0
                // Stays null when there is no user or identity, and is passed into the format
                // string as is.
                val domainName = AuthService.getInstance().user?.currentIdentity?.domainName
                // The string resource carries HTML markup; legacy mode separates block elements
                // with two newlines.
                ticketText.text = HtmlCompat.fromHtml(
                    inflater.context.resources
                        .getString(
                            R.string.ticket_announcement_screen_page_one_ticket_info,
                            numberTickets,
                            domainName
                        ),
                    HtmlCompat.FROM_HTML_MODE_LEGACY
                )
            }
            return view
        }

        /**
         * This function creates the second page view
         * for the TicketAnnouncementBottomSheet
         * @param inflater LayoutInflater
         * @param container ViewGroup
         * @return View
         */
        private fun createSecondPageView(inflater: LayoutInflater, container: ViewGroup?): View {
            val view = inflater.inflate(R.layout.screen_page_two, container, false)
            view.apply {
                // On this page tvBody holds the title and tvBody2 holds the body.
                val title = findViewById<TextView>(R.id.tvBody)
                title.text = HtmlCompat.fromHtml(
                    inflater.context.resources.getString(R.string.ticket_announcement_screen_page_two_title),
                    HtmlCompat.FROM_HTML_MODE_LEGACY
                )
                val body = findViewById<TextView>(R.id.tvBody2)
                body.text = HtmlCompat.fromHtml(
                    inflater.context.resources.getString(R.string.ticket_announcement_screen_page_two_body),
                    HtmlCompat.FROM_HTML_MODE_LEGACY
                )
            }
            return view
        }

        /**
         * This function creates the third page view
         * for the TicketAnnouncementBottomSheet
         * @param inflater LayoutInflater
         * @param container ViewGroup
         * @return View
         */
        private fun createThirdPageView(inflater: LayoutInflater, container: ViewGroup?): View {
            val view = inflater.inflate(R.layout.screen_page_three, container, false)
            view.apply {
                val title = findViewById<TextView>(R.id.tvBody)
                title.text = HtmlCompat.fromHtml(
                    inflater.context.resources.getString(R.string.ticket_announcement_screen_page_three_title),
                    HtmlCompat.FROM_HTML_MODE_LEGACY
                )
            }
            return view
        }

        /**
         * This function creates the fourth page view
         * for the TicketAnnouncementBottomSheet
         * @param inflater LayoutInflater
         * @param container ViewGroup
         * @return View
         */
        private fun createFourthPageView(inflater: LayoutInflater, container: ViewGroup?): View {
            val view = inflater.inflate(R.layout.screen_page_four, container, false)
            view.apply {
                val title = findViewById<TextView>(R.id.tvBody)
                title.text = HtmlCompat.fromHtml(
                    inflater.context.resources.getString(R.string.ticket_announcement_screen_page_four_title),
                    HtmlCompat.FROM_HTML_MODE_LEGACY
                )
            }
            return view
        }

        /**
         * The framework re-creates fragments through the no-argument constructor, so a recreated
         * page gets index 0 and shows the first page's layout.
         */
        constructor() : this(0)
    }

    /**
     * This function opens the link the Learn more button currently
     * is set to open.
     */
    private fun openLearnMoreLink() {
        val builder = CustomTabsIntent.Builder()
        val learnMoreUrl: Uri =
            getString(R.string.ticket_announcement_screen_page_one_ticket_info_url).toUri()

        // When the fragment is not attached to an activity nothing is launched and the click has
        // no effect.
        activity?.let { builder.build().launchUrl(it, learnMoreUrl) }
    }

    companion object {
        /**
         * This function leaves the Tab as it is
         * @param tab TabLayout.Tab
         * @param position Int
         */
        private fun configureTab(tab: TabLayout.Tab, position: Int) {
            // nothing to configure
        }

        /**
         * This function sets the pager to the next item
         * @param viewPager ViewPager
         * @param adapter ScreenSlidePagerAdapter
         * @param _view View
         */
        private fun onNextClick(
            viewPager: ViewPager2,
            adapter: ScreenSlidePagerAdapter,
            _view: View
        ) {
            // Stops at the last page: with 4 items and currentItem 3, 3 < 3 is false and the pager
            // stays put.
            if (viewPager.currentItem < adapter.getItemCount() - 1) {
                viewPager.setCurrentItem(
                    viewPager.currentItem + 1,
                    true
                )
            }
        }

        /**
         * This function sets the pager to the previous item
         * @param viewPager ViewPager
         * @param _view View
         */
        private fun onPreviousClick(
            viewPager: ViewPager2,
            _view: View
        ) {
            // On the first page the click does nothing.
            if (viewPager.currentItem > 0) {
                viewPager.setCurrentItem(
                    viewPager.currentItem - 1,
                    true
                )
            }
        }

        /**
         * This function closes the TicketAnnouncementBottomSheet
         * @param ticketAnnouncementBottomSheet TicketAnnouncementBottomSheet
         * @param _view View
         */
        private fun onCloseClick(
            ticketAnnouncementBottomSheet: TicketAnnouncementBottomSheet,
            _view: View
        ) = ticketAnnouncementBottomSheet.dismiss()

        /**
         * This function closes the TicketAnnouncementBottomSheet
         * @param ticketAnnouncementBottomSheet TicketAnnouncementBottomSheet
         * @param _view View
         */
        private fun onDoneClick(
            ticketAnnouncementBottomSheet: TicketAnnouncementBottomSheet,
            _view: View
        ) = ticketAnnouncementBottomSheet.dismiss()

        /**
         * This function opens the url of the Learn More button
         * @param ticketAnnouncementBottomSheet TicketAnnouncementBottomSheet
         * @param _view View
         */
        private fun onLearnMoreClick(
            ticketAnnouncementBottomSheet: TicketAnnouncementBottomSheet,
            _view: View
        ) = ticketAnnouncementBottomSheet.openLearnMoreLink()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // The base result is discarded; this sheet inflates its own layout below.
        super.onCreateView(inflater, container, savedInstanceState)

        val view: View = inflater
            .inflate(R.layout.ticket_announcement_bottom_sheet, container, false)
        val pager: ViewPager2 = view.findViewById(R.id.viewPager)
        val pagerAdapter = ScreenSlidePagerAdapter(this)

        // Stop the pages from saving their state
        pager.setSaveEnabled(false)
        // The adapter is set after saving is disabled, so the pager starts from page 0 instead of
        // restoring a page.
        pager.adapter = pagerAdapter

        // change the state of the Previous and Next buttons based on visible page info
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                /**
                 * This function sets the states of the Previous and Next buttons.
                 * Set the Previous button to be hidden when on first page but show when not.
                 * Set the Next button to be hidden when on last page but show when not.
                 */
                override fun onPageSelected(position: Int) {
                    // Reads btnPrevious, btnNext and tvDone, which are assigned further down in
                    // onCreateView, so they must be set before the first page is reported.
                    super.onPageSelected(position)

                    // INVISIBLE rather than GONE keeps the button's space, so the layout does not
                    // shift between pages.
                    btnPrevious.visibility = if (position == 0) View.INVISIBLE else View.VISIBLE
                    btnNext.visibility =
                        if (position < pagerAdapter.getItemCount() - 1) View.VISIBLE else View.INVISIBLE
                    // Done is shown exactly when Next is hidden, which is only on the last page
                    // (position 3 of 4).
                    tvDone.visibility =
                        if (btnNext.visibility == View.VISIBLE) View.GONE else View.VISIBLE
                }
            }
        )

        // The Tab Mediator links the Tab Layout to the pager
        val tabLayout: TabLayout = view.findViewById(R.id.tabLayout)
        // The mediator gives the tab layout one tab per pager item; configureTab leaves each tab
        // as created.
        val tabLayoutMediator = TabLayoutMediator(tabLayout, pager) {
                tab, position -> configureTab(tab, position)
        }
        tabLayoutMediator.attach()

        // Set up the listener to detect when the Next button has been clicked
        btnNext = view.findViewById(R.id.btnNext)
        btnNext.setOnClickListener { onNextClick(pager, pagerAdapter, it) }

        // Set up the listener to detect when the Previous button has been clicked
        btnPrevious = view.findViewById(R.id.btnPrevious)
        btnPrevious.setOnClickListener { onPreviousClick(pager, it) }

        // Set up the listener to detect when the Close button has been clicked
        btnClose = view.findViewById(R.id.btnClose)
        // Close and Done take different handlers that make the same call.
        btnClose.setOnClickListener { onCloseClick(this, it) }

        // Set up the listener to detect when the Done text has been clicked
        tvDone = view.findViewById(R.id.tvDone)
        tvDone.setOnClickListener { onDoneClick(this, it) }

        // Set up the listener to detect when the LearnMore button has been clicked
        btnLearnMore = view.findViewById(R.id.btnLearnMore)
        btnLearnMore.setOnClickListener { onLearnMoreClick(this, it) }

        return view
    }

    /**
     * Expands the bottom sheet and stretches its container to full height
     */
    override fun onStart() {
        super.onStart()
        // BottomSheetBehavior.from throws IllegalArgumentException unless the parent's layout
        // params carry a BottomSheetBehavior, and requireView throws when there is no view.
        BottomSheetBehavior.from(requireView().parent as View).apply {
            skipCollapsed = true
            state = BottomSheetBehavior.STATE_EXPANDED
        }
        // Stretch the container and give it a transparent background
        val containerLayout = requireView().parent as? ViewGroup ?: return
        // The existing params object is changed in place rather than replaced.
        val bottomLayoutParams = containerLayout.layoutParams
        bottomLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        containerLayout.setBackgroundColor(Color.TRANSPARENT)
    }
}
