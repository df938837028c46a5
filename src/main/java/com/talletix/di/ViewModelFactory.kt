/*
 * Builds the app's ViewModels, each wired with navigation callbacks taken from the tab and
 * onboarding coordinators reachable from the application's root tab bar coordinator. Both
 * overloads that take creation extras drop the extras and end in create(Class), so every request
 * follows one path: check the injected provider map, read the root coordinator, then pick a
 * hard-coded constructor by exact class. The provider map decides only whether a class is known;
 * the instance itself always comes from the when branch. Adding a ViewModel therefore needs both a
 * map binding and a branch here.
 */
package com.talletix.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

import com.talletix.BrowseSeeMoreShelfVM
import com.talletix.BrowseShelfViewModel
import com.talletix.ChromecastPlayViewModel
import com.talletix.HomeSeeMoreShelfVM
import com.talletix.HomeShelfViewModel
import com.talletix.TalletixApplication
import com.talletix.coordinators.BrowseTabCoordinator
import com.talletix.SearchSeeMoreShelfVM
import com.talletix.TrailerPlayViewModel
import com.talletix.VideoListDisplayViewModel
import com.talletix.ui.browse.BrowseViewModel
import com.talletix.ui.home.MovieDetailViewModel
import com.talletix.ui.more.AuthInstituteViewModel
import com.talletix.ui.more.MoreViewModel
import com.talletix.ui.more.SettingsViewModel
import com.talletix.ui.mylist.ContinueWatchingViewModel
import com.talletix.ui.mylist.MyListViewModel
import com.talletix.ui.mylist.WatchlistViewModel
import com.talletix.ui.onboarding.OnboardingViewModel
import com.talletix.ui.onboarding.landing.LandingViewModel
import com.talletix.ui.onboarding.login.LoginViewModel
import com.talletix.ui.player.PlayerViewModel
import com.talletix.ui.search.SearchViewModel

import io.sentry.Sentry

import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton

import kotlin.reflect.KClass

@Singleton
class ViewModelFactory @Inject constructor(
    val providers: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>
) : ViewModelProvider.Factory {
    /**
     * Kotlin-class overload that unwraps to the Java class and passes the extras on, where the
     * next overload discards them.
     */
    fun <T: ViewModel> create(modelClass: KClass<T>, creationExtras: CreationExtras): T {
        return this.create(modelClass.java, creationExtras)
    }

    /**
     * Extras are ignored, so nothing a ViewModelProvider puts into CreationExtras reaches the
     * constructors below.
     */
    override fun <T: ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        return create(modelClass)
    }

    /**
     * The unchecked cast of the when result to T relies on each branch building the very class it
     * matched.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The exact key is tried first; otherwise the lookup takes the first entry whose key is
        // modelClass or a subtype of it, and which entry counts as first follows the map's
        // iteration order. For example, a request for ViewModel::class.java finds some entry this
        // way, but the when below has no branch for that base class, so it ends in the else branch
        // and throws IllegalArgumentException.
        val provider = providers[modelClass]
            ?: providers.entries.firstOrNull { modelClass.isAssignableFrom(it.key) }?.value
        // A class with no matching key is reported to Sentry by name, and the method returns
        // before the root coordinator is read or any constructor runs.
        if (provider == null) {
            Sentry.captureMessage("Unknown model class $modelClass")
            return null as T
        }
        // The root coordinator is read on every call rather than cached, so each ViewModel is
        // wired to the coordinators the root exposes at the moment it is created.
        val rootCoordinator = TalletixApplication.instance.rootTabbarCoordinator

        try {
            // Branches match by Class equality, so a subclass of a listed ViewModel lands in the
            // else branch even when the provider lookup above succeeded.
            return when (modelClass) {
                LandingViewModel::class.java -> {
                    // Bound method references capture this coordinator object. If the root later
                    // exposes a different onboarding coordinator, this ViewModel keeps calling the
                    // one read here.
                    val coordinator = rootCoordinator.onboardingCoordinator
                    LandingViewModel(
                        coordinator::navigateToLanding,
                        coordinator::navigateToLogin,
                        coordinator::navigateToGetStarted,
                        coordinator::completeOnboarding
                    )
                }
                LoginViewModel::class.java  -> {
                    val coordinator = rootCoordinator.onboardingCoordinator
                    // navigateToGetStarted comes from the onboarding coordinator, the other callbacks
                    // from its login child.
                    val loginCoordinator = coordinator.loginCoordinator
                    LoginViewModel(
                        loginCoordinator::navigateToLoginFailed,
                        loginCoordinator::navigateToForgotPassword,
                        coordinator::navigateToGetStarted,
                        LoginNavigateToHome(loginCoordinator)
                    )
                }
                // Eleven callbacks, all from the onboarding coordinator. They are positional, so
                // their order must match the constructor's parameter order.
                OnboardingViewModel::class.java -> {
                    val coordinator = rootCoordinator.onboardingCoordinator
                    OnboardingViewModel(
                        coordinator::navigateToAddPLCard,
                        coordinator::navigateToCreateAccount,
                        coordinator::navigateToGetStarted,
                        coordinator::navigateToAddEDU,
                        coordinator::navigateToFindPL,
                        coordinator::navigateToFindPLSearch,
                        coordinator::navigateToInstituteWebview,
                        coordinator::navigateToAddCardWebview,
                        coordinator::navigateToFindEDU,
                        coordinator::navigateToLogin,
                        coordinator::completeOnboarding
                    )
                }
                MoreViewModel::class.java -> {
                    val coordinator = rootCoordinator.moreTabCoordinator
                    MoreViewModel(
                        coordinator::navigateToProfile,
                        coordinator::navigateToParentalControl,
                        coordinator::navigateToLinkDevice,
                        coordinator::navigateToSettings
                    )
                }
                // Uses the same More tab coordinator object as MoreViewModel, each read fresh from
                // the root at creation time.
                SettingsViewModel::class.java -> {
                    val coordinator = rootCoordinator.moreTabCoordinator
                    SettingsViewModel(
                        coordinator::navigateToParentalSettings,
                        coordinator::navigateToAboutKidsSettings
                    )
                }
                // Sixteen positional callbacks in four groups of four: detail wrappers, play
                // actions, video list display, then app rating. Each group is ordered home,
                // browse, search, my list. Arguments of the same function type can be swapped
                // without a compile error, which would send one tab's navigation through another
                // tab's coordinator. Only the my list entry of the video list group is a wrapper
                // rather than a method reference.
                MovieDetailViewModel::class.java -> {
                    val myListTabCoordinator = rootCoordinator.myListTabCoordinator
                    val searchTabCoordinator = rootCoordinator.searchTabCoordinator
                    val browseTabCoordinator = rootCoordinator.browseTabCoordinator
                    val homeTabCoordinator = rootCoordinator.homeTabCoordinator
                    MovieDetailViewModel(
                        ViewModelFactoryCreate26(homeTabCoordinator),
                        ViewModelFactoryCreate27(browseTabCoordinator),
                        ViewModelFactoryCreate28(searchTabCoordinator),
                        ViewModelFactoryCreate29(myListTabCoordinator),
                        MovieDetailArgLambda(homeTabCoordinator),
                        BrowseVideoPlayAction(browseTabCoordinator),
                        SearchVideoPlayAction(searchTabCoordinator),
                        MyListVideoPlayAction(myListTabCoordinator),
                        homeTabCoordinator::navigateToVideoListDisplay,
                        browseTabCoordinator::navigateToVideoListDisplay,
                        searchTabCoordinator::navigateToVideoListDisplay,
                        MyListVideoListDisplayAction(myListTabCoordinator),
                        homeTabCoordinator::navigateToAppRating,
                        browseTabCoordinator::navigateToAppRating,
                        searchTabCoordinator::navigateToAppRating,
                        myListTabCoordinator::navigateToAppRating
                    )
                }
                // These take no constructor arguments and get no coordinator callbacks, though the
                // root coordinator was still read above.
                PlayerViewModel::class.java -> PlayerViewModel()
                TrailerPlayViewModel::class.java -> TrailerPlayViewModel()
                SearchViewModel::class.java -> {
                    val coordinator = rootCoordinator.searchTabCoordinator
                    SearchViewModel(
                        coordinator::navigateToMovieDetail,
                        coordinator::navigateToVideoListDisplay,
                        SearchNavigateToCategoryShelf(coordinator)
                    )
                }
                // The first callback is a companion function, so unlike the second it is not tied
                // to the browse coordinator instance read here.
                BrowseViewModel::class.java -> {
                    val coordinator = rootCoordinator.browseTabCoordinator
                    BrowseViewModel(
                        BrowseTabCoordinator.Companion::navigateToBrowseShelves,
                        coordinator::navigateToVideoListDisplay
                    )
                }
                // Differs from HomeSeeMoreShelfVM below only in the category shelf callback: this
                // one gets HomeNavigateToCategoryShelf, the other gets
                // HomeNavigateToCategoryShelfAlt.
                HomeShelfViewModel::class.java -> {
                    val coordinator = rootCoordinator.homeTabCoordinator
                    HomeShelfViewModel(
                        coordinator::navigateToMovieDetail,
                        HomeNavigateToCategoryShelf(coordinator),
                        coordinator::navigateToVideoListDisplay,
                        coordinator::navigateToAppRating
                    )
                }
                HomeSeeMoreShelfVM::class.java -> {
                    val coordinator = rootCoordinator.homeTabCoordinator
                    HomeSeeMoreShelfVM(
                        coordinator::navigateToMovieDetail,
                        HomeNavigateToCategoryShelfAlt(coordinator),
                        coordinator::navigateToVideoListDisplay,
                        coordinator::navigateToAppRating
                    )
                }
                // The browse shelf and its see-more variant below receive identical method
                // references from the same coordinator.
                BrowseShelfViewModel::class.java -> {
                    val coordinator = rootCoordinator.browseTabCoordinator
                    BrowseShelfViewModel(
                        coordinator::navigateToMovieDetail,
                        coordinator::navigateToCategoryShelf,
                        coordinator::navigateToVideoListDisplay,
                        coordinator::navigateToAppRating
                    )
                }
                BrowseSeeMoreShelfVM::class.java -> {
                    val coordinator = rootCoordinator.browseTabCoordinator
                    BrowseSeeMoreShelfVM(
                        coordinator::navigateToMovieDetail,
                        coordinator::navigateToCategoryShelf,
                        coordinator::navigateToVideoListDisplay,
                        coordinator::navigateToAppRating
                    )
                }
                // Uses the same SearchNavigateToCategoryShelf wrapper type as SearchViewModel.
                // Each branch builds its own instance around the search coordinator.
                SearchSeeMoreShelfVM::class.java -> {
                    val coordinator = rootCoordinator.searchTabCoordinator
                    SearchSeeMoreShelfVM(
                        coordinator::navigateToMovieDetail,
                        SearchNavigateToCategoryShelf(coordinator),
                        coordinator::navigateToVideoListDisplay,
                        coordinator::navigateToAppRating
                    )
                }
                // The only callback is a wrapper around the my list coordinator.
                // VideoListDisplayViewModel below uses a different wrapper,
                // MyListTabNavigateToMovieDetailSecond.
                MyListViewModel::class.java -> {
                    val myListTabCoordinator = rootCoordinator.myListTabCoordinator
                    MyListViewModel(
                        MyListTabNavigateToMovieDetail(myListTabCoordinator)
                    )
                }
                ContinueWatchingViewModel::class.java -> ContinueWatchingViewModel()
                WatchlistViewModel::class.java -> WatchlistViewModel()
                // Four movie detail callbacks, one per tab in home, browse, search, my list order.
                // As in the other branches, my list goes through a wrapper object.
                VideoListDisplayViewModel::class.java -> {
                    val homeTabCoordinator = rootCoordinator.homeTabCoordinator
                    val browseTabCoordinator = rootCoordinator.browseTabCoordinator
                    val searchTabCoordinator = rootCoordinator.searchTabCoordinator
                    val myListTabCoordinator = rootCoordinator.myListTabCoordinator
                    VideoListDisplayViewModel(
                        homeTabCoordinator::navigateToMovieDetail,
                        browseTabCoordinator::navigateToMovieDetail,
                        searchTabCoordinator::navigateToMovieDetail,
                        MyListTabNavigateToMovieDetailSecond(myListTabCoordinator)
                    )
                }
                ChromecastPlayViewModel::class.java -> ChromecastPlayViewModel()
                AuthInstituteViewModel::class.java -> AuthInstituteViewModel()
                // Referenced by its full package name, since it is not among the imports.
                com.talletix.ui.more.SessionViewModel::class.java -> com.talletix.ui.more.SessionViewModel()
                else -> throw IllegalArgumentException("No ViewModel registered for $modelClass")
            } as T
        } catch (e: Exception) {
            // Also catches the IllegalArgumentException from the else branch and any constructor
            // failure; each is sent to Sentry and printed, then rethrown.
            Sentry.captureException(e)
            e.printStackTrace()
            // Rethrown after reporting, so the ViewModelProvider caller still receives the
            // original exception.
            throw e
        }
    }
}
