package com.talletix.ui.onboarding.landing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.talletix.R
import com.talletix.RootTabbarActivity
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.AgeVerifier
import unnamed.CallbackViewModel
import unnamed.CloseListener
import unnamed.DeepLinkPrefs
import unnamed.ErrorDialogListener
import unnamed.RootTabFragment
import unnamed.RootTabbarLambda
import unnamed.SplashState
import unnamed.StateObserver
import java.util.Objects

class SplashViewFragment : RootTabFragment() {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var viewModel: CallbackViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        (activity as RootTabbarActivity).hideBottomNav()
        val view = inflater.inflate(R.layout.fragment_splashview, container, false)

        viewModel = ViewModelProvider(requireActivity(), viewModelFactory)[CallbackViewModel::class.java]
        // Reset before observing. LiveData delivers the current value when the observer becomes
        // active, so it first sees NONE rather than a result left from an earlier splash.
        viewModel.state.value = SplashState.NONE

        viewModel.state.observe(viewLifecycleOwner, StateObserver(this))
        DeepLinkPrefs.api.refresh()
        DeepLinkPrefs.sync()

        AgeVerifier(Objects.requireNonNull(requireActivity())).checkAge(RootTabbarLambda(this, 1))
        (activity as RootTabbarActivity).hideToolbarView()
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.state.removeObservers(this)
        // Leaves NONE behind so the next observer of this activity-scoped state does not receive
        // the last splash result.
        viewModel.state.value = SplashState.NONE
    }

    /* Close action
    * Exits the app activity.
    * */
    class FinishListener(fragment: SplashViewFragment) : CloseListener {
        val fragment = fragment
        
        override fun onClose() {
            fragment.requireActivity().finish()
        }
    }

    /* Retry relaunches the view model's work; dismiss
    * exits the app activity.
    * */
    class RetryListener(fragment: SplashViewFragment) : ErrorDialogListener {
        val fragment = fragment

        override fun onRetry() {
            val viewModel = fragment.viewModel
            // The retry runs on the IO dispatcher in the view model's scope, so it is tied to the
            // view model's lifetime rather than this fragment's view.
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                viewModel.getToken()
            }
        }

        override fun onDismiss() {
            fragment.requireActivity().finish()
        }
    }
}
