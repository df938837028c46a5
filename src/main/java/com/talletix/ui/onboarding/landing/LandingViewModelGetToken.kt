package com.talletix.ui.onboarding.landing

import android.os.Build
import com.talletix.kapi.KapiException
import com.talletix.kapi.KapiService
import com.talletix.shared_pref.SharedPrefUtils
import com.talletix.utils.LandingState
import io.sentry.Sentry
import javax.net.ssl.SSLException

internal suspend fun getToken(viewModel: LandingViewModel) {
    val state = viewModel.state

    try {
        // Success is posted only after the token fetch, cache clear and session save all complete;
        // any throw skips it.
        KapiService.generateToken()
        KapiService.clearCache()
        SharedPrefUtils.getInstance().saveSession()
        state.postValue(LandingState.GET_TOKEN_SUCC)
    } catch (ex: KapiException) {
        viewModel.errorMessage = ex.message
        // An HTTP 401 from the API sends the user back to logout
        if (ex.errorResponse?.httpCode == 401) {
            state.postValue(LandingState.LOGOUT)
        } else {
            state.postValue(LandingState.GET_TOKEN_ERROR)
        }
    } catch (ex: SSLException) {
        viewModel.errorMessage = ex.message
        Sentry.captureException(ex)
        // Only below API 26 is an SSL failure reported as SSL_ERROR; newer versions get the
        // generic token error.
        if (Build.VERSION.SDK_INT < 26) {
            state.postValue(LandingState.SSL_ERROR)
        } else {
            state.postValue(LandingState.GET_TOKEN_ERROR)
        }
    } catch (ex: Throwable) {
        viewModel.errorMessage = ex.message
        state.postValue(LandingState.GET_TOKEN_ERROR)
    }
}
