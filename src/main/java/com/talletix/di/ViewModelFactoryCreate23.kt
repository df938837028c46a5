/*
 * Opens the contact-us destination on the root tab activity's controller, with no arguments and
 * the shared default nav options.
 */
package com.talletix.di

import com.talletix.TalletixApplication
import com.talletix.R
import com.talletix.coordinators.BaseCoordinator
import com.talletix.coordinators.MoreTabCoordinator

internal class ViewModelFactoryCreate23(
    private val coordinator: MoreTabCoordinator
) : () -> Unit {
    override fun invoke() {
        // A null activity or controller makes this call a silent no-op instead of an error.
        TalletixApplication.Accessors.getRootTabbarActivity()?.navController?.navigate(
            R.id.contact_us_screen_unnavigated,
            null,
            BaseCoordinator.defaultNavOptions(),
        )
    }
}
