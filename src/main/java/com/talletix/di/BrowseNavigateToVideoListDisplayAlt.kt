/*
 * Adapts the coordinator's video-list navigation into a three-argument function value.
 */
package com.talletix.di

import com.talletix.coordinators.BrowseTabCoordinator
import com.talletix.utils.IdType

class BrowseNavigateToVideoListDisplayAlt(
    private val receiver: BrowseTabCoordinator
) : (String, String, IdType) -> Unit {
    override fun invoke(title: String, navigationDataId: String, idType: IdType) {
        // Title, data id and IdType are forwarded unchanged and in the same order.
        receiver.navigateToVideoListDisplay(title, navigationDataId, idType)
    }
}
