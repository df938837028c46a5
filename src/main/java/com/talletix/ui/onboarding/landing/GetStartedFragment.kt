package com.talletix.ui.onboarding.landing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.lifecycle.ViewModelProvider
import com.talletix.R
import com.talletix.RootTabbarActivity
import javax.inject.Inject
import unnamed.AuthSession
import unnamed.HelpClickListener
import unnamed.LinkClickListener
import unnamed.NavigationClickListener
import unnamed.OnboardingEvent
import unnamed.OnboardingPath
import unnamed.OnboardingViewModel
import unnamed.RootTabFragment
import unnamed.StatusBarHelper
import unnamed.ToolbarAction
import unnamed.ToolbarNavIcon

/**
 * Onboarding entry screen with three buttons; the listeners get this fragment plus an integer
 * selector for their action.
 */
class GetStartedFragment : RootTabFragment() {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var viewModel: OnboardingViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        StatusBarHelper.setLightStatusBar(requireActivity().window, true)
        val view = inflater.inflate(R.layout.fragment_getstarted, container, false)

        // Activity-scoped, so the same OnboardingViewModel is shared with the other onboarding
        // screens. Path and event are reset every time this view is created, so state from an
        // earlier pass does not carry into this one.
        viewModel = ViewModelProvider(requireActivity(), viewModelFactory)[OnboardingViewModel::class.java]
        viewModel.apply {
            onboardingPath = OnboardingPath.NONE
            onboardingEvents.value = OnboardingEvent.NONE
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
        AuthSession.initialize()
        val startButton = if (AuthSession.isSignedIn()) {
            ToolbarAction.NONE
        } else {
            ToolbarAction.SIGN_IN
        }
        (activity as RootTabbarActivity).configureToolbarButtons(
            rightButtonVisibility = true,
            navIcon = ToolbarNavIcon.BACK_ARROW,
            actionButton = startButton
        )
    }
}
