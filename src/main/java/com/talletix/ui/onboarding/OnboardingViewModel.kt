/*
 * Keeps the state of the onboarding screens and runs their network calls: searching institutions
 * and libraries, loading domain info, creating an account and sending a request to add a library.
 * Each call starts a coroutine on the IO dispatcher, fills this model's fields and then posts one
 * OnboardingDataState value to dataState, so an observer of dataState can read the matching fields
 * once the state arrives. Checks that fail before any call is made set dataState directly instead.
 * A few fields are kept across recreation through saveState and restoreState, which share their
 * Bundle keys. Both sign-up paths end in completeSignUp, which stores the session and logs the
 * analytics event.
 */
package com.talletix.ui.onboarding

import android.os.Build
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talletix.TalletixApplication
import com.talletix.R
import com.talletix.kapi.KapiException
import com.talletix.kapi.KapiService
import com.talletix.models.BranchInfoModel
import com.talletix.models.DomainInfoModel
import com.talletix.models.RequestLibraryModel
import com.talletix.models.SearchItemModel
import com.talletix.models.UserModel
import com.talletix.shared_pref.SharedPrefUtils
import com.talletix.utils.AuthService
import com.talletix.utils.FAnalyticsTracker
import com.talletix.utils.FirebaseAnalyticsEvent
import com.talletix.utils.OnboardingDataState
import com.talletix.utils.OnboardingOptions
import com.talletix.utils.OnboardingPLSearchState
import com.talletix.utils.RegisterOptions
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.openapitools.kapi.models.CreateGoogleUserDto
import org.openapitools.kapi.models.CreateUserRequestDto
import org.openapitools.kapi.models.KapiErrorResponseDto

/**
 * The nullable click callbacks are vars so that onCleared can drop them. The four non-null ones
 * are vals and stay set.
 */
class OnboardingViewModel @Inject constructor(
    var onBackClick: (() -> Unit)?,
    var onNextClick: (() -> Unit)?,
    val onSkipClick: () -> Unit,
    var onEduClick: (() -> Unit)?,
    var onPlClick: (() -> Unit)?,
    var onGoogleClick: (() -> Unit)?,
    val onEmailClick: () -> Unit,
    val onLoginClick: () -> Unit,
    var onSearchClick: (() -> Unit)?,
    var onRetryClick: (() -> Unit)?,
    var onDismissClick: (() -> Unit)?,
) : ViewModel() {
    internal var hasPendingInfo: Boolean = false
    internal var currentUser: UserModel? = null
    internal var errorSubcode: KapiErrorResponseDto.ErrorSubcode? = null
    var branchInfo: BranchInfoModel? = null
    internal var eduSearchCount: Int = 0
    internal var plSearchCount: Int = 0
    var domainInfo: DomainInfoModel? = null
    var branchName: String? = null
    var branchAddress: String? = null
    var institutionId: Long? = null
    internal var institutionUrl: String? = ""
    internal var websiteUrl: String = ""
    internal var city: String = ""
    internal var state: String = ""
    internal var country: String = ""
    internal var zipCode: String = ""
    var displayName: String = ""
    internal var onboardingOption: OnboardingOptions = OnboardingOptions.NONE
    var searchQuery: String = ""
    internal var eduSearchResults: List<SearchItemModel> = listOf()
    internal var suggestedLibraries: List<String> = listOf()
    internal var plQuery: String = ""
    internal var plSearchResults: List<SearchItemModel> = listOf()
    /**
     * -1 means no domain is chosen, and getDomainInfo fails at once in that case. restoreState
     * also falls back to -1.
     */
    var domainId: Int = -1
    var errorMessage: String? = ""
    /**
     * Set with value on the main thread and with postValue from the IO coroutines.
     */
    internal val dataState: MutableLiveData<OnboardingDataState> =
        MutableLiveData(OnboardingDataState.NONE)
    val plSearchState: MutableLiveData<OnboardingPLSearchState> =
        MutableLiveData(OnboardingPLSearchState.NONE)
    internal var lastSearchKey = ""
    internal var isInitialState: Boolean = true
    internal var mapBox: LocationBox = LocationBox()
    internal var lastMapBox: LocationBox = LocationBox()

    internal var registerOptions: RegisterOptions = RegisterOptions.NONE

    /**
     * An all-null box equals LocationBox() and counts as no map area. getOnboardingPLSearchResults
     * rejects a box that is only partly filled.
     */
    data class LocationBox(
        val lat: Double? = null,
        val lng: Double? = null,
        val neLat: Double? = null,
        val neLng: Double? = null,
        val swLat: Double? = null,
        val swLng: Double? = null,
    )

    /**
     * Sent as the result limit: 150 for institution searches and 50 for library searches.
     */
    private val eduSearchLimit: Int = 150
    private val plSearchLimit: Int = 50
    var appState = MutableLiveData(listOf<LibrarySection>())

    data class LibrarySection (
        val domainId: Int,
        val sectionTitle: String,
        val allItemsInSection: ArrayList<BranchInfoModel>,
    )

    /**
     * Resets the search, domain and map state and releases the callbacks. Fields such as
     * institutionId, displayName and the URLs are not reset here.
     */
    override fun onCleared() {
        onBackClick = null
        onNextClick = null
        onEduClick = null
        onPlClick = null
        onGoogleClick = null
        onSearchClick = null
        onRetryClick = null
        onDismissClick = null
        dataState.value = OnboardingDataState.NONE
        eduSearchCount = 0
        eduSearchResults = listOf()
        searchQuery = ""
        plSearchCount = 0
        plSearchResults = listOf()
        suggestedLibraries = listOf()
        plQuery = ""
        domainId = -1
        branchInfo = null
        mapBox = LocationBox()
        lastMapBox = LocationBox()
    }

    /**
     * domainId must already be set, or the fetch it starts fails at once with DOMAIN_INFO_ERROR.
     */
    fun setBranchInfo(displayName: String, branchName: String?, branchAddress: String) {
        this.displayName = displayName
        this.branchName = branchName
        this.branchAddress = branchAddress
        hasPendingInfo = false
        getDomainInfo(isEdu = false)
    }

    internal fun getDomainInfo(isEdu: Boolean) {
        // This check runs on the caller's thread, so it uses value, while the coroutine below must
        // use postValue.
        if (this.domainId == -1) {
            dataState.value =
                if (isEdu) OnboardingDataState.EDU_DOMAIN_INFO_ERROR else OnboardingDataState.DOMAIN_INFO_ERROR
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            dataState.postValue(
                try {
                    // domainInfo and institutionUrl are assigned before the state is posted. On an
                    // exception both keep their previous values, and only the error state is
                    // posted.
                    domainInfo = KapiService.getDomainInfo(domainId)
                    institutionUrl = domainInfo?.institutionUrl
                    if (isEdu) OnboardingDataState.EDU_DOMAIN_INFO_SUCC else OnboardingDataState.DOMAIN_INFO_SUCC
                } catch (e: Throwable) {
                    if (isEdu) OnboardingDataState.EDU_DOMAIN_INFO_ERROR else OnboardingDataState.DOMAIN_INFO_ERROR
                },
            )
        }
    }

    internal fun getOnboardingEDUSearchResults(query: String) {
        viewModelScope.launch(Dispatchers.IO) {
            dataState.postValue(
                try {
                    // count and results are replaced only on success. After EDU_SEARCH_ERROR the
                    // previous results are still there.
                    val response = KapiService.searchInstitutions(eduSearchLimit, query)
                    eduSearchCount = response.count
                    eduSearchResults = response.results
                    OnboardingDataState.EDU_SEARCH_SUCCESS
                } catch (e: Throwable) {
                    OnboardingDataState.EDU_SEARCH_ERROR
                },
            )
        }
    }

    internal fun getOnboardingPLSearchResults(query: String?, box: LocationBox?) {
        // A null box is a text search. An all-null box also passes and is sent as a map search. A
        // partial box, e.g. lat and lng set but neLat null, clears the results and reports
        // PL_MAP_SEARCH_ERROR without any call.
        if (box != null && box != LocationBox() && !isBoxComplete(box)) {
            plSearchCount = 0
            plSearchResults = listOf()
            dataState.value = OnboardingDataState.PL_MAP_SEARCH_ERROR
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            dataState.postValue(
                try {
                    val response = KapiService.searchLibraries(plSearchLimit, query, box)
                    plSearchCount = response.count
                    plSearchResults = response.results
                    // The success and error states depend only on whether a box was passed, not on
                    // whether query is empty.
                    if (box == null) OnboardingDataState.PL_SEARCH_SUCCESS else OnboardingDataState.PL_MAP_SEARCH_SUCCESS
                } catch (e: Throwable) {
                    if (box == null) OnboardingDataState.PL_SEARCH_ERROR else OnboardingDataState.PL_MAP_SEARCH_ERROR
                },
            )
        }
    }

    /**
     * Clears only the library and map search state. dataState and the EDU results are left as they
     * are.
     */
    fun resetSearch() {
        mapBox = LocationBox()
        lastMapBox = LocationBox()
        isInitialState = true
        plQuery = ""
        plSearchCount = 0
        suggestedLibraries = listOf()
        plSearchResults = listOf()
    }

    /**
     * Each field is restored only if its key is present, and a null bundle changes nothing.
     */
    internal fun restoreState(bundle: Bundle?) {
        if (bundle?.containsKey("dInfo") == true) {
            // Above API level 32 the typed getParcelable overload is used; older levels use the
            // deprecated untyped one.
            domainInfo = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
                bundle.getParcelable(
                    "dInfo",
                    DomainInfoModel::class.java,
                )
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable("dInfo")
            }
            // domainId is derived from the restored domain info, so a null parcel gives -1.
            domainId = domainInfo?.domainId ?: -1
        }
        if (bundle?.containsKey("iId") == true) {
            institutionId = bundle.getLong("iId")
        }
        if (bundle?.containsKey("wUrl") == true) {
            websiteUrl = bundle.getString("wUrl") ?: ""
        }
        if (bundle?.containsKey("iUrl") == true) {
            institutionUrl = bundle.getString("iUrl")
        }
        if (bundle?.containsKey("bName") == true) {
            branchName = bundle.getString("bName")
        }
        if (bundle?.containsKey("bAddr") == true) {
            branchAddress = bundle.getString("bAddr")
        }
    }

    internal fun saveState(bundle: Bundle) {
        // dInfo and iId are written only when non-null, so a later restore leaves those fields
        // untouched. The four strings are always written, even as null, so a restore can set
        // branchName or institutionUrl back to null. websiteUrl falls back to "".
        domainInfo?.let { bundle.putParcelable("dInfo", it) }
        institutionId?.let { bundle.putLong("iId", it) }
        bundle.putString("wUrl", websiteUrl)
        bundle.putString("iUrl", institutionUrl)
        bundle.putString("bName", branchName)
        bundle.putString("bAddr", branchAddress)
    }

    /**
     * All six coordinates must be non-null.
     */
    internal fun isBoxComplete(box: LocationBox): Boolean {
        return box.lat != null && box.lng != null && box.neLat != null &&
            box.neLng != null && box.swLat != null && box.swLng != null
    }

    companion object {
        /**
         * Runs inside the callers' try blocks on the IO coroutine. If anything here throws, the
         * caller posts CREATE_ACCOUNT_ERROR instead. The whole success branch runs while the
         * argument to postValue is being evaluated.
         */
        internal fun completeSignUp(model: OnboardingViewModel) {
            model.dataState.postValue(
                if (model.currentUser?.currentIdentity == null) {
                    OnboardingDataState.NO_IDENTITY_FOUND_ERROR
                } else {
                    model.currentUser!!.updateCurrentIdentityLists()
                    val user = model.currentUser!!
                    // The user is set on AuthService before the session is saved and before the
                    // identity id is written.
                    AuthService.getInstance().user = user
                    SharedPrefUtils.saveSession()
                    model.saveDefaultProfileLibrary(SharedPrefUtils.getInstance(), user)

                    // Analytics label: PL gives "create_your_account_pl", EDU
                    // gives "create_your_account_edu", and any other option gives "unknown".
                    var value = "unknown"
                    when (model.onboardingOption) {
                        OnboardingOptions.PL -> value = "create_your_account_pl"
                        OnboardingOptions.EDU -> value = "create_your_account_edu"
                        else -> { }
                    }

                    // The action comes from registerOptions and the label from onboardingOption.
                    // For example, GOOGLE with EDU logs ("onboarding", "sign_up_with_google",
                    // "create_your_account_edu").
                    val event = when (model.registerOptions) {
                        RegisterOptions.TALLETIX -> FirebaseAnalyticsEvent(
                            "onboarding",
                            "sign_up",
                            value,
                        )

                        RegisterOptions.GOOGLE -> FirebaseAnalyticsEvent(
                            "onboarding",
                            "sign_up_with_google",
                            value,
                        )

                        else -> FirebaseAnalyticsEvent("onboarding", "unknown", value)
                    }

                    FAnalyticsTracker.logEvent(event)
                    OnboardingDataState.CREATE_ACCOUNT_SUCCESS
                },
            )
        }
    }

    /**
     * Stores the current identity's id through SharedPrefUtils.saveUserInstId. The !! holds
     * because completeSignUp has already checked that the identity is non-null.
     */
    private fun saveDefaultProfileLibrary(sharedPref: SharedPrefUtils, user: UserModel) {
        val currentIdentity = user.currentIdentity
        val currentInstitutionId = currentIdentity!!.identityId
            SharedPrefUtils.saveUserInstId(currentInstitutionId)
    }

    internal fun signUpSocial(token: String, optIn: Boolean) {
        // An empty token is rejected only when the Google option is chosen. It sets the generic
        // error text and SIGN_UP_SOCIAL_ERROR without a network call.
        if (token.isEmpty() && registerOptions == RegisterOptions.GOOGLE) {
            errorMessage = TalletixApplication.Accessors.getInstance().getString(R.string.errorMsgGeneric)
            dataState.value = OnboardingDataState.SIGN_UP_SOCIAL_ERROR
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // The request always uses the google credential type. A null institutionId throws
                // at institutionId!!, and the Throwable branch reports it as CREATE_ACCOUNT_ERROR.
                currentUser = KapiService.createUser(
                    CreateUserRequestDto(
                        defaultIdentityId = institutionId!!,
                        credentialType = CreateUserRequestDto.CredentialType.google,
                        marketingEmailOptIn = optIn,
                        googleUser = CreateGoogleUserDto(token),
                    ),
                )
                completeSignUp(this@OnboardingViewModel)
            } catch (e: KapiException) {
                // A KapiException keeps the server's error subcode, which may be null, and its
                // message.
                errorSubcode = e.errorResponse?.errorSubcode
                errorMessage = e.message
                dataState.postValue(OnboardingDataState.CREATE_ACCOUNT_ERROR)
            } catch (e: Throwable) {
                // Any other failure clears the subcode and falls back to an empty message.
                errorSubcode = null
                errorMessage = e.message ?: ""
                dataState.postValue(OnboardingDataState.CREATE_ACCOUNT_ERROR)
            }
        }
    }

    // onb-pl
    /** The card number and PIN typed on the add-card screen, shown again when its view is recreated. */
    var libraryCard: String = ""
    var libraryPin: String = ""

    // onb
    // The university screen fills its username and password fields from these.
    var locationLabel = ""
    var savedPassword = ""

    // The FAQ screens' rows: question, answer (with its link spans) and whether the row is open.
    var faqList = ArrayList<FAQContent>()

    /**
     * expanded is the only var, so a row opens or closes in place without replacing the item.
     */
    data class FAQContent(val title: String, val answer: CharSequence, var expanded: Boolean)

    // cantfind
    /** Sends the "can't find your place" request; the result is posted to dataState. */
    fun createRequestLibrary(requestLibraryModel: RequestLibraryModel, name: String) {
        viewModelScope.launch(Dispatchers.IO) {
            dataState.postValue(
                try {
                    // The call's return value is not used. Success means only that no exception
                    // was thrown.
                    KapiService.createTicket(requestLibraryModel, name)
                    OnboardingDataState.REQ_ADD_LIBRARY_SUCC
                } catch (e: Throwable) {
                    OnboardingDataState.REQ_ADD_LIBRARY_FAILURE
                },
            )
        }
    }

    /** After a sent request: clears the result so it is not handled again, then shows the request-sent screen. */
    fun cantFindSubmitClicked() {
        dataState.value = OnboardingDataState.NONE
        TalletixApplication.instance.rootTabbarCoordinator.onboardingCoordinator.navigateToRequestSent()
    }
}
