/*
 * Opens the artists fragment on the root tab activity's controller, with no arguments and the
 * default nav options.
 */
package com.talletix.di

import com.talletix.TalletixApplication
import com.talletix.R
import com.talletix.coordinators.BaseCoordinator
import com.talletix.coordinators.OnboardingCoordinator

internal class ViewModelFactoryCreate13(
    private val coordinator: OnboardingCoordinator
) : () -> Unit {
    override fun invoke() {
        // The null-safe chain turns this call into a silent no-op if the activity or controller is
        // missing.
        TalletixApplication.Accessors.getRootTabbarActivity()?.navController?.navigate(
            R.id.artistsFragment,
            null,
            BaseCoordinator.defaultNavOptions(),
        )
    }
}
