/*
 * Exposes navigateToCategoryShelf as a one-Int function object, passing the invoked argument
 * straight through to the coordinator.
 */
package com.talletix.di

import com.talletix.coordinators.BrowseTabCoordinator

internal class BrowseTabNavigateToCategoryShelf(private val receiver: BrowseTabCoordinator) : Function1<kotlin.Int, kotlin.Unit>  {

    override operator fun invoke(p0: kotlin.Int) {

        return receiver.navigateToCategoryShelf(p0)
    }
}
