/*
 * Wraps receiver.navigateToMovieDetail as an (Int) -> Unit function taking the movie id.
 */
package com.talletix.di

import com.talletix.coordinators.BrowseTabCoordinator

class GoToMovieDetailLambda(val receiver: BrowseTabCoordinator): Function1<Int, Unit> {
    override fun invoke(id: Int) {
        receiver.navigateToMovieDetail(id)
    }
}
