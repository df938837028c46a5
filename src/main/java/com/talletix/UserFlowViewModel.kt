package com.talletix

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * A flow that the detail screen starts for a video when the user must act first (sign in, add to the
 * watchlist, play): it holds the video until the screen that finishes the flow reads it.
 */
abstract class UserFlowViewModel : ViewModel() {
    val pendingVideoId = MutableLiveData<Int?>()

    fun startFlow(videoId: Int) {
        pendingVideoId.value = videoId
    }
}

class PlayVideoFlowViewModel : UserFlowViewModel()
