/*
 * Routes home-tab screens through the root tab bar activity's NavController, using HomeDirections
 * actions or an action id, always with defaultNavOptions. Calls are skipped silently when the
 * activity or its controller is null. MovieDetailArgLambda adapts navigateToVideoPlay to a
 * two-argument function.
 */
package com.talletix.coordinators

import androidx.navigation.ActionOnlyNavDirections

import com.talletix.HomeDirections
import com.talletix.TalletixApplication
import com.talletix.models.BaseVideoModel
import com.talletix.models.ExoPlayerModel
import com.talletix.utils.IdType
import com.talletix.R

class HomeTabCoordinator: BaseCoordinator() {
    fun navigateToHome() {
        // Same literal action id as BrowseTabCoordinator.navigateToBrowseHome, but here with the
        // default animations.
        val direction = ActionOnlyNavDirections(2131361869)
        TalletixApplication.Accessors.getRootTabbarActivity()?.navController?.navigate(direction, defaultNavOptions())
    }

    fun navigateToMovieDetail(id: Int) {
        val direction = HomeDirections.ActionGlobalToMovieDetail(id)
        TalletixApplication.Accessors.getRootTabbarActivity()?.navController?.navigate(direction, defaultNavOptions())
    }

    fun navigateToVideoListDisplay(id: String, title: String, idType: IdType) {
        val direction = HomeDirections.ActionGlobalToVideoListDisplay(id, title, idType)
        TalletixApplication.Accessors.getRootTabbarActivity()?.navController?.navigate(direction, defaultNavOptions())
    }

    fun navigateToVideoPlay(video: BaseVideoModel, exoPlayer: ExoPlayerModel) {
        // Both models travel as destination arguments in video-then-player order, the reverse of
        // MovieDetailArgLambda's parameters.
        val direction = HomeDirections.ActionGlobalToVideoPlay(video, exoPlayer)
        TalletixApplication.Accessors.getRootTabbarActivity()?.navController?.navigate(direction, defaultNavOptions())
    }

    // di
    fun navigateToAppRating() {
        TalletixApplication.Accessors.getRootTabbarActivity()?.navController?.navigate(R.id.action_global_to_app_rating, null, defaultNavOptions())
    }
}
