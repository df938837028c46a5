/*
 * Sets up the general how-it-works FAQ screen on top of FAQBaseFragment. It gets an
 * activity-scoped OnboardingViewModel from the injected factory and fills its list with seven
 * fixed entries, some linking to other rows. It then binds the views and attaches an FAQAdapter
 * that shares the list. The back button leaves through the activity's back dispatcher and logs a
 * go_back event.
 */
package com.talletix

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

import com.talletix.di.Injectable
import com.talletix.ui.onboarding.OnboardingViewModel
import com.talletix.utils.FAnalyticsTracker
import com.talletix.utils.FirebaseAnalyticsEvent

import javax.inject.Inject

class MobileFAQFragment : FAQBaseFragment(), Injectable {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    override lateinit var viewModel: OnboardingViewModel

    /**
     * These are zero-based row positions in faqList: 1 is the offline-library row, 2 the ad-funded
     * row, 3 the membership-access row and 4 the Download and Go row.
     */
    private val categoryA: Int = 1
    private val categoryB: Int = 2
    private val categoryC: Int = 3
    private val categoryD: Int = 4

    override var label = "faq"

    override fun bindViews(view: View) {
        super.bindViews(view)

        tvLibraryName.visibility = View.GONE

        tvHeader.text = resources.getString(R.string.how_it_works)

        btnBack.setOnClickListener {
            val activity: ComponentActivity? = getActivity()
            activity?.onBackPressedDispatcher?.onBackPressed()
            FAnalyticsTracker.logEvent(FirebaseAnalyticsEvent("onboarding", "go_back","faq_button"))
        }
    }

    fun addDefaultFaqs() {
        // The guard keeps a list that survived in the activity-scoped view model from getting
        // duplicate entries.
        if (viewModel.faqList.isNullOrEmpty()) {

            addPlainFaq(resources.getString(R.string.faq_what_is_talletix),
                    resources.getString(R.string.faq_what_is_talletix_result))
            // Example: tapping "download and go" in row 1 expands row 4 (categoryD) and collapses
            // row 1 itself (categoryA).
            addLinkFaq(resources.getString(R.string.faq_offline_library),
                    resources.getString(R.string.faq_offline_library_result),
                    categoryD, categoryA, resources.getString(R.string.download_and_go))

            addLinkFaq(resources.getString(R.string.faq_ad_funded),
                    resources.getString(R.string.faq_ad_funded_result),
                    categoryC, categoryB, resources.getString(R.string.membership_access))

            addPlainFaq(resources.getString(R.string.membership_access),
                    resources.getString(R.string.membership_access_result))
            // Download and Go
            addLinkFaq(resources.getString(R.string.download_and_go),
                    resources.getString(R.string.download_and_go_result),
                    categoryC, categoryD, resources.getString(R.string.membership_access))
            // how to access
            addPlainFaq(resources.getString(R.string.access_talletix),
                    resources.getString(R.string.access_talletix_result))
            // community membership
            addPlainFaq(resources.getString(R.string.community_membership),
                    resources.getString(R.string.community_membership_result))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // The view model must be assigned before addDefaultFaqs uses it, and the list must be
        // filled before the adapter receives it.
        viewModel = ViewModelProvider(requireActivity(), viewModelFactory).get(OnboardingViewModel::class.java)
        val view = super.onCreateView(inflater, container, savedInstanceState)
        addDefaultFaqs()

        bindViews(view)

        faqAdapter = FAQAdapter(label)
        // The adapter keeps this same list, so later changes to the entries' expanded flags show
        // up on both sides.
        faqAdapter!!.updateFaqList(viewModel.faqList)
        rvFaq.adapter = faqAdapter

        return view
    }

}
