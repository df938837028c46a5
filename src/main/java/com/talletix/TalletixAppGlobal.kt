/*
 * Holds app-wide mutable flags and the root tab coordinator, and serves as a
 * ViewModelProvider.Factory that builds no ViewModel.
 */
package com.talletix

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.talletix.coordinators.RootTabbarCoordinator

class TalletixAppGlobal : ViewModelProvider.Factory {

    var isInBackground: Boolean = false
    var rootTabbarCoordinator: RootTabbarCoordinator? = null

    var resetSearch: Boolean = false

    var isTalletixKidsSwitchDone: Boolean = false
    var isTalletixKidsSwitchPopMore: Boolean = false
    var isTalletixKidsSwitchPopSearch: Boolean = false
    var isTalletixKidsSwitchPopBrowse: Boolean = false
    var isTalletixKidsSwitchPopMyList: Boolean = false

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Every ViewModel request fails with IllegalArgumentException.
        throw IllegalArgumentException("No ViewModel registered for $modelClass")
    }

    fun initRootTabbarCoordinator(activity: RootTabbarActivity) {
        // Each call replaces any coordinator held before with a new one.
        this.rootTabbarCoordinator = RootTabbarCoordinator()
    }
}
