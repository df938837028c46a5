package com.talletix

import unnamed.AppLifecycleListener

/**
 * Pausing routes to the get-started screen and resuming routes to login.
 */
class AppLifecycleCallbacks : AppLifecycleListener {
    override fun pause() {
        TalletixApplication.instance.mainNavigator.appNavigator.navigateToGetStarted()
    }

    override fun resume() {
        TalletixApplication.instance.mainNavigator.appNavigator.navigateToLogin()
    }
}
