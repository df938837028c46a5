/*
 * Opens the settings fragment on the root tab activity's controller, with no arguments and
 * BaseCoordinator's default options.
 */
package com.talletix.di

import com.talletix.TalletixApplication
import com.talletix.R
import com.talletix.coordinators.BaseCoordinator
import com.talletix.coordinators.MoreTabCoordinator

internal class ViewModelFactoryCreate21(
    private val coordinator: MoreTabCoordinator
) : () -> Unit {
    override fun invoke() {
        // The safe calls skip navigation without an error when the activity or its controller is
        // null.
        TalletixApplication.Accessors.getRootTabbarActivity()?.navController?.navigate(
            R.id.settingsFragment,
            null,
            BaseCoordinator.defaultNavOptions(),
        )
    }
}
