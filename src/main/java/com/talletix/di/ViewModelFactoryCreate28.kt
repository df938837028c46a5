/*
 * Takes a video, wraps it in the Search graph's global trailer-play action and navigates there
 * with the default options.
 */
package com.talletix.di

import com.talletix.TalletixApplication
import com.talletix.SearchDirections
import com.talletix.coordinators.BaseCoordinator
import com.talletix.coordinators.SearchTabCoordinator
import com.talletix.models.VideoModel

internal class ViewModelFactoryCreate28(
    private val coordinator: SearchTabCoordinator
) : (VideoModel) -> Unit {
    override fun invoke(video: VideoModel) {
        // The video becomes the action's argument, so the trailer destination receives this exact
        // model.
        val action = SearchDirections.ActionGlobalToTrailerPlay(video)
        // A missing root activity or controller makes this a silent no-op.
        TalletixApplication.Accessors.getRootTabbarActivity()?.navController?.navigate(
            action,
            BaseCoordinator.defaultNavOptions(),
        )
    }
}
