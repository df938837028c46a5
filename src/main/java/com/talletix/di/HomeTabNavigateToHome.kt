/*
 * Exposes the home coordinator's navigateToHome as a no-argument function that simply delegates.
 */
package com.talletix.di

import com.talletix.coordinators.HomeTabCoordinator

internal class HomeTabNavigateToHome(private val receiver: HomeTabCoordinator) : Function0<kotlin.Unit>  {

    override operator fun invoke() {

        return receiver.navigateToHome()
    }
}
