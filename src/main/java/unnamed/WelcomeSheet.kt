/*
 * Shows a modal bottom sheet whose welcome pages are chosen from the current account's domain
 * info. WelcomePagerAdapter fixes the page list once, when it is built. onCreateView hands that
 * adapter to a ViewPager2, links a TabLayout indicator and registers a position callback that
 * toggles the previous, next and done controls. Every button ends in dismiss() or a page move, and
 * the sheet dismisses itself when no page applies. onStart then adjusts the sheet's parent view.
 */
package unnamed

import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.talletix.R

/**
 * Modal bottom sheet fragment for displaying a carousel of welcome messages.
 */
class WelcomeSheet : BottomSheetDialogFragment() {
  /**
   * Page fragments are created once in init and reused, so pages and getItemCount must stay in
   * step.
   */
  inner class WelcomePagerAdapter : FragmentHelper(this@WelcomeSheet) {
    val pages: ArrayList<WelcomePageFragment> = ArrayList()
    override fun createFragment(position: Int): androidx.fragment.app.e {
      return pages[position]
    }

    override fun getItemCount(): Int {
      return pages.size
    }

    /**
     * Read once when the adapter is built. With no account, identity or domain info it is null,
     * neither branch adds a page, and the list stays empty.
     */
    val domainInfo: DomainInfo? = AppContainer.getInstance().account?.currentIdentity?.domainInfo

    init {
      // Flags are checked in order. With maxTicketsPerMonth set and hasKids true, the page types
      // are [0, 2, 3]. Without maxTicketsPerMonth, but with hasNonKidsSVOD and hasKids, they are
      // [1, 4].
      if (domainInfo?.maxTicketsPerMonth != null) {
        pages.add(WelcomePageFragment(0))
        pages.add(WelcomePageFragment(2))
        if (domainInfo.hasKids) {
          pages.add(WelcomePageFragment(3))
        }
      } else if (domainInfo?.hasNonKidsSVOD == true) {
        pages.add(WelcomePageFragment(1))
        if (domainInfo.hasKids) {
          pages.add(WelcomePageFragment(4))
        }
      }
    }
  }

  /**
   * Fragment class for each of the welcome pages.
   */
  class WelcomePageFragment(val pageType: Int) : androidx.fragment.app.e() {
    constructor() : this(0)

    override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
    ): View? {
      fun getDomainInfo(): DomainInfo? {
        return AppContainer.getInstance().account?.currentIdentity?.domainInfo;
      }
      val root: View
      // Each type picks a layout and a string. Type 4, or any other value, reuses the
      // welcome_page4 layout with the unlimited description.
      when (pageType) {
        0 -> {
          root = inflater.inflate(R.layout.welcome_page1, container, false)
          val desc: TextView = root.findViewById(R.id.description)
          // A missing domain or ticket limit is formatted as 0.
          val maxViewings: Int = getDomainInfo()?.maxTicketsPerMonth ?: 0
          // The resource is formatted with its arguments first and then parsed as HTML, so markup
          // in the string renders as styled text.
          desc.text = Html.fromHtml(inflater.context.resources.getString(R.string.welcome_description1, maxViewings,
            AppContainer.getInstance().account?.currentIdentity?.domainName), 0)
        }
        1 -> {
          root = inflater.inflate(R.layout.welcome_page2, container, false)
          val desc: TextView = root.findViewById(R.id.description)
          desc.text = Html.fromHtml(inflater.context.resources.getString(R.string.welcome_description2,
            AppContainer.getInstance().account?.currentIdentity?.domainName), 0)
        }
        2 -> {
          root = inflater.inflate(R.layout.welcome_page3, container, false)
          val desc: TextView = root.findViewById(R.id.description)
          desc.text =
            Html.fromHtml(inflater.context.resources.getString(R.string.welcome_description3), 0)
        }
        3 -> {
          root = inflater.inflate(R.layout.welcome_page4, container, false)
          val desc: TextView = root.findViewById(R.id.description)
          desc.text =
            Html.fromHtml(inflater.context.resources.getString(R.string.welcome_description4), 0)
        }
        else -> {
          root = inflater.inflate(R.layout.welcome_page4, container, false)
          val desc: TextView = root.findViewById(R.id.description)
          desc.text =
            Html.fromHtml(inflater.context.resources.getString(R.string.welcome_description4unlimited), 0)
        }
      }
      return root
    }
  }


  /**
   * These are assigned later in onCreateView and read by the page callback, which is registered
   * before them.
   */
  lateinit var btnNext: Button
  lateinit var btnPrevious: Button
  lateinit var tvDone: TextView

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
      savedInstanceState: Bundle?): View {
    super.onCreateView(inflater, container, savedInstanceState)
    val root: View = inflater.inflate(R.layout.welcome_sheet, container, false)
    val adapter = WelcomePagerAdapter()
    // With no pages the sheet is dismissed, but the view is still built and returned.
    if (adapter.pages.size == 0) {
      dismiss()
    }
    val pager = root.findViewById<ViewPager2>(R.id.pager).apply {
      isSaveEnabled=false
      this.adapter=adapter
    }

    pager.c.a.add(object : ViewPager2.e() {
      override fun c(position: Int) {
        with(adapter) {
          val pageCount = pages.size
          // Worked case with 3 pages: at position 0, previous is hidden and next is shown, so done
          // is gone. At position 2, previous is shown, next is hidden and done appears.
          btnPrevious.visibility = if (position != 0) View.VISIBLE else View.INVISIBLE
          btnNext.visibility = if (position < pageCount - 1) View.VISIBLE else View.INVISIBLE
          // With a single page next is invisible, yet done stays gone because pageCount equals 1.
          tvDone.visibility = if ((btnNext.visibility == View.VISIBLE || pageCount == 1)) View.GONE else View.VISIBLE
        }
      }
    })
    val tabsPager:TabLayout  = root.findViewById(R.id.pager_indicator);
    val tabLayoutMediator = TabLayoutMediator(tabsPager, pager,TabConfigurator())
    tabLayoutMediator.a()
    if (adapter.pages.size == 1) {
      tabsPager.visibility = View.GONE
    }
    btnNext = root.findViewById<Button>(R.id.btn_next).apply {
      setOnClickListener {
        with(adapter) {
          // Next and previous each stop at the ends of the list rather than wrapping.
          if (pager.currentItem < pages.size - 1) {
            pager.currentItem = pager.currentItem + 1
          }
        }
      }
    }
    btnPrevious=root.findViewById<Button>(R.id.btn_prev).apply {
      setOnClickListener {
        with(pager) {
          if (currentItem > 0) {
            currentItem = currentItem - 1
          }} } }

    // Close, the done text and btnDone all just dismiss the sheet.
    root.findViewById<ImageButton>(R.id.btn_close).setOnClickListener { dismiss() }

    tvDone=root.findViewById<TextView>(R.id.tv_done).apply {
      setOnClickListener {
        dismiss()
      }
    }

    root.findViewById<Button>(R.id.btnDone).setOnClickListener { dismiss() }

    AccessibilityUtils.setAccessibilityTitle(root, getString(R.string.welcome_dialog))

    return root
  }

  override fun onStart() {
    super.onStart()
    // Uses the view's parent, so the non-null cast fails if the view is not yet attached.
    val bottomSheetBehavior = BottomSheetBehavior.C(requireView().parent as View)
    bottomSheetBehavior.N = true
    bottomSheetBehavior.L(BottomSheetBehavior.STATE_EXPANDED)
    (requireView().parent as? ViewGroup)?.apply {
      // The parent gets height -1 and a transparent background. The as? cast skips this when the
      // parent is not a ViewGroup.
      layoutParams.height=-1
      setBackgroundColor(Color.TRANSPARENT)
    }
  }
}
