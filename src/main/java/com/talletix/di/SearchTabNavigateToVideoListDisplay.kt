/*
 * Adapts the search coordinator's navigateToVideoListDisplay to a Function3, forwarding both
 * strings and the IdType in order on each invoke.
 */
package com.talletix.di

import com.talletix.coordinators.SearchTabCoordinator
import com.talletix.utils.IdType

internal class SearchTabNavigateToVideoListDisplay(private val receiver: SearchTabCoordinator) : Function3<kotlin.String, kotlin.String, IdType, kotlin.Unit>  {

    override operator fun invoke(p0: kotlin.String, p1: kotlin.String, p2: IdType) {

        return receiver.navigateToVideoListDisplay(p0, p1, p2)
    }
}
