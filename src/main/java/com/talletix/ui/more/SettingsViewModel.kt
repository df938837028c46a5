/*
 * Holds the account deletion state that deleteAccount writes; onCleared drops both callbacks so
 * the cleared view model keeps no lambdas.
 */
package com.talletix.ui.more

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.talletix.utils.SettingsState
import javax.inject.Inject

class SettingsViewModel @Inject constructor(
    var onDeleteConfirmCallback: (() -> Unit)?,
    var onDeleteCancelCallback: (() -> Unit)?): ViewModel() {
    val deleteState = MutableLiveData(SettingsState.NONE)
    var errorMessage: String? = null

    override fun onCleared() {
        onDeleteConfirmCallback = null
        onDeleteCancelCallback = null
    }
}
