/*
 * Runs institute membership sign-in and reports each outcome by posting an EduEvent to authState.
 * authMembership resolves an identity through DomainRepository, authMembershipWeb fetches a web
 * sign-in URL, and receiveMessage reads the status message sent from the page over the JavaScript
 * bridge. domainInfo must be set before either auth call, or a failure event is set at once.
 * identityId, errorSubcode, errorMessage and webAuthResult carry results to observers and to
 * switchMembership. reset runs from onCleared and puts identityId, domainInfo and the error fields
 * back to their defaults.
 */
package unnamed

import android.webkit.JavascriptInterface
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import org.openapitools.kapi.models.KapiErrorResponseDto.ErrorSubcode

class AuthInstituteViewModel : ViewModel() {

    var domainInfo: DomainInfo? = null
    val authState: MutableLiveData<EduEvent> = MutableLiveData(
            EduEvent.NONE)

    var errorSubcode:ErrorSubcode? = null
    var errorMessage=""
    /**
     * Holds the URL from authMembershipWeb, or an empty string when the repository returns null.
     */
    var webAuthResult:String = "s"
    /**
     * -1 means no identity has been resolved yet. switchMembership dereferences it with !!, so a
     * successful auth should set it first.
     */
    var identityId: Long? = -1L

    public override fun onCleared() {
        reset()
    }

    @JavascriptInterface
    fun receiveMessage(data: String?) {
        if (data != null) {
            val json = JSONObject(data)

            if (json.optString("type") == "ks_auth_status") {
                val success = json.optBoolean("success")

                if (success) {
                    // optLong yields 0 when identityId is absent, and 0 is then stored as the
                    // identity.
                    val identityId = json.optLong("identityId")
                    this.identityId = identityId

                    authState.postValue(EduEvent.WEB_AUTH_LOGIN_SUCCESS)
                } else {
                    authState.postValue(EduEvent.WEB_AUTH_LOGIN_FAILURE)
                }
            }
        }
    }

    fun authMembership(authMethodModel: AuthMethodModel) {
        // This check runs on the caller's thread, so setting value directly needs the main thread.
        if (domainInfo == null) {
            authState.value = authMethodModel.authFailState
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            try {
                identityId = DomainRepository.resolveIdentityId(domainInfo!!.domainId, authMethodModel)
                // An identity not yet in the signed-in user's list counts as a new membership, so
                // the onboarding flag is turned on.
                val current = AuthSession.get().user?.identityList?.find { it.identityId == identityId }
                if (current == null) {
                    DeepLinkPrefs.init()
                    DeepLinkPrefs.onboarding = true
                }
                authState.postValue(authMethodModel.authSuccessState)
            } catch (poe: ApiException) {
                    errorSubcode = poe.errorResponse?.errorSubcode
                    errorMessage = poe.message ?: ""
                authState.postValue(authMethodModel.authFailState)
            } catch (t: Throwable) {
                authState.postValue(authMethodModel.authFailState)
            }
        }
    }

    fun authMembershipWeb(authMethodModel: AuthMethodModel) {
        if (domainInfo == null) {
            authState.value = EduEvent.AUTH_FAILURE
            return
        }

        viewModelScope.launch(Dispatchers.IO) {
            try {
                val url = DomainRepository.getWebAuthUrl(domainInfo!!, authMethodModel) ?: ""
                webAuthResult = url

                authState.postValue(EduEvent.WEB_AUTH_SUCCESS)
            } catch (t: Throwable) {
                authState.postValue(EduEvent.AUTH_FAILURE)
            }
        }
    }

    fun reset() {
        identityId = -1L
        domainInfo = null
        errorSubcode = null
        errorMessage=""
    }

    fun switchMembership() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // With no positive user id, nothing runs and no event is posted.
                if (UserSession.getUserId() > 0) {
                    DomainRepository.selectIdentity(identityId!!)
                    AuthSession.get().user = DomainRepository.getUserInfo(UserSession.getUserId())
                    // The identity's domainInfo is filled in before it becomes currentIdentity.
                    // Then updateCurrentIdentityLists recomputes the lists from it.
                    val identity = DomainRepository.getIdentity(identityId!!)
                    identity.domainInfo = DomainRepository.getDomainInfo(identity.domainId)
                    AuthSession.get().user.currentIdentity = identity

                    AuthSession.get().user.updateCurrentIdentityLists()

                    DeepLinkPrefs.init()
                    DeepLinkPrefs.clear()
                    authState.postValue(EduEvent.ADD_MEMBESRHIP_SUCC_SWITCH)
                }
            } catch (t: Throwable) {
                CrashReporter.report(t)
                errorMessage = t.message ?: ""
                authState.postValue(EduEvent.API_ERROR)
            }
        }
    }
}
