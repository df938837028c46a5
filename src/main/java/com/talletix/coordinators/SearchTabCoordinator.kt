/*
 * Routes search-tab results to movie detail, video lists and app rating, via SearchDirections
 * actions or an action id on the root activity's NavController, always with defaultNavOptions.
 * GoToVideoListDisplayLambda forwards to navigateToVideoListDisplay.
 */
package com.talletix.coordinators

import com.talletix.TalletixApplication
import com.talletix.SearchDirections
import com.talletix.utils.IdType
import com.talletix.R

class SearchTabCoordinator: BaseCoordinator() {

    fun navigateToMovieDetail(id: Int) {
        val direction = SearchDirections.ActionGlobalSearchToMovieDetail(id)
        TalletixApplication.Accessors.getRootTabbarActivity()?.navController?.navigate(direction, defaultNavOptions())
    }

    fun navigateToVideoListDisplay(id: String, title: String, idType: IdType) {
        val direction = SearchDirections.ActionGlobalToVideoListDisplay(id, title, idType)
        TalletixApplication.Accessors.getRootTabbarActivity()?.navController?.navigate(direction, defaultNavOptions())
    }

    // di
    fun navigateToAppRating() {
        TalletixApplication.Accessors.getRootTabbarActivity()?.navController?.navigate(R.id.action_global_to_app_rating, null, defaultNavOptions())
    }
}
