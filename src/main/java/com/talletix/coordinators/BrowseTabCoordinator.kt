/*
 * Routes browse-tab screens through the root tab bar activity's NavController, turning each call
 * into a generated BrowseDirections action or an action id. The safe calls skip navigation when
 * getRootTabbarActivity() or its navController is null. Only navigateToBrowseShelves lives in the
 * companion, so it can be called without an instance, as GoToBrowseShelfLambda does.
 */
package com.talletix.coordinators

import androidx.navigation.ActionOnlyNavDirections

import com.talletix.BrowseDirections
import com.talletix.TalletixApplication
import com.talletix.models.TermModel
import com.talletix.utils.IdType
import com.talletix.R

class BrowseTabCoordinator: BaseCoordinator() {
    companion object {
        @JvmStatic
        fun navigateToBrowseShelves(model: TermModel) {
            val direction = BrowseDirections.ActionGlobalToBrowseShelves(model.termId)
            TalletixApplication.Accessors.getRootTabbarActivity()?.navController?.navigate(direction, defaultNavOptions())
        }
    }

    fun navigateToBrowseHome() {
        // Uses the same literal action id as HomeTabCoordinator.navigateToHome, but passes no
        // NavOptions, so only whatever options the action itself defines apply.
        val direction = ActionOnlyNavDirections(2131361869)
        TalletixApplication.Accessors.getRootTabbarActivity()?.navController?.navigate(direction)
    }

    fun navigateToCategoryShelf(id: Int) {
        val direction = BrowseDirections.ActionGlobalToCategoryShelf(id)
        TalletixApplication.Accessors.getRootTabbarActivity()?.navController?.navigate(direction, defaultNavOptions())
    }

    fun navigateToMovieDetail(id: Int) {
        val direction = BrowseDirections.ActionGlobalToMovieDetail(id)
        TalletixApplication.Accessors.getRootTabbarActivity()?.navController?.navigate(direction, defaultNavOptions())
    }

    fun navigateToVideoListDisplay(id: String, title: String, idType: IdType) {
        val direction = BrowseDirections.ActionGlobalToVideoListDisplay(id, title, idType)
        TalletixApplication.Accessors.getRootTabbarActivity()?.navController?.navigate(direction, defaultNavOptions())
    }

    // di
    fun navigateToAppRating() {
        // Navigates by action id with a null argument bundle, since this route carries no
        // arguments.
        TalletixApplication.Accessors.getRootTabbarActivity()?.navController?.navigate(R.id.action_global_to_app_rating, null, defaultNavOptions())
    }
}
