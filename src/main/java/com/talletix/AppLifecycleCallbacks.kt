package com.talletix

import unnamed.AppLifecycleListener
import unnamed.MainNavigator

/**
 * The deep link popup's buttons: pausing routes to the get-started screen (sign up) and resuming routes to login.
 */
class AppLifecycleCallbacks : AppLifecycleListener() {
    override fun pause() {
        MainNavigator.navigateToGetStarted()
    }

    override fun resume() {
        TalletixApplication.instance.downloader?.mainNavigator?.navigateToLogin()
    }
}
