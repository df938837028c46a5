/*
 * Drives the onboarding and sign-up flow: landing, get started, find PL or EDU, add card, account
 * creation and the can't-find screens. Each is a navigate call on the root activity's
 * NavController, mostly with defaultNavOptions. completeOnboarding ends the flow by either jumping
 * home or swapping in another navigation graph, then asks the activity to refresh its tabs. Login
 * routes go through the owned loginCoordinator.
 */
package com.talletix.coordinators

import androidx.navigation.ActionOnlyNavDirections

import com.talletix.HomeDirections
import com.talletix.TalletixApplication
import com.talletix.R

class OnboardingCoordinator: BaseCoordinator() {
    /**
     * Created along with this coordinator, so each OnboardingCoordinator has its own
     * LoginCoordinator.
     */
    val loginCoordinator = LoginCoordinator()

    companion object {
        @JvmStatic
        fun navigateToOnboarding() {
            TalletixApplication.Accessors.getRootTabbarActivity()?.navController?.navigate(R.id.navigation_landing, null, defaultNavOptions())
        }
    }

    fun completeOnboarding() {
        // Branches on the graph currently set. Inside nav_graph, the HomeDirections action runs
        // with homeNavOptions, popping up to and including the category shelf home destination.
        // Otherwise the whole graph is replaced by a literal graph id, which resets the back stack
        // to that graph's start destination.
        if (TalletixApplication.Accessors.getRootTabbarActivity()?.navController?.graph?.id == R.id.nav_graph)
            TalletixApplication.Accessors.getRootTabbarActivity()?.navController?.navigate(
                HomeDirections.ActionGlobalToHome(), homeNavOptions()
            )
        else {
            // Switch to another navigation graph
            TalletixApplication.Accessors.getRootTabbarActivity()?.navController?.setGraph(2131820548)
        }

        // Runs after either branch; like the navigation calls, it is skipped when there is no
        // activity.
        TalletixApplication.Accessors.getRootTabbarActivity()?.refreshTabs()
    }

    fun navigateToLogin() {
        // Action id with no arguments and the default animations.
        val direction = ActionOnlyNavDirections(2131361879)
        TalletixApplication.Accessors.getRootTabbarActivity()?.navController?.navigate(direction, defaultNavOptions())
    }

    // di
    fun navigateToLanding() {
        TalletixApplication.Accessors.getRootTabbarActivity()?.navController?.navigate(R.id.action_global_to_landing, null, defaultNavOptions())
    }

    fun navigateToGetStarted() {
        TalletixApplication.Accessors.getRootTabbarActivity()?.navController?.navigate(R.id.action_global_to_getStarted, null, defaultNavOptions())
    }

    fun navigateToAddPLCard() {
        TalletixApplication.Accessors.getRootTabbarActivity()?.navController?.navigate(R.id.action_global_to_add_pl_card, null, defaultNavOptions())
    }

    fun navigateToCreateAccount() {
        TalletixApplication.Accessors.getRootTabbarActivity()?.navController?.navigate(R.id.action_global_to_create_account, null, defaultNavOptions())
    }

    fun navigateToAddEDU() {
        TalletixApplication.Accessors.getRootTabbarActivity()?.navController?.navigate(R.id.action_global_to_add_edu, null, defaultNavOptions())
    }

    fun navigateToFindPL() {
        TalletixApplication.Accessors.getRootTabbarActivity()?.navController?.navigate(R.id.action_getStarted_to_find_pl, null, defaultNavOptions())
    }

    fun navigateToFindPLSearch() {
        TalletixApplication.Accessors.getRootTabbarActivity()?.navController?.navigate(R.id.action_find_pl_to_search_pl, null, defaultNavOptions())
    }

    fun navigateToInstituteWebview() {
        TalletixApplication.Accessors.getRootTabbarActivity()?.navController?.navigate(R.id.action_global_to_institute_webview, null, defaultNavOptions())
    }

    fun navigateToAddCardWebview() {
        // Unlike the other routes, this one pops up to and including navigation_add_pl_card, so
        // back from the webview skips the add card screen.
        TalletixApplication.Accessors.getRootTabbarActivity()?.navController?.navigate(R.id.action_global_to_add_card_webview, null, navOptionsPopTo(R.id.navigation_add_pl_card))
    }

    fun navigateToFindEDU() {
        TalletixApplication.Accessors.getRootTabbarActivity()?.navController?.navigate(R.id.action_getStarted_to_find_edu, null, defaultNavOptions())
    }

    // cantfind
    fun navigateToCantFind() {
        TalletixApplication.Accessors.getRootTabbarActivity()?.navController?.navigate(R.id.action_global_to_cant_find_library, null, defaultNavOptions())
    }

    fun navigateToRequestSent() {
        TalletixApplication.Accessors.getRootTabbarActivity()?.navController?.navigate(R.id.action_global_to_request_sent, null, defaultNavOptions())
    }
}
