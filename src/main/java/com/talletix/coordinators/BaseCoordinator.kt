/*
 * Builds the NavOptions the coordinators pass to navigate. All three variants set the same four
 * literal animation ids. homeNavOptions and navOptionsPopTo also pop the back stack up to and
 * including a destination, and launch single-top.
 */
package com.talletix.coordinators

import androidx.navigation.NavOptions
import androidx.navigation.navOptions

import com.talletix.R

open class BaseCoordinator {
    companion object {
        @JvmStatic
        fun defaultNavOptions(): NavOptions = navOptions {
            anim {
                enter = 2130837544
                exit = 2130837545
                popEnter = 2130837546
                popExit = 2130837547
            }
        }

        @JvmStatic
        fun homeNavOptions(): NavOptions {
            val builder = NavOptions.Builder()
            builder.setEnterAnim(2130837544)
                .setExitAnim(2130837545)
                .setPopEnterAnim(2130837546)
                .setPopExitAnim(2130837547)
                .setPopUpTo(R.id.navigation_category_shelf_home, true)
                .setLaunchSingleTop(true)
            return builder.build()
        }

        @JvmStatic
        fun navOptionsPopTo(popToId: Int): NavOptions {
            val builder = NavOptions.Builder()
            builder.setEnterAnim(2130837544)
                .setExitAnim(2130837545)
                .setPopEnterAnim(2130837546)
                .setPopExitAnim(2130837547)
                .setPopUpTo(popToId, true)
                .setLaunchSingleTop(true)
            return builder.build()
        }
    }
}
