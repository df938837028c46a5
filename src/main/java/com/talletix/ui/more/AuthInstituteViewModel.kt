/*
 * Holds the state of joining and switching an institute membership, and reports each outcome
 * through authState. The work runs on IO coroutines that post their results, while early failures
 * are set directly on the calling thread. domainInfo must be assigned before either authenticate
 * call. identityId is filled by membership creation, the status check or the web page message, and
 * switchMembership then reads it. reset, which onCleared also runs, clears the domain, identity
 * and error fields but leaves authState and webAuthUrl as they are.
 */
package com.talletix.ui.more

import android.webkit.JavascriptInterface
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talletix.kapi.KapiException
import com.talletix.kapi.KapiService
import com.talletix.kapi.mappers.MembershipDtoMapper
import com.talletix.models.AuthMethodModel
import com.talletix.models.DomainInfoModel
import com.talletix.models.TokenModel
import com.talletix.models.UserModel
import com.talletix.shared_pref.SharedPrefUtils
import com.talletix.utils.AuthService
import com.talletix.utils.AuthenticationState.ADD_MEMBESRHIP_SUCC_SWITCH
import com.talletix.utils.AuthenticationState.API_ERROR
import com.talletix.utils.AuthenticationState.AUTH_FAILURE
import com.talletix.utils.AuthenticationState.NONE
import com.talletix.utils.AuthenticationState.WEB_AUTH_LOGIN_FAILURE
import com.talletix.utils.AuthenticationState.WEB_AUTH_LOGIN_SUCCESS
import com.talletix.utils.AuthenticationState.WEB_AUTH_SUCCESS
import io.sentry.Sentry
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import org.openapitools.kapi.models.KapiErrorResponseDto
import org.openapitools.kapi.models.MembershipDto

class AuthInstituteViewModel @Inject constructor() : ViewModel() {
    /**
     * Observers react to these states; they start at NONE and reset does not set them back.
     */
    val authState = MutableLiveData(NONE)
    var errorMessage = ""
    var webAuthUrl = ""
    /**
     * -1L marks that no identity has been chosen yet, and reset restores it.
     */
    var identityId: Long? = -1L
    var domainInfo: DomainInfoModel? = null
    var user: UserModel? = null
    /**
     * Filled only from a KapiException in authenticateMembership, so the screen can tell failure
     * kinds apart.
     */
    var errorSubcode: KapiErrorResponseDto.ErrorSubcode? = null

    public override fun onCleared() {
        reset()
    }

    fun authenticateMembership(authMethodModel: AuthMethodModel) {
        // Without a domain there is nothing to join, so the method's own failure state is set at
        // once.
        if (domainInfo == null) {
            authState.value = authMethodModel.authFailState
            return
        }

        viewModelScope.launch(Dispatchers.IO) {
            try {
                // createMembership returns the new identity id, which is kept for a later
                // switchMembership.
                identityId = KapiService
                    .createMembership(domainInfo!!.domainId, authMethodModel)

                val user = AuthService.getInstance().user
                // Looks for the new id among the identities the signed-in user already has. For
                // example, with ids 5 and 7 and a new id 9 nothing matches, so the user is flagged
                // as first-time. A missing user or a null id also gives null here.
                val firstIdentityId = user?.identityList?.firstOrNull() {
                    identityId != null && it.identityId == identityId
                }

                if (firstIdentityId == null) {
                    SharedPrefUtils.setFirstTimeUser(true)
                }

                authState.postValue(authMethodModel.authSuccessState)
            } catch (ex: KapiException) {
                errorSubcode = ex.errorResponse?.errorSubcode
                errorMessage = ex.message ?: ""

                authState.postValue(authMethodModel.authFailState)
            } catch (ex: Throwable) {
                authState.postValue(authMethodModel.authFailState)
            }
        }
    }

    fun authenticateMembershipWeb(authMethodModel: AuthMethodModel) {
        if (domainInfo == null) {
            authState.value = AUTH_FAILURE
            return
        }

        viewModelScope.launch(Dispatchers.IO) {
            try {
                // A null URL is kept as an empty string; observers read the page to open from
                // webAuthUrl once WEB_AUTH_SUCCESS arrives.
                webAuthUrl = KapiService
                    .buildProxyUrl(domainInfo!!, authMethodModel) ?: ""
                authState.postValue(WEB_AUTH_SUCCESS)
            } catch (ex: Throwable) {
                authState.postValue(AUTH_FAILURE)
            }
        }
    }

    fun checkMembershipStatusIfActive() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val membership = KapiService
                    .listMemberships(TokenModel.getUserId().toInt(), TokenModel.getVisitorId())
                    .firstOrNull { domainInfo != null && it.domainId == domainInfo!!.domainId }

                // Only an active membership counts as logged in, and its identity id is stored for
                // switching.
                if (membership != null && membership.status == MembershipDto.Status.active) {
                    identityId = membership.identityId
                    authState.postValue(WEB_AUTH_LOGIN_SUCCESS)
                } else {
                    authState.postValue(WEB_AUTH_LOGIN_FAILURE)
                }
            } catch (ex: Throwable) {
                authState.postValue(WEB_AUTH_LOGIN_FAILURE)
            }
        }
    }

    fun reset() {
        identityId = -1L
        domainInfo = null
        errorMessage = ""
        errorSubcode = null
    }

    fun switchMembership() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // When the user id is not positive nothing is posted and authState keeps its
                // value.
                if (TokenModel.getUserId().toInt() > 0) {
                    // The order matters: first the server switch, then the user is reloaded. Next
                    // the membership fetched by identityId becomes the current identity, with its
                    // domain info attached. Only then are the lists updated and the session saved.
                    KapiService.switchMembership(identityId!!)
                    AuthService.getInstance().setUser(KapiService.getUser(TokenModel.getUserId().toInt()))
                    val dto: MembershipDto = KapiService.api.membershipControllerGetOne(identityId!!, "Android/com.talletix/6.28.0/1004")
                    val identity = MembershipDtoMapper.toIdentityModel(dto)
                    identity.domainInfo = KapiService.getDomainInfo(identity.domainId)
                    AuthService.getInstance().user!!.currentIdentity = identity

                    AuthService.getInstance().user!!.updateCurrentIdentityLists()
                    SharedPrefUtils.saveSession()

                    authState.postValue(ADD_MEMBESRHIP_SUCC_SWITCH)
                }
            } catch (ex: Throwable) {
                // Any failure, including a missing identityId or user, is reported to Sentry and
                // posted as API_ERROR along with its message.
                Sentry.captureException(ex)
                errorMessage = ex.message ?: ""
                authState.postValue(API_ERROR)
            }
        }
    }

    /**
     * Page script calls this off the main thread, so state is posted rather than set. Messages of
     * any other type are ignored, and text that is not JSON makes JSONObject throw. When
     * identityId is absent, optLong stores 0.
     */
    @JavascriptInterface
    fun receiveMessage(msg: String?) {
        if (msg != null) {
            val webMessage = JSONObject(msg)
            if (webMessage.optString("type") == "ks_auth_status") {
                if (webMessage.optBoolean("success")) {
                    identityId = webMessage.optLong("identityId")
                    authState.postValue(WEB_AUTH_LOGIN_SUCCESS)
                } else {
                    authState.postValue(WEB_AUTH_LOGIN_FAILURE)
                }
            }
        }
    }

}
