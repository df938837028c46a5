/*
 * Turns the Home coordinator's movie-detail navigation into a function taking the movie id.
 */
package com.talletix.di

import com.talletix.coordinators.HomeTabCoordinator

class HomeNavigateToMovieDetail(
    private val receiver: HomeTabCoordinator
) : (Int) -> Unit {
    override fun invoke(id: Int) {
        receiver.navigateToMovieDetail(id)
    }
}
