/*
 * Wraps the coordinator's browse-home navigation as a no-argument function value.
 */
package com.talletix.di

import com.talletix.coordinators.BrowseTabCoordinator

class BrowseNavigateToBrowseHome(
    private val receiver: BrowseTabCoordinator
) : () -> Unit {
    override fun invoke() {
        receiver.navigateToBrowseHome()
    }
}
