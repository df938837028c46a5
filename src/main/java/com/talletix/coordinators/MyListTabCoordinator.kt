package com.talletix.coordinators

import com.talletix.TalletixApplication
import com.talletix.R

/**
 * Only the app-rating route; RootTabbarCoordinator holds one instance of it.
 */
class MyListTabCoordinator: BaseCoordinator() {
    // di
    fun navigateToAppRating() {
        TalletixApplication.Accessors.getRootTabbarActivity()?.navController?.navigate(R.id.action_global_to_app_rating, null, defaultNavOptions())
    }
}
