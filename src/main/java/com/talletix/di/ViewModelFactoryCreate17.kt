/*
 * Opens the friends fragment on the root tab activity's controller, with no arguments and the
 * shared default options.
 */
package com.talletix.di

import com.talletix.TalletixApplication
import com.talletix.R
import com.talletix.coordinators.BaseCoordinator
import com.talletix.coordinators.OnboardingCoordinator

internal class ViewModelFactoryCreate17(
    private val coordinator: OnboardingCoordinator
) : () -> Unit {
    override fun invoke() {
        // If no root activity or controller exists, this call does nothing and throws nothing.
        TalletixApplication.Accessors.getRootTabbarActivity()?.navController?.navigate(
            R.id.friendsFragment,
            null,
            BaseCoordinator.defaultNavOptions(),
        )
    }
}
