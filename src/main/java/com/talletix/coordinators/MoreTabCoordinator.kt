package com.talletix.coordinators

import com.talletix.TalletixApplication
import com.talletix.R

class MoreTabCoordinator: BaseCoordinator() {
    companion object {
        /**
         * Navigates directly to the navHost2 destination id with no arguments.
         */
        @JvmStatic
        fun navigateToMore() {
            TalletixApplication.Accessors.getRootTabbarActivity()?.navController?.navigate(R.id.navigation_more, null, defaultNavOptions())
        }
    }
}
