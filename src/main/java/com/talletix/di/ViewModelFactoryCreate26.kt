/*
 * Takes a video, wraps it in the Home graph's global trailer-play action and navigates there with
 * the default options.
 */
package com.talletix.di

import com.talletix.HomeDirections
import com.talletix.TalletixApplication
import com.talletix.coordinators.BaseCoordinator
import com.talletix.coordinators.HomeTabCoordinator
import com.talletix.models.VideoModel

internal class ViewModelFactoryCreate26(
    private val coordinator: HomeTabCoordinator
) : (VideoModel) -> Unit {
    override fun invoke(video: VideoModel) {
        // The action carries the video as its navigation argument, so the destination receives
        // this exact model.
        val action = HomeDirections.ActionGlobalToTrailerPlay(video)
        // If the root activity or its controller is null, the action is built but never used.
        TalletixApplication.Accessors.getRootTabbarActivity()?.navController?.navigate(
            action,
            BaseCoordinator.defaultNavOptions(),
        )
    }
}
