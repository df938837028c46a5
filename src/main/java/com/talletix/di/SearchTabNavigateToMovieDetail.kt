/*
 * Turns the search coordinator's navigateToMovieDetail into a one-Int function that forwards its
 * argument on invoke.
 */
package com.talletix.di

import com.talletix.coordinators.SearchTabCoordinator

internal class SearchTabNavigateToMovieDetail(private val receiver: SearchTabCoordinator) : Function1<kotlin.Int, kotlin.Unit>  {

    override operator fun invoke(p0: kotlin.Int) {

        return receiver.navigateToMovieDetail(p0)
    }
}
