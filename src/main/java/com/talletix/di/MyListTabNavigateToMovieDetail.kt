/*
 * Opens a movie's detail screen by building the global my-list action from the given Int and
 * running it with default options on the root activity's nav controller.
 */
package com.talletix.di

import com.talletix.TalletixApplication
import com.talletix.MylistDirections
import com.talletix.coordinators.BaseCoordinator
import com.talletix.coordinators.MyListTabCoordinator

internal class MyListTabNavigateToMovieDetail(private val receiver: MyListTabCoordinator) : Function1<kotlin.Int, kotlin.Unit>  {

    override operator fun invoke(p0: kotlin.Int) {

        val direction = MylistDirections.ActionGlobalToMovieDetail(p0)

        val activity = TalletixApplication.Accessors.getRootTabbarActivity()
        // When the root activity is null, navigation is skipped and the expression yields Unit.
        return activity?.let { it.navController.navigate(direction, BaseCoordinator.defaultNavOptions()) }
        ?: Unit
    }
}
