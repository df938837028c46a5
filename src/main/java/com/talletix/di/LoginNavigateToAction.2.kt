package com.talletix.di

import androidx.navigation.ActionOnlyNavDirections
import com.talletix.TalletixApplication
import com.talletix.R
import com.talletix.coordinators.BaseCoordinator
import com.talletix.coordinators.LoginCoordinator

internal class LoginNavigateToAction(private val receiver: LoginCoordinator) : Function0<kotlin.Unit>  {

    override operator fun invoke() {

        // An action carrying only its id, with no arguments; navigation is skipped when no
        // activity is current.
        val direction = ActionOnlyNavDirections(R.id.start_talletix_info)

        val activity = TalletixApplication.Accessors.getRootTabbarActivity()
        return activity?.let { it.navController.navigate(direction, BaseCoordinator.defaultNavOptions()) }
        ?: Unit
    }
}
