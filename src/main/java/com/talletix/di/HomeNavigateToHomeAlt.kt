/*
 * Wraps the Home coordinator's return-home navigation as a no-argument function value.
 */
package com.talletix.di

import com.talletix.coordinators.HomeTabCoordinator

class HomeNavigateToHomeAlt(
    private val receiver: HomeTabCoordinator
) : () -> Unit {
    override fun invoke() {
        receiver.navigateToHome()
    }
}
