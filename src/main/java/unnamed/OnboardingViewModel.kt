/*
 * Holds onboarding state for institution selection, library search and account creation, and
 * reports outcomes as OnboardingEvent values on onboardingEvents. Network calls run on
 * Dispatchers.Default in viewModelScope and publish with postValue, while early validation
 * failures set the value directly. Results land in plain fields such as domainInfo and mapResults,
 * which observers read after the matching success event. saveState and restoreState carry the
 * institution fields through a Bundle.
 */
package unnamed

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.openapitools.kapi.models.KapiErrorResponseDto.ErrorSubcode

class OnboardingViewModel(
    var onBackPressed: (() -> Unit)?,
    var onSignIn: (() -> Unit)?,
    val onSignUp: () -> Unit,
    var onCreateAccount: (() -> Unit)?,
    var onContinue: (() -> Unit)?,
    var onSkip: (() -> Unit)?,
    val onNext: () -> Unit,
    val onClose: () -> Unit,
    var onRetry: (() -> Unit)?,
    var onDismiss: (() -> Unit)?,
    var onFinish: (() -> Unit)?
) : ViewModel() {

    private var isPending = false
    var isEduMode = false

    var identityManager: UserModel? = null
    var lastError: ErrorSubcode? = null

    private var pendingJob: Job? = null
    private var signUpMethod = SignUpMethod.NONE
    var onboardingPath = OnboardingPath.NONE
    var currentPage = 0

    var searchResultCount = 0
    var domainInfo: DomainInfo? = null
    var businessName: String? = null
    var businessAddress: String? = null
    var institutionId: Long? = null

    /**
     * Starts as an empty string but becomes null when domainInfo has no URL or the restored bundle
     * holds none.
     */
    var institutionUrl: String? = ""

    var filterTerms: List<String> = listOf()
    val mapSearchRadius = 150
    val pageSize = 50

    var searchQuery = ""
    var results: List<Domain> = listOf()
    var pendingQuery = ""
    var mapResults: List<Domain> = emptyList()
    /**
     * -1 marks an unknown domain; while it holds, getDomainInfo emits an error instead of calling
     * the repository.
     */
    var domainId = -1
    var institutionName = ""
    var webUrl = ""
    var deeplinkUrl = ""
    var countryCode = ""
    var locationLabel = ""
    var errorMessage = ""
    var selectedName = ""
    var searchLocation = ""
    private var isFirstLoad = true
    private var currentBox = LocationBox()
    private var previousBox = LocationBox()

    private val _onboardingEvents =
        MutableLiveData<OnboardingEvent>(OnboardingEvent.NONE)
    val onboardingEvents = _onboardingEvents

    private val _searchEvents =
        MutableLiveData<PlSearchState>(PlSearchState.NONE)
    val searchEvents = _searchEvents
    private val _results = MutableLiveData<List<Domain>>(emptyList())

    /**
     * Only the nullable callbacks can be dropped here; onSignUp, onNext and onClose are vals and
     * stay referenced until the ViewModel itself is released.
     */
    override fun onCleared() {
        onBackPressed = null
        onSignIn = null
        onCreateAccount = null
        onContinue = null
        onSkip = null
        onRetry = null
        onDismiss = null
        onFinish = null
        // Assigning value rather than posting requires the main thread, which is where onCleared
        // is called.
        _onboardingEvents.value = OnboardingEvent.NONE
        currentPage = 0
        results = emptyList()
        searchQuery = ""
        searchResultCount = 0
        mapResults = emptyList()
        filterTerms = listOf()
        pendingQuery = ""
        domainId = -1
        currentBox = LocationBox()
        previousBox = LocationBox()
        pendingJob = null
    }

    /**
     * Always fetches in non-edu mode, so the outcome arrives as DOMAIN_INFO_SUCC or
     * DOMAIN_INFO_ERROR; domainId must already be set or the error fires at once.
     */
    fun setInstitution(iName: String, bName: String?, bAddr: String) {
        institutionName = iName
        businessName = bName
        businessAddress = bAddr
        isPending = false
        getDomainInfo(false)
    }

    fun getDomainInfo(isEdu: Boolean) {
        // The early error is set synchronously, so callers must be on the main thread; later
        // results are posted from a background coroutine.
        if (domainId == -1) {
            val error = if (isEdu) OnboardingEvent.EDU_DOMAIN_INFO_ERROR
            else
                OnboardingEvent.DOMAIN_INFO_ERROR
            _onboardingEvents.value = error
            return
        }
        viewModelScope.launch(Dispatchers.Default) {
            try {
                val api = DomainRepository.api
                // Written from the background dispatcher before the success event is posted, so
                // observers reacting to that event read the new value.
                domainInfo = DomainRepository.getDomainInfo(domainId)
                institutionUrl = domainInfo?.institutionUrl

                val succ = if (isEdu)
                    OnboardingEvent.EDU_DOMAIN_INFO_SUCC else
                    OnboardingEvent.DOMAIN_INFO_SUCC
                _onboardingEvents.postValue(succ)

            } catch (e: Throwable) {
                val error =
                    if (isEdu)
                        OnboardingEvent.EDU_DOMAIN_INFO_ERROR else
                        OnboardingEvent.DOMAIN_INFO_ERROR
                _onboardingEvents.postValue(error)
            }
        }
    }

    fun getOnboardingPLSearchResults(query: String?, box: LocationBox?) {
        // Only a non-empty yet incomplete box is rejected: LocationBox(lat = 1.0, lng = 2.0) fails
        // isCompleteBox and clears the map results, while the all-null LocationBox() equals the
        // default and still goes to the search.
        if (box != null && box != LocationBox() && !isCompleteBox(box)) {
            searchResultCount = 0
            mapResults = emptyList()
            _onboardingEvents.value = OnboardingEvent.PL_MAP_SEARCH_ERROR
            return
        }

        viewModelScope.launch(Dispatchers.Default) {
            try {
                val api = DomainRepository.api
                val libraries =
                    DomainRepository.searchLibraries(pageSize, query, box)

                searchResultCount = libraries.count
                mapResults = libraries.results

                // A null box reports as a list search; any non-null box, even the all-null
                // default, reports as a map search.
                val succEvent =
                    if (box == null) OnboardingEvent.PL_SEARCH_SUCCESS else OnboardingEvent.PL_MAP_SEARCH_SUCCESS
                _onboardingEvents.postValue(succEvent)
            } catch (e: Throwable) {
                val event = if (box == null) OnboardingEvent.PL_SEARCH_ERROR
                else OnboardingEvent.PL_MAP_SEARCH_ERROR
                _onboardingEvents.postValue(event)
            }
        }
    }

    /**
     * Clears paging and map state so the next search starts fresh; searchQuery and results are
     * left untouched.
     */
    fun resetSearch() {
        currentBox = LocationBox()
        previousBox = LocationBox()
        isFirstLoad = true
        pendingQuery = ""
        searchResultCount = 0
        filterTerms = listOf()
        mapResults = emptyList()
    }


    private fun isCompleteBox(box: LocationBox): Boolean {
        return box.swLat != null && box.swLng != null &&
                box.neLat != null && box.neLng != null &&
                box.lat != null && box.lng != null
    }

    fun createAccount() {

        val currentIdentity = identityManager?.currentIdentity

        if (currentIdentity == null) {
            _onboardingEvents.postValue(OnboardingEvent.NO_IDENTITY_FOUND_ERROR)
            return
        }

        // Order matters: prefs are cleared before the identity id is stored, so the id written
        // next survives the clear.
        identityManager!!.updateCurrentIdentityLists()
        identityManager?.let { AuthSession.getInstance().saveUser(it) }
        DeepLinkPrefs.clearPrefs()

        val user = identityManager!!.currentIdentity!!
        DeepLinkPrefs.setIdentityId(user.identityId.toLong())
        // Paths other than the two create-account ones are tracked as unknown.
        val signUpSource = when (onboardingPath) {
            OnboardingPath.CREATE_YOUR_ACCOUNT_PL -> "create_your_account_pl"
            OnboardingPath.CREATE_YOUR_ACCOUNT_EDU -> "create_your_account_edu"
            else -> "unknown"
        }
        // The action depends on how the user signed up, with NONE and any other method falling
        // back to unknown.
        Analytics.track(
            when (signUpMethod) {
                SignUpMethod.GOOGLE ->
                    AnalyticsEvent(
                        action = "sign_up_with_google",
                        event = "onboarding",
                        eventValue = signUpSource
                    )

                SignUpMethod.CUSTOM ->
                    AnalyticsEvent(
                        action = "sign_up",
                        event = "onboarding",
                        eventValue = signUpSource
                    )

                else ->
                    AnalyticsEvent(
                        action = "unknown",
                        event = "onboarding",
                        eventValue = signUpSource
                    )
            })
        _onboardingEvents.postValue(OnboardingEvent.CREATE_ACCOUNT_SUCCESS)
    }

    /**
     * Every key is optional, so fields keep their current values when absent; on API 33 and later
     * the typed getParcelable overload is used.
     */
    @SuppressLint("UseKtx")
    fun restoreState(savedInstanceState: Bundle?) {
        savedInstanceState?.let {
            if (it.containsKey("dInfo")) {
                domainInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getParcelable("dInfo", DomainInfo::class.java)
                } else {
                    it.getParcelable("dInfo")
                }
                // domainId is derived from the restored info, falling back to -1 when it is null
                // so getDomainInfo reports an error instead of fetching.
                domainId = domainInfo?.domainId ?: -1
            }
            if (it.containsKey("iId"))
                institutionId = it.getLong("iId")
            if (it.containsKey("wUrl"))
                webUrl = it.getString("wUrl") ?: ""
            if (it.containsKey("iUrl"))
                institutionUrl = it.getString("iUrl")
            if (it.containsKey("bName")) {
                businessName = it.getString("bName")
            }
            if (it.containsKey("bAddr")) {
                businessAddress = it.getString("bAddr")
            }
        }
    }


    /**
     * dInfo and iId are written only when non-null, so restoreState's containsKey checks skip
     * them; the string keys are always written, possibly as null.
     */
    fun saveState(bundle: Bundle) {
        domainInfo?.let { bundle.putParcelable("dInfo", it) }
        institutionId?.let { bundle.putLong("iId", it) }
        bundle.putString("wUrl", webUrl)
        bundle.putString("iUrl", institutionUrl)
        bundle.putString("bName", businessName)
        bundle.putString("bAddr", businessAddress)
    }

    data class LibrarySection(
        val domainId: Int,
        val sectionTitle: String,
        val allItemsInSection: ArrayList<*>
    )

    /**
     * All fields default to null; the all-null instance stands for no box, is what resetSearch and
     * onCleared assign, and is what the search compares against.
     */
    data class LocationBox(
        val lat: Double? = null,
        val lng: Double? = null,
        val neLat: Double? = null,
        val neLng: Double? = null,
        val swLat: Double? = null,
        val swLng: Double? = null
    )
}
