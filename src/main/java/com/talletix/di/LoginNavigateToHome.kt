/*
 * Sends the app home by building the global home action and running it on the root tab-bar
 * activity's nav controller with the home navigation options.
 */
package com.talletix.di

import com.talletix.HomeDirections
import com.talletix.TalletixApplication
import com.talletix.coordinators.BaseCoordinator
import com.talletix.coordinators.LoginCoordinator

internal class LoginNavigateToHome(private val receiver: LoginCoordinator) : Function0<kotlin.Unit>  {

    override operator fun invoke() {

        val direction = HomeDirections.ActionGlobalToHome()

        val activity = TalletixApplication.Accessors.getRootTabbarActivity()
        // With no root activity, nothing navigates and Unit is returned.
        return activity?.let { it.navController.navigate(direction, BaseCoordinator.homeNavOptions()) }
        ?: Unit
    }
}
