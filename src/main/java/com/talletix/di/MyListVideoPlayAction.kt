/*
 * Starts playback from the My List tab by building the global video-play action and navigating the
 * root tab bar activity's controller with default options.
 */
package com.talletix.di

import com.talletix.TalletixApplication
import com.talletix.MylistDirections
import com.talletix.coordinators.BaseCoordinator
import com.talletix.coordinators.MyListTabCoordinator
import com.talletix.models.BaseVideoModel
import com.talletix.models.ExoPlayerModel

class MyListVideoPlayAction(
    private val receiver: MyListTabCoordinator
) : (ExoPlayerModel, BaseVideoModel) -> Unit {
    override fun invoke(moviePlayerModel: ExoPlayerModel, baseVideoModel: BaseVideoModel) {
        val action =
            MylistDirections.ActionGlobalToVideoPlay(baseVideoModel, moviePlayerModel)

        // With no activity or controller, the safe calls skip navigation silently.
        TalletixApplication.Accessors.getRootTabbarActivity()?.navController?.navigate(
            action, BaseCoordinator.defaultNavOptions()
        )
    }
}
