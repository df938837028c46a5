/*
 * Shows a full-height welcome bottom sheet whose pages depend on the current identity's domain
 * info. onCreateView fills the adapter's fragment list before attaching it to a ViewPager2, and
 * dismisses the sheet when no page applies. It also registers a page-change callback that toggles
 * the previous, next and done controls. WelcomePagerAdapter serves the prebuilt
 * WelcomePageFragment instances by position, and each fragment inflates a layout and an HTML
 * message chosen by its page-type constant. onStart expands the sheet fully and skips the
 * collapsed state.
 */
package com.talletix

import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.talletix.utils.AuthService
import unnamed.FragmentClickListener
import unnamed.PageTabConfigurator
import unnamed.WelcomeClickListener

class WelcomeBottomSheet : BottomSheetDialogFragment() {
    /**
     * These lateinit views are read inside the page-change callback, so they must be assigned
     * before it first fires; reading one earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var btnPrevious: Button
    private lateinit var btnNext: Button
    private lateinit var tvDone: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(R.layout.welcome_layout, container, false)
        val adapter = WelcomePagerAdapter()
        // Holds maxTicketsPerMonth; the when below branches only on whether it is null, and a null
        // domainInfo also lands in the null branch.
        var listOfFragments = adapter.domainInfo?.maxTicketsPerMonth
        val pages = adapter.fragments
        when (listOfFragments) {
            null -> {
                // Without a ticket limit, pages are added only when hasNonKidsSVOD is true; the
                // kids page is nested under that check, so hasKids alone adds nothing and the list
                // can stay empty.
                if (adapter.domainInfo?.hasNonKidsSVOD == true) {
                    pages.add(WelcomePageFragment(PST_NON_KIDS_SVOD))
                    if (adapter.domainInfo?.hasKids == true) {
                        pages.add(WelcomePageFragment(PST_KIDS_BRANDED))
                    }
                }
            }
            else -> {
                // With any ticket limit, including 0, the partner and ticket pages are both added,
                // so this branch yields two or three pages.
                pages.add(WelcomePageFragment(PST_WHAT_IS_TALLETIX_PARTNER))
                pages.add(WelcomePageFragment(PST_WHAT_IS_A_TALLETIX_TICKET))
                if (adapter.domainInfo?.hasKids == true) {
                    pages.add(WelcomePageFragment(PST_PARTNER_KIDS_BRANDED))
                }
            }
        }
        when (pages.size) {
            // With no pages the sheet dismisses itself, but the method still builds and returns
            // the view below.
            0 -> { this.dismiss() }
            else -> {}
        }
        val pager: ViewPager2 = view.findViewById(R.id.pager)
        // With saving off, the pager does not restore its position on recreation; the page list is
        // rebuilt from domainInfo each time the view is created.
        pager.isSaveEnabled = false
        pager.adapter = adapter
        pager.registerOnPageChangeCallback(
            object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // Example with three pages at position 2: previous is visible, next is
                    // invisible and done is visible; with one page at position 0, both arrows are
                    // invisible and done stays gone.
                    val totalPageCount = adapter.fragments.size
                    btnPrevious.visibility = when (position) {
                        0 -> View.INVISIBLE
                        else -> View.VISIBLE
                    }
                    btnNext.visibility = when (position) {
                        totalPageCount - 1 -> View.INVISIBLE
                        else -> View.VISIBLE
                    }
                    // Done appears only where next is hidden, which is the last page, and never
                    // when there is just one page.
                    tvDone.visibility = when (btnNext.visibility) {
                        View.VISIBLE -> View.GONE
                        else -> when (totalPageCount) {
                            1 -> View.GONE
                            else -> View.VISIBLE
                        }
                    }
                }
            }
        )
        val tabLayout: TabLayout = view.findViewById(R.id.tablayout)
        TabLayoutMediator(tabLayout, pager, PageTabConfigurator(5)).attach()
        // A single page needs no tab indicator, so the tab row is hidden.
        if (pages.size == 1) {
            tabLayout.visibility = View.GONE
        }
        btnNext = view.findViewById(R.id.btn_next)
        btnNext.setOnClickListener(NextPageClickListener(pager, adapter))
        btnPrevious = view.findViewById(R.id.btn_previous)
        btnPrevious.setOnClickListener(FragmentClickListener(pager, 12))
        val btnClose: ImageButton = view.findViewById(R.id.btn_close)
        // Close, done and got-it share one listener class and are told apart only by the second
        // argument: 0, 1 or 2.
        btnClose.setOnClickListener(WelcomeClickListener(this, 0))
        tvDone = view.findViewById(R.id.tv_done)
        tvDone.setOnClickListener(WelcomeClickListener(this, 1))
        val btnGotIt: Button = view.findViewById(R.id.btn_got_it)
        btnGotIt.setOnClickListener(WelcomeClickListener(this, 2))
        ViewCompat.setAccessibilityPaneTitle(
            view,
            getString(R.string.modal_welcome_accessibility_text)
        )
        return view
    }

    override fun onStart() {
        super.onStart()
        val bottomSheet = requireView().parent as View
        val behavior = BottomSheetBehavior.from(bottomSheet)
        // skipCollapsed together with STATE_EXPANDED makes the sheet open at full height with no
        // half-height stop when it is dragged down.
        behavior.skipCollapsed = true
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        // The same parent is made full height and transparent so that the layout's own background
        // shows; the as? cast returns early if the parent is not a ViewGroup.
        val systemContainer = requireView().parent as? ViewGroup ?: return
        systemContainer.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        systemContainer.setBackgroundColor(Color.TRANSPARENT)
    }

    /**
     * Reads domainInfo once, when constructed; onCreateView fills fragments before setting the
     * adapter on the pager, and createFragment returns those stored instances rather than creating
     * new ones.
     */
    inner class WelcomePagerAdapter : FragmentStateAdapter(this@WelcomeBottomSheet) {
        val domainInfo = AuthService.getInstance().user?.currentIdentity?.domainInfo
        val fragments = ArrayList<Fragment>()
        override fun createFragment(position: Int): Fragment {
            return fragments[position]
        }
        override fun getItemCount(): Int {
            return fragments.size
        }
    }

    /**
     * pt selects the page type from the companion constants and defaults to the partner page when
     * no argument is given.
     */
    class WelcomePageFragment(private val pt: Int = PST_WHAT_IS_TALLETIX_PARTNER) :
        Fragment() {
        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View {
            return when (pt) {
                PST_WHAT_IS_TALLETIX_PARTNER -> {
                    val v = inflater.inflate(R.layout.fragment_what_is_a_talletix_id, container, false)
                    val textView: TextView = v.findViewById(R.id.tv_message)
                    val currentIdentity = AuthService.getInstance().user?.currentIdentity
                    // A missing identity or ticket limit is formatted as 0, and a missing partner
                    // name is passed to the format string as null.
                    val ticketLimit = currentIdentity?.domainInfo?.maxTicketsPerMonth ?: 0
                    val partnerName = AuthService.getInstance().user?.currentIdentity?.domainName
                    val text = inflater.context.resources.getString(R.string.welcome_modal_ticket_partner, ticketLimit, partnerName)
                    // fromHtml with flags 0 uses the legacy mode, so the string resources may
                    // contain HTML markup that is rendered as styled text.
                    textView.text = Html.fromHtml(text, 0)
                    v
                }
                PST_NON_KIDS_SVOD -> {
                    val v = inflater.inflate(R.layout.fragment_video_quality, container, false)
                    val textView: TextView = v.findViewById(R.id.tv_message)
                    val currentIdentity = AuthService.getInstance().user?.currentIdentity
                    val partnerName = currentIdentity?.domainName
                    val text = inflater.context.resources.getString(R.string.welcome_modal_partner_subscriber, partnerName)
                    textView.text = Html.fromHtml(text, 0)
                    v
                }
                PST_WHAT_IS_A_TALLETIX_TICKET -> {
                    val v = inflater.inflate(R.layout.fragment_quality_content, container, false)
                    val textView: TextView = v.findViewById(R.id.tv_message)
                    textView.text = Html.fromHtml(inflater.context.resources.getString(R.string.welcome_modal_ticket_ticket), 0)
                    v
                }
                PST_PARTNER_KIDS_BRANDED -> {
                    val v = inflater.inflate(R.layout.fragment_child_development, container, false)
                    val textView: TextView = v.findViewById(R.id.tv_message)
                    textView.text = Html.fromHtml(inflater.context.resources.getString(R.string.welcome_modal_partner_kids_branded), 0)
                    v
                }
                else -> {
                    val v = inflater.inflate(R.layout.fragment_child_development, container, false)
                    val textView: TextView = v.findViewById(R.id.tv_message)
                    textView.text = Html.fromHtml(inflater.context.resources.getString(R.string.welcome_modal_subscriber_kids_branded), 0)
                    v
                }
            }
        }
    }

    /**
     * The page-type constants are distinct ints matched by the when in WelcomePageFragment; a new
     * type needs its own branch there, or it falls into the kids-branded else case.
     */
    companion object {
        const val DEFAULT_PAGE = 0

        // Welcome page types
        private const val PST_WHAT_IS_TALLETIX_PARTNER = 0
        private const val PST_NON_KIDS_SVOD = 1
        private const val PST_WHAT_IS_A_TALLETIX_TICKET = 2
        private const val PST_PARTNER_KIDS_BRANDED = 3
        private const val PST_KIDS_BRANDED = 4
    }
}
