/*
 * Navigates the root activity's nav controller to the browseFragment destination by id, passing no
 * arguments and no navigation options.
 */
package com.talletix.di

import com.talletix.TalletixApplication
import com.talletix.R
import com.talletix.coordinators.SearchTabCoordinator

internal class SearchTabNavigateToPage(private val receiver: SearchTabCoordinator) : Function0<kotlin.Unit>  {

    override operator fun invoke() {

        val activity = TalletixApplication.Accessors.getRootTabbarActivity()
        // When there is no root activity, this step is skipped and Unit is returned.
        return activity?.let { it.navController.navigate(R.id.browseFragment, null, null) }
        ?: Unit
    }
}
