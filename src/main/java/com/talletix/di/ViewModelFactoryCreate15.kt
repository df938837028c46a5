/*
 * Opens the more fragment on the root tab activity's controller, with no arguments and
 * BaseCoordinator's default options.
 */
package com.talletix.di

import com.talletix.TalletixApplication
import com.talletix.R
import com.talletix.coordinators.BaseCoordinator
import com.talletix.coordinators.OnboardingCoordinator

internal class ViewModelFactoryCreate15(
    private val coordinator: OnboardingCoordinator
) : () -> Unit {
    override fun invoke() {
        // Safe calls mean that a missing activity or controller silently skips this navigation.
        TalletixApplication.Accessors.getRootTabbarActivity()?.navController?.navigate(
            R.id.moreFragment,
            null,
            BaseCoordinator.defaultNavOptions(),
        )
    }
}
