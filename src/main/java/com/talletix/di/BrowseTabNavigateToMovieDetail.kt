/*
 * Turns the coordinator's navigateToMovieDetail into a one-Int function object that forwards its
 * argument on every call.
 */
package com.talletix.di

import com.talletix.coordinators.BrowseTabCoordinator

internal class BrowseTabNavigateToMovieDetail(private val receiver: BrowseTabCoordinator) : Function1<kotlin.Int, kotlin.Unit>  {

    override operator fun invoke(p0: kotlin.Int) {

        return receiver.navigateToMovieDetail(p0)
    }
}
