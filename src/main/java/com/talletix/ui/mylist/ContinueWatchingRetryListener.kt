/*
 * Listener for ContinueWatchingFragment's retry dialog. On retry it re-requests history through
 * the fragment's view model if someone is logged in, or otherwise shows the retry dialog again. On
 * cancel it only hides the fragment's loader.
 */
package com.talletix.ui.mylist

import com.talletix.R
import com.talletix.interfaces.DialogListenerWithRetry
import com.talletix.utils.AuthService
import com.talletix.utils.DialogHelper

class ContinueWatchingRetryListener(private val fragment: ContinueWatchingFragment) : DialogListenerWithRetry {
    override fun onRetry() {
        //request data
        if (AuthService.isLoggedIn()) {
            // The result reaches the fragment through its stateLiveData observer, not through this
            // listener.
            fragment.continueWatchingViewModel.getContinueWatchingList()
        } else {
            DialogHelper.showRetryDialog(fragment.activity,
                        fragment.resources.getString(R.string.error_message),
                        fragment.resources.getString(R.string.error_kapiservice),
                        null)
        }
    }

    override fun onRetryCancel() {
        fragment.onRetryCancelled()
    }
}
