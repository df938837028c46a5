/*
 * Provides two no-argument login navigations through the root tab bar activity's controller with
 * default options: one to the register action, one to the start info destination.
 */
package com.talletix.di

import androidx.navigation.ActionOnlyNavDirections
import com.talletix.TalletixApplication
import com.talletix.R
import com.talletix.coordinators.BaseCoordinator
import com.talletix.coordinators.LoginCoordinator

class LoginNavigateToAction(
    private val receiver: LoginCoordinator
) : () -> Unit {
    override fun invoke() {
        TalletixApplication.Accessors.getRootTabbarActivity()?.navController?.navigate(R.id.register_action, null, BaseCoordinator.defaultNavOptions())
    }
}

internal class LoginNavigateToActionAlt(private val receiver: LoginCoordinator) : Function0<kotlin.Unit>  {

    override operator fun invoke() {

        // The destination id is wrapped as directions that carry no arguments.
        val direction = ActionOnlyNavDirections(R.id.start_talletix_info)

        val activity = TalletixApplication.Accessors.getRootTabbarActivity()
        // The elvis turns the nullable let result into Unit when no activity exists.
        return activity?.let { it.navController.navigate(direction, BaseCoordinator.defaultNavOptions()) }
        ?: Unit
    }
}
