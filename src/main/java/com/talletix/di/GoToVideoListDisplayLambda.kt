/*
 * Exposes the search tab's navigateToVideoListDisplay as a three-argument function, passing id,
 * title and idType through unchanged.
 */
package com.talletix.di

import com.talletix.coordinators.SearchTabCoordinator
import com.talletix.utils.IdType

class GoToVideoListDisplayLambda(val receiver: SearchTabCoordinator): Function3<String, String, IdType, Unit> {
    override fun invoke(id: String, title: String, idType: IdType) {
        receiver.navigateToVideoListDisplay(id, title, idType)
    }
}
