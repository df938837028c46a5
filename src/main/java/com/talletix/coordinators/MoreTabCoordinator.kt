/*
 * Routes the more tab and its settings screens. Each call navigates the root activity's
 * NavController to a destination or action id, with a null argument bundle and defaultNavOptions.
 * navigateToMore sits in the companion, so ProvideCallBackLambda reaches it without an instance;
 * the other routes need a MoreTabCoordinator. A null activity or controller makes any call do
 * nothing.
 */
package com.talletix.coordinators

import com.talletix.TalletixApplication
import com.talletix.R

class MoreTabCoordinator: BaseCoordinator() {
    companion object {
        @JvmStatic
        fun navigateToMore() {
            TalletixApplication.Accessors.getRootTabbarActivity()?.navController?.navigate(R.id.navigation_more, null, defaultNavOptions())
        }
    }

    // di
    fun navigateToProfile() {
        // Some routes name a destination id directly and others an action id. An id the
        // NavController cannot resolve from the current destination makes navigate throw
        // IllegalArgumentException.
        TalletixApplication.Accessors.getRootTabbarActivity()?.navController?.navigate(R.id.navigation_profile, null, defaultNavOptions())
    }

    fun navigateToParentalControl() {
        TalletixApplication.Accessors.getRootTabbarActivity()?.navController?.navigate(R.id.action_global_to_parental_control, null, defaultNavOptions())
    }

    fun navigateToLinkDevice() {
        TalletixApplication.Accessors.getRootTabbarActivity()?.navController?.navigate(R.id.navigation_link_device, null, defaultNavOptions())
    }

    fun navigateToSettings() {
        TalletixApplication.Accessors.getRootTabbarActivity()?.navController?.navigate(R.id.action_goto_settings, null, defaultNavOptions())
    }

    fun navigateToParentalSettings() {
        TalletixApplication.Accessors.getRootTabbarActivity()?.navController?.navigate(R.id.action_goto_parental_control_setting, null, defaultNavOptions())
    }

    fun navigateToAboutKidsSettings() {
        TalletixApplication.Accessors.getRootTabbarActivity()?.navController?.navigate(R.id.action_goto_about_kids_setting, null, defaultNavOptions())
    }
}
