/*
 * Opens the help-center destination on the root tab activity's controller, with no arguments and
 * the default nav options.
 */
package com.talletix.di

import com.talletix.TalletixApplication
import com.talletix.R
import com.talletix.coordinators.BaseCoordinator
import com.talletix.coordinators.MoreTabCoordinator

internal class ViewModelFactoryCreate22(
    private val coordinator: MoreTabCoordinator
) : () -> Unit {
    override fun invoke() {
        // If there is no root activity or controller, this navigation silently does nothing.
        TalletixApplication.Accessors.getRootTabbarActivity()?.navController?.navigate(
            R.id.nav_helpCenter_unnavigated,
            null,
            BaseCoordinator.defaultNavOptions(),
        )
    }
}
