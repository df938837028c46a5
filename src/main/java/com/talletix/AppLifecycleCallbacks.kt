package com.talletix

import unnamed.AppLifecycleListener
import unnamed.MainNavigator

/**
 * Pausing routes to the get-started screen and resuming routes to login.
 */
class AppLifecycleCallbacks : AppLifecycleListener() {
    override fun pause() {
        MainNavigator.navigateToGetStarted()
    }

    override fun resume() {
        TalletixApplication.instance.downloader?.mainNavigator?.navigateToLogin()
    }
}
