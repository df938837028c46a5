/*
 * Opens the actors fragment on the root tab activity's controller, passing no arguments and the
 * shared default options.
 */
package com.talletix.di

import com.talletix.TalletixApplication
import com.talletix.R
import com.talletix.coordinators.BaseCoordinator
import com.talletix.coordinators.OnboardingCoordinator

internal class ViewModelFactoryCreate14(
    private val coordinator: OnboardingCoordinator
) : () -> Unit {
    override fun invoke() {
        // If getRootTabbarActivity returns null or has no controller, navigation is skipped
        // without an error.
        TalletixApplication.Accessors.getRootTabbarActivity()?.navController?.navigate(
            R.id.actorsFragment,
            null,
            BaseCoordinator.defaultNavOptions(),
        )
    }
}
