/*
 * Builds the FAQ screen that concrete fragments extend. It provides helpers that turn HTML strings
 * into FAQ entries appended to the shared OnboardingViewModel.faqList: plain text, text with an
 * in-app link that opens and closes other rows, text with an external URL, or both kinds of link.
 * A subclass supplies label and viewModel, adds entries, calls bindViews, and attaches faqAdapter.
 * onDestroyView then drops the adapter and empties the list so the next view starts fresh.
 */
package com.talletix

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView

import com.talletix.ui.home.BaseFragment
import com.talletix.ui.onboarding.OnboardingViewModel
import com.talletix.utils.CustomURLSpan
import com.talletix.utils.FAnalyticsTracker
import com.talletix.utils.FirebaseAnalyticsEvent
import unnamed.ToolbarAction
import unnamed.ToolbarNavIcon

abstract class FAQBaseFragment : BaseFragment() {
    abstract val label: String

    lateinit var tvLibraryName: TextView
    lateinit var tvHeader: TextView
    lateinit var rvFaq: RecyclerView
    lateinit var btnBack: Button
    /**
     * The link spans read this at click time, so it must be set before any link in an answer is
     * tapped; it is null again after onDestroyView.
     */
    var faqAdapter: FAQAdapter? = null
    abstract val viewModel: OnboardingViewModel


    /**
     * Entries are appended in call order, so each call's position in faqList is the row index that
     * expandRow and collapseRow use.
     */
    fun addPlainFaq(title: String, content: String) {
        viewModel.faqList.add(OnboardingViewModel.FAQContent(title, HtmlCompat.fromHtml(content, HtmlCompat.FROM_HTML_MODE_LEGACY), false))
    }

    /**
     * The expand and collapse values are row indexes in faqList; the span is placed on the first
     * occurrence of link in the rendered text, which must contain it.
     */
    fun addLinkFaq(title: String, content: String, expand: Int, collapse: Int, link: String) {
        val answerHTML = HtmlCompat.fromHtml(content, HtmlCompat.FROM_HTML_MODE_LEGACY)
        // The search runs on the text after HTML rendering, so tags in content do not shift the
        // offsets.
        val startIndex = answerHTML.indexOf(link)
        val endIndex = startIndex + link.length
        val spannableString = SpannableStringBuilder(answerHTML)
        val clickableSpan = object : ClickableSpan() {
            // Expanding before collapsing means that, when collapse names the row holding this
            // link, the target row opens and the current row closes while expandedRow points at
            // the new row.
            override fun onClick(view: View) {
                // expand some row when the link is tapped
                faqAdapter!!.expandRow(expand)
                FAnalyticsTracker.logEvent(FirebaseAnalyticsEvent("onboarding", "tap_link", label))

                // collapse some row when the link is tapped
                faqAdapter!!.collapseRow(collapse)
            }

            // Link text is drawn without an underline in the app's primary colour, resolved
            // through the application context rather than the fragment.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
                ds.color = ContextCompat.getColor(TalletixApplication.Accessors.getAppContext(), R.color.colorPrimary)
            }
        }
        spannableString.setSpan(clickableSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        viewModel.faqList.add(OnboardingViewModel.FAQContent(title, spannableString, false))
    }

    /**
     * CustomURLSpan receives the URL and a tap_link event built with this fragment's label.
     */
    fun addUrlFaq(title: String, content: String, linkName: String, linkURL: String) {
        val answerHTML = HtmlCompat.fromHtml(content, HtmlCompat.FROM_HTML_MODE_LEGACY)
        val startIndex = answerHTML.indexOf(linkName)
        val endIndex = startIndex + linkName.length
        val spannableString = SpannableString(answerHTML)

        spannableString.setSpan(CustomURLSpan(linkURL, FirebaseAnalyticsEvent("onboarding", "tap_link", label)), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        viewModel.faqList.add(OnboardingViewModel.FAQContent(title, spannableString, false))
    }

    /**
     * Places both spans on one builder: the in-app link at the first match of link and the URL at
     * the first match of linkName, each searched separately in the same rendered text.
     */
    fun addLinkAndUrlFaq(title: String, content: String, expand: Int, collapse: Int, link: String, linkName: String, linkURL: String) {
        val answerHTML = HtmlCompat.fromHtml(content, HtmlCompat.FROM_HTML_MODE_LEGACY)
        val startIndex = answerHTML.indexOf(link)
        val endIndex = startIndex + link.length
        val spannableString = SpannableStringBuilder(answerHTML)
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(view: View) {
                // expand some row when the link is tapped
                faqAdapter!!.expandRow(expand)
                FAnalyticsTracker.logEvent(FirebaseAnalyticsEvent("onboarding", "tap_link", label))

                // collapse some row when the link is tapped
                faqAdapter!!.collapseRow(collapse)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
                ds.color = ContextCompat.getColor(TalletixApplication.Accessors.getAppContext(), R.color.colorPrimary)
            }
        }
        spannableString.setSpan(clickableSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        val startIndexUrl = answerHTML.indexOf(linkName)
        val endIndexUrl = startIndexUrl + linkName.length
        spannableString.setSpan(CustomURLSpan(linkURL, FirebaseAnalyticsEvent("onboarding", "tap_link", label)), startIndexUrl, endIndexUrl, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        viewModel.faqList.add(OnboardingViewModel.FAQContent(title, spannableString, false))
    }
    /**
     * Open so subclasses can call it and then adjust the bound views; it must run before any of
     * these lateinit fields are read.
     */
    open fun bindViews(view: View) {
        tvLibraryName = view.findViewById(R.id.libTextView)
        tvHeader = view.findViewById(R.id.headerView)
        rvFaq = view.findViewById(R.id.faqRecycler)
        btnBack = view.findViewById(R.id.backButton)
    }

    /**
     * Only inflates fragment_faq and enables the options menu; the entries, view binding and
     * adapter are left to the subclass.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        this.setHasOptionsMenu(true)
        val view = inflater.inflate(R.layout.fragment_faq, container, false)

        return view
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // The host activity must be a RootTabbarActivity, or this cast throws; it sets a
        // back-arrow toolbar with no action.
        var activity = getActivity()
        (activity as RootTabbarActivity).configureToolbarButtons(true, ToolbarNavIcon.BACK_ARROW, ToolbarAction.NONE)
    }

    /**
     * The view model is taken from the activity and outlives this view, so the list is replaced
     * here to let the next onCreateView rebuild the entries.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        faqAdapter = null
        // Remove the FAQ questions from the view model
        viewModel.faqList = ArrayList()
    }

}
