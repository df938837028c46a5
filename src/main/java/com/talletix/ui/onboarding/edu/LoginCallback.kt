/*
 * Runs after an account refresh: if the user is logged in, the activity navigates up on the UI
 * thread; otherwise the onboarding onRetryClick hook runs if set. Failure does nothing.
 */
package com.talletix.ui.onboarding.edu

import com.talletix.RootTabbarActivity

import unnamed.AuthCallback
import com.talletix.utils.AuthService as AuthSession

class LoginCallback(val fragment: AddEDUFragment) : AuthCallback {
    override fun onSuccess() {
        AuthSession.getInstance()
        if (AuthSession.isLoggedIn()) {
            val activity: RootTabbarActivity = fragment.getActivity() as RootTabbarActivity
            activity.runOnUiThread { activity.navigateUp() }
        } else {
            fragment.onboardingViewModel.onRetryClick?.invoke()
        }
    }

    override fun onFailure() {
    }
}
