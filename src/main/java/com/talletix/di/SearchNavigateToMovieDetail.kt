/*
 * Turns the Search coordinator's movie-detail navigation into a function taking the movie id.
 */
package com.talletix.di

import com.talletix.coordinators.SearchTabCoordinator

class SearchNavigateToMovieDetail(
    private val receiver: SearchTabCoordinator
) : (Int) -> Unit {
    override fun invoke(id: Int) {
        receiver.navigateToMovieDetail(id)
    }
}
