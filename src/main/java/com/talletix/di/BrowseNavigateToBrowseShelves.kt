/*
 * Exposes browse-shelf navigation as a one-argument function that passes each TermModel straight
 * to BrowseTabCoordinator's navigateToBrowseShelves.
 */
package com.talletix.di

import com.talletix.coordinators.BrowseTabCoordinator
import com.talletix.models.TermModel

class BrowseNavigateToBrowseShelves(
    private val receiver: BrowseTabCoordinator
) : (TermModel) -> Unit {
    override fun invoke(termModel: TermModel) {
        BrowseTabCoordinator.navigateToBrowseShelves(termModel)
    }
}
