/*
 * Shows the confirmation screen for a request about a university or library that could not be
 * found, choosing its instruction text from the activity-scoped OnboardingViewModel's
 * onboardingOption. onCreateView fetches that view model first, because both the button handler
 * and the text choice read its option. Tapping the button logs an analytics event for the option
 * and then navigates back. The options menu callback sets up the host activity's toolbar.
 */
package com.talletix.ui.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.talletix.R
import com.talletix.RootTabbarActivity
import com.talletix.di.Injectable
import com.talletix.utils.FAnalyticsTracker
import com.talletix.utils.FirebaseAnalyticsEvent
import com.talletix.utils.OnboardingOptions
import unnamed.ToolbarAction
import unnamed.ToolbarNavIcon

import javax.inject.Inject

class CantFindRequestSentFragment : Fragment(),Injectable {

    /**
     * Scoped to the activity, so onboardingOption holds whatever was set through that same shared
     * instance.
     */
    lateinit var viewModel: OnboardingViewModel

    lateinit var instructionView: TextView
    lateinit var btnNext: Button

    /**
     * Must be injected before onCreateView runs, because the view model lookup there uses it.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?  {
        // Without this, onCreateOptionsMenu would not be called and the toolbar would not be
        // reconfigured.
        setHasOptionsMenu(true)
        viewModel = ViewModelProvider(requireActivity(), viewModelFactory).get(OnboardingViewModel::class.java)

        val view = inflater.inflate(R.layout.fragment_cant_find_request_sent, container, false)

        instructionView = view.findViewById(R.id.instruction_text)
        btnNext = view.findViewById(R.id.btn_submit)

        // Both known options log a go_back event with their own label; any other option logs
        // nothing but still navigates back.
        btnNext.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {

                if (viewModel.onboardingOption == OnboardingOptions.EDU) {
                    val event = FirebaseAnalyticsEvent("onboarding", "go_back", "cant_find_university_button")
                    FAnalyticsTracker.logEvent(event)
                } else if (viewModel.onboardingOption == OnboardingOptions.PL) {
                    val event = FirebaseAnalyticsEvent("onboarding", "go_back", "cant_find_library_button")
                    FAnalyticsTracker.logEvent(event)
                }
                (activity as RootTabbarActivity).onBackPressed()
            }
        })

        // For any other option the text set in the layout stays unchanged.
        when (viewModel.onboardingOption) {
            OnboardingOptions.EDU -> {
                instructionView.text = resources.getString(R.string.we_hope_your_university_will_offer)
            }
            OnboardingOptions.PL -> {
                instructionView.text = resources.getString(R.string.we_hope_your_library_will_offer)
            }
            else -> {
            }
        }

        return view
    }

    /**
     * Inflates no menu items; it configures a back-arrow toolbar and then hides that arrow, so the
     * button is the only visible way back on this screen.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        (activity as RootTabbarActivity).configureToolbarButtons(true, ToolbarNavIcon.BACK_ARROW, ToolbarAction.NONE)
        (activity as RootTabbarActivity).toolbarBackArrow.visibility = View.GONE
    }

}
