/*
 * Opens a category shelf from the Home tab by building a global action from the shelf id and
 * navigating with default options.
 */
package com.talletix.di

import com.talletix.HomeDirections
import com.talletix.TalletixApplication
import com.talletix.coordinators.BaseCoordinator
import com.talletix.coordinators.HomeTabCoordinator

class HomeNavigateToCategoryShelfAlt(
    private val receiver: HomeTabCoordinator
) : (Int) -> Unit {
    override fun invoke(id: Int) {
        val action = HomeDirections.ActionGlobalToCategoryShelf(id)
        // If no root tab bar activity or nav controller exists, nothing happens.
        TalletixApplication.Accessors.getRootTabbarActivity()?.navController?.navigate(
            action, BaseCoordinator.defaultNavOptions()
        )
    }
}
