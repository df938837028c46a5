/*
 * Opens the privacy-policy destination on the root tab activity's controller, with no arguments
 * and the default nav options.
 */
package com.talletix.di

import com.talletix.TalletixApplication
import com.talletix.R
import com.talletix.coordinators.BaseCoordinator
import com.talletix.coordinators.MoreTabCoordinator

internal class ViewModelFactoryCreate25(
    private val coordinator: MoreTabCoordinator
) : () -> Unit {
    override fun invoke() {
        // The null-safe chain skips this navigation when the activity or its controller is
        // missing.
        TalletixApplication.Accessors.getRootTabbarActivity()?.navController?.navigate(
            R.id.privacypolicyfragment_unnavigated,
            null,
            BaseCoordinator.defaultNavOptions(),
        )
    }
}
