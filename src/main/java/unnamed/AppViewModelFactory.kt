/*
 * Builds the app's ViewModels for ViewModelProvider and gives each one the navigation lambdas it
 * needs. A request must first find an entry in the providers map, either by exact class or else by
 * a registered subclass. Only then does a when over the requested class construct the instance,
 * taking navigators from the application's downloader and binding them as lambda receivers. Most
 * lambdas look up the root tab bar activity when they run, not when the ViewModel is made.
 * Construction failures inside the try go to two crash reporters and are rethrown, and the
 * CreationExtras overload delegates to the single-argument create.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import com.talletix.ChromecastPlayViewModel
import com.talletix.HomeShelfViewModel
import com.talletix.TalletixApplication
import com.talletix.R
import com.talletix.ui.more.SessionViewModel
import com.talletix.ui.player.PlayerViewModel
import com.talletix.coordinators.BaseCoordinator

/**
 * Factory that creates the app's ViewModels and wires their navigation callbacks
 */

class AppViewModelFactory(
    val providers: Map<Class<out ViewModel>, @JvmSuppressWildcards ViewModelProviderFactory<ViewModel>>
) : ViewModelProvider.Factory {
    /**
     * Resolves in three stages: provider lookup, the missing-provider check, then construction in
     * the when. The provider found in the map decides only whether construction goes ahead; the
     * instance itself comes from the matching branch below. T is erased at runtime, so each `as T`
     * cast is unchecked, and the caller relies on the branch building the class it asked for.
     */
    @Suppress("UNCHECKED_CAST", "NullableCheckedCast")
    override fun <T: ViewModel> create(modelClass: Class<T>): T {
        // this gets the matching ViewModelProviderFactory
        var creator = providers[modelClass]
        // otherwise take the first registered class that is a subtype of [modelClass]
        if (creator == null) {
            // Runs only after the exact lookup misses. Entries are tried in the map's iteration
            // order, so when several registered keys are subclasses of modelClass, that order
            // decides which one wins.
            for ((key, value) in providers) {
                // isAssignableFrom is true when key is modelClass or a subclass of it. For
                // example, a request for ViewModel::class.java matches whichever entry comes
                // first, because every key is typed as a ViewModel subtype.
                if (modelClass.isAssignableFrom(key)) {
                    creator = value
                    // Stops at the first match, so any later matching entries are never examined.
                    break
                }
            }
        }

        // no provider registered for this class
        if (creator == null) {
            // Reached only when neither the exact lookup nor the subtype search found an entry.
            val errorMessage = "Unknown model class "
            // This path runs before the try, so anything ViewModelChecker.check throws goes to the
            // caller without reaching the crash reporters.
            ViewModelChecker.check(modelClass, errorMessage)
            // Reached only if ViewModelChecker.check returns normally; the method then returns
            // null cast to T instead of a constructed instance.
            return null as T
        }

        // This is read outside the try, so a failure here reaches the caller without being
        // reported first.
        val downloader = TalletixApplication.instance.downloader

        // Any exception thrown while building, including the IllegalArgumentException from the
        // else branch, is caught below, reported and rethrown, so a failed build reaches the
        // caller as an exception.
        return try {
            // Branches match the requested class exactly. If a provider was found only through the
            // subtype search above, the requested class usually has no branch here, so it falls to
            // else and throws. For example, asking for a supertype whose only registered key
            // is a subclass passes the provider check but still fails.
            when (modelClass) {
                // statefulCallbackViewModel contains only small callback lambdas for navigation
                StatefulCallbackViewModel::class.java -> {
                    // Each lambda fetches the root tab bar activity at the moment it is invoked.
                    // If that activity or its navController is null, the `?.` chain skips navigate
                    // and the call does nothing; the same holds for every direct route in this
                    // factory.
                    with(downloader.settingsNavigator) {
                        StatefulCallbackViewModel(
                            showParentalSettings = {
                                TalletixApplication.Accessors.getRootTabbarActivity()?.navController?.navigate(
                                    R.id.action_goto_parental_control_setting, null,
                                    BaseCoordinator.navOptions()
                                )
                            },
                            showAboutKidsSettings = {
                                TalletixApplication.Accessors.getRootTabbarActivity()?.navController?.navigate(
                                    R.id.action_goto_about_kids_setting, null,
                                    BaseCoordinator.navOptions()
                                )
                            }
                        ) as T
                    }
                }
                // callbackViewModel contains only small callback lambdas for navigation
                CallbackViewModel::class.java -> {
                    // Binding mainNavigator as the receiver lets goToLogin, goToGetStarted and
                    // goToHome call navigateToLogin, navigateToGetStarted and navigateToNavGraph
                    // unqualified.
                    with(downloader.mainNavigator) {
                        // goToLanding calls setGraph before navigate so that
                        // action_global_to_landing is resolved against nav_graph after the graph
                        // is reset. It passes null navOptions, unlike most routes here, and
                        // fetches the root activity separately for each of its two calls.
                        CallbackViewModel(
                            goToLanding = {
                                TalletixApplication.Accessors.getRootTabbarActivity()?.navController?.setGraph(R.navigation.nav_graph)
                                TalletixApplication.Accessors.getRootTabbarActivity()?.navController?.navigate(
                                    R.id.action_global_to_landing, null, null
                                )
                            },
                            goToLogin = { navigateToLogin() },
                            goToGetStarted = { navigateToGetStarted() },
                            goToHome = { navigateToNavGraph() },
                        ) as T
                    }
                }
                // Most of these lambdas go straight to the navController. goToHome navigates with
                // a HomeDirections object and uses navOptionsWithPop instead of navOptions.
                DescriptorSet::class.java -> {
                    // The receiver here is navArgs, not mainNavigator, which is why goToGetStarted
                    // spells out downloader.mainNavigator.navigateToGetStarted().
                    with(downloader.mainNavigator.navArgs) {
                        // goToForgotPassword calls BundleFactory.create() on every invocation, so
                        // each navigation gets a bundle built at that moment rather than one
                        // shared instance.
                        DescriptorSet(
                            goToLoginFailed = {
                                TalletixApplication.Accessors.getRootTabbarActivity()?.navController?.navigate(
                                    R.id.navigation_login_failed, null,
                                    BaseCoordinator.navOptions()
                                )
                            },
                            goToForgotPassword = {
                                val args = (BundleFactory.create())
                                TalletixApplication.Accessors.getRootTabbarActivity()?.navController?.navigate(
                                    R.id.action_global_login_to_forgot_password, args,
                                    BaseCoordinator.navOptions()
                                )
                            },
                            goToGetStarted = { downloader.mainNavigator.navigateToGetStarted() },
                            goToHome = {
                                TalletixApplication.Accessors.getRootTabbarActivity()?.navController?.navigate(
                                    HomeDirections(),
                                    BaseCoordinator.navOptionsWithPop()
                                )
                            }
                        ) as T
                    }
                }
                // OnboardingViewModel gets eight routes sent straight to the navController, each
                // with no argument bundle and BaseCoordinator.navOptions(). It also gets three
                // routes, goToGetStarted, goToLogin and goToHome, that resolve against the
                // mainNavigator receiver.
                OnboardingViewModel::class.java -> {
                    with(downloader.mainNavigator) {
                        // navigate with an action id resolves that id from the current
                        // destination. If the current destination cannot reach it, Navigation
                        // throws IllegalArgumentException inside the lambda when it runs, which is
                        // outside this factory's try.
                        OnboardingViewModel(
                            goToAddPLCard = {
                                TalletixApplication.Accessors.getRootTabbarActivity()?.navController?.navigate(
                                    R.id.action_global_to_add_pl_card,
                                    null,
                                    BaseCoordinator.navOptions()
                                )
                            },
                            goToCreateAccount = {
                                TalletixApplication.Accessors.getRootTabbarActivity()?.navController?.navigate(
                                    R.id.action_global_to_create_account,
                                    null,
                                    BaseCoordinator.navOptions()
                                )
                            },
                            goToGetStarted = { navigateToGetStarted() },
                            goToAddEDU = {
                                TalletixApplication.Accessors.getRootTabbarActivity()?.navController?.navigate(
                                    R.id.action_global_to_add_edu,
                                    null,
                                    BaseCoordinator.navOptions()
                                )
                            },
                            goToFindPL = {
                                TalletixApplication.Accessors.getRootTabbarActivity()?.navController?.navigate(
                                    R.id.action_getStarted_to_find_pl,
                                    null,
                                    BaseCoordinator.navOptions()
                                )
                            },
                            goToFindPLSearch = {
                                TalletixApplication.Accessors.getRootTabbarActivity()?.navController?.navigate(
                                    R.id.action_find_pl_to_search_pl,
                                    null,
                                    BaseCoordinator.navOptions()
                                )
                            },
                            goToInstituteWebview = {
                                TalletixApplication.Accessors.getRootTabbarActivity()?.navController?.navigate(
                                    R.id.action_global_to_institute_webview,
                                    null,
                                    BaseCoordinator.navOptions()
                                )
                            },
                            goToAddCardWebview = {
                                TalletixApplication.Accessors.getRootTabbarActivity()?.navController?.navigate(
                                    R.id.action_global_to_add_card_webview,
                                    null,
                                    BaseCoordinator.navOptions()
                                )
                            },
                            goToFindEDU = {
                                TalletixApplication.Accessors.getRootTabbarActivity()?.navController?.navigate(
                                    R.id.action_getStarted_to_find_edu,
                                    null,
                                    BaseCoordinator.navOptions()
                                )
                            },
                            goToLogin = { navigateToLogin() },
                            goToHome = { navigateToNavGraph() }
                        ) as T
                    }
                }
                // MoreViewModel mixes settingsNavigator members, navigateToProfile and
                // navigateToLinkDevice, with two routes sent straight to the navController.
                MoreViewModel::class.java -> {
                    with(downloader.settingsNavigator) {
                        MoreViewModel(
                            showProfile = { navigateToProfile() },
                            showParentalControl = {
                                TalletixApplication.Accessors.getRootTabbarActivity()?.navController?.navigate(
                                    R.id.action_global_to_parental_control,
                                    null,
                                    BaseCoordinator.navOptions()
                                )
                            },
                            showLinkDevice = { navigateToLinkDevice() },
                            showSettings = {
                                TalletixApplication.Accessors.getRootTabbarActivity()?.navController?.navigate(
                                    R.id.action_goto_settings,
                                    null,
                                    BaseCoordinator.navOptions()
                                )
                            },
                        ) as T
                    }
                }
                // MovieDetailViewModel gets one lambda per entry point for each kind of target.
                // Trailer play, video play and video list each come in Movie, Browse, Home and
                // Search variants, and each variant builds its own directions object from the same
                // arguments.
                MovieDetailViewModel::class.java -> {
                    // Only goToVideoListDisplayMovie uses this receiver. The Browse and Home list
                    // variants name downloader.navigationActions and downloader.navigationHelper
                    // explicitly, and the Search variant navigates directly.
                    with(downloader.movieNavigator) {
                        // The four video-play lambdas apply !! to movieDetailModel. A null model
                        // therefore throws NullPointerException when the ViewModel invokes the
                        // lambda, not inside this factory's try, so these reporters never see it.
                        MovieDetailViewModel(
                            goToTrailerPlayMovie = { trailer ->
                                TalletixApplication.Accessors.getRootTabbarActivity()?.navController?.navigate(
                                    TrailerPlayArgs(trailer),
                                    BaseCoordinator.navOptions()
                                )
                            },
                            goToTrailerPlayBrowse = { trailer ->
                                TalletixApplication.Accessors.getRootTabbarActivity()?.navController?.navigate(
                                    TrailerDirectionsBrowse(trailer),
                                    BaseCoordinator.navOptions()
                                )
                            },
                            goToTrailerPlayHome = { trailer ->
                                TalletixApplication.Accessors.getRootTabbarActivity()?.navController?.navigate(
                                    TrailerPlayNavArgs(trailer),
                                    BaseCoordinator.navOptions()
                                )
                            },
                            goToTrailerPlaySearch = { trailer ->
                                TalletixApplication.Accessors.getRootTabbarActivity()?.navController?.navigate(
                                    TrailerDirectionsSearch(trailer),
                                    BaseCoordinator.navOptions()
                                )
                            },
                            goToVideoPlayMovie = { videoItem, movieDetailModel ->
                                TalletixApplication.Accessors.getRootTabbarActivity()?.navController?.navigate(
                                    VideoDirectionsVideo(movieDetailModel!!, videoItem),
                                    BaseCoordinator.navOptions()
                                )
                            },
                            goToVideoPlayBrowse = { videoItem, movieDetailModel ->
                                TalletixApplication.Accessors.getRootTabbarActivity()?.navController?.navigate(
                                    ActionGlobalToVideoPlayArgs(movieDetailModel!!, videoItem),
                                    BaseCoordinator.navOptions()
                                )
                            },
                            goToVideoPlayHome = { videoItem, movieDetailModel ->
                                TalletixApplication.Accessors.getRootTabbarActivity()?.navController?.navigate(
                                    VideoDirectionsHome(movieDetailModel!!, videoItem),
                                    BaseCoordinator.navOptions()
                                )
                            },
                            goToVideoPlaySearch = { videoItem, movieDetailModel ->
                                TalletixApplication.Accessors.getRootTabbarActivity()?.navController?.navigate(
                                    VideoDirectionsSearch(movieDetailModel!!, videoItem),
                                    BaseCoordinator.navOptions()
                                )
                            },
                            goToVideoListDisplayMovie = { uuid, title, idType ->
                                navigateToVideoListDisplay(uuid, title, idType)
                            },
                            goToVideoListDisplayBrowse = { uuid, title, idType ->
                                downloader.navigationActions.openTitleShelf(uuid, title, idType)
                            },
                            goToVideoListDisplayHome = { uuid, title, idType ->
                                downloader.navigationHelper.navigateToPersonOrPlaylist(uuid, title, idType)
                            },
                            goToVideoListDisplaySearch = { uuid, title, idType ->
                                TalletixApplication.Accessors.getRootTabbarActivity()?.navController?.navigate(
                                    ActionGlobalToVideoListDisplay(uuid, title, idType),
                                    BaseCoordinator.navOptions()
                                )
                            },
                        ) as T
                    }
                }
                // these ViewModels take no constructor arguments
                PlayerViewModel::class.java -> {
                    // downloader is read before the when, so even these no-argument branches
                    // require TalletixApplication.instance.downloader to be readable.
                    PlayerViewModel() as T
                }
                ScopeHolder2::class.java -> {
                    ScopeHolder2() as T
                }
                // SearchViewModel and ConflatedSource further down receive identical
                // navigationHelper wiring: term, category and person-or-playlist navigation.
                SearchViewModel::class.java -> {
                    // The lambda's third parameter, named url here, is forwarded unchanged as the
                    // third argument of navigateToPersonOrPlaylist. MovieDetailViewModel's Home
                    // list variant fills that same position with idType.
                    with(downloader.navigationHelper) {
                        SearchViewModel(
                            onTermClicked = { id -> navigateToTerm(id) },
                            onCategoryClicked = { id -> navigateToCategoryShelf(id) },
                            onVideoListClicked = { uuid, title, url ->
                                navigateToPersonOrPlaylist(uuid, title, url)
                            }
                        ) as T
                    }
                }

                // openTermShelves is called through NavigationActions by type name, not through
                // the bound navigationActions instance. openTitleShelf, by contrast, resolves
                // against the receiver.
                BrowseShelfViewModel2::class.java -> {
                    with(downloader.navigationActions) {
                        BrowseShelfViewModel2(
                            openTermShelves = { item -> NavigationActions.openTermShelves(item) },
                            openTitleShelf = {
                                    uuid,
                                    title,
                                    idType -> openTitleShelf(uuid, title, idType)
                            },
                        ) as T
                    }
                }

                // HomeShelfViewModel and CategoryListViewModel get the same three movieNavigator
                // routes as separate lambdas, so changing one branch leaves the other as it was.
                HomeShelfViewModel::class.java -> {
                    with(downloader.movieNavigator) {
                        // onMovieDetail and onCategoryShelf take only an id, and
                        // onVideoListDisplay passes uuid, title and idType to movieNavigator
                        // unchanged.
                        HomeShelfViewModel(
                            onMovieDetail = { id -> navigateToMovieDetail(id) },
                            onCategoryShelf = { id -> navigateToCategoryShelf(id) },
                            onVideoListDisplay = { uuid, title, idType ->
                                navigateToVideoListDisplay(uuid, title, idType)
                            }
                        ) as T
                    }
                }
                CategoryListViewModel::class.java -> {
                    with(downloader.movieNavigator) {
                        CategoryListViewModel(
                            onMovieDetail = { id -> navigateToMovieDetail(id) },
                            onCategoryShelf = { id -> navigateToCategoryShelf(id) },
                            onVideoListDisplay = { uuid, title, idType ->
                                navigateToVideoListDisplay(uuid, title, idType)
                            }
                        ) as T
                    }
                }
                // BrowseShelfViewModel and FeaturedViewModel share identical navigationActions
                // wiring: shelf by id, category shelf and title shelf.
                BrowseShelfViewModel::class.java -> {
                    with(downloader.navigationActions) {
                        BrowseShelfViewModel(
                            onShelfById = { id -> openShelfById(id) },
                            onCategoryShelf = { id -> openCategoryShelf(id) },
                            onTitleShelf = { uuid, title, idType ->
                                openTitleShelf(uuid, title, idType)
                            }
                        ) as T
                    }
                }
                FeaturedViewModel::class.java -> {
                    with(downloader.navigationActions) {
                        FeaturedViewModel(
                            onShelfById = { id -> openShelfById(id) },
                            onCategoryShelf = { id -> openCategoryShelf(id) },
                            onTitleShelf = { uuid, title, idType ->
                                openTitleShelf(uuid, title, idType)
                            }
                        ) as T
                    }
                }
                // Same navigationHelper wiring as SearchViewModel above, built as a separate set
                // of lambdas.
                ConflatedSource::class.java -> {
                    with(downloader.navigationHelper) {
                        ConflatedSource(
                            onTermClicked = { id -> navigateToTerm(id) },
                            onCategoryClicked = { id -> navigateToCategoryShelf(id) },
                            onVideoListClicked = { uuid, title, url ->
                                navigateToPersonOrPlaylist(uuid, title, url)
                            }
                        ) as T
                    }
                }
                // The single route builds SearchMovieDetailDirections and navigates through the
                // root activity's navController. TitleDetailViewModel uses the same call for
                // onSearchMovieDetail.
                MovieDetailViewModel2::class.java -> {
                    with(downloader.searchNavigator) {
                        MovieDetailViewModel2(
                            onMovieDetail = { videoId ->
                                TalletixApplication.Accessors.getRootTabbarActivity()?.navController?.navigate(
                                    SearchMovieDetailDirections(videoId),
                                    BaseCoordinator.navOptions()
                                )
                            }
                        ) as T
                    }
                }
                // Built with no arguments, as is ErrorViewModel below.
                ContinueWatchingViewModel::class.java -> {
                    ContinueWatchingViewModel() as T
                }
                ErrorViewModel::class.java -> {
                    ErrorViewModel() as T
                }
                // Four nested with blocks make the members of all four navigators callable without
                // qualification inside the constructor call.
                TitleDetailViewModel::class.java -> {
                    with(downloader.movieNavigator) {
                        with(downloader.navigationActions) {
                            with(downloader.navigationHelper) {
                                with(downloader.searchNavigator) {
                                    // Kotlin resolves an unqualified call against the innermost
                                    // receiver first. A matching navigateToMovieDetail or
                                    // openShelfById on searchNavigator or navigationHelper would
                                    // therefore be called instead of the movieNavigator or
                                    // navigationActions member, and reordering these blocks can
                                    // change which one runs.
                                    TitleDetailViewModel(
                                        onMovieDetail = { videoId -> navigateToMovieDetail(videoId) },
                                        onShelfById = { id -> openShelfById(id) },
                                        onTermClicked = { id -> navigateToTerm(id) },
                                        onSearchMovieDetail = { id ->
                                            TalletixApplication.Accessors.getRootTabbarActivity()?.navController?.navigate(
                                                SearchMovieDetailDirections(id),
                                                BaseCoordinator.navOptions()
                                            )
                                        }
                                    ) as T
                                }
                            }
                        }
                    }
                }
                // ChromecastPlayViewModel, AuthInstituteViewModel and SessionViewModel are built
                // with no arguments. As with every branch, the class still needs a providers
                // entry, or the provider check above ends the request before the when is reached.
                ChromecastPlayViewModel::class.java -> {
                    ChromecastPlayViewModel() as T
                }
                AuthInstituteViewModel::class.java -> {
                    AuthInstituteViewModel() as T
                }
                SessionViewModel::class.java -> {
                    SessionViewModel() as T
                }
                else -> throw IllegalArgumentException("No ViewModel registered for $modelClass")
            }
        } catch (ex: Exception) {
            // The exception is passed to both reporters before it is rethrown, so both see every
            // construction failure.
            CrashReporter.report(ex)
            CrashReporter2.log(ex)
            // Rethrowing the same instance keeps its type and stack trace. Only Exception
            // subclasses are caught, so an Error thrown during construction skips both reporters.
            throw ex
        }
    }

    /**
     * Ignores extras and delegates, so nothing the caller supplies there, such as a
     * SavedStateHandle source, reaches the constructed ViewModels. Both overloads therefore
     * resolve and build identically.
     */
    override fun <T: ViewModel> create(
        modelClass: Class<T>,
        extras: CreationExtras
    ): T = create(modelClass)
}
