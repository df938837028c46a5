/*
 * Adapts the coordinator's navigateToBrowseHome into a no-argument function object, forwarding
 * each invocation to it.
 */
package com.talletix.di

import com.talletix.coordinators.BrowseTabCoordinator

internal class BrowseTabNavigateToBrowseHome(private val receiver: BrowseTabCoordinator) : Function0<kotlin.Unit>  {

    override operator fun invoke() {

        return receiver.navigateToBrowseHome()
    }
}
