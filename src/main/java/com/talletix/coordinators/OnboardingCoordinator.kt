package com.talletix.coordinators

import androidx.navigation.ActionOnlyNavDirections

import com.talletix.HomeDirections
import com.talletix.TalletixApplication
import com.talletix.R

class OnboardingCoordinator: BaseCoordinator() {
    val loginCoordinator = LoginCoordinator()

    companion object {
        @JvmStatic
        fun navigateToOnboarding() {
            TalletixApplication.rootTabbarActivity()?.navController?.navigate(R.id.onboardingNavHost, null, defaultNavOptions())
        }
    }

    /**
     * On the access_code graph this goes home and clears the stack; on any other graph it replaces
     * the whole graph.
     */
    fun completeOnboarding() {
        if (TalletixApplication.rootTabbarActivity()?.navController?.graph?.id == R.id.access_code)
            TalletixApplication.rootTabbarActivity()?.navController?.navigate(
                HomeDirections.actionGlobalToHome(), homeNavOptions()
            )
        else {
            // Switch to another navigation graph
            TalletixApplication.rootTabbarActivity()?.navController?.setGraph(2131820548)
        }

        // Runs after either branch, so the refresh happens once the new destination or graph is in
        // place.
        TalletixApplication.rootTabbarActivity()?.refreshTabs()
    }

    /**
     * Plain action id with the default animations and no arguments.
     */
    fun navigateToLogin() {
        val direction = ActionOnlyNavDirections(2131361879)
        TalletixApplication.rootTabbarActivity()?.navController?.navigate(direction, defaultNavOptions())
    }
}
