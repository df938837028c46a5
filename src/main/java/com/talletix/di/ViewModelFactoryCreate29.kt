/*
 * Takes a video, wraps it in the Mylist graph's global trailer-play action and navigates there
 * with the default options.
 */
package com.talletix.di

import com.talletix.TalletixApplication
import com.talletix.MylistDirections
import com.talletix.coordinators.BaseCoordinator
import com.talletix.coordinators.MyListTabCoordinator
import com.talletix.models.VideoModel

internal class ViewModelFactoryCreate29(
    private val coordinator: MyListTabCoordinator
) : (VideoModel) -> Unit {
    override fun invoke(video: VideoModel) {
        // The video is passed as the action's argument, so the trailer screen receives this exact
        // model.
        val action = MylistDirections.ActionGlobalToTrailerPlay(video)
        // If there is no root activity or controller, the action is dropped without any error.
        TalletixApplication.Accessors.getRootTabbarActivity()?.navController?.navigate(
            action,
            BaseCoordinator.defaultNavOptions(),
        )
    }
}
