/*
 * Takes a player model and a video model and hands both to the home coordinator's
 * navigateToVideoPlay.
 */
package com.talletix.di

import com.talletix.coordinators.HomeTabCoordinator
import com.talletix.models.BaseVideoModel
import com.talletix.models.ExoPlayerModel

internal class ViewModelFactoryCreate30(
    private val coordinator: HomeTabCoordinator
) : (ExoPlayerModel, BaseVideoModel) -> Unit {
    override fun invoke(
        exoPlayerModel: ExoPlayerModel,
        baseVideoModel: BaseVideoModel
    ) {
        // The arguments go in the reverse order of invoke's parameters: video first, then player.
        coordinator.navigateToVideoPlay(baseVideoModel, exoPlayerModel)
    }
}
