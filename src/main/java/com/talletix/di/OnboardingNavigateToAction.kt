/*
 * Navigates by destination id to talletixInfo on the root activity's nav controller, with no
 * arguments and the default navigation options.
 */
package com.talletix.di

import com.talletix.TalletixApplication
import com.talletix.R
import com.talletix.coordinators.BaseCoordinator
import com.talletix.coordinators.OnboardingCoordinator

internal class OnboardingNavigateToAction(private val receiver: OnboardingCoordinator) : Function0<kotlin.Unit>  {

    override operator fun invoke() {

        val activity = TalletixApplication.Accessors.getRootTabbarActivity()
        // If no root activity exists, the call does nothing and returns Unit.
        return activity?.let { it.navController.navigate(R.id.talletixInfo, null, BaseCoordinator.defaultNavOptions()) }
        ?: Unit
    }
}
