/*
 * Shows a vertical list of shelves for several tab flows. It picks a shelf view model from the
 * current navigation destination and, on the category destination, from the selected bottom tab.
 * onCreateView inflates the list in a loading state and may show a first-run welcome bottom sheet
 * or snackbar. onViewCreated then picks the view model, registers observers, and either resets and
 * restarts the session or reuses the cached cells and adapter; it also runs any pending deep-link
 * state. bindShelves builds ShelvesAdapter once, then appends cells as the endless scroll listener
 * asks for pages, while the shared isLoading flag keeps a new page request from starting until
 * content is shown again.
 */
package com.talletix

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.talletix.coordinators.BaseCoordinator
import com.talletix.interfaces.listeners.DialogListener
import com.talletix.models.InfoBannerModel
import com.talletix.models.ShelfCellModel
import com.talletix.models.TokenModel
import com.talletix.shared_pref.SharedPrefUtils
import com.talletix.ui.onboarding.OnboardingViewModel
import com.talletix.utils.AuthService
import com.talletix.utils.DialogHelper
import com.talletix.utils.IdType
import com.talletix.utils.ShelfState
import com.talletix.utils.UserFlowOptions
import com.talletix.view.WrapContentLinearLayoutManager
import kotlinx.coroutines.Dispatchers
import io.sentry.Sentry
import kotlinx.coroutines.launch
import androidx.navigation.ActionOnlyNavDirections
import org.openapitools.kapi.models.GetInstitutionDto
import unnamed.BannerCallback
import unnamed.DismissSnackbarListener
import unnamed.ItemSpacingDecoration
import unnamed.LoadingStateObserver
import unnamed.Reloadable
import unnamed.RootTabFragment
import unnamed.FragmentActionHandler
import unnamed.ShelfHeaderCallback
import unnamed.ShelfMetaObserver
import unnamed.ShelfModelObserver
import unnamed.ShelfLoaderRunnable
import unnamed.ShelvesObserver
import unnamed.ShowTabRunnable
import unnamed.SnackbarInsetsListener
import unnamed.StatusBarHelper
import unnamed.ViewStateObserver

/**
 * Implementing Reloadable means reload() scrolls the list back to the top once the list view
 * exists.
 */
class CategoryShelfFragment : RootTabFragment(), Reloadable {
    lateinit var pbLoader: ProgressBar
    lateinit var rvShelves: RecyclerView

    /**
     * Container for the welcome snackbar. It is hidden when the first-time flag is not set.
     */
    lateinit var clWelcomeMsg: CoordinatorLayout
    lateinit var welcomeViewModel: OnboardingViewModel
    var welcomeSnackbar: CustomSnackbar? = null

    /**
     * Alias for rvShelves that most methods use. Because the field is lateinit, reading it before
     * onCreateView assigns rvShelves throws.
     */
    val shelvesRV: RecyclerView
        get() = rvShelves

    var adapter: ShelvesAdapter? = null
    /**
     * Page counter for endless scrolling. loadMore increments it and passes it to
     * setSelectedIndex, and the reset path in onViewCreated sets it back to 0.
     */
    var currentPage = 0
    /**
     * Navigation destination id this fragment resolved to, where -1 means not yet resolved. It is
     * saved under "curDestId" so a recreated fragment picks the same view model type again.
     */
    var currentDestId: Int = -1
    /**
     * Read only in onResume here, and cleared when onViewCreated takes the reset path.
     */
    var needsReload: Boolean = false
    /**
     * Kept so that confirming the error dialog can repeat the same see-more request.
     */
    var lastClickedShelf: ShelfCellModel? = null

    /**
     * Last non-null info banner from a HomeShelfViewModel. bindShelves applies it when it builds a
     * new adapter.
     */
    var headerProvider: InfoBannerModel? = null
    var viewModelFactory: ViewModelProvider.Factory? = null

    /**
     * Non-null accessor. It throws if called before onViewCreated has picked a view model, or when
     * no destination branch matched.
     */
    fun getViewModel(): ShelfViewModel {
        return viewModel!!
    }

    private var viewModel: ShelfViewModel? = null

    /**
     * Maps the activity's selected bottom-nav item to a flow. Any other item gives null, which
     * leaves the category destination without a view model and sends loadCategoryShelves to its
     * else branch.
     */
    val userFlowOptions: UserFlowOptions?
        get() {
            when ((activity as RootTabbarActivity).bottomNav.selectedItemId) {
                R.id.browse -> return UserFlowOptions.BROWSETAB
                R.id.home -> return UserFlowOptions.HOMETAB
                R.id.search -> return UserFlowOptions.SEARCHTAB
            }
            return null
        }

    /**
     * True from view creation until content is shown. The scroll listener reads it so that page
     * loads do not stack.
     */
    var isLoading = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        // Restores the destination id so that onViewCreated does not re-read it from the nav
        // controller.
        if (savedInstanceState != null) {
            currentDestId = savedInstanceState.getInt("curDestId", -1)
        }

        (activity as RootTabbarActivity).updateMenuItemsEnabled()
        // Content draws behind the system bars. The welcome snackbar gets its insets through
        // SnackbarInsetsListener further down.
        StatusBarHelper.setDecorFitsSystemWindows(requireActivity().window, false)
        (activity as RootTabbarActivity).setToolbarState("", true)
        val root = inflater.inflate(R.layout.fragment_shelves, container, false)

        clWelcomeMsg = root.findViewById(R.id.cl_welcome_msg)

        SharedPrefUtils.getInstance()
        // The welcome UI appears only when IS_FIRST_TIME_USER is true; a missing key counts as
        // false.
        SharedPrefUtils.currentStatusPrefs.let { pref->
            if(!pref.getBoolean("IS_FIRST_TIME_USER", false)) {
                clWelcomeMsg.visibility = View.GONE
            }
            else {
                var isPublicLibraryInSession = false

                // Walks user, identity, domain info and institution type. Any null link leaves the
                // flag false, so the snackbar branch runs instead.
                AuthService.getInstance().user?.let { sessionManager ->
                    sessionManager.currentIdentity?.let { identity ->
                        identity.domainInfo?.let { domainInfo ->
                            domainInfo.institutionType?.let { instType ->
                                if (instType == GetInstitutionDto.InstitutionType.publiclibrary) {
                                    isPublicLibraryInSession = true
                                }
                            }
                        }
                    }
                }

                // Sessions from a public library get the welcome bottom sheet instead of the
                // snackbar.
                if(isPublicLibraryInSession) {
                    (requireActivity() as RootTabbarActivity).let { rootTabbarActivity ->
                        rootTabbarActivity.currentFocus?.let {
                            // Hides the soft keyboard first, but only when some view holds focus.
                            val imm = rootTabbarActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                            imm.hideSoftInputFromWindow(it.windowToken, 0)
                        }

                        SharedPrefUtils.getInstance()
                        // Stores false for the onboarding snackbar before the bottom sheet opens.
                        SharedPrefUtils.saveOnboardingSnackbar(false)

                        // Reuses the activity's pending sheet. Together with the isAdded check
                        // below, this keeps one instance from being shown twice when the view is
                        // recreated.
                        if (rootTabbarActivity.pendingState == null) {
                            rootTabbarActivity.pendingState = WelcomeBottomSheet()
                        }

                        if (!rootTabbarActivity.pendingState!!.isAdded) {
                            rootTabbarActivity.pendingState!!.show(rootTabbarActivity.supportFragmentManager, "WelcomeModalBottomSheet")
                        }
                    }
                }
                else {
                    // Raises the container above its siblings so the snackbar is not drawn under
                    // the list.
                    clWelcomeMsg.bringToFront()
                    val vmFactory = (activity as RootTabbarActivity).viewModelFactory
                    // Scoped to the activity, so this instance is shared with other screens of the
                    // same activity.
                    welcomeViewModel = ViewModelProvider(
                        requireActivity(),
                        vmFactory
                    ).get(OnboardingViewModel::class.java)

                    val context: Context = requireActivity()
                    val snackbarView = LayoutInflater.from(clWelcomeMsg.context)
                        .inflate(R.layout.welcome_msg_snackbar, clWelcomeMsg, false)
                    val tvTitle = snackbarView.findViewById<TextView>(R.id.tv_title)
                    val tvContent = snackbarView.findViewById<TextView>(R.id.tv_content)
                    val ivClose = snackbarView.findViewById<ImageView>(R.id.iv_close_btn)
                    tvTitle.text = context.getString(R.string.welcome_to_talletix)
                    tvContent.text = context.getString(R.string.welcome_edu)
                    SharedPrefUtils.getInstance()
                    // Records the EDU onboarding option in the same prefs file that holds the
                    // first-time flag.
                    pref.edit().putString("ONBOARDING_OPTION", "EDU").apply()

                    val snackbar = CustomSnackbar(
                        clWelcomeMsg.context,
                        clWelcomeMsg,
                        snackbarView,
                        CustomSnackbar.ContentViewCallback()
                    )
                    // The duration is in milliseconds, so the message stays 20 seconds unless the
                    // close icon is tapped.
                    snackbar.duration = 20000
                    ivClose.setOnClickListener(DismissSnackbarListener(snackbar, 0))
                    welcomeSnackbar = snackbar

                    snackbar.animationMode =
                        BaseTransientBottomBar.ANIMATION_MODE_SLIDE

                    //clear the margins
                    val params = welcomeSnackbar!!.view.layoutParams as ViewGroup.MarginLayoutParams
                    // Removes the default snackbar margins and stretches it to the full width of
                    // the container.
                    params.setMargins(0, 0, 0, 0)
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT

                    // Applies the custom background shape, and the next line turns the snackbar's
                    // first child view 180 degrees.
                    welcomeSnackbar!!.view.background = TalletixApplication.Accessors.getAppContext().getDrawable(R.drawable.welcome_msg_shape)
                    (welcomeSnackbar!!.view as ViewGroup).getChildAt(0).rotation = 180f
                    // Assigning the edited params back is what makes the view apply the cleared
                    // margins and width.
                    welcomeSnackbar!!.view.layoutParams = params

                    // Insets must be handled here because the window was set not to fit system
                    // windows.
                    ViewCompat.setOnApplyWindowInsetsListener(welcomeSnackbar!!.view, SnackbarInsetsListener())
                    welcomeSnackbar!!.show()
                }
            }
        }

        pbLoader = root.findViewById(R.id.pb_loader)

        rvShelves = root.findViewById(R.id.rv_shelves)
        // With a fixed size, the RecyclerView does not re-measure itself when items change.
        rvShelves.setHasFixedSize(true)
        rvShelves.layoutManager = WrapContentLinearLayoutManager(LinearLayoutManager.VERTICAL)
        rvShelves.itemAnimator = DefaultItemAnimator()
        // The spacing between items is the dimen16 resource, converted to pixels.
        val itemDecoration = ItemSpacingDecoration(resources.getDimensionPixelSize(R.dimen.dimen16))
        rvShelves.addItemDecoration(itemDecoration)


        // Starts in the loading state: spinner shown, list INVISIBLE so it keeps its layout until
        // showContent runs.
        pbLoader.visibility = View.VISIBLE
        rvShelves.visibility = View.INVISIBLE
        isLoading = true

        return root
    }

    override fun onDestroyView() {
        // Dismisses and drops the snackbar so it does not outlive the view. Scroll listeners are
        // cleared because attachScrollListener adds a new one each time the adapter is attached.
        welcomeSnackbar?.dismiss()
        welcomeSnackbar = null
        shelvesRV.clearOnScrollListeners()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // When shouldReload() is true, onViewCreated has already reset and refetched everything.
        // This path only lets a HomeShelfViewModel refresh in place, and only after needsReload
        // was set.
        if (needsReload && viewModel != null && !shouldReload()) {
            // The local copy lets the is-check smart-cast a mutable property.
            val viewModel = viewModel
            if (viewModel is HomeShelfViewModel) {
                viewModel.refreshPersonalShelves()
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Read back in onCreateView when the fragment is recreated.
        outState.putInt("curDestId", currentDestId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When the fragment is detached or nobody is signed in, no view model is chosen; the
        // deep-link handling below still runs.
        if (activity != null && AuthService.getInstance().user != null) {
            val vmFactory =
                (activity as RootTabbarActivity).viewModelFactory

            val navController = (activity as RootTabbarActivity).navController

            // Only filled when nothing was restored. A null current destination keeps -1, which
            // matches no branch and ends in the Sentry report below.
            if(currentDestId == (-1) ) {
                currentDestId = navController.currentDestination?.id ?: (-1)
            }

            // Each view model is scoped to this fragment's viewModelStore. It survives
            // configuration changes, and getTermId and getCells can still hold data from an
            // earlier view.
            when(currentDestId) {
                R.id.navigation_browse_shelves -> {
                    viewModel = ViewModelProvider(
                        viewModelStore,
                        vmFactory,
                        defaultViewModelCreationExtras,
                    ).get(BrowseShelfViewModel::class.java)
                }

                // This destination serves the see-more lists of three tabs, so the selected tab
                // decides the class. A null tab leaves viewModel null.
                R.id.navigation_category_shelf -> {
                        userFlowOptions.let { flowOption->
                            when(flowOption) {
                                UserFlowOptions.BROWSETAB -> {
                                    viewModel = ViewModelProvider(
                                        viewModelStore,
                                        vmFactory,
                                        defaultViewModelCreationExtras,
                                    ).get(BrowseSeeMoreShelfVM::class.java)
                                }

                                UserFlowOptions.SEARCHTAB -> {
                                    viewModel = ViewModelProvider(
                                        viewModelStore,
                                        vmFactory,
                                        defaultViewModelCreationExtras,
                                    ).get(SearchSeeMoreShelfVM::class.java)
                                }


                                UserFlowOptions.HOMETAB -> {
                                    viewModel = ViewModelProvider(
                                        viewModelStore,
                                        vmFactory,
                                        defaultViewModelCreationExtras,
                                    ).get(HomeSeeMoreShelfVM::class.java)
                                }

                                else -> {}
                            }
                        }
                }

                // The home destination also observes and fetches the info banner.
                R.id.navigation_category_shelf_home -> {

                    viewModel = ViewModelProvider(
                        viewModelStore,
                        vmFactory,
                        defaultViewModelCreationExtras,
                    ).get(HomeShelfViewModel::class.java)

                    val cvm: HomeShelfViewModel = viewModel as HomeShelfViewModel

                    // Bound to viewLifecycleOwner, so the observer stops when the view is
                    // destroyed.
                    cvm.infoBanner.observe(viewLifecycleOwner) { shelfMetadata ->

                        if(shelfMetadata == null){
                            return@observe
                        }

                        // Null metadata is skipped, so the header keeps its last banner.
                        headerProvider = shelfMetadata
                        // The banner sits at adapter position 0, hence notifyItemChanged(0). If no
                        // adapter exists yet, bindShelves applies headerProvider when it creates
                        // one.
                        adapter?.let { it.banner = shelfMetadata; it.bannerActionListener = BannerCallback(this); it.notifyItemChanged(0) }
                    }


                    // Load the shelves on the IO dispatcher within the view model's scope
                    cvm.viewModelScope.launch(Dispatchers.IO) {
                        cvm.getInfoBanner()
                    }
                }
            }

            viewModel?.let {
                // Missing or unreadable arguments give 0, which loadCategoryShelves treats as no
                // specific term.
                val termId = try {
                    CategoryShelfFragmentArgs.fromBundle(requireArguments()).termId
                } catch (e: java.lang.Exception) {
                    0
                }

                // A different term means the cached cells belong to another list. The page index
                // is set to the term and the cells are cleared, so an empty getCells makes
                // shouldReload true just below.
                if(viewModel!!.getTermId() != termId) {
                    viewModel!!.setPageIndex(termId)
                    viewModel!!.setCells(ArrayList())
                }

                // Observers use viewLifecycleOwner so a recreated view does not collect duplicate
                // callbacks.
                viewModel!!.getErrorMessage().observe(viewLifecycleOwner, ViewStateObserver(this, 0))
                viewModel!!.getState().observe(viewLifecycleOwner, LoadingStateObserver(this))
                viewModel!!.getSelectedCellLive().observe(viewLifecycleOwner, ShelvesObserver(this))

                (viewModel as? HomeShelfViewModel)?.shelvesChanged?.let {
                    it.observe(viewLifecycleOwner, ShelfMetaObserver(this))
                }

                (viewModel as? HomeShelfViewModel)?.updatedShelfIds?.let {
                    it.observe(viewLifecycleOwner, ShelfModelObserver(this))
                }

                // Reset path: page, scroll position, cells and history are cleared, the state
                // becomes NONE, and the adapter is dropped before initSession refetches, so the
                // next bind builds a fresh adapter.
                if (shouldReload()) {
                    currentPage = 0
                    shelvesRV.scrollToPosition(0)
                    viewModel!!.setCells(ArrayList())
                    viewModel!!.setHistory(ArrayList())
                    viewModel!!.getState().value = ShelfState.NONE
                    needsReload = false
                    adapter = null

                    viewModel!!.initSession()
                }
                else {
                    // Three cases. An existing but empty adapter with cached cells is discarded
                    // and rebuilt. A missing adapter gets its first bind. An adapter that is no
                    // longer attached to the list, as after view recreation, is reattached with a
                    // new scroll listener.
                    if (adapter != null && adapter!!.itemCount == 0 && viewModel!!.getCells().isNotEmpty()) {
                        adapter = null
                        loadCategoryShelves()
                    } else if (adapter == null) {
                        loadCategoryShelves()
                    }
                    else if (shelvesRV.adapter !== adapter) {
                        shelvesRV.adapter = adapter
                        attachScrollListener()
                        showContent()
                    }
                }
            } ?: run {
                // Reached when no view model was chosen: the toolbar title is cleared, the spinner
                // is hidden, and the destination label and tab name are sent to Sentry.
                updateToolbarTitle("")
                showContent()

                val dest: CharSequence? = navController.currentDestination?.label

                val tab: String? = userFlowOptions?.name
                Sentry.captureMessage("CategoryShelfFragment viewModel not initialized. dest=$dest tab=$tab")
            }
        }

        // Deep-link state is read from shared prefs; a missing key means the app did not come from
        // a deep link.
        fun isComingFromDeepLink(): Boolean {
            SharedPrefUtils.getInstance()
            return SharedPrefUtils.currentStatusPrefs.getBoolean("IS_COMING_FROM_DEEP_LINK", false)
        }


        fun getDeepResType(): String? {
            SharedPrefUtils.getInstance()
            return SharedPrefUtils.currentStatusPrefs.getString("RESOURCE_TYPE_DEEP_LINK", null)
        }

        fun getDeepLinkCommands() = SharedPrefUtils.let {
            SharedPrefUtils.getDeeplinkCommands()
        }

        /* Handle deep link commands if present. */
        val comingFromDeepLink = isComingFromDeepLink()
        val resourceType = getDeepResType()
        val deepLinkCommands = getDeepLinkCommands()
        // A "videoScreen" deep link opens the video by its stored id. Otherwise any stored
        // commands are handed to DeepLinkHandler.
        if(comingFromDeepLink && resourceType == "videoScreen") {
            SharedPrefUtils.getInstance()
            // A stored id that is not numeric yields null.
            val termId = SharedPrefUtils.currentStatusPrefs.getString("ID_FROM_DEEP_LINK", null)?.toIntOrNull()

            // State is cleared before the callback runs, so a later onViewCreated does not open
            // the video again.
            RootTabFragment.clearDeepLinkState()

            // getViewModel would throw without the viewModel check. The video callback must also
            // be set, or the !! throws.
            if(termId != null && viewModel != null) {
                getViewModel().getVideoSelectedCallback()!!.invoke(termId)
            }
        } else if (deepLinkCommands.isNotEmpty()) {
            // Shows the exited-kids toast whenever kids mode is off at this point.
            if(!TokenModel.getIsKidsModeOn()) {
                Toast.makeText(TalletixApplication.Accessors.getAppContext(),
                    TalletixApplication.instance.getString(R.string.you_have_exited_talletix_kids)
                , Toast.LENGTH_SHORT).show()
            }

            SharedPrefUtils.getInstance()
            // Commands are removed before they are handled, so each set runs only once.
            SharedPrefUtils.deepLinkPrefs.edit().remove("DEEP_LINK_COMMANDS").apply()
            DeepLinkHandler.handleDeepLinkCommands(deepLinkCommands)
        }

    }

    /**
     * True when the view model's account id differs from the current identity, when its
     * isLoading() value differs from the kids-mode flag, or when it holds no cells. Throws if
     * viewModel or identityId2 is null.
     */
    fun shouldReload(): Boolean {
        return viewModel!!.getAccountId() != AuthService.getInstance().identityId2!! ||
                java.lang.Boolean.valueOf(viewModel!!.isLoading())!!.equals(TokenModel.getIsKidsModeOn()) == false ||
                viewModel!!.getCells()!!.isEmpty()
    }

    /**
     * Besides bindShelves, this is where isLoading is cleared, which lets the scroll listener
     * request pages again.
     */
    fun showContent() {
        pbLoader.visibility = View.GONE
        shelvesRV.visibility = View.VISIBLE
        isLoading = false
    }

    /**
     * Binds the cached cells when at least one is not a personal shelf. Otherwise it navigates
     * away to a video list for the term. Example: only personal shelves on the home tab with term
     * 12 navigates with "12", the title and TERM_ID.
     */
    fun loadCategoryShelves() {
        val shelves = viewModel!!.getCells()
        if (shelves != null && !shelves.isEmpty()) {
            var hasCategoryShelves = false
            for (shelf in shelves) {
                if (!shelf.shelfModel.isPersonalShelf) {
                    hasCategoryShelves = true
                    break
                }
            }
            if (hasCategoryShelves) {
                bindShelves()
                return
            }
        }
        val preferences = TalletixApplication.instance.rootTabbarCoordinator
        var headerTermId: Int
        headerTermId = try {
            CategoryShelfFragmentArgs.fromBundle(requireArguments()).termId
        } catch (e: Exception) {
            0
        }
        // The title is taken from the current value of the error-message LiveData, with null
        // turned into "".
        var termTitle = viewModel!!.getErrorMessage().value as String?
        if (termTitle == null) {
            termTitle = ""
        }
        when (userFlowOptions) {
            UserFlowOptions.BROWSETAB -> {
                // Term 0 means no specific term, so the browse flow returns to the browse root
                // instead of a list.
                if (headerTermId == 0) {
                    if (preferences != null && preferences.browseTabCoordinator != null) {
                        val action = ActionOnlyNavDirections(R.id.navigation_browse)

                        val activity = TalletixApplication.Accessors.getRootTabbarActivity()
                        if (activity != null) {
                            activity.navController.navigate(action, BaseCoordinator.defaultNavOptions())
                        }
                    }
                } else {
                    if (preferences != null) {
                        // A non-zero term opens the term's video list through the browse
                        // coordinator, with the id passed as a string.
                        preferences.browseTabCoordinator?.navigateToVideoListDisplay(headerTermId.toString(), termTitle, IdType.TERM_ID)
                    }
                }
            }

            // Navigates to the video list with options that pop to the current destination,
            // passing the term id as a string.
            UserFlowOptions.HOMETAB -> if (preferences != null && preferences.homeTabCoordinator != null) {
                val libraryTitle = headerTermId.toString()
                val activity = TalletixApplication.Accessors.getRootTabbarActivity()
                activity?.let { rootTabbarActivity ->
                    val navController = rootTabbarActivity.navController

                    navController.currentDestination?.let { destination ->
                        val destId = destination.id
                        val action = HomeDirections.ActionGlobalToVideoListDisplay(
                            libraryTitle,
                            termTitle,
                            IdType.TERM_ID
                        )

                        navController.navigate(action, BaseCoordinator.navOptionsPopTo(destId))
                    }
                }
            }

            // Same as the home branch, but built from the search-tab directions.
            UserFlowOptions.SEARCHTAB -> if (preferences != null && preferences.searchTabCoordinator != null) {
                val libraryTitle = headerTermId.toString()
                val activity = TalletixApplication.Accessors.getRootTabbarActivity()
                activity?.let { rootTabbarActivity ->

                    val navController = rootTabbarActivity.navController

                    navController.currentDestination?.let { destination ->
                        val destId = destination.id
                        val action = SearchDirections.ActionGlobalToVideoListDisplay(
                            libraryTitle,
                            termTitle,
                            IdType.TERM_ID
                        )

                        navController.navigate(action, BaseCoordinator.navOptionsPopTo(destId))
                    }
                }
            }


            else -> {
                // With no tab flow, it binds whatever cells exist, even when none is a category
                // shelf.
                bindShelves()
                return
            }
        }
    }

    /**
     * Before onCreateView has run, rvShelves is uninitialized and nothing happens.
     */
    override fun reload() {
        if (this::rvShelves.isInitialized) {
            shelvesRV.smoothScrollToPosition(0)
        }
    }

    /**
     * The two personal shelf ids switch the activity to tab 1 on the UI thread, with different
     * flags, instead of opening see-more. Every other shelf is remembered for a retry and passed
     * to seeMoreClicked.
     */
    fun onShelfClicked(shelf: ShelfCellModel) {
        val key = shelf.shelfModel.shelfId
        if (key == "personal_continue_watching") {
            val activity = getActivity() as RootTabbarActivity
            activity.runOnUiThread(ShowTabRunnable(activity, false, 1))
            return
        }
        if (key == "personal_watchlist") {
            val activity = getActivity() as RootTabbarActivity
            activity.runOnUiThread(ShowTabRunnable(activity, true, 1))
            return
        }
        lastClickedShelf = shelf
        viewModel!!.seeMoreClicked(shelf.shelfModel)
    }

    fun updateToolbarTitle(title: String) {
        if (TextUtils.isEmpty(title)) {
            val activity = getActivity() as RootTabbarActivity
            activity.toolbarBackArrow.setVisibility(View.GONE)
            activity.toolbarLogo.setVisibility(View.VISIBLE)
            activity.toolbarTitle.setText("")
            activity.toolbarTitle.setVisibility(View.GONE)
            return
        }
        (getActivity() as RootTabbarActivity).setToolbarTitle(title)
    }

    /**
     * Confirming restores the spinner. If the state is the category error and a shelf was clicked,
     * it repeats that see-more. Otherwise it resets the state to NONE, restores the session and
     * calls initSession again. Cancel just shows the current content.
     */
    fun showError(message: String?) {
        DialogHelper.showOkCancelDialog(requireActivity(),
            object : DialogListener {
                override fun onConfirm() {
                    pbLoader.visibility = View.VISIBLE
                    shelvesRV.visibility = View.INVISIBLE
                    isLoading = true
                    // An identity comparison, which works for enum constants.
                    if (viewModel!!.getState().value === ShelfState.GET_SHELVES_CATEGORY_ERROR) {
                        if (lastClickedShelf != null) {
                            onShelfClicked(lastClickedShelf!!)
                            return
                        }
                    }
                    viewModel!!.getState().value = ShelfState.NONE
                    SharedPrefUtils.restoreSession()
                    viewModel!!.initSession()
                }

                override fun onCancel() {
                    showContent()
                }
            },
            getResources().getString(R.string.error),
            message,
            false)
    }

    /**
     * The first call builds the adapter from all current cells and any stored banner. Later calls
     * append only the cells past the adapter's current count.
     */
    fun bindShelves() {

        if (adapter == null) {
            val hideGroupHeaderForAdmins: Boolean
            hideGroupHeaderForAdmins = try {
                // The negation below passed to ShelvesAdapter is true only when the term id is 0
                // or the arguments cannot be read.
                CategoryShelfFragmentArgs.fromBundle(requireArguments()).termId != 0
            } catch (e: Exception) {
                false
            }
            val shelfAdapterCallback = FragmentActionHandler(this, 0)
            val shelfHeaderCallback =
                ShelfHeaderCallback(this)
            adapter = ShelvesAdapter(
                    !hideGroupHeaderForAdmins,
                this,
                shelfAdapterCallback,
                shelfHeaderCallback
            )

            // PREVENT_WHEN_EMPTY holds back saved scroll state until the adapter has items.
            adapter!!.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
            val shelves = viewModel!!.getCells()
            if (adapter!!.shelves != shelves) {
                // Copies the cells, so appends to the adapter's list leave the view model's list
                // unchanged.
                adapter!!.shelves = ArrayList(shelves)
                adapter!!.notifyDataSetChanged()
            }
            // The local val shadows the property so that the is-check below can smart-cast.
            val viewModel: ShelfViewModel = viewModel as ShelfViewModel
            if (viewModel is HomeShelfViewModel) {
                val headerProvider = headerProvider

                if (headerProvider != null) {
                    if(adapter != null) {
                        val headerCallback =
                            BannerCallback(this)

                        adapter!!.banner = headerProvider
                        adapter!!.bannerActionListener = headerCallback
                        adapter!!.notifyItemChanged(0)
                    }
                }
            }
            shelvesRV.adapter = adapter
            attachScrollListener()
        } else {
            /* Append content*/
            val newShelves: List<ShelfCellModel> = viewModel!!.getCells()
            // The loading footer is hidden before the new shelves are added.
            adapter!!.hideLoadingFooter()
            val previousLastIndex = adapter!!.shelves.size
            // Example: the adapter has 10 shelves and the view model 15, so cells 10 to 14 are
            // appended and 5 items are reported from position 11, one past the list index to match
            // the banner at position 0. A shorter cell list appends nothing.
            if (newShelves.size >= previousLastIndex) {
                val updated = newShelves.subList(previousLastIndex, newShelves.size).toList()
                adapter!!.shelves.addAll(updated)
                adapter!!.notifyItemRangeInserted(previousLastIndex + 1, updated.size)
            }
            // The list may have lost the adapter when its view was recreated, so it is reattached
            // together with a new scroll listener.
            if (shelvesRV.adapter !== adapter) {
                shelvesRV.adapter = adapter
                attachScrollListener()
            }
        }
        showContent()
        isLoading = false
    }

    /**
     * Clearing first keeps exactly one endless listener on the list.
     */
    fun attachScrollListener() {
        shelvesRV.clearOnScrollListeners()

        shelvesRV.addOnScrollListener(EndlessScrollListener(this, rvShelves.layoutManager as LinearLayoutManager))
    }

    /**
     * An inner class, so isLoading, viewModel, currentPage and rvShelves are read from the
     * enclosing fragment.
     */
    private inner class EndlessScrollListener(private val fragment: CategoryShelfFragment, layoutManager: LinearLayoutManager) :
        com.talletix.view.listener.EndlessScrollListener(layoutManager) {
        override fun isLoading(): Boolean {
            return isLoading
        }

        override fun loadMore() {
            if (!isLoading) {
                // Pages continue only while the total count is above the number of loaded
                // non-personal cells, since personal shelves are not counted. Example: total 45
                // with 40 loaded moves to the next page; 40 of 40 stops.
                if (viewModel!!.getTotalCount() > viewModel!!.getCells().count { !it.shelfModel.isPersonalShelf}) {
                    isLoading = true
                    currentPage++
                    val refreshRunnable = ShelfLoaderRunnable(fragment)
                    // Posting runs the loader after the current scroll callback returns, and the
                    // new page index is passed to the view model.
                    rvShelves.post(refreshRunnable)
                    viewModel!!.setSelectedIndex(currentPage)
                }
            }
        }

        /**
         * Left empty: scroll offsets are not used.
         */
        override fun onScrolled(offset: Int, view: RecyclerView) {

        }
    }
}
