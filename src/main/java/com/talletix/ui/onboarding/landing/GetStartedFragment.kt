/*
 * Sets up the first onboarding choice screen. In onCreateView it takes the activity-scoped
 * OnboardingViewModel, clears any earlier choice and data state, and wires three buttons to
 * listeners that either hand off through the view model or open a web page. Once the view exists,
 * it shows the toolbar with a back arrow, plus a sign-in action only for a signed-out user. The
 * view model must be assigned in onCreateView before any tap, since both nested listeners read
 * fragment.viewModel.
 */
package com.talletix.ui.onboarding.landing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.lifecycle.ViewModelProvider
import com.talletix.R
import com.talletix.RootTabbarActivity
import com.talletix.TalletixApplication
import com.talletix.ui.onboarding.OnboardingViewModel
import com.talletix.utils.AuthService
import com.talletix.utils.OnboardingDataState
import com.talletix.utils.OnboardingOptions
import javax.inject.Inject
import unnamed.NavigationClickListener
import unnamed.RootTabFragment
import unnamed.StatusBarHelper
import unnamed.ToolbarAction
import unnamed.ToolbarNavIcon

class GetStartedFragment : RootTabFragment() {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var viewModel: OnboardingViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        StatusBarHelper.setLightStatusBar(requireActivity().window, true)
        val view = inflater.inflate(R.layout.fragment_getstarted, container, false)

        // Scoped to the activity, so the onboarding screens that follow see the NONE values set
        // just below rather than a choice left from an earlier pass.
        viewModel = ViewModelProvider(requireActivity(), viewModelFactory)[OnboardingViewModel::class.java]
        viewModel.apply {
            onboardingOption = OnboardingOptions.NONE
            dataState.value = OnboardingDataState.NONE
        }

        //region Views
        view.findViewById<Button>(R.id.btn_find_library).setOnClickListener(
            NavigationClickListener(this, 2)
        )
        view.findViewById<Button>(R.id.btn_find_univ).setOnClickListener(
            LinkClickListener(this, 1)
        )
        view.findViewById<Button>(R.id.btn_learn_more).setOnClickListener(
            HelpClickListener(this, 2)
        )
        //endregion

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Configure nav items on origin fragment
        AuthService.getInstance()
        // getInstance is called just above before this static check; a signed-in user gets no
        // action button, anyone else gets the sign-in one.
        val startButton = if (AuthService.isLoggedIn()) {
            ToolbarAction.NONE
        } else {
            ToolbarAction.SIGN_IN
        }
        (activity as RootTabbarActivity).configureToolbarButtons(
            shouldToolbarShow = true,
            navIcon = ToolbarNavIcon.BACK_ARROW,
            actionButton = startButton
        )
    }

    /* Find your university opens the university search: the onboarding view model's ninth
    * callback.
    * */
    class LinkClickListener(fragment: GetStartedFragment, kind: Int) : View.OnClickListener {
        val fragment = fragment

        override fun onClick(v: View?) {
            fragment.viewModel.onSearchClick?.invoke()
        }
    }

    /* Learn more opens the help pages in the browser.
    * */
    class HelpClickListener(fragment: GetStartedFragment, kind: Int) : View.OnClickListener {
        val fragment = fragment

        override fun onClick(v: View?) {
            // The URL comes from a string resource, so it can differ per locale.
            TalletixApplication.openUrl(fragment.getString(R.string.get_started_learn_more_url))
        }
    }
}
