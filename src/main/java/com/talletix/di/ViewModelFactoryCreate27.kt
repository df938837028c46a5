/*
 * Takes a video, wraps it in the Browse graph's global trailer-play action and navigates there
 * with the default options.
 */
package com.talletix.di

import com.talletix.BrowseDirections
import com.talletix.TalletixApplication
import com.talletix.coordinators.BaseCoordinator
import com.talletix.coordinators.BrowseTabCoordinator
import com.talletix.models.VideoModel

internal class ViewModelFactoryCreate27(
    private val coordinator: BrowseTabCoordinator
) : (VideoModel) -> Unit {
    override fun invoke(video: VideoModel) {
        // The video travels as the action's argument, so the trailer screen receives this exact
        // model.
        val action = BrowseDirections.ActionGlobalToTrailerPlay(video)
        // When the root activity or controller is null, navigation is skipped without any error.
        TalletixApplication.Accessors.getRootTabbarActivity()?.navController?.navigate(
            action,
            BaseCoordinator.defaultNavOptions(),
        )
    }
}
