/*
 * Adapts shelf navigation to a (TermModel) -> Unit function by calling BrowseTabCoordinator's
 * companion navigateToBrowseShelves.
 */
package com.talletix.di

import com.talletix.coordinators.BrowseTabCoordinator
import com.talletix.models.TermModel

class GoToBrowseShelfLambda(val receiver: BrowseTabCoordinator): Function1<TermModel, Unit> {
    override fun invoke(termModel: TermModel) {
        BrowseTabCoordinator.navigateToBrowseShelves(termModel)
    }
}
