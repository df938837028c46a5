package com.talletix.coordinators

import com.talletix.TalletixApplication
import com.talletix.R

/**
 * Login routes the login view model calls; OnboardingCoordinator keeps an instance as loginCoordinator.
 */
class LoginCoordinator: BaseCoordinator() {
    // di
    fun navigateToLoginFailed() {
        TalletixApplication.Accessors.getRootTabbarActivity()?.navController?.navigate(R.id.navigation_login_failed, null, defaultNavOptions())
    }

    fun navigateToForgotPassword() {
        TalletixApplication.Accessors.getRootTabbarActivity()?.navController?.navigate(R.id.action_global_login_to_forgot_password, null, defaultNavOptions())
    }
}
