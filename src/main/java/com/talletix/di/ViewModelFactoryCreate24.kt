/*
 * Opens the licensing destination on the root tab activity's controller, with no arguments and
 * BaseCoordinator's default nav options.
 */
package com.talletix.di

import com.talletix.TalletixApplication
import com.talletix.R
import com.talletix.coordinators.BaseCoordinator
import com.talletix.coordinators.MoreTabCoordinator

internal class ViewModelFactoryCreate24(
    private val coordinator: MoreTabCoordinator
) : () -> Unit {
    override fun invoke() {
        // If getRootTabbarActivity or its controller yields null, navigation is skipped and
        // nothing is thrown.
        TalletixApplication.Accessors.getRootTabbarActivity()?.navController?.navigate(
            R.id.licensing_attribute_unnavigated,
            null,
            BaseCoordinator.defaultNavOptions(),
        )
    }
}
