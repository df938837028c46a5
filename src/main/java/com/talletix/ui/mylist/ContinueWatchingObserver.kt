package com.talletix.ui.mylist

import androidx.lifecycle.Observer
import com.talletix.R
import com.talletix.utils.ContinueWatchingState
import com.talletix.utils.DialogHelper

/**
 * Continue-watching states: a loaded or changed history is shown; a failed load or removal hides
 * the loader and offers a retry with the view model's message.
 */
class ContinueWatchingObserver(private val fragment: ContinueWatchingFragment) : Observer<ContinueWatchingState> {
    override fun onChanged(value: ContinueWatchingState) {
        when (value) {
            ContinueWatchingState.LOADED, ContinueWatchingState.DELETED -> fragment.showContinueWatching()
            ContinueWatchingState.ERROR_GET_CONTINUE_LIST, ContinueWatchingState.ERROR_UPDATE_CONTINUE_LIST -> {
                fragment.hideLoader()
                DialogHelper.showConnectionRetryDialog(fragment.requireActivity(),
                    fragment.getString(R.string.error_message),
                    fragment.continueWatchingViewModel.errorMessage,
                    fragment.getString(R.string.retry),
                    ContinueWatchingRetryListener(fragment))
            }
            else -> {}
        }
    }
}
