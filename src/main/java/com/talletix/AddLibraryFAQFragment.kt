/*
 * Shows the onboarding FAQ screen for a library that was not found, using the institution's name
 * and contact URL. onCreateView drives the screen. It takes the activity-scoped
 * OnboardingViewModel, restores its state and copies domain data into fields. It then adds FAQ
 * entries, binds the header views and hands the view model's faqList to a new FAQAdapter, and
 * onSaveInstanceState writes the view model state back.
 */
package com.talletix

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.WindowCompat
import androidx.lifecycle.ViewModelProvider
import com.talletix.di.Injectable
import com.talletix.ui.onboarding.OnboardingViewModel
import com.talletix.utils.FAnalyticsTracker
import com.talletix.utils.FirebaseAnalyticsEvent
import javax.inject.Inject

class AddLibraryFAQFragment : FAQBaseFragment(), Injectable {

    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory

    override lateinit var viewModel: OnboardingViewModel

    /**
     * Both keep their defaults when the view model has no domainInfo. populateFaqItems and
     * bindViews read them, so they must be filled before either runs.
     */
    private var domainName: String = ""
    private var institutionUrl: String? = ""

    private val ANSWER_TYPE_PRIMARY: Int = 1
    private val ANSWER_TYPE_SECONDARY: Int = 3
    private val ANSWER_TYPE_CONTACT: Int = 4
    private var screenName: String = "library_faq"

    override val label: String get() = screenName

    override fun bindViews(view: View) {
        super.bindViews(view)

        tvLibraryName.visibility = View.VISIBLE
        tvHeader.text = this.getResources().getString(R.string.LIB_NOTFOUND_TITLE_NO_LIB_PLURAL)
        tvLibraryName.text = domainName

        btnBack.setOnClickListener { view1 -> onBackButtonClick(view1) }
    }

    private fun onBackButtonClick(view: View) {
        // With no attached activity nothing is popped, but the analytics event below is still
        // logged.
        activity?.onBackPressedDispatcher?.onBackPressed()
        FAnalyticsTracker.logEvent(
            FirebaseAnalyticsEvent("onboarding", "go_back", "library_faq_button")
        )
    }

    fun populateFaqItems() {

        val faqList = viewModel.faqList
        // Entries are added only when the view model holds no FAQ list or an empty one. A list
        // that already has items is left untouched.
        if (faqList == null || faqList.isEmpty()) {
            addPlainFaq(getResources().getString(R.string.MORE_HELP_0_Q), getResources().getString(R.string.MORE_HELP_0_A))
            // The three institution entries need the URL, so a null or empty URL leaves only the
            // first and last plain entries. This check is what makes the !! calls below hold.
            if (!institutionUrl.isNullOrEmpty()) {
                addLinkAndUrlFaq(
                    getResources().getString(R.string.MORE_HELP_1_Q),
                    getResources().getString(R.string.MORE_HELP_1_A, domainName),
                    ANSWER_TYPE_CONTACT, ANSWER_TYPE_PRIMARY, getResources().getString(R.string.CONFIRMATION_CONTACT_US), "Contact " + domainName + " for help", institutionUrl!!
                )
                addUrlFaq(
                    getResources().getString(R.string.MORE_HELP_2_Q),
                    getResources().getString(R.string.MORE_HELP_2_A, domainName), "Contact " + domainName + " for help", institutionUrl!!
                )
                addLinkAndUrlFaq(
                    getResources().getString(R.string.MORE_HELP_3_Q),
                    getResources().getString(R.string.MORE_HELP_3_A, domainName),
                    ANSWER_TYPE_CONTACT, ANSWER_TYPE_SECONDARY, getResources().getString(R.string.CONFIRMATION_CONTACT_US), "contact " + domainName, institutionUrl!!
                )
            }
            addPlainFaq(getResources().getString(R.string.CONFIRMATION_CONTACT_US), getResources().getString(R.string.CONFIRMATION_CONTACT_US_MESSAGE))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        WindowCompat.setDecorFitsSystemWindows(requireActivity().window, true)
        // Scoped to the activity, so this fragment shares one OnboardingViewModel instance with
        // other fragments of the same activity.
        this.viewModel = ViewModelProvider(requireActivity(), viewModelFactory).get(OnboardingViewModel::class.java)
        this.viewModel.restoreState(savedInstanceState)
        this.viewModel.domainInfo?.let {
            domainName = it.name
            institutionUrl = it.institutionUrl
        }
        // The fields above are filled before populateFaqItems and bindViews read them. FAQ items
        // are added before the adapter receives faqList.
        val view: View = super.onCreateView(inflater, container, savedInstanceState)
        populateFaqItems()
        bindViews(view)
        faqAdapter = FAQAdapter(label)
        faqAdapter!!.updateFaqList(this.viewModel.faqList)
        rvFaq.setAdapter(faqAdapter)
        return view
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // onSaveInstanceState can run before onCreateView has assigned the view model, and the
        // isInitialized check avoids reading an unset lateinit property.
        if (this::viewModel.isInitialized) this.viewModel.saveState(outState)
        super.onSaveInstanceState(outState)
    }
}
