/*
 * Wraps the coordinator's navigateToVideoListDisplay as a Function3 taking two strings and an
 * IdType, and forwards them positionally on each invoke without changing them.
 */
package com.talletix.di

import com.talletix.coordinators.BrowseTabCoordinator
import com.talletix.utils.IdType

internal class BrowseTabNavigateToVideoListDisplaySecond(private val receiver: BrowseTabCoordinator) : Function3<kotlin.String, kotlin.String, IdType, kotlin.Unit>  {

    override operator fun invoke(p0: kotlin.String, p1: kotlin.String, p2: IdType) {

        return receiver.navigateToVideoListDisplay(p0, p1, p2)
    }
}
