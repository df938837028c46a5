/*
 * Runs the map-based library search of onboarding. onCreateView wires the map, list and search
 * field, restores the last camera, and then takes exactly one first action: use a branch or place
 * handed back, locate the device, or search the area shown. Each lookup goes through the
 * activity-scoped OnboardingViewModel and returns as a LiveData state to MapStateObserver, which
 * fills the list and markers through showLocations. markerBranches ties each marker id to its
 * library and branch for the marker popup. lastCenter and lastZoom carry the camera across view
 * rebuilds; onDestroyView saves them and onCreateView reads them.
 */
package com.talletix.ui.onboarding.pl

import android.Manifest
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Bundle
import android.transition.AutoTransition
import android.transition.TransitionManager
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.mapbox.api.geocoding.v5.MapboxGeocoding
import com.mapbox.api.geocoding.v5.models.GeocodingResponse
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.MapView
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.plugin.annotation.annotations
import com.mapbox.maps.plugin.annotation.generated.PointAnnotation
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationOptions
import com.mapbox.maps.plugin.annotation.generated.createPointAnnotationManager
import com.talletix.R
import com.talletix.RootTabbarActivity
import com.talletix.models.BranchInfoModel
import com.talletix.models.SearchItemModel
import com.talletix.ui.onboarding.OnboardingViewModel
import com.talletix.utils.AuthService
import com.talletix.utils.FAnalyticsTracker
import com.talletix.utils.FirebaseAnalyticsEvent
import com.talletix.utils.OnboardingDataState
import com.talletix.utils.OnboardingOptions
import com.talletix.utils.OnboardingPLSearchState
import com.talletix.view.WrapContentLinearLayoutManager
import io.sentry.Sentry
import javax.inject.Inject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import unnamed.ActionClickListener4
import unnamed.ClickActionListener
import unnamed.FindPLBranchClickListener
import unnamed.FindPLFragmentReference
import unnamed.FindPLQueryHandler
import unnamed.FindPLTransitionListener
import unnamed.LocationSettingsClickListener
import unnamed.RootTabFragment
import unnamed.StatusBarHelper
import unnamed.ToolbarAction
import unnamed.ToolbarNavIcon

/**
 * Public-library step of onboarding: a map of the libraries' branches in the area shown, with the
 * same branches in a list below it. The search field opens FindPLSearchBarFragment; a branch or a
 * place picked there comes back through the shared OnboardingViewModel. Picking a branch loads its
 * library and goes on to AddPLCardFragment.
 */
class FindPLFragment : RootTabFragment() {

    /**
     * Must be set before onCreateView runs, since that method uses it to obtain the view model; as
     * a lateinit property, reading it unset throws.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var viewModel: OnboardingViewModel

    /**
     * Set in onCreateView and read again in onDestroyView to save the camera; any read before the
     * first onCreateView throws.
     */
    lateinit var mapboxMap: MapboxMap
    private lateinit var mapView: MapView
    /**
     * Every branch marker comes from this manager, so deleteAll in showLocations removes all
     * markers that showLocations created.
     */
    private lateinit var annotationManager: PointAnnotationManager
    private lateinit var mapSearchEditText: EditText
    private lateinit var mapResultsRecycler: RecyclerView
    private lateinit var loadingView: View
    private lateinit var resultsPanel: ViewGroup
    /**
     * Inflated once per view and reused by every marker popup instead of being inflated on each
     * tap.
     */
    private lateinit var branchPopupView: View

    /**
     * Nullable, so every use in this class goes through a safe call.
     */
    @JvmField
    var btnClearMapSearch: ImageView? = null

    /** The branch popup or the location popup, whichever is open. */
    @JvmField
    var popupWindow: PopupWindow? = null

    /** Set while the results panel changes size; the camera follows once it has settled. */
    var searchPending = false
    /**
     * Branch name of the marker tapped last; clearBranchSelection resets it to null.
     */
    var selectedBranchName: String? = null
    private var adapter: LibraryMapSlidingAdapter? = null
    /**
     * Maps a marker annotation id to the library's domain id, the library name and the branch.
     * showLocations fills it and onMarkerClicked reads it.
     */
    private val markerBranches = HashMap<Long, Triple<Int, String, BranchInfoModel>>()
    /**
     * Held by the fragment rather than the view, so the camera survives the view being destroyed
     * and rebuilt. It stays null until onDestroyView first runs.
     */
    private var lastCenter: Point? = null
    /**
     * Starts at defaultZoom (3.0), so a first view shows the wide default map.
     */
    private var lastZoom = defaultZoom

    /** Returning from the system settings: the location is used if it may be now. */
    @JvmField
    val settingsLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Permission is checked again because the user may leave the settings without granting
            // it; in that case nothing happens.
            if (hasLocationPermission()) locateUser()
        }

    /**
     * Registered while the fragment is constructed, as registerForActivityResult requires. A
     * refusal opens the location popup instead of locating the device.
     */
    private val permissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (granted) locateUser() else showLocationPopup()
        }

    /**
     * These accessors serve the listener and observer classes that act on this fragment; each
     * throws if onCreateView has not yet run.
     */
    fun getViewModel(): OnboardingViewModel = viewModel

    fun getLoadingView(): View = loadingView

    fun getMapSearchEditText(): EditText = mapSearchEditText

    fun getMapResultsRecycler(): RecyclerView = mapResultsRecycler

    fun getBranchPopupView(): View = branchPopupView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        StatusBarHelper.setLightStatusBar(requireActivity().window, true)
        // Scoped to the activity, not to this fragment, so values stored in it outlive this view
        // and are seen by other screens of the same activity.
        viewModel = ViewModelProvider(requireActivity(), viewModelFactory).get(OnboardingViewModel::class.java)
        viewModel.onboardingOption = OnboardingOptions.PL
        // LiveData hands its last value to a new observer, so an earlier result is cleared first.
        viewModel.dataState.value = OnboardingDataState.NONE
        // Same reason as for dataState: a leftover SEARCH_SELECTED would reopen the search screen
        // as soon as SearchStateObserver attaches.
        viewModel.plSearchState.value = OnboardingPLSearchState.NONE

        val rootView = inflater.inflate(R.layout.fragment_getstarted_find_pl, container, false)
        mapView = rootView.findViewById(R.id.map_view)
        mapboxMap = mapView.getMapboxMap()
        annotationManager = mapView.annotations.createPointAnnotationManager()
        // onMarkerClicked returns whether the click was handled; it returns false for an id it
        // does not know.
        annotationManager.addClickListener { onMarkerClicked(it) }
        mapSearchEditText = rootView.findViewById(R.id.et_map_search)
        btnClearMapSearch = rootView.findViewById(R.id.btn_clear_map_search)
        mapResultsRecycler = rootView.findViewById(R.id.rv_map_results)
        loadingView = rootView.findViewById(R.id.rl_loader_container)
        resultsPanel = rootView.findViewById(R.id.ll_results_panel)
        // The container only supplies layout parameters and the view stays unattached; a
        // PopupWindow adds it later in onMarkerClicked.
        branchPopupView = inflater.inflate(R.layout.popup_find_pl_branch, container, false)

        mapResultsRecycler.layoutManager = WrapContentLinearLayoutManager(requireActivity())
        // The adapter starts empty. It receives FindPLFragmentReference and FindPLQueryHandler
        // objects built over this fragment, naming selectBranchFromSearch and onLocationSelected
        // with their signatures.
        adapter = LibraryMapSlidingAdapter(
            ArrayList(), emptyList(),
            FindPLFragmentReference(3, this, FindPLFragment::class.java, "selectBranchFromSearch",
                "selectBranchFromSearch(ILjava/lang/String;Lcom/talletix/models/BranchInfoModel;)V", 0),
            FindPLQueryHandler(1, this, FindPLFragment::class.java, "onLocationSelected",
                "onLocationSelected(Ljava/lang/String;)V", 0)
        )
        mapResultsRecycler.adapter = adapter

        // The field only opens the search screen.
        mapSearchEditText.isFocusable = false
        // A tap sets SEARCH_SELECTED. SearchStateObserver then resets the state to NONE and calls
        // onGoogleClick.
        mapSearchEditText.setOnClickListener { viewModel.plSearchState.value = OnboardingPLSearchState.SEARCH_SELECTED }
        btnClearMapSearch?.setOnClickListener(ClickActionListener(this, 3))
        // Stays hidden until onLocationSelected puts a place name in the field.
        btnClearMapSearch?.visibility = View.GONE
        rootView.findViewById<View>(R.id.btn_my_location).setOnClickListener {
            // Either fine or coarse permission is enough to locate the device. When neither is
            // held, only fine is requested.
            if (hasLocationPermission()) locateUser() else permissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
        }
        // The results title shows or hides the list through toggleResultsPanel.
        rootView.findViewById<View>(R.id.tv_results_title).setOnClickListener { toggleResultsPanel() }

        viewModel.dataState.observe(viewLifecycleOwner, MapStateObserver(this))
        // Both observers follow the view's lifecycle, so they stop when the view goes and receive
        // the latest value again when it is rebuilt.
        viewModel.plSearchState.observe(viewLifecycleOwner, SearchStateObserver(this))

        // Restores the camera saved in onDestroyView. On a first visit it falls back to
        // defaultCenter at zoom 3.0.
        mapboxMap.setCamera(CameraOptions.Builder().center(lastCenter ?: defaultCenter).zoom(lastZoom).build())
        val pickedBranch = viewModel.branchInfo
        val pickedPlace = viewModel.lastSearchKey
        // Only one first action runs, in this order of precedence: a picked branch, a picked
        // place, locating the device on a first visit, or searching the area shown.
        if (pickedBranch != null) {
            // A branch picked on the search screen: go on with it at once.
            viewModel.branchInfo = null
            // The branch is cleared before use, so it is not picked again the next time the view
            // is created.
            selectBranchFromSearch(viewModel.domainId, viewModel.displayName, pickedBranch)
        } else if (pickedPlace.isNotEmpty()) {
            // Cleared for the same reason, so returning to this screen does not search the same
            // place again.
            viewModel.lastSearchKey = ""
            onLocationSelected(pickedPlace)
        } else if (lastCenter == null && hasLocationPermission()) {
            locateUser()
        } else {
            searchMapArea()
        }
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as RootTabbarActivity).configureToolbarButtons(
            true, ToolbarNavIcon.BACK_ARROW, if (AuthService.isLoggedIn()) ToolbarAction.NONE else ToolbarAction.SIGN_IN
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dismissed here so no popup stays shown over a map view that no longer exists.
        popupWindow?.dismiss()
        popupWindow = null
        // Saved for the next onCreateView, which restores the camera from these values.
        lastCenter = mapboxMap.cameraState.center
        lastZoom = mapboxMap.cameraState.zoom
        viewModel.dataState.removeObservers(this)
        viewModel.plSearchState.removeObservers(this)
    }

    /** A branch from the list (or the search screen): its library is loaded, then the card step opens. */
    fun selectBranchFromSearch(domainId: Int, libraryName: String, branch: BranchInfoModel) {
        FAnalyticsTracker.logEvent(FirebaseAnalyticsEvent("onboarding", "select_library", "find_your_public_library"))
        // MapStateObserver hides this loader when it receives either DOMAIN_INFO_SUCC or
        // DOMAIN_INFO_ERROR.
        loadingView.visibility = View.VISIBLE
        viewModel.domainId = domainId
        // The address is the joined street, city and zip code from addressOf; state and country
        // are left out.
        viewModel.setBranchInfo(libraryName, branch.branchName, addressOf(branch))
    }

    /** A place name: the map moves there and shows the branches around it. */
    fun onLocationSelected(location: String) {
        FAnalyticsTracker.logEvent(FirebaseAnalyticsEvent("onboarding", "select_location", "find_your_public_library"))
        // The field is not focusable, so the place name is shown but cannot be edited here.
        mapSearchEditText.setText(location)
        btnClearMapSearch?.visibility = View.VISIBLE
        loadingView.visibility = View.VISIBLE
        // If building or queueing the request throws, the error is reported to Sentry and the
        // current area is searched instead. That search result also clears the loader shown above.
        try {
            // An asynchronous forward geocode limited to postcodes, places, localities,
            // neighborhoods and regions. The base URL can be overridden with the
            // mapbox.geocoding.baseUrl system property, and PlaceCallback receives the answer.
            MapboxGeocoding.builder()
                .accessToken(getString(R.string.mapbox_access_token))
                .baseUrl(System.getProperty("mapbox.geocoding.baseUrl", "https://api.mapbox.com"))
                .query(location)
                .geocodingTypes("postcode,place,locality,neighborhood,region")
                .build()
                .enqueueCall(PlaceCallback(this))
        } catch (e: Exception) {
            Sentry.captureException(e)
            searchMapArea()
        }
    }

    /** Branches inside the area the map shows. */
    fun searchMapArea(camera: CameraOptions = mapboxMap.cameraState.toCameraOptions()) {
        val box = currentMapBounds(camera)
        viewModel.mapBox = box
        // Both mapBox and lastMapBox receive the same box. Passing a null query asks the view
        // model for results by box alone, and MapStateObserver hides the loader on success or
        // error.
        viewModel.lastMapBox = box
        viewModel.isInitialState = false
        loadingView.visibility = View.VISIBLE
        viewModel.getOnboardingPLSearchResults(null, box)
    }

    fun currentMapBounds(camera: CameraOptions = mapboxMap.cameraState.toCameraOptions()): OnboardingViewModel.LocationBox {
        // CameraOptions may carry no centre, in which case the current camera's centre is used.
        val center = camera.center ?: mapboxMap.cameraState.center
        // The bounds are computed for the given camera, not the current one, so the area of a
        // camera target can be known before the camera reaches it.
        val bounds = mapboxMap.coordinateBoundsForCamera(camera)
        return OnboardingViewModel.LocationBox(
            center.latitude(), center.longitude(),
            bounds.northeast().latitude(), bounds.northeast().longitude(),
            bounds.southwest().latitude(), bounds.southwest().longitude()
        )
    }

    fun flyToPoint(point: Point, zoom: Double) {
        mapboxMap.flyTo(CameraOptions.Builder().center(point).zoom(zoom).build())
    }

    /** Flies to [point]; the area looked up is the one the camera flies to, not the one it leaves. */
    private fun flyToPointAndSearch(point: Point, zoom: Double) {
        // flyTo only starts an animation, so reading the camera state at this point would still
        // give the area being left.
        val target = CameraOptions.Builder().center(point).zoom(zoom).build()
        mapboxMap.flyTo(target)
        searchMapArea(target)
    }

    /** Keeps the camera on its centre once the panel has settled; [search] looks up the area again. */
    fun updateMapCamera(animate: Boolean, search: Boolean) {
        val camera = CameraOptions.Builder().center(mapboxMap.cameraState.center).zoom(mapboxMap.cameraState.zoom).build()
        // animate chooses an animated flight over an immediate jump. Because centre and zoom are
        // unchanged, the searched area is the one already shown.
        if (animate) mapboxMap.flyTo(camera) else mapboxMap.setCamera(camera)
        if (search) searchMapArea()
    }

    /** The list and markers for the libraries found. */
    fun showLocations(results: List<SearchItemModel>) {
        val items = ArrayList<ListItem>()
        // Markers and their id map are cleared together, so no old marker id can resolve to a
        // branch.
        annotationManager.deleteAll()
        markerBranches.clear()
        for (library in results) {
            // Each library adds a header row, followed by one row per branch. For example, two
            // libraries with 3 and 1 branches give 6 rows and at most 4 markers.
            items.add(LibraryData(R.layout.search_library_header, library.domainId, library.name, null))
            for (branch in library.branches) {
                items.add(LibraryData(R.layout.search_library_result_item, library.domainId, library.name, branch))
                // A branch whose coordinates are missing or invalid is still listed but gets no
                // marker.
                val point = pointOf(branch) ?: continue
                val marker = annotationManager.create(
                    PointAnnotationOptions().withPoint(point).withTextField(branch.branchName ?: library.name)
                )
                // The marker label falls back to the library name when the branch has no name.
                markerBranches[marker.id] = Triple(library.domainId, library.name, branch)
            }
        }
        adapter?.updateData(items, viewModel.suggestedLibraries)
    }

    /** Drops the search and its results; the branches of the area shown are looked up afresh. */
    fun resetSearch() {
        // Clears the view model's search first, then the selection and the shown results, then
        // searches the area shown, which brings the loader back until the answer arrives.
        viewModel.resetSearch()
        clearBranchSelection()
        showLocations(emptyList())
        searchMapArea()
    }

    fun clearBranchSelection() {
        selectedBranchName = null
        // Restores the list that onMarkerClicked hid while its popup was open.
        mapResultsRecycler.visibility = View.VISIBLE
    }

    fun onBranchPopupDismissed() {
        mapResultsRecycler.visibility = View.VISIBLE
    }

    /** A marker: the map centres on the branch and a popup offers to pick it. */
    private fun onMarkerClicked(marker: PointAnnotation): Boolean {
        // An id absent from markerBranches returns false, leaving the click unhandled.
        val (domainId, libraryName, branch) = markerBranches[marker.id] ?: return false
        FAnalyticsTracker.logEvent(FirebaseAnalyticsEvent("onboarding", "select_library", "find_your_public_library_map"))
        // Zooms to branchSelectZoom (14.0), closer than a picked place.
        flyToPoint(marker.point, branchSelectZoom)
        selectedBranchName = branch.branchName
        // Dismissing the previous popup runs its dismiss listener, which makes the list visible;
        // the list is hidden again below, after the dismissal.
        popupWindow?.dismiss()
        (branchPopupView.parent as? ViewGroup)?.removeView(branchPopupView)
        val popup = PopupWindow(branchPopupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        popupWindow = popup
        branchPopupView.findViewById<TextView>(R.id.branch_title).text = branch.branchName
        val addressView = branchPopupView.findViewById<TextView>(R.id.branch_address)
        addressView.text = addressOf(branch)
        branchPopupView.findViewById<TextView>(R.id.btn_select_branch)
            .setOnClickListener(FindPLBranchClickListener(this, domainId, libraryName, branch, addressView))
        branchPopupView.findViewById<TextView>(R.id.btn_select_another).setOnClickListener(ActionClickListener4(this, 1))
        // On any dismissal, the list becomes visible again through onBranchPopupDismissed.
        popup.setOnDismissListener { onBranchPopupDismissed() }
        // The list keeps its place while the popup covers it.
        mapResultsRecycler.visibility = View.INVISIBLE
        (activity as RootTabbarActivity).registerBackCallback(popup)
        // A focusable popup takes key input, so the back key reaches it rather than the screen
        // behind it.
        popup.isFocusable = true
        popup.showAtLocation(mapView, Gravity.BOTTOM, 0, 0)
        // Returning true marks the marker click as handled.
        return true
    }

    private fun toggleResultsPanel() {
        // Animates the panel's change in size; the listener receives the transition's callbacks.
        TransitionManager.beginDelayedTransition(resultsPanel, AutoTransition().addListener(FindPLTransitionListener(this)))
        // Any visibility other than GONE, including INVISIBLE left by the marker popup, becomes
        // GONE, while GONE becomes VISIBLE.
        mapResultsRecycler.visibility = if (mapResultsRecycler.visibility == View.GONE) View.VISIBLE else View.GONE
    }

    private fun hasLocationPermission(): Boolean {
        // A fragment with no context counts as having no permission.
        val context = context ?: return false
        // Coarse permission alone is enough.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
    }

    /** The device's last known position, when there is one; else the map stays where it is. */
    @SuppressLint("MissingPermission")
    private fun locateUser() {
        val manager = requireContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val location = try {
            // Takes the newest last-known fix across enabled providers and skips providers without
            // one. For example, a 10-minute-old GPS fix loses to a 1-minute-old network fix.
            manager.getProviders(true).mapNotNull { manager.getLastKnownLocation(it) }.maxByOrNull { it.time }
        } catch (e: SecurityException) {
            null
        }
        // With no fix, or after a SecurityException, the area shown is searched instead; a fix
        // flies the camera to placeZoom (11.0).
        if (location != null) flyToPointAndSearch(Point.fromLngLat(location.longitude, location.latitude), placeZoom)
        else searchMapArea()
    }

    /** Location is off for the app: the popup leads to the app's settings. */
    private fun showLocationPopup() {
        FAnalyticsTracker.logEvent(FirebaseAnalyticsEvent("onboarding", "location_alert", "find_your_public_library_custom_geolocation_alert"))
        // Inflated afresh each time with no parent, since a PopupWindow supplies one.
        val view = layoutInflater.inflate(R.layout.popup_location_settings, null)
        // Any open branch popup is dismissed first, and its listener then makes the list visible
        // again.
        popupWindow?.dismiss()
        val popup = PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        popupWindow = popup
        view.findViewById<View>(R.id.btn_location_settings).setOnClickListener(LocationSettingsClickListener(this, true))
        // Cancel only closes the popup; no search or location request follows.
        view.findViewById<View>(R.id.btn_location_cancel).setOnClickListener { popup.dismiss() }
        popup.isFocusable = true
        popup.showAtLocation(mapView, Gravity.BOTTOM, 0, 0)
    }

    /**
     * Null and empty parts are dropped before joining with a comma and a space. For example,
     * street "1 Main St", city null and zip code "" give "1 Main St".
     */
    private fun addressOf(branch: BranchInfoModel): String =
        listOfNotNull(branch.address?.street, branch.address?.city, branch.address?.zipcode)
            .filter { it.isNotEmpty() }.joinToString(", ")

    /** Branch coordinates come as strings, longitude first. */
    private fun pointOf(branch: BranchInfoModel): Point? {
        // center holds longitude then latitude as strings. For example, ["-73.98", "40.75"] gives
        // longitude -73.98 and latitude 40.75, while a missing or non-numeric entry gives null.
        val lng = branch.center.getOrNull(0)?.toDoubleOrNull() ?: return null
        val lat = branch.center.getOrNull(1)?.toDoubleOrNull() ?: return null
        return Point.fromLngLat(lng, lat)
    }

    /* The search result and the library lookup of the picked branch.
    * */
    class MapStateObserver(private val fragment: FindPLFragment) : Observer<OnboardingDataState> {
        override fun onChanged(value: OnboardingDataState) {
            when (value) {
                // Both kinds of search success share this handling; the results are read from
                // plSearchResults, not from the state value.
                OnboardingDataState.PL_MAP_SEARCH_SUCCESS, OnboardingDataState.PL_SEARCH_SUCCESS -> {
                    fragment.loadingView.visibility = View.GONE
                    fragment.showLocations(fragment.viewModel.plSearchResults)
                }
                OnboardingDataState.PL_MAP_SEARCH_ERROR, OnboardingDataState.PL_SEARCH_ERROR -> {
                    fragment.loadingView.visibility = View.GONE
                    fragment.showError(R.string.sorry_we_expected_an_issue)
                }
                OnboardingDataState.DOMAIN_INFO_SUCC -> {
                    fragment.loadingView.visibility = View.GONE
                    // Reset to NONE before going on, so the replayed value does not repeat the
                    // step when an observer attaches to dataState again.
                    fragment.viewModel.dataState.value = OnboardingDataState.NONE
                    // onBackClick is optional and is skipped when it is null.
                    fragment.viewModel.onBackClick?.invoke()
                }
                OnboardingDataState.DOMAIN_INFO_ERROR -> {
                    fragment.loadingView.visibility = View.GONE
                    fragment.showError(R.string.sorry_cannot_add_library)
                }
                else -> {}
            }
        }
    }

    /* A tap on the search field opens the search screen.
    * */
    class SearchStateObserver(private val fragment: FindPLFragment) : Observer<OnboardingPLSearchState> {
        override fun onChanged(value: OnboardingPLSearchState) {
            if (value == OnboardingPLSearchState.SEARCH_SELECTED) {
                // Reset before calling onGoogleClick so the replayed SEARCH_SELECTED does not
                // reopen the search screen when this view is rebuilt.
                fragment.viewModel.plSearchState.value = OnboardingPLSearchState.NONE
                fragment.viewModel.onGoogleClick?.invoke()
            }
        }
    }

    /* The first place found for a picked name: the map moves there, then shows its branches.
    * */
    class PlaceCallback(private val fragment: FindPLFragment) : Callback<GeocodingResponse> {
        override fun onResponse(call: Call<GeocodingResponse>, response: Response<GeocodingResponse>) {
            // The answer may arrive after the view is gone; the map and loader must not be touched
            // then.
            if (fragment.view == null) return
            // Only the first feature is used. An empty answer or a missing body, such as on an
            // error status, searches the area shown instead.
            val center = response.body()?.features()?.firstOrNull()?.center()
            if (center != null) fragment.flyToPointAndSearch(center, placeZoom)
            else fragment.searchMapArea()
        }

        /**
         * A network failure is reported to Sentry and still ends in a search of the area shown,
         * which clears the loader when the view exists.
         */
        override fun onFailure(call: Call<GeocodingResponse>, t: Throwable) {
            Sentry.captureException(t)
            if (fragment.view != null) fragment.searchMapArea()
        }
    }

    private fun showError(message: Int) {
        val activity = activity ?: return
        // No dialog is shown without an activity or while it is finishing.
        if (activity.isFinishing) return
        AlertDialog.Builder(activity).setTitle(R.string.error).setMessage(message)
            .setPositiveButton(android.R.string.ok, null).show()
    }

    companion object {
        /** With no location and no earlier search the map shows the whole of the mainland US. */
        private val defaultCenter: Point = Point.fromLngLat(-98.35, 39.5)
        /**
         * Zoom levels in use: 3.0 for the default wide view, 11.0 for a picked place or the
         * device's position, and 14.0 for a tapped marker.
         */
        private const val defaultZoom = 3.0
        const val placeZoom = 11.0
        const val branchSelectZoom = 14.0
    }
}
