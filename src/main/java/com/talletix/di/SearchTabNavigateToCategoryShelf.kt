/*
 * Opens a category shelf from search by building the global search action with the Int argument
 * and navigating the root activity's controller with default options.
 */
package com.talletix.di

import com.talletix.TalletixApplication
import com.talletix.SearchDirections
import com.talletix.coordinators.BaseCoordinator
import com.talletix.coordinators.SearchTabCoordinator

internal class SearchTabNavigateToCategoryShelf(private val receiver: SearchTabCoordinator) : Function1<kotlin.Int, kotlin.Unit>  {

    override operator fun invoke(p0: kotlin.Int) {

        val direction = SearchDirections.ActionGlobalToCategoryShelf(p0)

        val activity = TalletixApplication.Accessors.getRootTabbarActivity()
        // Null root activity means no navigation and a Unit result.
        return activity?.let { it.navController.navigate(direction, BaseCoordinator.defaultNavOptions()) }
        ?: Unit
    }
}
