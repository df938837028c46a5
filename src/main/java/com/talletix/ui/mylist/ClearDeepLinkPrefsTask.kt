/*
 * Suspending entry point that only delegates to BaseFragment.clearDeepLinkPrefs.
 */
package com.talletix.ui.mylist

import com.talletix.ui.home.BaseFragment

internal suspend fun clearDeepLinkPrefsTask() {
    BaseFragment.clearDeepLinkPrefs()
}
