/*
 * Opens the my-list fragment on the root tab activity's controller, with no arguments and the
 * shared default nav options.
 */
package com.talletix.di

import com.talletix.TalletixApplication
import com.talletix.R
import com.talletix.coordinators.BaseCoordinator
import com.talletix.coordinators.OnboardingCoordinator

internal class ViewModelFactoryCreate10(
    private val coordinator: OnboardingCoordinator
) : () -> Unit {
    override fun invoke() {
        // If the activity or its controller is null, the safe calls skip navigation without any
        // error.
        TalletixApplication.Accessors.getRootTabbarActivity()?.navController?.navigate(
            R.id.myListFragment,
            null,
            BaseCoordinator.defaultNavOptions(),
        )
    }
}
