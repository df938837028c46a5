/*
 * Opens a category shelf from the Search tab by building a global action from the shelf id and
 * navigating with default options.
 */
package com.talletix.di

import com.talletix.TalletixApplication
import com.talletix.SearchDirections
import com.talletix.coordinators.BaseCoordinator
import com.talletix.coordinators.SearchTabCoordinator

class SearchNavigateToCategoryShelf(
    private val receiver: SearchTabCoordinator
) : (Int) -> Unit {
    override fun invoke(id: Int) {
        val action = SearchDirections.ActionGlobalToCategoryShelf(id)
        // If no root tab bar activity or nav controller exists, nothing happens.
        TalletixApplication.Accessors.getRootTabbarActivity()?.navController?.navigate(
            action, BaseCoordinator.defaultNavOptions()
        )
    }
}
