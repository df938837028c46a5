/*
 * Holds the state of one survey session. recordNpsSurveySelectedScore stores the score, and
 * submitNpsSurvey then sends it on an IO coroutine. Progress is reported through loadState and the
 * outcome through npsSurveySubmittedResult, so the score must be recorded before submitting.
 */
package com.talletix.ui.more

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talletix.shared_pref.SharedPrefUtils
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.RatingFeedbackClient
import unnamed.RequestState

class SessionViewModel : ViewModel() {
    val resultCode: MutableLiveData<Int?> = MutableLiveData(null)
    val loadState: MutableLiveData<RequestState> =MutableLiveData(RequestState.IDLE)
    
    var email = ""
    val sessionId = UUID.randomUUID().toString()

    // Satisfaction survey
    val npsSurveySelectedScore: MutableLiveData<Int?> = MutableLiveData(null)
    /**
     * Null until a submission finishes, then true on success and false on failure.
     */
    val npsSurveySubmittedResult: MutableLiveData<Boolean?> = MutableLiveData(null)

    fun recordNpsSurveySelectedScore(score: Int) {
        npsSurveySelectedScore.value = score
    }

    /** Sends the chosen score and the comment; this view model's id is the submission id. */
    fun submitNpsSurvey(comment: String) {
        // With no recorded score the call returns without touching loadState.
        val score = npsSurveySelectedScore.value ?: return
        // Set synchronously, so observers see LOADING before the background call starts.
        loadState.value = RequestState.LOADING
        viewModelScope.launch(Dispatchers.IO) {
            runCatching {
                RatingFeedbackClient.submitRating(score, comment, sessionId)
            }.onSuccess {
                // The More menu offers the survey again 30 days after this.
                SharedPrefUtils.currentStatusPrefs.edit().putLong("LAST_NPS_SURVEY_SUBMITTED", System.currentTimeMillis()).apply()
                // postValue is needed because this block runs on an IO thread, where assigning
                // value directly would throw.
                loadState.postValue(RequestState.SUCCESS)
                npsSurveySubmittedResult.postValue(true)
            }.onFailure {
                loadState.postValue(RequestState.FAILED)
                npsSurveySubmittedResult.postValue(false)
            }
        }
    }

}
