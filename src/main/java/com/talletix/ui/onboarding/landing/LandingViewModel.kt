/*
 * Holds the landing screen's four click callbacks, a state LiveData that starts at NONE, and the
 * last error text, which the landing helpers write.
 */
package com.talletix.ui.onboarding.landing

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.talletix.utils.LandingState
import javax.inject.Inject

class LandingViewModel @Inject constructor(
    var onLoginClick: (() -> Unit)?,
    var onSignUpClick: (() -> Unit)?,
    var onBrowseClick: (() -> Unit)?,
    var onHelpClick: (() -> Unit)?
) : ViewModel() {
    val state = MutableLiveData<LandingState>(LandingState.NONE)
    var errorMessage : String? = null

    /**
     * Clearing drops the callback references and resets state to NONE.
     */
    override fun onCleared() {
        onLoginClick = null
        onSignUpClick = null
        onBrowseClick = null
        onHelpClick = null
        state.value = LandingState.NONE
    }
}
