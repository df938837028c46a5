/*
 * Runs the launch step: it hides bottom navigation and the toolbar, restores the saved session and
 * starts an age check. It then reacts to LandingViewModel state changes by moving on through a
 * view model callback, a retry dialog or a close-only dialog. The state is reset to NONE both
 * before observing and when the view goes away, so a value left from an earlier run is not
 * replayed into navigation. Retries and user loading run on the IO dispatcher in the scope of the
 * activity-scoped view model rather than this view.
 */
package com.talletix.ui.onboarding.landing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.talletix.R
import com.talletix.RootTabbarActivity
import com.talletix.interfaces.DialogListenerWithOneBtn
import com.talletix.interfaces.DialogListenerWithRetry
import com.talletix.shared_pref.SharedPrefUtils
import com.talletix.utils.AuthService
import com.talletix.utils.DialogHelper
import com.talletix.utils.LandingState
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.AgeVerifier
import unnamed.RootTabFragment
import unnamed.RootTabbarLambda
import java.util.Objects

class SplashViewFragment : RootTabFragment() {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var viewModel: LandingViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        (activity as RootTabbarActivity).hideBottomNav()
        val view = inflater.inflate(R.layout.fragment_splashview, container, false)

        viewModel = ViewModelProvider(requireActivity(), viewModelFactory)[LandingViewModel::class.java]
        // LiveData hands its current value to a new observer at once, so clearing it first keeps a
        // stale success or error from firing before the new run.
        viewModel.state.value = LandingState.NONE

        viewModel.state.observe(viewLifecycleOwner, StateObserver(this))
        SharedPrefUtils.getInstance()
        // The singleton is obtained first, and the saved session is restored before the age check
        // below starts.
        SharedPrefUtils.restoreSession()

        AgeVerifier(Objects.requireNonNull(requireActivity())).checkAge(RootTabbarLambda(this, 1))
        (activity as RootTabbarActivity).hideToolbarView()
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.state.removeObservers(this)
        // Cleared so that reopening this screen starts from NONE rather than from the last
        // outcome.
        viewModel.state.value = LandingState.NONE
    }

    /* Close action
    * Exits the app activity.
    * */
    class FinishListener(fragment: SplashViewFragment) : DialogListenerWithOneBtn {
        val fragment = fragment
        
        override fun onOneButtonClick() {
            fragment.requireActivity().finish()
        }
    }

    /* Retry relaunches the view model's work; dismiss
    * exits the app activity.
    * */
    class RetryListener(fragment: SplashViewFragment) : DialogListenerWithRetry {
        val fragment = fragment

        override fun onRetry() {
            val viewModel = fragment.viewModel
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                getToken(viewModel)
            }
        }

        override fun onRetryCancel() {
            fragment.requireActivity().finish()
        }
    }

    /* Token, then the user when signed in: home on success, else the landing screen (also when
    * the session has expired or the user cannot be read); a token failure offers a retry, an SSL
    * failure only closing. The view model's callbacks are, by position,
    * landing, log in, get started and home.
    * */
    class StateObserver(fragment: SplashViewFragment) : Observer<LandingState> {
        val fragment = fragment

        override fun onChanged(value: LandingState) {
            val viewModel = fragment.viewModel
            // A detached fragment has no activity to host a dialog or navigation, so the change is
            // dropped.
            val activity = fragment.activity ?: return
            when (value) {
                // Only a signed-in user triggers the second step, loading the user on the IO
                // dispatcher; a signed-out user goes straight to the onLoginClick callback, the
                // same one used for a failed user load or a logout.
                LandingState.GET_TOKEN_SUCC -> if (AuthService.isLoggedIn()) {
                    viewModel.viewModelScope.launch(Dispatchers.IO) {
                        getUserModel(viewModel)
                    }
                } else {
                    viewModel.onLoginClick?.invoke()
                }
                LandingState.GET_USER_SUCCESS -> viewModel.onHelpClick?.invoke()
                LandingState.GET_USER_FAIL, LandingState.LOGOUT -> viewModel.onLoginClick?.invoke()
                LandingState.GET_TOKEN_ERROR -> DialogHelper.showConnectionRetryDialog(activity,
                    fragment.getString(R.string.splash_error_title), viewModel.errorMessage,
                    fragment.getString(R.string.splash_close), RetryListener(fragment))
                LandingState.SSL_ERROR -> DialogHelper.showOneButtonDialog(activity,
                    fragment.getString(R.string.splash_error_title), fragment.getString(R.string.splash_ssl_error_message),
                    fragment.getString(R.string.splash_close), FinishListener(fragment))
                LandingState.NONE -> {}
            }
        }
    }
}
