/*
 * Builds the my-list global movie-detail action from the Int argument and navigates the root
 * tab-bar activity's controller there using the default options.
 */
package com.talletix.di

import com.talletix.TalletixApplication
import com.talletix.MylistDirections
import com.talletix.coordinators.BaseCoordinator
import com.talletix.coordinators.MyListTabCoordinator

internal class MyListTabNavigateToMovieDetailSecond(private val receiver: MyListTabCoordinator) : Function1<kotlin.Int, kotlin.Unit>  {

    override operator fun invoke(p0: kotlin.Int) {

        val direction = MylistDirections.ActionGlobalToMovieDetail(p0)

        val activity = TalletixApplication.Accessors.getRootTabbarActivity()
        // A missing root activity makes this a no-op that returns Unit.
        return activity?.let { it.navController.navigate(direction, BaseCoordinator.defaultNavOptions()) }
        ?: Unit
    }
}
