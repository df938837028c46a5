package com.talletix.ui.more

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talletix.R
import com.talletix.TalletixApplication
import com.talletix.kapi.KapiService
import com.talletix.models.DomainInfoModel
import com.talletix.models.IdentityModel
import com.talletix.models.TokenModel
import com.talletix.models.UserModel
import com.talletix.shared_pref.SharedPrefUtils
import com.talletix.utils.AuthService
import com.talletix.utils.MoreState
import com.talletix.utils.ProfileState
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.MembershipChangeResult
import unnamed.RequestState

class MoreViewModel @Inject constructor(
    var onDismissCallback: (() -> Unit)?,
    var onConfirmCallback: (() -> Unit)?,
    var onErrorCallback: (() -> Unit)?,
    var onCompleteCallback: (() -> Unit)?
): ViewModel() {
    val moreState = MutableLiveData(MoreState.NONE)
    val profileState = MutableLiveData(ProfileState.NONE)

    /**
     * Snapshot of the AuthService user at construction; the loaders in this package replace it
     * after fetching.
     */
    var user: UserModel
    var domainInfo: DomainInfoModel? = null
    val domains = MutableLiveData<List<IdentityModel>>(listOf())

    var parentalControlsPinOn: Boolean = false //Used during exiting kids mode
    /**
     * Picks which success state a kids mode switch posts: PC_SUCC_KIDS_LOGOUT when true,
     * KKIDS_SWITCHED otherwise.
     */
    var kidsLogoutPending = false

    init {
        user = AuthService.getInstance().user
    }

    fun switchKidsMode(pin: String, isKidsModeOn: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            runCatching {
                KapiService.updateKidsMode(pin, isKidsModeOn)
                // Show the kids mode prompt only while kids mode is on and the user has not opted out
                TalletixApplication.instance.showKidsModePrompt = TokenModel.getIsKidsModeOn() && !SharedPrefUtils.currentStatusPrefs.getBoolean(
                    "DONT_SHOW_KKIDS_AGAIN", false)
            }.onSuccess {
                if(kidsLogoutPending) {
                    moreState.postValue(MoreState.PC_SUCC_KIDS_LOGOUT)
                } else {
                    moreState.postValue(MoreState.KKIDS_SWITCHED)
                }
                membershipChangeResult.postValue(MembershipChangeResult.SUCCESS)
            }.onFailure {
                membershipChangeResult.postValue(MembershipChangeResult.FAILURE_UNKNOWN)
                // On moreState only a failed switch out of kids mode is reported; a failed switch
                // in posts nothing there.
                if(isKidsModeOn.not()) {
                    moreState.postValue(MoreState.PC_FAILURE)
                }
            }
        }
    }

    // more: members the current More screens call
    val membershipChangeResult = MutableLiveData(MembershipChangeResult.NONE)
    val membershipState = MutableLiveData(RequestState.IDLE)
    var isUserLoggedOut = false
    /** Kids mode without a parental PIN may sign out without the confirmation popup. */
    val isDirectSignOutAllowed: Boolean
        get() = !user.isParentalControlsPinOn
    /** The kids mode that the parental PIN screen switches to. */
    var requestedKidsMode = false

    /** Loads the user for the header; the result reaches the screen as USER_LOADED or LOAD_FAILED. */
    fun load() {
        viewModelScope.launch(Dispatchers.IO) {
            getUserModel(this@MoreViewModel)
        }
    }

    fun goToMemberships() {
        TalletixApplication.Accessors.getRootTabbarActivity()?.navController?.navigate(R.id.navigation_memberships)
    }

    fun linkDevice() {
        onErrorCallback?.invoke()
    }

    /** Activates a TV by its six-character code. */
    suspend fun linkDevice(code: String) {
        activateDevice(code, this)
    }

    fun goToSettings() {
        onCompleteCallback?.invoke()
    }

    /** Kids mode is switched on and off behind the parental PIN screen. */
    fun goToKids(pin: String?, isKidsModeOn: Boolean) {
        requestedKidsMode = isKidsModeOn
        if (pin != null) {
            validatePin(pin, false)
        } else {
            onConfirmCallback?.invoke()
        }
    }

    fun goToAdultMode() {
        goToKids(null, false)
    }

    fun validatePin(pin: String, kidsLogout: Boolean) {
        kidsLogoutPending = kidsLogout
        switchKidsMode(pin, requestedKidsMode)
    }

    // Profile screen
    var fromProfile = false
    var message = ""

    fun loadUser() {
        viewModelScope.launch(Dispatchers.IO) { getUserModel(this@MoreViewModel) }
    }

    /** An inactive membership is activated again through the onboarding screens of its library. */
    fun activateIdentity(identity: IdentityModel) {
        viewModelScope.launch(Dispatchers.IO) { getDomainInfo(this@MoreViewModel, identity.domainId) }
    }

    fun switchMembership(identity: IdentityModel) {
        viewModelScope.launch(Dispatchers.IO) { com.talletix.ui.more.switchMembership(identity, this@MoreViewModel) }
    }

    fun openUrl(url: String) {
        TalletixApplication.openUrl(url)
    }

    /** Ends the session here and starts again from the splash, which then shows the landing screen. */
    fun signOut() {
        TokenModel.setToken("")
        TokenModel.setUserId(0)
        TokenModel.setIsKidsModeOn(false)
        SharedPrefUtils.saveSession()
        TalletixApplication.Accessors.getRootTabbarActivity()?.logOut()
    }

    /**
     * Released on clearing so the callbacks, and whatever they capture, are not held past the
     * ViewModel's life.
     */
    override fun onCleared() {
        onDismissCallback = null
        onConfirmCallback = null
        onErrorCallback = null
        onCompleteCallback = null
    }
}
