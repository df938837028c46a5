/*
 * Navigates to the app settings destination by id, with no arguments and null nav options instead
 * of the default ones.
 */
package com.talletix.di

import com.talletix.TalletixApplication
import com.talletix.R
import com.talletix.coordinators.MyListTabCoordinator

class MyListNavigateToAction(
    private val receiver: MyListTabCoordinator
) : () -> Unit {
    override fun invoke() {
        TalletixApplication.Accessors.getRootTabbarActivity()?.navController?.navigate(R.id.navigation_settings_app, null, null)
    }
}
