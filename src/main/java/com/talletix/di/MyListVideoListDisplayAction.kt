/*
 * Opens a video list from the My List tab by building a global action from title, data id and
 * IdType, then navigating with default options.
 */
package com.talletix.di

import com.talletix.TalletixApplication
import com.talletix.MylistDirections
import com.talletix.coordinators.BaseCoordinator
import com.talletix.coordinators.MyListTabCoordinator
import com.talletix.utils.IdType

class MyListVideoListDisplayAction(
    private val receiver: MyListTabCoordinator
) : (String, String, IdType) -> Unit {
    override fun invoke(title: String, navigationDataId: String, idType: IdType) {
        val action = MylistDirections.ActionGlobalToVideoListDisplay(title, navigationDataId, idType)
        // If no root tab bar activity or nav controller exists, nothing happens.
        TalletixApplication.Accessors.getRootTabbarActivity()?.navController?.navigate(
            action, BaseCoordinator.defaultNavOptions()
        )
    }
}
