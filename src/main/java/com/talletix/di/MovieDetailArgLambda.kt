/*
 * Adapts video playback navigation to an (ExoPlayerModel, BaseVideoModel) -> Unit function. It
 * swaps the two arguments into the video-first order that navigateToVideoPlay takes.
 */
package com.talletix.di

import com.talletix.coordinators.HomeTabCoordinator
import com.talletix.models.BaseVideoModel
import com.talletix.models.ExoPlayerModel

class MovieDetailArgLambda(val receiver: HomeTabCoordinator): Function2<ExoPlayerModel, @ParameterName(name = "video") BaseVideoModel, Unit> {
    override fun invoke(exoPlayer: ExoPlayerModel, video: BaseVideoModel) {
        receiver.navigateToVideoPlay(video, exoPlayer)
    }
}
