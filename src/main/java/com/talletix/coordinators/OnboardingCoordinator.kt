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
            TalletixApplication.Accessors.getRootTabbarActivity()?.navController?.navigate(R.id.navigation_landing, null, defaultNavOptions())
        }
    }

    /**
     * On the access_code graph this goes home and clears the stack; on any other graph it replaces
     * the whole graph.
     */
    fun completeOnboarding() {
        if (TalletixApplication.Accessors.getRootTabbarActivity()?.navController?.graph?.id == R.id.nav_graph)
            TalletixApplication.Accessors.getRootTabbarActivity()?.navController?.navigate(
                HomeDirections.ActionGlobalToHome(), homeNavOptions()
            )
        else {
            // Switch to another navigation graph
            TalletixApplication.Accessors.getRootTabbarActivity()?.navController?.setGraph(2131820548)
        }

        // Runs after either branch, so the refresh happens once the new destination or graph is in
        // place.
        TalletixApplication.Accessors.getRootTabbarActivity()?.refreshTabs()
    }

    /**
     * Plain action id with the default animations and no arguments.
     */
    fun navigateToLogin() {
        val direction = ActionOnlyNavDirections(2131361879)
        TalletixApplication.Accessors.getRootTabbarActivity()?.navController?.navigate(direction, defaultNavOptions())
    }
}
