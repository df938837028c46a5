package com.talletix.coordinators

import androidx.navigation.ActionOnlyNavDirections

import com.talletix.BrowseDirections
import com.talletix.TalletixApplication
import com.talletix.models.TermModel
import com.talletix.utils.IdType

/**
 * Every route goes through the root tab bar activity's nav controller and does nothing when either
 * is null.
 */
class BrowseTabCoordinator: BaseCoordinator() {
    companion object {
        /**
         * Only the term id is passed as the argument, not the model.
         */
        @JvmStatic
        fun navigateToBrowseShelves(model: TermModel) {
            val direction = BrowseDirections.actionGlobalToBrowseShelves(model.termId)
            TalletixApplication.rootTabbarActivity()?.navController?.navigate(direction, defaultNavOptions())
        }
    }

    /**
     * Unlike the other routes here, this one navigates with no animations or pop options.
     */
    fun navigateToBrowseHome() {
        val direction = ActionOnlyNavDirections(2131361869)
        TalletixApplication.rootTabbarActivity()?.navController?.navigate(direction)
    }

    fun navigateToCategoryShelf(id: Int) {
        val direction = BrowseDirections.actionGlobalToCategoryShelf(id)
        TalletixApplication.rootTabbarActivity()?.navController?.navigate(direction, defaultNavOptions())
    }

    fun navigateToMovieDetail(id: Int) {
        val direction = BrowseDirections.actionGlobalToMovieDetail(id)
        TalletixApplication.rootTabbarActivity()?.navController?.navigate(direction, defaultNavOptions())
    }

    fun navigateToVideoListDisplay(id: String, title: String, idType: IdType) {
        val direction = BrowseDirections.actionGlobalToVideoListDisplay(id, title, idType)
        TalletixApplication.rootTabbarActivity()?.navController?.navigate(direction, defaultNavOptions())
    }
}
