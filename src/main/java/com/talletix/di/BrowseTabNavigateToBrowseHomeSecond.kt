/*
 * Wraps the coordinator's navigateToBrowseHome as a no-argument function, so invoking it simply
 * delegates to that call.
 */
package com.talletix.di

import com.talletix.coordinators.BrowseTabCoordinator

internal class BrowseTabNavigateToBrowseHomeSecond(private val receiver: BrowseTabCoordinator) : Function0<kotlin.Unit>  {

    override operator fun invoke() {

        return receiver.navigateToBrowseHome()
    }
}
