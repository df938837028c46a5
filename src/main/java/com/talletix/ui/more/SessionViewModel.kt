package com.talletix.ui.more

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import java.util.UUID
import unnamed.RequestState

class SessionViewModel : ViewModel() {
    val resultCode: MutableLiveData<Int?> = MutableLiveData(null)
    val loadState: MutableLiveData<RequestState> =MutableLiveData(RequestState.IDLE)
    
    var email = ""
    /**
     * The ID is generated once per ViewModel instance, so it stays the same across configuration
     * changes for as long as the ViewModel lives.
     */
    val sessionId = UUID.randomUUID().toString()

}
