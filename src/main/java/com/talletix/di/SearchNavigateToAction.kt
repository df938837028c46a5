/*
 * Navigates to the settings destination by id, with no arguments and null nav options, only when
 * an activity exists.
 */
package com.talletix.di

import com.talletix.TalletixApplication
import com.talletix.R
import com.talletix.coordinators.SearchTabCoordinator

class SearchNavigateToAction(
    private val receiver: SearchTabCoordinator
) : () -> Unit {
    override fun invoke() {
        TalletixApplication.Accessors.getRootTabbarActivity()?.navController?.navigate(R.id.settings, null, null)
    }
}
