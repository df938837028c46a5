/*
 * Opens the authors fragment on the root tab activity's controller, using no arguments and
 * BaseCoordinator's default options.
 */
package com.talletix.di

import com.talletix.TalletixApplication
import com.talletix.R
import com.talletix.coordinators.BaseCoordinator
import com.talletix.coordinators.OnboardingCoordinator

internal class ViewModelFactoryCreate12(
    private val coordinator: OnboardingCoordinator
) : () -> Unit {
    override fun invoke() {
        // Nothing happens, and nothing is thrown, when there is no root activity or its controller
        // is null.
        TalletixApplication.Accessors.getRootTabbarActivity()?.navController?.navigate(
            R.id.authorsFragment,
            null,
            BaseCoordinator.defaultNavOptions(),
        )
    }
}
