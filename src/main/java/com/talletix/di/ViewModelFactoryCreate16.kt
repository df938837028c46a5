/*
 * Opens the browse-all fragment on the root tab activity's controller, with no arguments and the
 * default nav options.
 */
package com.talletix.di

import com.talletix.TalletixApplication
import com.talletix.R
import com.talletix.coordinators.BaseCoordinator
import com.talletix.coordinators.OnboardingCoordinator

internal class ViewModelFactoryCreate16(
    private val coordinator: OnboardingCoordinator
) : () -> Unit {
    override fun invoke() {
        // Navigation is skipped without any error when the activity or its controller is null.
        TalletixApplication.Accessors.getRootTabbarActivity()?.navController?.navigate(
            R.id.browseAllFragment,
            null,
            BaseCoordinator.defaultNavOptions(),
        )
    }
}
