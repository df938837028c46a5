/*
 * Builds the object graph for the application, its tabbed RootTabbarActivity and its screens,
 * using dagger.android injectors that are looked up by class. builder().build() makes one
 * AppComponentImpl. That component wires navigation and callback providers into view-model
 * factories, keys them by class, and wraps one ViewModelFactory over that map in a DoubleCheck.
 * Injecting TalletixApplication installs a dispatcher that knows only RootTabbarActivity.
 * Injecting that activity makes a RootTabbarActivitySubcomponentImpl, whose 50-entry map leads
 * each screen class to a factory or builder. Each screen injector either sets the shared
 * ViewModelFactory or sets nothing, and all of them reach it through the one app component.
 */
package com.talletix.di;

import com.google.common.collect.ImmutableMap;
import com.talletix.AddLibraryFAQFragment;
import com.talletix.AppRatingFragment;
import com.talletix.BrowseSeeMoreShelfVM;
import com.talletix.BrowseSeeMoreShelfVM_Factory;
import com.talletix.BrowseShelfViewModel;
import com.talletix.BrowseShelfViewModel_Factory;
import com.talletix.CategoryShelfFragment;
import com.talletix.ChromecastPlayViewModel;
import com.talletix.ChromecastPlayViewModel_Factory;
import com.talletix.HomeSeeMoreShelfVM;
import com.talletix.HomeSeeMoreShelfVM_Factory;
import com.talletix.HomeShelfViewModel;
import com.talletix.HomeShelfViewModel_Factory;
import com.talletix.MobileFAQFragment;
import com.talletix.RootTabbarActivity;
import com.talletix.SearchSeeMoreShelfVM;
import com.talletix.SearchSeeMoreShelfVM_Factory;
import com.talletix.TalletixApplication;
import com.talletix.TrailerPlayFragment;
import com.talletix.TrailerPlayViewModel;
import com.talletix.TrailerPlayViewModel_Factory;
import com.talletix.VideoListDisplayFragment;
import com.talletix.VideoListDisplayViewModel;
import com.talletix.VideoListDisplayViewModel_Factory;
import com.talletix.VideoSettingsFragment;
import com.talletix.ui.browse.BrowseFragment;
import com.talletix.ui.browse.BrowseViewModel;
import com.talletix.ui.browse.BrowseViewModel_Factory;
import com.talletix.ui.home.BaseFragment;
import com.talletix.ui.home.MovieDetailFragment;
import com.talletix.ui.home.MovieDetailViewModel;
import com.talletix.ui.home.MovieDetailViewModel_Factory;
import com.talletix.ui.more.AboutTalletixKidsFragment;
import com.talletix.ui.more.AuthInstituteViewModel;
import com.talletix.ui.more.AuthInstituteViewModel_Factory;
import com.talletix.ui.more.CreateNewPinFragment;
import com.talletix.ui.more.DebugMenuFragment;
import com.talletix.ui.more.DeleteAccountFragment;
import com.talletix.ui.more.LinkDeviceFragment;
import com.talletix.ui.more.MembershipsFragment;
import com.talletix.ui.more.MoreFragment;
import com.talletix.ui.more.MoreViewModel;
import com.talletix.ui.more.MoreViewModel_Factory;
import com.talletix.ui.more.NpsSurveyFragment;
import com.talletix.ui.more.ParentalControlSettingsFragment;
import com.talletix.ui.more.ParentalControlsFragment;
import com.talletix.ui.more.ProfileFragment;
import com.talletix.ui.more.SettingsAppFragment;
import com.talletix.ui.more.SettingsViewModel;
import com.talletix.ui.more.SettingsViewModel_Factory;
import com.talletix.ui.more.VideoQualityFragment;
import com.talletix.ui.mylist.ContinueWatchingFragment;
import com.talletix.ui.mylist.ContinueWatchingViewModel;
import com.talletix.ui.mylist.ContinueWatchingViewModel_Factory;
import com.talletix.ui.mylist.MyListBottomSheet;
import com.talletix.ui.mylist.MyListViewModel;
import com.talletix.ui.mylist.MyListViewModel_Factory;
import com.talletix.ui.mylist.MyListsFragment;
import com.talletix.ui.mylist.WatchlistFragment;
import com.talletix.ui.mylist.WatchlistViewModel;
import com.talletix.ui.mylist.WatchlistViewModel_Factory;
import com.talletix.ui.onboarding.BaseLoginFragment;
import com.talletix.ui.onboarding.CantFindRequestSentFragment;
import com.talletix.ui.onboarding.CantFindYourPlaceFragment;
import com.talletix.ui.onboarding.CreateAccountFragment;
import com.talletix.ui.onboarding.OnboardingViewModel;
import com.talletix.ui.onboarding.OnboardingViewModel_Factory;
import com.talletix.ui.onboarding.edu.AddEDUFragment;
import com.talletix.ui.onboarding.edu.FindEDUFragment;
import com.talletix.ui.onboarding.landing.GetStartedFragment;
import com.talletix.ui.onboarding.landing.LandingFragment;
import com.talletix.ui.onboarding.landing.LandingViewModel;
import com.talletix.ui.onboarding.landing.LandingViewModel_Factory;
import com.talletix.ui.onboarding.landing.SplashViewFragment;
import com.talletix.ui.onboarding.login.ForgotPasswordFragment;
import com.talletix.ui.onboarding.login.LoginFailedActionFragment;
import com.talletix.ui.onboarding.login.LoginFragment;
import com.talletix.ui.onboarding.login.LoginViewModel;
import com.talletix.ui.onboarding.login.LoginViewModel_Factory;
import com.talletix.ui.onboarding.pl.AddCardWebviewFragment;
import com.talletix.ui.onboarding.pl.AddPLCardFragment;
import com.talletix.ui.onboarding.pl.FindPLFragment;
import com.talletix.ui.onboarding.pl.FindPLSearchBarFragment;
import com.talletix.ui.onboarding.pl.InstituteWebviewFragment;
import com.talletix.ui.player.PlayerFragment;
import com.talletix.ui.player.PlayerSettingsBottomSheet;
import com.talletix.ui.player.PlayerViewModel;
import com.talletix.ui.player.PlayerViewModel_Factory;
import com.talletix.ui.search.SearchFilterBottomSheet;
import com.talletix.ui.search.SearchFragment;
import com.talletix.ui.search.SearchViewModel;
import com.talletix.ui.search.SearchViewModel_Factory;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Map;

import unnamed.VideoPlayedErrorFragment;

/**
 * Has no fields of its own. It is the entry point, through builder(), and the namespace for the
 * component, the activity subcomponent, and one injector-factory (or builder) and injector pair
 * per screen class.
 */
public final class DaggerAppComponent {

    /**
     * Returns a fresh Builder on every call. Builder has no state, so two builds give two separate
     * components, each with its own DoubleCheck and therefore its own ViewModelFactory instance.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Carries no settings, so build() needs no earlier calls and can be called any number of
     * times.
     */
    public static final class Builder implements AppComponent.Builder {
        @Override
        public AppComponent build() {
            // Makes a new AppModule and a new component on every call. Nothing is cached at this
            // level, so a caller that wants one shared graph must keep the returned component.
            return new AppComponentImpl(new AppModule());
        }
    }

    /**
     * Holds the app-wide bindings. Every field is final and is set either by a field initialiser
     * or in the constructor. Each subcomponent keeps a reference to this object rather than copies
     * of its providers, so a binding changed here reaches every screen that reads it.
     */
    public static final class AppComponentImpl implements AppComponent {
        /**
         * The anonymous Provider below needs the component, but inside it this would mean the
         * anonymous object. Field initialisers run in textual order, so self is assigned before
         * that provider exists and long before its get() can run.
         */
        public final AppComponentImpl self = this;

        /**
         * Not memoised: each get() returns a new RootTabbarActivitySubcomponentFactory. The same
         * provider object is the RootTabbarActivity entry both in the application's dispatcher and
         * in the activity subcomponent's own map.
         */
        public final Provider<ActivityBuildersModule_ContributeRootTabbarActivity.RootTabbarActivitySubcomponent.Factory> rootTabbarActivitySubcomponentFactoryProvider =
                new Provider<ActivityBuildersModule_ContributeRootTabbarActivity.RootTabbarActivitySubcomponent.Factory>() {
                    @Override
                    public ActivityBuildersModule_ContributeRootTabbarActivity.RootTabbarActivitySubcomponent.Factory get() {
                        // The factory's create() returns a new RootTabbarActivitySubcomponentImpl.
                        // So each activity injection builds a fresh set of 49 screen providers,
                        // while the app-wide providers stay shared through self.
                        return new RootTabbarActivitySubcomponentFactory(self);
                    }
                };

        /**
         * This and the other view-model factory fields are assigned once in the constructor, and
         * the same objects then go into the view-model map. A field and its map entry are
         * therefore one provider, not two. None of them is wrapped in DoubleCheck here, so this
         * component adds no caching of view models.
         */
        public final OnboardingViewModel_Factory onboardingViewModelFactory;

        public final LoginViewModel_Factory loginViewModelFactory;

        public final LandingViewModel_Factory landingViewModelFactory;

        public final SettingsViewModel_Factory settingsViewModelFactory;

        public final MoreViewModel_Factory moreViewModelFactory;

        public final HomeShelfViewModel_Factory homeShelfViewModelFactory;

        public final HomeSeeMoreShelfVM_Factory homeSeeMoreShelfVMFactory;

        public final BrowseShelfViewModel_Factory browseShelfViewModelFactory;

        public final BrowseSeeMoreShelfVM_Factory browseSeeMoreShelfVMFactory;

        public final SearchSeeMoreShelfVM_Factory searchSeeMoreShelfVMFactory;

        public final SearchViewModel_Factory searchViewModelFactory;

        public final BrowseViewModel_Factory browseViewModelFactory;

        public final VideoListDisplayViewModel_Factory videoListDisplayViewModelFactory;

        public final MovieDetailViewModel_Factory movieDetailViewModelFactory;

        public final MyListViewModel_Factory myListViewModelFactory;

        /**
         * Wraps ViewModelFactory construction in DoubleCheck. The first get() builds it from the
         * view-model map, and every later get() returns that same instance. This is how the
         * activity and every screen that receives a factory end up sharing one object.
         */
        public final Provider<ViewModelFactory> viewModelFactoryProvider;

        @SuppressWarnings("unchecked")
        public AppComponentImpl(AppModule module) {
            // One provider instance fills every callback slot below. That is 11 for onboarding, 4
            // each for login, landing and more, 2 for settings, one for each of the five
            // shelf-style models, and 4 for movie detail. Whatever its get() yields is what each
            // of those parameters receives.
            AppModule_ProvideCallBackFactory callBackFactory = new AppModule_ProvideCallBackFactory();
            // Arguments are positional: the factory's parameter order decides which slot each
            // provider fills. All 11 slots take the same callback provider, so a new parameter
            // needs a provider added at the matching index.
            onboardingViewModelFactory = new OnboardingViewModel_Factory(
                    callBackFactory,
                    callBackFactory,
                    callBackFactory,
                    callBackFactory,
                    callBackFactory,
                    callBackFactory,
                    callBackFactory,
                    callBackFactory,
                    callBackFactory,
                    callBackFactory,
                    callBackFactory);
            // LoginViewModel, LandingViewModel, SettingsViewModel and MoreViewModel take only the
            // one callback provider. Their factories get it in 4, 4, 2 and 4 slots respectively,
            // so every slot of these four factories receives the same binding.
            loginViewModelFactory = new LoginViewModel_Factory(
                    callBackFactory,
                    callBackFactory,
                    callBackFactory,
                    callBackFactory);
            landingViewModelFactory = new LandingViewModel_Factory(
                    callBackFactory,
                    callBackFactory,
                    callBackFactory,
                    callBackFactory);
            settingsViewModelFactory = new SettingsViewModel_Factory(
                    callBackFactory,
                    callBackFactory);
            moreViewModelFactory = new MoreViewModel_Factory(
                    callBackFactory,
                    callBackFactory,
                    callBackFactory,
                    callBackFactory);
            // These navigation providers are created once and reused. goToMovieDetailFactory feeds
            // eight of the view-model factories below, and goToVideoListDisplayFactory feeds
            // another eight.
            AppModule_GoToMovieDetailFactory goToMovieDetailFactory = new AppModule_GoToMovieDetailFactory();
            AppModule_GoToVideoListDisplayFactory goToVideoListDisplayFactory = new AppModule_GoToVideoListDisplayFactory();
            // Shelf order: the movie-detail provider fills the first two slots, the video-list
            // provider the third, and the callback the fourth. The four factories that follow use
            // the same order, so these five view models are wired alike.
            homeShelfViewModelFactory = new HomeShelfViewModel_Factory(
                    goToMovieDetailFactory,
                    goToMovieDetailFactory,
                    goToVideoListDisplayFactory,
                    callBackFactory);
            homeSeeMoreShelfVMFactory = new HomeSeeMoreShelfVM_Factory(
                    goToMovieDetailFactory,
                    goToMovieDetailFactory,
                    goToVideoListDisplayFactory,
                    callBackFactory);
            browseShelfViewModelFactory = new BrowseShelfViewModel_Factory(
                    goToMovieDetailFactory,
                    goToMovieDetailFactory,
                    goToVideoListDisplayFactory,
                    callBackFactory);
            browseSeeMoreShelfVMFactory = new BrowseSeeMoreShelfVM_Factory(
                    goToMovieDetailFactory,
                    goToMovieDetailFactory,
                    goToVideoListDisplayFactory,
                    callBackFactory);
            searchSeeMoreShelfVMFactory = new SearchSeeMoreShelfVM_Factory(
                    goToMovieDetailFactory,
                    goToMovieDetailFactory,
                    goToVideoListDisplayFactory,
                    callBackFactory);
            // Unlike the shelf factories, this one puts the video-list provider in the middle
            // slot, between two movie-detail providers, and passes no callback. Copying the shelf
            // order here would put the wrong provider in slot two.
            searchViewModelFactory = new SearchViewModel_Factory(
                    goToMovieDetailFactory,
                    goToVideoListDisplayFactory,
                    goToMovieDetailFactory);
            // Made just before BrowseViewModel_Factory, its only user, where it fills the first
            // slot ahead of the video-list provider.
            AppModule_GoToBrowseShelfFactory goToBrowseShelfFactory = new AppModule_GoToBrowseShelfFactory();
            browseViewModelFactory = new BrowseViewModel_Factory(
                    goToBrowseShelfFactory,
                    goToVideoListDisplayFactory);
            // All four slots take the movie-detail provider; no video-list or callback provider is
            // passed to this factory.
            videoListDisplayViewModelFactory = new VideoListDisplayViewModel_Factory(
                    goToMovieDetailFactory,
                    goToMovieDetailFactory,
                    goToMovieDetailFactory,
                    goToMovieDetailFactory);
            // These two argument providers are created here, next to their only user,
            // MovieDetailViewModel_Factory below.
            AppModule_GetVideoModelArgLambdaFactory videoModelArgLambdaFactory = new AppModule_GetVideoModelArgLambdaFactory();
            AppModule_GetMovieDetailArgLambdaFactory movieDetailArgLambdaFactory = new AppModule_GetMovieDetailArgLambdaFactory();
            // Sixteen slots in four runs of four: video-model argument, movie-detail argument,
            // video-list navigation, then callback. The runs end at slots 4, 8 and 12, so
            // inserting a parameter anywhere shifts every slot after it.
            movieDetailViewModelFactory = new MovieDetailViewModel_Factory(
                    videoModelArgLambdaFactory,
                    videoModelArgLambdaFactory,
                    videoModelArgLambdaFactory,
                    videoModelArgLambdaFactory,
                    movieDetailArgLambdaFactory,
                    movieDetailArgLambdaFactory,
                    movieDetailArgLambdaFactory,
                    movieDetailArgLambdaFactory,
                    goToVideoListDisplayFactory,
                    goToVideoListDisplayFactory,
                    goToVideoListDisplayFactory,
                    goToVideoListDisplayFactory,
                    callBackFactory,
                    callBackFactory,
                    callBackFactory,
                    callBackFactory);
            // The list view model needs only the movie-detail navigation provider, in a single
            // slot.
            myListViewModelFactory = new MyListViewModel_Factory(
                    goToMovieDetailFactory);
            // Collects entries that map a ViewModel class to a provider. The resulting map holds
            // providers, not view models, so nothing is constructed here. Each view model is built
            // only when its provider's get() is called.
            MapProviderFactory.Builder builder = MapProviderFactory.builder(21);
            // Keys are the view-model classes that ViewModelFactory receives through its map. A
            // class with no put here has no provider in that map.
            builder.put(OnboardingViewModel.class, onboardingViewModelFactory);
            builder.put(LoginViewModel.class, loginViewModelFactory);
            builder.put(LandingViewModel.class, landingViewModelFactory);
            builder.put(SettingsViewModel.class, settingsViewModelFactory);
            builder.put(MoreViewModel.class, moreViewModelFactory);
            builder.put(HomeShelfViewModel.class, homeShelfViewModelFactory);
            builder.put(HomeSeeMoreShelfVM.class, homeSeeMoreShelfVMFactory);
            builder.put(BrowseShelfViewModel.class, browseShelfViewModelFactory);
            builder.put(BrowseSeeMoreShelfVM.class, browseSeeMoreShelfVMFactory);
            builder.put(SearchSeeMoreShelfVM.class, searchSeeMoreShelfVMFactory);
            builder.put(SearchViewModel.class, searchViewModelFactory);
            builder.put(BrowseViewModel.class, browseViewModelFactory);
            builder.put(VideoListDisplayViewModel.class, videoListDisplayViewModelFactory);
            builder.put(MovieDetailViewModel.class, movieDetailViewModelFactory);
            // PlayerViewModel_Factory.create() takes no providers, so PlayerViewModel's
            // construction depends on no binding from this component. The same holds for the five
            // create() entries that follow.
            builder.put(PlayerViewModel.class, PlayerViewModel_Factory.create());
            builder.put(MyListViewModel.class, myListViewModelFactory);
            builder.put(ContinueWatchingViewModel.class, ContinueWatchingViewModel_Factory.create());
            builder.put(WatchlistViewModel.class, WatchlistViewModel_Factory.create());
            builder.put(ChromecastPlayViewModel.class, ChromecastPlayViewModel_Factory.create());
            builder.put(AuthInstituteViewModel.class, AuthInstituteViewModel_Factory.create());
            builder.put(TrailerPlayViewModel.class, TrailerPlayViewModel_Factory.create());
            // the satisfaction survey's view model
            builder.put(com.talletix.ui.more.SessionViewModel.class, com.talletix.ui.more.SessionViewModel::new);
            // After this line the builder goes out of scope, so no further entry can reach the map
            // that ViewModelFactory_Factory holds. DoubleCheck defers creating the
            // ViewModelFactory until the first inject call that asks for it.
            viewModelFactoryProvider = DoubleCheck.provider(new ViewModelFactory_Factory(builder.build()));
        }

        /**
         * The application dispatches activity injection by class; RootTabbarActivity is the only
         * activity with a factory.
         */
        @SuppressWarnings("unchecked")
        @Override
        public void inject(TalletixApplication instance) {
            // Builds a new dispatcher on each call. Its class-keyed map has one entry, so only a
            // RootTabbarActivity instance can be injected through it; the second, empty map is the
            // string-keyed table. The raw Provider cast puts a provider of one specific Factory
            // type into a map of AndroidInjector.Factory<?> providers, which Java's invariant
            // generics would otherwise reject; hence the unchecked suppression.
            instance.dispatchingAndroidInjector = DispatchingAndroidInjector_Factory.newInstance(
                    ImmutableMap.<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>>of(
                            RootTabbarActivity.class, (Provider) rootTabbarActivitySubcomponentFactoryProvider),
                    ImmutableMap.of());
        }
    }

    /**
     * Turns an activity into its subcomponent. It holds only the app component, so making a new
     * one on every provider get() costs little.
     */
    public static final class RootTabbarActivitySubcomponentFactory
            implements AndroidBindingModule_ContributesAnActivity$app.RootTabbarActivitySubcomponent.Factory {
        public final AppComponentImpl appComponent;

        public RootTabbarActivitySubcomponentFactory(AppComponentImpl appComponent) {
            this.appComponent = appComponent;
        }

        /**
         * checkNotNull makes a null activity fail here with NullPointerException. The activity
         * itself reaches the subcomponent later, as the argument of inject(), and each call
         * returns a new subcomponent.
         */
        @Override
        public final AndroidInjector<RootTabbarActivity> create(RootTabbarActivity instance) {
            Preconditions.checkNotNull(instance);
            return new RootTabbarActivitySubcomponentImpl(appComponent);
        }
    }

    /**
     * Per-activity holder of the screen injector providers. Its constructor only creates the 49
     * anonymous providers; no screen factory or injector exists until a provider's get() is called
     * during dispatch.
     */
    public static final class RootTabbarActivitySubcomponentImpl
            implements AndroidBindingModule_ContributesAnActivity$app.RootTabbarActivitySubcomponent {
        public final RootTabbarActivitySubcomponentImpl self = this;

        /**
         * The app component that this activity's screens read their ViewModelFactory from. It is
         * passed down to every screen factory that needs it.
         */
        public final AppComponentImpl appComponent;

        /**
         * One provider field per screen class in getMap, 49 in all: 47 yield Factory objects and
         * the two CantFind ones near the end yield Builders. Each get() makes a new factory or
         * builder. Adding a screen therefore means a field here, an assignment in the constructor
         * and a put in getMap.
         */
        public final Provider<FragmetBuildersModule_ContributeBaseLoginFragment.BaseLoginFragmentSubcomponent.Factory>
                baseLoginFragmentSubcomponentFactoryProvider;

        public final Provider<FragmetBuildersModule_ContributeSplashViewFragment.SplashViewFragmentSubcomponent.Factory>
                splashViewFragmentSubcomponentFactoryProvider;

        public final Provider<FragmetBuildersModule_ContributeCreateAccountFragment.CreateAccountFragmentSubcomponent.Factory>
                createAccountFragmentSubcomponentFactoryProvider;

        public final Provider<FragmetBuildersModule_ContributeGetStartedFragment.GetStartedFragmentSubcomponent.Factory>
                getStartedFragmentSubcomponentFactoryProvider;

        public final Provider<FragmetBuildersModule_ContributeLandingFragment.LandingFragmentSubcomponent.Factory>
                landingFragmentSubcomponentFactoryProvider;

        public final Provider<FragmetBuildersModule_ContributeLoginFragment.LoginFragmentSubcomponent.Factory>
                loginFragmentSubcomponentFactoryProvider;

        public final Provider<FragmetBuildersModule_ContributeForgotPasswordFragment.ForgotPasswordFragmentSubcomponent.Factory>
                forgotPasswordFragmentSubcomponentFactoryProvider;

        public final Provider<FragmetBuildersModule_ContributeLoginFailedActionFragment.LoginFailedActionFragmentSubcomponent.Factory>
                loginFailedActionFragmentSubcomponentFactoryProvider;

        public final Provider<FragmetBuildersModule_ContributeAddEDUFragment.AddEDUFragmentSubcomponent.Factory>
                addEDUFragmentSubcomponentFactoryProvider;

        public final Provider<FragmetBuildersModule_ContributeFindEDUFragment.FindEDUFragmentSubcomponent.Factory>
                findEDUFragmentSubcomponentFactoryProvider;

        public final Provider<FragmetBuildersModule_ContributeAddPLCardFragment.AddPLCardFragmentSubcomponent.Factory>
                addPLCardFragmentSubcomponentFactoryProvider;

        public final Provider<FragmetBuildersModule_ContributeFindPLFragment.FindPLFragmentSubcomponent.Factory>
                findPLFragmentSubcomponentFactoryProvider;

        public final Provider<FragmetBuildersModule_ContributeInstituteWebviewFragment.InstituteWebviewFragmentSubcomponent.Factory>
                instituteWebviewFragmentSubcomponentFactoryProvider;

        public final Provider<FragmetBuildersModule_ContributeAddCardWebviewFragment.AddCardWebviewFragmentSubcomponent.Factory>
                addCardWebviewFragmentSubcomponentFactoryProvider;

        public final Provider<FragmetBuildersModule_ContributeFindPLSearchBarFragment.FindPLSearchBarFragmentSubcomponent.Factory>
                findPLSearchBarFragmentSubcomponentFactoryProvider;

        public final Provider<FragmetBuildersModule_ContributeBaseFragment.BaseFragmentSubcomponent.Factory>
                baseFragmentSubcomponentFactoryProvider;

        public final Provider<FragmetBuildersModule_ContributeMovieDetailFragment.MovieDetailFragmentSubcomponent.Factory>
                movieDetailFragmentSubcomponentFactoryProvider;

        public final Provider<FragmetBuildersModule_ContributeAppRatingFragment.AppRatingFragmentSubcomponent.Factory>
                appRatingFragmentSubcomponentFactoryProvider;

        public final Provider<FragmetBuildersModule_ContributeBrowseFragment.BrowseFragmentSubcomponent.Factory>
                browseFragmentSubcomponentFactoryProvider;

        public final Provider<FragmetBuildersModule_ContributeProfileFragment.MembershipsFragmentSubcomponent.Factory>
                membershipsFragmentSubcomponentFactoryProvider;

        public final Provider<FragmetBuildersModule_ContributeMoreFragment.MoreFragmentSubcomponent.Factory>
                moreFragmentSubcomponentFactoryProvider;

        public final Provider<FragmetBuildersModule_ContributeSettingsAppFragment.SettingsAppFragmentSubcomponent.Factory>
                settingsAppFragmentSubcomponentFactoryProvider;

        public final Provider<FragmetBuildersModule_ContributeCategoryShelfFragment.CategoryShelfFragmentSubcomponent.Factory>
                categoryShelfFragmentSubcomponentFactoryProvider;

        public final Provider<FragmetBuildersModule_ContributeVideoListDisplayFragment.VideoListDisplayFragmentSubcomponent.Factory>
                videoListDisplayFragmentSubcomponentFactoryProvider;

        public final Provider<FragmetBuildersModule_ContributeSearchFragment.SearchFragmentSubcomponent.Factory>
                searchFragmentSubcomponentFactoryProvider;

        public final Provider<FragmetBuildersModule_ContributeSearchFilterBottomSheet.SearchFilterBottomSheetSubcomponent.Factory>
                searchFilterBottomSheetSubcomponentFactoryProvider;

        public final Provider<FragmetBuildersModule_ContributeVideoPlayFragment.VideoPlayFragmentSubcomponent.Factory>
                playerFragmentSubcomponentFactoryProvider;

        public final Provider<FragmetBuildersModule_ContributePlayerSettingsBottomSheet.PlayerSettingsBottomSheetSubcomponent.Factory>
                playerSettingsBottomSheetSubcomponentFactoryProvider;

        public final Provider<FragmetBuildersModule_ContributeMyListFragment.MyListsFragmentSubcomponent.Factory>
                myListsFragmentSubcomponentFactoryProvider;

        public final Provider<FragmetBuildersModule_ContributeContinueWatchingFragment.ContinueWatchingFragmentSubcomponent.Factory>
                continueWatchingFragmentSubcomponentFactoryProvider;

        public final Provider<FragmetBuildersModule_ContributeWatchlistFragment.WatchlistFragmentSubcomponent.Factory>
                watchlistFragmentSubcomponentFactoryProvider;

        public final Provider<FragmetBuildersModule_ContributeMyListBottomSheet.MyListBottomSheetSubcomponent.Factory>
                myListBottomSheetSubcomponentFactoryProvider;

        public final Provider<FragmetBuildersModule_ContributeParentalControlSettingsFragment.ParentalControlSettingsFragmentSubcomponent.Factory>
                parentalControlSettingsFragmentSubcomponentFactoryProvider;

        public final Provider<FragmetBuildersModule_ContributeParentalControlsFragment.ParentalControlsFragmentSubcomponent.Factory>
                parentalControlsFragmentSubcomponentFactoryProvider;

        public final Provider<FragmetBuildersModule_ContributeDebugMenuFragment.DebugMenuFragmentSubcomponent.Factory>
                debugMenuFragmentSubcomponentFactoryProvider;

        public final Provider<FragmetBuildersModule_ContributeAboutTalletixKidsFragment.AboutTalletixKidsFragmentSubcomponent.Factory>
                aboutTalletixKidsFragmentSubcomponentFactoryProvider;

        public final Provider<FragmetBuildersModule_ContributeLinkDeviceFragment.LinkDeviceFragmentSubcomponent.Factory>
                linkDeviceFragmentSubcomponentFactoryProvider;

        public final Provider<FragmetBuildersModule_ContributeVideoPlayedErrorFragment.VideoPlayedErrorFragmentSubcomponent.Factory>
                videoPlayedErrorFragmentSubcomponentFactoryProvider;

        public final Provider<FragmetBuildersModule_ContributeYoutubePlayFragment.TrailerPlayFragmentSubcomponent.Factory>
                trailerPlayFragmentSubcomponentFactoryProvider;

        public final Provider<FragmetBuildersModule_ContributeDeleteAccountFragment.DeleteAccountFragmentSubcomponent.Factory>
                deleteAccountFragmentSubcomponentFactoryProvider;

        public final Provider<FragmetBuildersModule_ContributeMobileFAQFragment.MobileFAQFragmentSubcomponent.Factory>
                mobileFAQFragmentSubcomponentFactoryProvider;

        public final Provider<FragmetBuildersModule_ContributeAddLibraryFAQFragment.AddLibraryFAQFragmentSubcomponent.Factory>
                addLibraryFAQFragmentSubcomponentFactoryProvider;

        public final Provider<FragmetBuildersModule_ContributeVideoSettingsFragment.VideoSettingsFragmentSubcomponent.Factory>
                videoSettingsFragmentSubcomponentFactoryProvider;

        public final Provider<FragmetBuildersModule_ContributeVideoQualityFragment.VideoQualityFragmentSubcomponent.Factory>
                videoQualityFragmentSubcomponentFactoryProvider;

        public final Provider<FragmetBuildersModule_ContributeProfileFragment.ProfileFragmentSubcomponent.Factory>
                profileFragmentSubcomponentFactoryProvider;

        public final Provider<FragmetBuildersModule_ContributeNpsSurveyFragment.NpsSurveyFragmentSubcomponent.Factory>
                npsSurveyFragmentSubcomponentFactoryProvider;

        /**
         * Typed as a Subcomponent.Builder rather than a Factory. The raw cast in getMap files it
         * under a map of Factory providers. dagger.android's AndroidInjector.Builder implements
         * Factory, and its create() calls seedInstance() and then build(), the two methods the
         * builder class further down overrides.
         */
        public final Provider<FragmetBuildersModule_ContributeCantFindYourPlaceFragment.CantFindYourPlaceFragmentSubcomponent.Builder>
                cantFindYourPlaceFragmentSubcomponentBuilderProvider;

        public final Provider<FragmetBuildersModule_ContributeCantFindRequestSentFragment.CantFindRequestSentFragmentSubcomponent.Builder>
                cantFindRequestSentFragmentSubcomponentBuilderProvider;

        public final Provider<FragmetBuildersModule_ContributeCreateNewPinFragment.CreateNewPinFragmentSubcomponent.Factory>
                createNewPinFragmentSubcomponentFactoryProvider;

        /**
         * Assigns all 49 providers eagerly, but each is only a small anonymous object; the screen
         * factories themselves are made later, one per get(). Each anonymous class captures the
         * appComponent parameter and, where its factory needs it,
         * RootTabbarActivitySubcomponentImpl.this.
         */
        public RootTabbarActivitySubcomponentImpl(AppComponentImpl appComponent) {
            this.appComponent = appComponent;
            this.baseLoginFragmentSubcomponentFactoryProvider =
                    new Provider<FragmetBuildersModule_ContributeBaseLoginFragment.BaseLoginFragmentSubcomponent.Factory>() {
                        @Override
                        public FragmetBuildersModule_ContributeBaseLoginFragment.BaseLoginFragmentSubcomponent.Factory get() {
                            // BaseLoginFragment's factory takes no arguments, because its injector
                            // sets nothing and needs no app component.
                            return new BaseLoginFragmentSubcomponentFactory();
                        }
                    };
            this.splashViewFragmentSubcomponentFactoryProvider =
                    new Provider<FragmetBuildersModule_ContributeSplashViewFragment.SplashViewFragmentSubcomponent.Factory>() {
                        @Override
                        public FragmetBuildersModule_ContributeSplashViewFragment.SplashViewFragmentSubcomponent.Factory get() {
                            // Each call creates a new factory. The arguments are the app component
                            // and this activity subcomponent, in that order, matching the
                            // two-argument constructor shared by the 35 screen factories whose
                            // injectors set a ViewModelFactory.
                            return new SplashViewFragmentSubcomponentFactory(appComponent,
                                    RootTabbarActivitySubcomponentImpl.this);
                        }
                    };
            this.createAccountFragmentSubcomponentFactoryProvider =
                    new Provider<FragmetBuildersModule_ContributeCreateAccountFragment.CreateAccountFragmentSubcomponent.Factory>() {
                        @Override
                        public FragmetBuildersModule_ContributeCreateAccountFragment.CreateAccountFragmentSubcomponent.Factory get() {
                            return new CreateAccountFragmentSubcomponentFactory(appComponent,
                                    RootTabbarActivitySubcomponentImpl.this);
                        }
                    };
            this.getStartedFragmentSubcomponentFactoryProvider =
                    new Provider<FragmetBuildersModule_ContributeGetStartedFragment.GetStartedFragmentSubcomponent.Factory>() {
                        @Override
                        public FragmetBuildersModule_ContributeGetStartedFragment.GetStartedFragmentSubcomponent.Factory get() {
                            return new GetStartedFragmentSubcomponentFactory(appComponent,
                                    RootTabbarActivitySubcomponentImpl.this);
                        }
                    };
            this.landingFragmentSubcomponentFactoryProvider =
                    new Provider<FragmetBuildersModule_ContributeLandingFragment.LandingFragmentSubcomponent.Factory>() {
                        @Override
                        public FragmetBuildersModule_ContributeLandingFragment.LandingFragmentSubcomponent.Factory get() {
                            return new LandingFragmentSubcomponentFactory(appComponent,
                                    RootTabbarActivitySubcomponentImpl.this);
                        }
                    };
            this.loginFragmentSubcomponentFactoryProvider =
                    new Provider<FragmetBuildersModule_ContributeLoginFragment.LoginFragmentSubcomponent.Factory>() {
                        @Override
                        public FragmetBuildersModule_ContributeLoginFragment.LoginFragmentSubcomponent.Factory get() {
                            return new LoginFragmentSubcomponentFactory(appComponent,
                                    RootTabbarActivitySubcomponentImpl.this);
                        }
                    };
            this.forgotPasswordFragmentSubcomponentFactoryProvider =
                    new Provider<FragmetBuildersModule_ContributeForgotPasswordFragment.ForgotPasswordFragmentSubcomponent.Factory>() {
                        @Override
                        public FragmetBuildersModule_ContributeForgotPasswordFragment.ForgotPasswordFragmentSubcomponent.Factory get() {
                            return new ForgotPasswordFragmentSubcomponentFactory(appComponent,
                                    RootTabbarActivitySubcomponentImpl.this);
                        }
                    };
            this.loginFailedActionFragmentSubcomponentFactoryProvider =
                    new Provider<FragmetBuildersModule_ContributeLoginFailedActionFragment.LoginFailedActionFragmentSubcomponent.Factory>() {
                        @Override
                        public FragmetBuildersModule_ContributeLoginFailedActionFragment.LoginFailedActionFragmentSubcomponent.Factory get() {
                            return new LoginFailedActionFragmentSubcomponentFactory(appComponent,
                                    RootTabbarActivitySubcomponentImpl.this);
                        }
                    };
            this.addEDUFragmentSubcomponentFactoryProvider =
                    new Provider<FragmetBuildersModule_ContributeAddEDUFragment.AddEDUFragmentSubcomponent.Factory>() {
                        @Override
                        public FragmetBuildersModule_ContributeAddEDUFragment.AddEDUFragmentSubcomponent.Factory get() {
                            return new AddEDUFragmentSubcomponentFactory(appComponent,
                                    RootTabbarActivitySubcomponentImpl.this);
                        }
                    };
            this.findEDUFragmentSubcomponentFactoryProvider =
                    new Provider<FragmetBuildersModule_ContributeFindEDUFragment.FindEDUFragmentSubcomponent.Factory>() {
                        @Override
                        public FragmetBuildersModule_ContributeFindEDUFragment.FindEDUFragmentSubcomponent.Factory get() {
                            return new FindEDUFragmentSubcomponentFactory(appComponent,
                                    RootTabbarActivitySubcomponentImpl.this);
                        }
                    };
            this.addPLCardFragmentSubcomponentFactoryProvider =
                    new Provider<FragmetBuildersModule_ContributeAddPLCardFragment.AddPLCardFragmentSubcomponent.Factory>() {
                        @Override
                        public FragmetBuildersModule_ContributeAddPLCardFragment.AddPLCardFragmentSubcomponent.Factory get() {
                            return new AddPLCardFragmentSubcomponentFactory(appComponent,
                                    RootTabbarActivitySubcomponentImpl.this);
                        }
                    };
            this.findPLFragmentSubcomponentFactoryProvider =
                    new Provider<FragmetBuildersModule_ContributeFindPLFragment.FindPLFragmentSubcomponent.Factory>() {
                        @Override
                        public FragmetBuildersModule_ContributeFindPLFragment.FindPLFragmentSubcomponent.Factory get() {
                            return new FindPLFragmentSubcomponentFactory(appComponent,
                                    RootTabbarActivitySubcomponentImpl.this);
                        }
                    };
            this.instituteWebviewFragmentSubcomponentFactoryProvider =
                    new Provider<FragmetBuildersModule_ContributeInstituteWebviewFragment.InstituteWebviewFragmentSubcomponent.Factory>() {
                        @Override
                        public FragmetBuildersModule_ContributeInstituteWebviewFragment.InstituteWebviewFragmentSubcomponent.Factory get() {
                            return new InstituteWebviewFragmentSubcomponentFactory(appComponent,
                                    RootTabbarActivitySubcomponentImpl.this);
                        }
                    };
            this.addCardWebviewFragmentSubcomponentFactoryProvider =
                    new Provider<FragmetBuildersModule_ContributeAddCardWebviewFragment.AddCardWebviewFragmentSubcomponent.Factory>() {
                        @Override
                        public FragmetBuildersModule_ContributeAddCardWebviewFragment.AddCardWebviewFragmentSubcomponent.Factory get() {
                            return new AddCardWebviewFragmentSubcomponentFactory(appComponent,
                                    RootTabbarActivitySubcomponentImpl.this);
                        }
                    };
            this.findPLSearchBarFragmentSubcomponentFactoryProvider =
                    new Provider<FragmetBuildersModule_ContributeFindPLSearchBarFragment.FindPLSearchBarFragmentSubcomponent.Factory>() {
                        @Override
                        public FragmetBuildersModule_ContributeFindPLSearchBarFragment.FindPLSearchBarFragmentSubcomponent.Factory get() {
                            return new FindPLSearchBarFragmentSubcomponentFactory(appComponent,
                                    RootTabbarActivitySubcomponentImpl.this);
                        }
                    };
            this.baseFragmentSubcomponentFactoryProvider =
                    new Provider<FragmetBuildersModule_ContributeBaseFragment.BaseFragmentSubcomponent.Factory>() {
                        @Override
                        public FragmetBuildersModule_ContributeBaseFragment.BaseFragmentSubcomponent.Factory get() {
                            // No-argument factory: BaseFragment's injector sets no field, so no
                            // component reference is passed.
                            return new BaseFragmentSubcomponentFactory();
                        }
                    };
            this.movieDetailFragmentSubcomponentFactoryProvider =
                    new Provider<FragmetBuildersModule_ContributeMovieDetailFragment.MovieDetailFragmentSubcomponent.Factory>() {
                        @Override
                        public FragmetBuildersModule_ContributeMovieDetailFragment.MovieDetailFragmentSubcomponent.Factory get() {
                            return new MovieDetailFragmentSubcomponentFactory(appComponent,
                                    RootTabbarActivitySubcomponentImpl.this);
                        }
                    };
            this.appRatingFragmentSubcomponentFactoryProvider =
                    new Provider<FragmetBuildersModule_ContributeAppRatingFragment.AppRatingFragmentSubcomponent.Factory>() {
                        @Override
                        public FragmetBuildersModule_ContributeAppRatingFragment.AppRatingFragmentSubcomponent.Factory get() {
                            // AppRatingFragment's injector also sets nothing, so its factory is
                            // built with no arguments.
                            return new AppRatingFragmentSubcomponentFactory();
                        }
                    };
            this.browseFragmentSubcomponentFactoryProvider =
                    new Provider<FragmetBuildersModule_ContributeBrowseFragment.BrowseFragmentSubcomponent.Factory>() {
                        @Override
                        public FragmetBuildersModule_ContributeBrowseFragment.BrowseFragmentSubcomponent.Factory get() {
                            return new BrowseFragmentSubcomponentFactory(appComponent,
                                    RootTabbarActivitySubcomponentImpl.this);
                        }
                    };
            this.membershipsFragmentSubcomponentFactoryProvider =
                    new Provider<FragmetBuildersModule_ContributeProfileFragment.MembershipsFragmentSubcomponent.Factory>() {
                        @Override
                        public FragmetBuildersModule_ContributeProfileFragment.MembershipsFragmentSubcomponent.Factory get() {
                            return new MembershipsFragmentSubcomponentFactory(appComponent,
                                    RootTabbarActivitySubcomponentImpl.this);
                        }
                    };
            this.moreFragmentSubcomponentFactoryProvider =
                    new Provider<FragmetBuildersModule_ContributeMoreFragment.MoreFragmentSubcomponent.Factory>() {
                        @Override
                        public FragmetBuildersModule_ContributeMoreFragment.MoreFragmentSubcomponent.Factory get() {
                            return new MoreFragmentSubcomponentFactory(appComponent,
                                    RootTabbarActivitySubcomponentImpl.this);
                        }
                    };
            this.settingsAppFragmentSubcomponentFactoryProvider =
                    new Provider<FragmetBuildersModule_ContributeSettingsAppFragment.SettingsAppFragmentSubcomponent.Factory>() {
                        @Override
                        public FragmetBuildersModule_ContributeSettingsAppFragment.SettingsAppFragmentSubcomponent.Factory get() {
                            return new SettingsAppFragmentSubcomponentFactory(appComponent,
                                    RootTabbarActivitySubcomponentImpl.this);
                        }
                    };
            this.categoryShelfFragmentSubcomponentFactoryProvider =
                    new Provider<FragmetBuildersModule_ContributeCategoryShelfFragment.CategoryShelfFragmentSubcomponent.Factory>() {
                        @Override
                        public FragmetBuildersModule_ContributeCategoryShelfFragment.CategoryShelfFragmentSubcomponent.Factory get() {
                            // CategoryShelfFragment's injector reaches the shared factory through
                            // a setter rather than a field, but its factory is built the same
                            // two-argument way.
                            return new CategoryShelfFragmentSubcomponentFactory(appComponent,
                                    RootTabbarActivitySubcomponentImpl.this);
                        }
                    };
            this.videoListDisplayFragmentSubcomponentFactoryProvider =
                    new Provider<FragmetBuildersModule_ContributeVideoListDisplayFragment.VideoListDisplayFragmentSubcomponent.Factory>() {
                        @Override
                        public FragmetBuildersModule_ContributeVideoListDisplayFragment.VideoListDisplayFragmentSubcomponent.Factory get() {
                            return new VideoListDisplayFragmentSubcomponentFactory(appComponent,
                                    RootTabbarActivitySubcomponentImpl.this);
                        }
                    };
            this.searchFragmentSubcomponentFactoryProvider =
                    new Provider<FragmetBuildersModule_ContributeSearchFragment.SearchFragmentSubcomponent.Factory>() {
                        @Override
                        public FragmetBuildersModule_ContributeSearchFragment.SearchFragmentSubcomponent.Factory get() {
                            return new SearchFragmentSubcomponentFactory(appComponent,
                                    RootTabbarActivitySubcomponentImpl.this);
                        }
                    };
            this.searchFilterBottomSheetSubcomponentFactoryProvider =
                    new Provider<FragmetBuildersModule_ContributeSearchFilterBottomSheet.SearchFilterBottomSheetSubcomponent.Factory>() {
                        @Override
                        public FragmetBuildersModule_ContributeSearchFilterBottomSheet.SearchFilterBottomSheetSubcomponent.Factory get() {
                            return new SearchFilterBottomSheetSubcomponentFactory(appComponent,
                                    RootTabbarActivitySubcomponentImpl.this);
                        }
                    };
            this.playerFragmentSubcomponentFactoryProvider =
                    new Provider<FragmetBuildersModule_ContributeVideoPlayFragment.VideoPlayFragmentSubcomponent.Factory>() {
                        @Override
                        public FragmetBuildersModule_ContributeVideoPlayFragment.VideoPlayFragmentSubcomponent.Factory get() {
                            return new PlayerFragmentSubcomponentFactory(appComponent,
                                    RootTabbarActivitySubcomponentImpl.this);
                        }
                    };
            this.playerSettingsBottomSheetSubcomponentFactoryProvider =
                    new Provider<FragmetBuildersModule_ContributePlayerSettingsBottomSheet.PlayerSettingsBottomSheetSubcomponent.Factory>() {
                        @Override
                        public FragmetBuildersModule_ContributePlayerSettingsBottomSheet.PlayerSettingsBottomSheetSubcomponent.Factory get() {
                            // PlayerSettingsBottomSheet's injector sets nothing, so this provider
                            // passes no component.
                            return new PlayerSettingsBottomSheetSubcomponentFactory();
                        }
                    };
            this.myListsFragmentSubcomponentFactoryProvider =
                    new Provider<FragmetBuildersModule_ContributeMyListFragment.MyListsFragmentSubcomponent.Factory>() {
                        @Override
                        public FragmetBuildersModule_ContributeMyListFragment.MyListsFragmentSubcomponent.Factory get() {
                            return new MyListsFragmentSubcomponentFactory(appComponent,
                                    RootTabbarActivitySubcomponentImpl.this);
                        }
                    };
            this.continueWatchingFragmentSubcomponentFactoryProvider =
                    new Provider<FragmetBuildersModule_ContributeContinueWatchingFragment.ContinueWatchingFragmentSubcomponent.Factory>() {
                        @Override
                        public FragmetBuildersModule_ContributeContinueWatchingFragment.ContinueWatchingFragmentSubcomponent.Factory get() {
                            return new ContinueWatchingFragmentSubcomponentFactory(appComponent,
                                    RootTabbarActivitySubcomponentImpl.this);
                        }
                    };
            this.watchlistFragmentSubcomponentFactoryProvider =
                    new Provider<FragmetBuildersModule_ContributeWatchlistFragment.WatchlistFragmentSubcomponent.Factory>() {
                        @Override
                        public FragmetBuildersModule_ContributeWatchlistFragment.WatchlistFragmentSubcomponent.Factory get() {
                            return new WatchlistFragmentSubcomponentFactory(appComponent,
                                    RootTabbarActivitySubcomponentImpl.this);
                        }
                    };
            this.myListBottomSheetSubcomponentFactoryProvider =
                    new Provider<FragmetBuildersModule_ContributeMyListBottomSheet.MyListBottomSheetSubcomponent.Factory>() {
                        @Override
                        public FragmetBuildersModule_ContributeMyListBottomSheet.MyListBottomSheetSubcomponent.Factory get() {
                            // MyListBottomSheet's injector sets nothing; its factory needs no
                            // arguments.
                            return new MyListBottomSheetSubcomponentFactory();
                        }
                    };
            this.parentalControlSettingsFragmentSubcomponentFactoryProvider =
                    new Provider<FragmetBuildersModule_ContributeParentalControlSettingsFragment.ParentalControlSettingsFragmentSubcomponent.Factory>() {
                        @Override
                        public FragmetBuildersModule_ContributeParentalControlSettingsFragment.ParentalControlSettingsFragmentSubcomponent.Factory get() {
                            // No-argument factory, unlike ParentalControlsFragment's provider just
                            // below, whose injector does receive a ViewModelFactory.
                            return new ParentalControlSettingsFragmentSubcomponentFactory();
                        }
                    };
            this.parentalControlsFragmentSubcomponentFactoryProvider =
                    new Provider<FragmetBuildersModule_ContributeParentalControlsFragment.ParentalControlsFragmentSubcomponent.Factory>() {
                        @Override
                        public FragmetBuildersModule_ContributeParentalControlsFragment.ParentalControlsFragmentSubcomponent.Factory get() {
                            return new ParentalControlsFragmentSubcomponentFactory(appComponent,
                                    RootTabbarActivitySubcomponentImpl.this);
                        }
                    };
            this.debugMenuFragmentSubcomponentFactoryProvider =
                    new Provider<FragmetBuildersModule_ContributeDebugMenuFragment.DebugMenuFragmentSubcomponent.Factory>() {
                        @Override
                        public FragmetBuildersModule_ContributeDebugMenuFragment.DebugMenuFragmentSubcomponent.Factory get() {
                            // DebugMenuFragment's injector sets nothing, so no component is
                            // passed.
                            return new DebugMenuFragmentSubcomponentFactory();
                        }
                    };
            this.aboutTalletixKidsFragmentSubcomponentFactoryProvider =
                    new Provider<FragmetBuildersModule_ContributeAboutTalletixKidsFragment.AboutTalletixKidsFragmentSubcomponent.Factory>() {
                        @Override
                        public FragmetBuildersModule_ContributeAboutTalletixKidsFragment.AboutTalletixKidsFragmentSubcomponent.Factory get() {
                            // AboutTalletixKidsFragment gets nothing injected.
                            return new AboutTalletixKidsFragmentSubcomponentFactory();
                        }
                    };
            this.linkDeviceFragmentSubcomponentFactoryProvider =
                    new Provider<FragmetBuildersModule_ContributeLinkDeviceFragment.LinkDeviceFragmentSubcomponent.Factory>() {
                        @Override
                        public FragmetBuildersModule_ContributeLinkDeviceFragment.LinkDeviceFragmentSubcomponent.Factory get() {
                            return new LinkDeviceFragmentSubcomponentFactory(appComponent,
                                    RootTabbarActivitySubcomponentImpl.this);
                        }
                    };
            this.videoPlayedErrorFragmentSubcomponentFactoryProvider =
                    new Provider<FragmetBuildersModule_ContributeVideoPlayedErrorFragment.VideoPlayedErrorFragmentSubcomponent.Factory>() {
                        @Override
                        public FragmetBuildersModule_ContributeVideoPlayedErrorFragment.VideoPlayedErrorFragmentSubcomponent.Factory get() {
                            // VideoPlayedErrorFragment's injector sets nothing; its factory is
                            // built with no arguments.
                            return new VideoPlayedErrorFragmentSubcomponentFactory();
                        }
                    };
            this.trailerPlayFragmentSubcomponentFactoryProvider =
                    new Provider<FragmetBuildersModule_ContributeYoutubePlayFragment.TrailerPlayFragmentSubcomponent.Factory>() {
                        @Override
                        public FragmetBuildersModule_ContributeYoutubePlayFragment.TrailerPlayFragmentSubcomponent.Factory get() {
                            return new TrailerPlayFragmentSubcomponentFactory(appComponent,
                                    RootTabbarActivitySubcomponentImpl.this);
                        }
                    };
            this.deleteAccountFragmentSubcomponentFactoryProvider =
                    new Provider<FragmetBuildersModule_ContributeDeleteAccountFragment.DeleteAccountFragmentSubcomponent.Factory>() {
                        @Override
                        public FragmetBuildersModule_ContributeDeleteAccountFragment.DeleteAccountFragmentSubcomponent.Factory get() {
                            return new DeleteAccountFragmentSubcomponentFactory(appComponent,
                                    RootTabbarActivitySubcomponentImpl.this);
                        }
                    };
            this.mobileFAQFragmentSubcomponentFactoryProvider =
                    new Provider<FragmetBuildersModule_ContributeMobileFAQFragment.MobileFAQFragmentSubcomponent.Factory>() {
                        @Override
                        public FragmetBuildersModule_ContributeMobileFAQFragment.MobileFAQFragmentSubcomponent.Factory get() {
                            return new MobileFAQFragmentSubcomponentFactory(appComponent,
                                    RootTabbarActivitySubcomponentImpl.this);
                        }
                    };
            this.addLibraryFAQFragmentSubcomponentFactoryProvider =
                    new Provider<FragmetBuildersModule_ContributeAddLibraryFAQFragment.AddLibraryFAQFragmentSubcomponent.Factory>() {
                        @Override
                        public FragmetBuildersModule_ContributeAddLibraryFAQFragment.AddLibraryFAQFragmentSubcomponent.Factory get() {
                            return new AddLibraryFAQFragmentSubcomponentFactory(appComponent,
                                    RootTabbarActivitySubcomponentImpl.this);
                        }
                    };
            this.videoSettingsFragmentSubcomponentFactoryProvider =
                    new Provider<FragmetBuildersModule_ContributeVideoSettingsFragment.VideoSettingsFragmentSubcomponent.Factory>() {
                        @Override
                        public FragmetBuildersModule_ContributeVideoSettingsFragment.VideoSettingsFragmentSubcomponent.Factory get() {
                            // VideoSettingsFragment gets nothing injected.
                            return new VideoSettingsFragmentSubcomponentFactory();
                        }
                    };
            this.videoQualityFragmentSubcomponentFactoryProvider =
                    new Provider<FragmetBuildersModule_ContributeVideoQualityFragment.VideoQualityFragmentSubcomponent.Factory>() {
                        @Override
                        public FragmetBuildersModule_ContributeVideoQualityFragment.VideoQualityFragmentSubcomponent.Factory get() {
                            // VideoQualityFragment gets nothing injected.
                            return new VideoQualityFragmentSubcomponentFactory();
                        }
                    };
            this.profileFragmentSubcomponentFactoryProvider =
                    new Provider<FragmetBuildersModule_ContributeProfileFragment.ProfileFragmentSubcomponent.Factory>() {
                        @Override
                        public FragmetBuildersModule_ContributeProfileFragment.ProfileFragmentSubcomponent.Factory get() {
                            return new ProfileFragmentSubcomponentFactory(appComponent,
                                    RootTabbarActivitySubcomponentImpl.this);
                        }
                    };
            this.npsSurveyFragmentSubcomponentFactoryProvider =
                    new Provider<FragmetBuildersModule_ContributeNpsSurveyFragment.NpsSurveyFragmentSubcomponent.Factory>() {
                        @Override
                        public FragmetBuildersModule_ContributeNpsSurveyFragment.NpsSurveyFragmentSubcomponent.Factory get() {
                            return new NpsSurveyFragmentSubcomponentFactory(appComponent,
                                    RootTabbarActivitySubcomponentImpl.this);
                        }
                    };
            this.cantFindYourPlaceFragmentSubcomponentBuilderProvider =
                    new Provider<FragmetBuildersModule_ContributeCantFindYourPlaceFragment.CantFindYourPlaceFragmentSubcomponent.Builder>() {
                        @Override
                        public FragmetBuildersModule_ContributeCantFindYourPlaceFragment.CantFindYourPlaceFragmentSubcomponent.Builder get() {
                            // Builders take only the app component, because the fragment arrives
                            // later through seedInstance(). A new builder per get() keeps one
                            // fragment's seed from carrying over to the next.
                            return new CantFindYourPlaceFragmentSubcomponentBuilder(appComponent);
                        }
                    };
            this.cantFindRequestSentFragmentSubcomponentBuilderProvider =
                    new Provider<FragmetBuildersModule_ContributeCantFindRequestSentFragment.CantFindRequestSentFragmentSubcomponent.Builder>() {
                        @Override
                        public FragmetBuildersModule_ContributeCantFindRequestSentFragment.CantFindRequestSentFragmentSubcomponent.Builder get() {
                            // Same one-argument builder shape as the provider above, again with a
                            // fresh builder for every get().
                            return new CantFindRequestSentFragmentSubcomponentBuilder(appComponent);
                        }
                    };
            this.createNewPinFragmentSubcomponentFactoryProvider =
                    new Provider<FragmetBuildersModule_ContributeCreateNewPinFragment.CreateNewPinFragmentSubcomponent.Factory>() {
                        @Override
                        public FragmetBuildersModule_ContributeCreateNewPinFragment.CreateNewPinFragmentSubcomponent.Factory get() {
                            // CreateNewPinFragment gets nothing injected.
                            return new CreateNewPinFragmentSubcomponentFactory();
                        }
                    };
        }

        @Override
        public final void inject(RootTabbarActivity instance) {
            // The dispatcher stored here is built from getMap(), so it resolves the activity class
            // and the 49 screen classes. dagger.android's inject() throws IllegalArgumentException
            // for a class with no entry in that map.
            instance.mAndroidInjector = DispatchingAndroidInjector_Factory.newInstance(
                    getMapOfClassOfAndProviderOfFactoryOf(),
                    ImmutableMap.of());
            // a second injector is built from the same maps but not kept
            DispatchingAndroidInjector_Factory.newInstance(
                    getMapOfClassOfAndProviderOfFactoryOf(),
                    ImmutableMap.of());
            // Reads the same DoubleCheck provider the screens read, so the activity and its
            // screens hold one ViewModelFactory. If the activity is injected first, this call is
            // the one that builds it.
            instance.viewModelFactory = appComponent.viewModelFactoryProvider.get();
        }

        /**
         * The dispatcher looks an instance up by its exact runtime class. The BaseFragment and
         * BaseLoginFragment keys therefore serve only instances of exactly those classes; a
         * subclass would need a key of its own.
         */
        @SuppressWarnings("unchecked")
        public final Map<
                Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>> getMapOfClassOfAndProviderOfFactoryOf() {
            // 50 is RootTabbarActivity plus the 49 fragment and bottom-sheet classes below. It is
            // only a size hint, but keep it in step with the entries. Guava's build() throws
            // IllegalArgumentException on a duplicate key, so each class may appear only once. The
            // map is rebuilt on each call, but its values are the same provider fields every time,
            // so no new providers are made.
            return ImmutableMap.<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>>builderWithExpectedSize(50)
                    .put(RootTabbarActivity.class, (Provider) appComponent.rootTabbarActivitySubcomponentFactoryProvider)
                    .put(BaseLoginFragment.class, (Provider) baseLoginFragmentSubcomponentFactoryProvider)
                    .put(SplashViewFragment.class, (Provider) splashViewFragmentSubcomponentFactoryProvider)
                    .put(CreateAccountFragment.class, (Provider) createAccountFragmentSubcomponentFactoryProvider)
                    .put(GetStartedFragment.class, (Provider) getStartedFragmentSubcomponentFactoryProvider)
                    .put(LandingFragment.class, (Provider) landingFragmentSubcomponentFactoryProvider)
                    .put(LoginFragment.class, (Provider) loginFragmentSubcomponentFactoryProvider)
                    .put(ForgotPasswordFragment.class, (Provider) forgotPasswordFragmentSubcomponentFactoryProvider)
                    .put(LoginFailedActionFragment.class,
                            (Provider) loginFailedActionFragmentSubcomponentFactoryProvider)
                    .put(AddEDUFragment.class, (Provider) addEDUFragmentSubcomponentFactoryProvider)
                    .put(FindEDUFragment.class, (Provider) findEDUFragmentSubcomponentFactoryProvider)
                    .put(AddPLCardFragment.class, (Provider) addPLCardFragmentSubcomponentFactoryProvider)
                    .put(FindPLFragment.class, (Provider) findPLFragmentSubcomponentFactoryProvider)
                    .put(InstituteWebviewFragment.class,
                            (Provider) instituteWebviewFragmentSubcomponentFactoryProvider)
                    .put(AddCardWebviewFragment.class,
                            (Provider) addCardWebviewFragmentSubcomponentFactoryProvider)
                    .put(FindPLSearchBarFragment.class,
                            (Provider) findPLSearchBarFragmentSubcomponentFactoryProvider)
                    .put(BaseFragment.class, (Provider) baseFragmentSubcomponentFactoryProvider)
                    .put(MovieDetailFragment.class, (Provider) movieDetailFragmentSubcomponentFactoryProvider)
                    .put(AppRatingFragment.class, (Provider) appRatingFragmentSubcomponentFactoryProvider)
                    .put(BrowseFragment.class, (Provider) browseFragmentSubcomponentFactoryProvider)
                    .put(MembershipsFragment.class, (Provider) membershipsFragmentSubcomponentFactoryProvider)
                    .put(MoreFragment.class, (Provider) moreFragmentSubcomponentFactoryProvider)
                    .put(SettingsAppFragment.class, (Provider) settingsAppFragmentSubcomponentFactoryProvider)
                    .put(CategoryShelfFragment.class, (Provider) categoryShelfFragmentSubcomponentFactoryProvider)
                    .put(VideoListDisplayFragment.class,
                            (Provider) videoListDisplayFragmentSubcomponentFactoryProvider)
                    .put(SearchFragment.class, (Provider) searchFragmentSubcomponentFactoryProvider)
                    .put(SearchFilterBottomSheet.class,
                            (Provider) searchFilterBottomSheetSubcomponentFactoryProvider)
                    .put(PlayerFragment.class, (Provider) playerFragmentSubcomponentFactoryProvider)
                    .put(PlayerSettingsBottomSheet.class,
                            (Provider) playerSettingsBottomSheetSubcomponentFactoryProvider)
                    .put(MyListsFragment.class, (Provider) myListsFragmentSubcomponentFactoryProvider)
                    .put(ContinueWatchingFragment.class,
                            (Provider) continueWatchingFragmentSubcomponentFactoryProvider)
                    .put(WatchlistFragment.class, (Provider) watchlistFragmentSubcomponentFactoryProvider)
                    .put(MyListBottomSheet.class, (Provider) myListBottomSheetSubcomponentFactoryProvider)
                    .put(ParentalControlSettingsFragment.class,
                            (Provider) parentalControlSettingsFragmentSubcomponentFactoryProvider)
                    .put(ParentalControlsFragment.class,
                            (Provider) parentalControlsFragmentSubcomponentFactoryProvider)
                    .put(DebugMenuFragment.class, (Provider) debugMenuFragmentSubcomponentFactoryProvider)
                    .put(AboutTalletixKidsFragment.class,
                            (Provider) aboutTalletixKidsFragmentSubcomponentFactoryProvider)
                    .put(LinkDeviceFragment.class, (Provider) linkDeviceFragmentSubcomponentFactoryProvider)
                    .put(VideoPlayedErrorFragment.class,
                            (Provider) videoPlayedErrorFragmentSubcomponentFactoryProvider)
                    .put(TrailerPlayFragment.class, (Provider) trailerPlayFragmentSubcomponentFactoryProvider)
                    .put(DeleteAccountFragment.class,
                            (Provider) deleteAccountFragmentSubcomponentFactoryProvider)
                    .put(MobileFAQFragment.class, (Provider) mobileFAQFragmentSubcomponentFactoryProvider)
                    .put(AddLibraryFAQFragment.class, (Provider) addLibraryFAQFragmentSubcomponentFactoryProvider)
                    .put(VideoSettingsFragment.class, (Provider) videoSettingsFragmentSubcomponentFactoryProvider)
                    .put(VideoQualityFragment.class, (Provider) videoQualityFragmentSubcomponentFactoryProvider)
                    .put(ProfileFragment.class, (Provider) profileFragmentSubcomponentFactoryProvider)
                    .put(NpsSurveyFragment.class, (Provider) npsSurveyFragmentSubcomponentFactoryProvider)
                    .put(CantFindYourPlaceFragment.class,
                            (Provider) cantFindYourPlaceFragmentSubcomponentBuilderProvider)
                    .put(CantFindRequestSentFragment.class,
                            (Provider) cantFindRequestSentFragmentSubcomponentBuilderProvider)
                    .put(CreateNewPinFragment.class, (Provider) createNewPinFragmentSubcomponentFactoryProvider)
                    .build();
        }
    }

    /**
     * Stateless factory for BaseLoginFragment. Its injector sets nothing, so dispatching this
     * class succeeds without changing the fragment.
     */
    public static final class BaseLoginFragmentSubcomponentFactory
            implements FragmetBuildersModule_ContributeBaseLoginFragment.BaseLoginFragmentSubcomponent.Factory {
        @Override
        public final AndroidInjector<BaseLoginFragment> create(BaseLoginFragment instance) {
            // A null fragment fails here with NullPointerException; otherwise each call returns a
            // new, stateless injector.
            Preconditions.checkNotNull(instance);
            return new BaseLoginFragmentSubcomponentImpl();
        }
    }

    public static final class BaseLoginFragmentSubcomponentImpl
            implements FragmetBuildersModule_ContributeBaseLoginFragment.BaseLoginFragmentSubcomponent {
        /**
         * Empty body: the fragment's fields are left exactly as they were before injection.
         */
        @Override
        public final void inject(BaseLoginFragment instance) {
        }
    }

    /**
     * Produces SplashViewFragment injectors. It is reached through
     * splashViewFragmentSubcomponentFactoryProvider and the SplashViewFragment.class key in
     * getMap, and it holds the app component so its injectors can reach the shared
     * ViewModelFactory.
     */
    public static final class SplashViewFragmentSubcomponentFactory
            implements FragmetBuildersModule_ContributeSplashViewFragment.SplashViewFragmentSubcomponent.Factory {
        public final AppComponentImpl appComponent;

        public SplashViewFragmentSubcomponentFactory(
                AppComponentImpl appComponent,
                RootTabbarActivitySubcomponentImpl rootTabbarActivitySubcomponentImpl) {
            this.appComponent = appComponent;
        }

        @Override
        public final AndroidInjector<SplashViewFragment> create(SplashViewFragment instance) {
            // NullPointerException for a null fragment. The dispatcher hands the fragment to
            // inject() afterwards, so the injector need not hold it.
            Preconditions.checkNotNull(instance);
            return new SplashViewFragmentSubcomponentImpl(appComponent);
        }
    }

    /**
     * Holds nothing but the app component, so one instance could serve any number of fragments,
     * although the factory makes a new one on every create().
     */
    public static final class SplashViewFragmentSubcomponentImpl
            implements FragmetBuildersModule_ContributeSplashViewFragment.SplashViewFragmentSubcomponent {
        public final AppComponentImpl appComponent;

        public SplashViewFragmentSubcomponentImpl(AppComponentImpl appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public final void inject(SplashViewFragment instance) {
            // The first read of viewModelFactoryProvider anywhere builds the ViewModelFactory;
            // every later screen receives that same object.
            instance.viewModelFactory = appComponent.viewModelFactoryProvider.get();
        }
    }

    /**
     * Factory keyed by CreateAccountFragment.class. Like the other two-argument screen factories,
     * it stores the app component, the one object its injectors need.
     */
    public static final class CreateAccountFragmentSubcomponentFactory
            implements FragmetBuildersModule_ContributeCreateAccountFragment.CreateAccountFragmentSubcomponent.Factory {
        public final AppComponentImpl appComponent;

        public CreateAccountFragmentSubcomponentFactory(
                AppComponentImpl appComponent,
                RootTabbarActivitySubcomponentImpl rootTabbarActivitySubcomponentImpl) {
            this.appComponent = appComponent;
        }

        @Override
        public final AndroidInjector<CreateAccountFragment> create(
                CreateAccountFragment instance) {
            // The null check comes first, so a missing fragment fails before any injector object
            // is made.
            Preconditions.checkNotNull(instance);
            return new CreateAccountFragmentSubcomponentImpl(appComponent);
        }
    }

    public static final class CreateAccountFragmentSubcomponentImpl
            implements FragmetBuildersModule_ContributeCreateAccountFragment.CreateAccountFragmentSubcomponent {
        public final AppComponentImpl appComponent;

        public CreateAccountFragmentSubcomponentImpl(AppComponentImpl appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public final void inject(CreateAccountFragment instance) {
            // Writes the fragment's viewModelFactory field directly. The fragment lives in another
            // package, so the field must be public for this assignment to compile.
            instance.viewModelFactory = appComponent.viewModelFactoryProvider.get();
        }
    }

    /**
     * Factory for GetStartedFragment, obtained anew from
     * getStartedFragmentSubcomponentFactoryProvider on each dispatch.
     */
    public static final class GetStartedFragmentSubcomponentFactory
            implements FragmetBuildersModule_ContributeGetStartedFragment.GetStartedFragmentSubcomponent.Factory {
        public final AppComponentImpl appComponent;

        public GetStartedFragmentSubcomponentFactory(
                AppComponentImpl appComponent,
                RootTabbarActivitySubcomponentImpl rootTabbarActivitySubcomponentImpl) {
            this.appComponent = appComponent;
        }

        @Override
        public final AndroidInjector<GetStartedFragment> create(GetStartedFragment instance) {
            // Rejects null with NullPointerException, then returns a fresh injector bound to the
            // app component.
            Preconditions.checkNotNull(instance);
            return new GetStartedFragmentSubcomponentImpl(appComponent);
        }
    }

    public static final class GetStartedFragmentSubcomponentImpl
            implements FragmetBuildersModule_ContributeGetStartedFragment.GetStartedFragmentSubcomponent {
        public final AppComponentImpl appComponent;

        public GetStartedFragmentSubcomponentImpl(AppComponentImpl appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public final void inject(GetStartedFragment instance) {
            // The ViewModelFactory set here is the DoubleCheck-cached one, so GetStartedFragment
            // shares it with the activity and the other onboarding screens.
            instance.viewModelFactory = appComponent.viewModelFactoryProvider.get();
        }
    }

    /**
     * Factory for LandingFragment. LandingViewModel's provider is in the app-wide view-model map,
     * but this injector sets only the factory, not a view model.
     */
    public static final class LandingFragmentSubcomponentFactory
            implements FragmetBuildersModule_ContributeLandingFragment.LandingFragmentSubcomponent.Factory {
        public final AppComponentImpl appComponent;

        public LandingFragmentSubcomponentFactory(
                AppComponentImpl appComponent,
                RootTabbarActivitySubcomponentImpl rootTabbarActivitySubcomponentImpl) {
            this.appComponent = appComponent;
        }

        @Override
        public final AndroidInjector<LandingFragment> create(LandingFragment instance) {
            // NullPointerException on a null fragment; on success a new injector is returned per
            // call.
            Preconditions.checkNotNull(instance);
            return new LandingFragmentSubcomponentImpl(appComponent);
        }
    }

    public static final class LandingFragmentSubcomponentImpl
            implements FragmetBuildersModule_ContributeLandingFragment.LandingFragmentSubcomponent {
        public final AppComponentImpl appComponent;

        public LandingFragmentSubcomponentImpl(AppComponentImpl appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public final void inject(LandingFragment instance) {
            // Same cached instance as every other screen; repeated injection rewrites the field
            // with an identical reference.
            instance.viewModelFactory = appComponent.viewModelFactoryProvider.get();
        }
    }

    /**
     * Factory for LoginFragment. Like the others, it is created fresh by its provider on each
     * dispatch, so it carries no state between fragments.
     */
    public static final class LoginFragmentSubcomponentFactory
            implements FragmetBuildersModule_ContributeLoginFragment.LoginFragmentSubcomponent.Factory {
        public final AppComponentImpl appComponent;

        public LoginFragmentSubcomponentFactory(
                AppComponentImpl appComponent,
                RootTabbarActivitySubcomponentImpl rootTabbarActivitySubcomponentImpl) {
            this.appComponent = appComponent;
        }

        @Override
        public final AndroidInjector<LoginFragment> create(LoginFragment instance) {
            // Fails fast with NullPointerException when the fragment is null.
            Preconditions.checkNotNull(instance);
            return new LoginFragmentSubcomponentImpl(appComponent);
        }
    }

    public static final class LoginFragmentSubcomponentImpl
            implements FragmetBuildersModule_ContributeLoginFragment.LoginFragmentSubcomponent {
        public final AppComponentImpl appComponent;

        public LoginFragmentSubcomponentImpl(AppComponentImpl appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public final void inject(LoginFragment instance) {
            // Assigning rather than checking means a second injection of the same fragment simply
            // overwrites the field with the same cached ViewModelFactory.
            instance.viewModelFactory = appComponent.viewModelFactoryProvider.get();
        }
    }

    /**
     * Factory for ForgotPasswordFragment. Removing its put from getMap would make dispatching this
     * class throw instead of injecting.
     */
    public static final class ForgotPasswordFragmentSubcomponentFactory
            implements FragmetBuildersModule_ContributeForgotPasswordFragment.ForgotPasswordFragmentSubcomponent.Factory {
        public final AppComponentImpl appComponent;

        public ForgotPasswordFragmentSubcomponentFactory(
                AppComponentImpl appComponent,
                RootTabbarActivitySubcomponentImpl rootTabbarActivitySubcomponentImpl) {
            this.appComponent = appComponent;
        }

        @Override
        public final AndroidInjector<ForgotPasswordFragment> create(
                ForgotPasswordFragment instance) {
            // NullPointerException for null; otherwise a new injector that holds only the app
            // component.
            Preconditions.checkNotNull(instance);
            return new ForgotPasswordFragmentSubcomponentImpl(appComponent);
        }
    }

    public static final class ForgotPasswordFragmentSubcomponentImpl
            implements FragmetBuildersModule_ContributeForgotPasswordFragment.ForgotPasswordFragmentSubcomponent {
        public final AppComponentImpl appComponent;

        public ForgotPasswordFragmentSubcomponentImpl(AppComponentImpl appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public final void inject(ForgotPasswordFragment instance) {
            // The factory comes from the app-wide DoubleCheck provider, so it is created at most
            // once per component regardless of how many screens ask.
            instance.viewModelFactory = appComponent.viewModelFactoryProvider.get();
        }
    }

    /**
     * Factory for LoginFailedActionFragment, keyed by that exact class in getMap.
     */
    public static final class LoginFailedActionFragmentSubcomponentFactory
            implements FragmetBuildersModule_ContributeLoginFailedActionFragment.LoginFailedActionFragmentSubcomponent.Factory {
        public final AppComponentImpl appComponent;

        public LoginFailedActionFragmentSubcomponentFactory(
                AppComponentImpl appComponent,
                RootTabbarActivitySubcomponentImpl rootTabbarActivitySubcomponentImpl) {
            this.appComponent = appComponent;
        }

        @Override
        public final AndroidInjector<LoginFailedActionFragment> create(
                LoginFailedActionFragment instance) {
            // A null fragment fails here, before an injector is built.
            Preconditions.checkNotNull(instance);
            return new LoginFailedActionFragmentSubcomponentImpl(appComponent);
        }
    }

    public static final class LoginFailedActionFragmentSubcomponentImpl
            implements FragmetBuildersModule_ContributeLoginFailedActionFragment.LoginFailedActionFragmentSubcomponent {
        public final AppComponentImpl appComponent;

        public LoginFailedActionFragmentSubcomponentImpl(AppComponentImpl appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public final void inject(LoginFailedActionFragment instance) {
            // Public field write across packages; renaming or hiding the field on the fragment
            // breaks this line at compile time.
            instance.viewModelFactory = appComponent.viewModelFactoryProvider.get();
        }
    }

    /**
     * Factory for AddEDUFragment, with the same two-argument construction as the other screens
     * that receive a ViewModelFactory.
     */
    public static final class AddEDUFragmentSubcomponentFactory
            implements FragmetBuildersModule_ContributeAddEDUFragment.AddEDUFragmentSubcomponent.Factory {
        public final AppComponentImpl appComponent;

        public AddEDUFragmentSubcomponentFactory(
                AppComponentImpl appComponent,
                RootTabbarActivitySubcomponentImpl rootTabbarActivitySubcomponentImpl) {
            this.appComponent = appComponent;
        }

        @Override
        public final AndroidInjector<AddEDUFragment> create(AddEDUFragment instance) {
            // NullPointerException on null; each call yields a new injector.
            Preconditions.checkNotNull(instance);
            return new AddEDUFragmentSubcomponentImpl(appComponent);
        }
    }

    public static final class AddEDUFragmentSubcomponentImpl
            implements FragmetBuildersModule_ContributeAddEDUFragment.AddEDUFragmentSubcomponent {
        public final AppComponentImpl appComponent;

        public AddEDUFragmentSubcomponentImpl(AppComponentImpl appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public final void inject(AddEDUFragment instance) {
            // Sets the shared ViewModelFactory, the only thing this injector does.
            instance.viewModelFactory = appComponent.viewModelFactoryProvider.get();
        }
    }

    /**
     * Factory for FindEDUFragment, reached through findEDUFragmentSubcomponentFactoryProvider.
     */
    public static final class FindEDUFragmentSubcomponentFactory
            implements FragmetBuildersModule_ContributeFindEDUFragment.FindEDUFragmentSubcomponent.Factory {
        public final AppComponentImpl appComponent;

        public FindEDUFragmentSubcomponentFactory(
                AppComponentImpl appComponent,
                RootTabbarActivitySubcomponentImpl rootTabbarActivitySubcomponentImpl) {
            this.appComponent = appComponent;
        }

        @Override
        public final AndroidInjector<FindEDUFragment> create(FindEDUFragment instance) {
            // Null is rejected; the fragment is not stored by the injector that comes back.
            Preconditions.checkNotNull(instance);
            return new FindEDUFragmentSubcomponentImpl(appComponent);
        }
    }

    public static final class FindEDUFragmentSubcomponentImpl
            implements FragmetBuildersModule_ContributeFindEDUFragment.FindEDUFragmentSubcomponent {
        public final AppComponentImpl appComponent;

        public FindEDUFragmentSubcomponentImpl(AppComponentImpl appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public final void inject(FindEDUFragment instance) {
            // Reads the same cached provider as AddEDUFragment's injector above, so both screens
            // get one ViewModelFactory.
            instance.viewModelFactory = appComponent.viewModelFactoryProvider.get();
        }
    }

    /**
     * Factory for AddPLCardFragment; it stores only the app component.
     */
    public static final class AddPLCardFragmentSubcomponentFactory
            implements FragmetBuildersModule_ContributeAddPLCardFragment.AddPLCardFragmentSubcomponent.Factory {
        public final AppComponentImpl appComponent;

        public AddPLCardFragmentSubcomponentFactory(
                AppComponentImpl appComponent,
                RootTabbarActivitySubcomponentImpl rootTabbarActivitySubcomponentImpl) {
            this.appComponent = appComponent;
        }

        @Override
        public final AndroidInjector<AddPLCardFragment> create(AddPLCardFragment instance) {
            // NullPointerException for null; a fresh injector otherwise.
            Preconditions.checkNotNull(instance);
            return new AddPLCardFragmentSubcomponentImpl(appComponent);
        }
    }

    public static final class AddPLCardFragmentSubcomponentImpl
            implements FragmetBuildersModule_ContributeAddPLCardFragment.AddPLCardFragmentSubcomponent {
        public final AppComponentImpl appComponent;

        public AddPLCardFragmentSubcomponentImpl(AppComponentImpl appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public final void inject(AddPLCardFragment instance) {
            // The value assigned is built on the first call anywhere, from the view-model map, and
            // reused afterwards.
            instance.viewModelFactory = appComponent.viewModelFactoryProvider.get();
        }
    }

    /**
     * Factory for FindPLFragment, keyed by FindPLFragment.class in getMap.
     */
    public static final class FindPLFragmentSubcomponentFactory
            implements FragmetBuildersModule_ContributeFindPLFragment.FindPLFragmentSubcomponent.Factory {
        public final AppComponentImpl appComponent;

        public FindPLFragmentSubcomponentFactory(
                AppComponentImpl appComponent,
                RootTabbarActivitySubcomponentImpl rootTabbarActivitySubcomponentImpl) {
            this.appComponent = appComponent;
        }

        @Override
        public final AndroidInjector<FindPLFragment> create(FindPLFragment instance) {
            // A null fragment fails here with NullPointerException.
            Preconditions.checkNotNull(instance);
            return new FindPLFragmentSubcomponentImpl(appComponent);
        }
    }

    public static final class FindPLFragmentSubcomponentImpl
            implements FragmetBuildersModule_ContributeFindPLFragment.FindPLFragmentSubcomponent {
        public final AppComponentImpl appComponent;

        public FindPLFragmentSubcomponentImpl(AppComponentImpl appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public final void inject(FindPLFragment instance) {
            // Assigns the shared ViewModelFactory; nothing else on the fragment is touched.
            instance.viewModelFactory = appComponent.viewModelFactoryProvider.get();
        }
    }

    /**
     * Factory for InstituteWebviewFragment, created anew on each get() of its provider.
     */
    public static final class InstituteWebviewFragmentSubcomponentFactory
            implements FragmetBuildersModule_ContributeInstituteWebviewFragment.InstituteWebviewFragmentSubcomponent.Factory {
        public final AppComponentImpl appComponent;

        public InstituteWebviewFragmentSubcomponentFactory(
                AppComponentImpl appComponent,
                RootTabbarActivitySubcomponentImpl rootTabbarActivitySubcomponentImpl) {
            this.appComponent = appComponent;
        }

        @Override
        public final AndroidInjector<InstituteWebviewFragment> create(
                InstituteWebviewFragment instance) {
            // Rejects null before constructing the injector.
            Preconditions.checkNotNull(instance);
            return new InstituteWebviewFragmentSubcomponentImpl(appComponent);
        }
    }

    public static final class InstituteWebviewFragmentSubcomponentImpl
            implements FragmetBuildersModule_ContributeInstituteWebviewFragment.InstituteWebviewFragmentSubcomponent {
        public final AppComponentImpl appComponent;

        public InstituteWebviewFragmentSubcomponentImpl(AppComponentImpl appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public final void inject(InstituteWebviewFragment instance) {
            // The fragment receives the component-wide ViewModelFactory, the same object its
            // sibling screens hold.
            instance.viewModelFactory = appComponent.viewModelFactoryProvider.get();
        }
    }

    /**
     * Factory for AddCardWebviewFragment; it carries the app component so its injector can reach
     * viewModelFactoryProvider.
     */
    public static final class AddCardWebviewFragmentSubcomponentFactory
            implements FragmetBuildersModule_ContributeAddCardWebviewFragment.AddCardWebviewFragmentSubcomponent.Factory {
        public final AppComponentImpl appComponent;

        public AddCardWebviewFragmentSubcomponentFactory(
                AppComponentImpl appComponent,
                RootTabbarActivitySubcomponentImpl rootTabbarActivitySubcomponentImpl) {
            this.appComponent = appComponent;
        }

        @Override
        public final AndroidInjector<AddCardWebviewFragment> create(
                AddCardWebviewFragment instance) {
            // NullPointerException on null; otherwise a new injector per call.
            Preconditions.checkNotNull(instance);
            return new AddCardWebviewFragmentSubcomponentImpl(appComponent);
        }
    }

    public static final class AddCardWebviewFragmentSubcomponentImpl
            implements FragmetBuildersModule_ContributeAddCardWebviewFragment.AddCardWebviewFragmentSubcomponent {
        public final AppComponentImpl appComponent;

        public AddCardWebviewFragmentSubcomponentImpl(AppComponentImpl appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public final void inject(AddCardWebviewFragment instance) {
            // Direct public field write from another package, with the cached ViewModelFactory as
            // the value.
            instance.viewModelFactory = appComponent.viewModelFactoryProvider.get();
        }
    }

    /**
     * Factory for FindPLSearchBarFragment, the last of the onboarding screens registered in
     * getMap.
     */
    public static final class FindPLSearchBarFragmentSubcomponentFactory
            implements FragmetBuildersModule_ContributeFindPLSearchBarFragment.FindPLSearchBarFragmentSubcomponent.Factory {
        public final AppComponentImpl appComponent;

        public FindPLSearchBarFragmentSubcomponentFactory(
                AppComponentImpl appComponent,
                RootTabbarActivitySubcomponentImpl rootTabbarActivitySubcomponentImpl) {
            this.appComponent = appComponent;
        }

        @Override
        public final AndroidInjector<FindPLSearchBarFragment> create(
                FindPLSearchBarFragment instance) {
            // A null fragment fails here.
            Preconditions.checkNotNull(instance);
            return new FindPLSearchBarFragmentSubcomponentImpl(appComponent);
        }
    }

    public static final class FindPLSearchBarFragmentSubcomponentImpl
            implements FragmetBuildersModule_ContributeFindPLSearchBarFragment.FindPLSearchBarFragmentSubcomponent {
        public final AppComponentImpl appComponent;

        public FindPLSearchBarFragmentSubcomponentImpl(AppComponentImpl appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public final void inject(FindPLSearchBarFragment instance) {
            // Gets the same ViewModelFactory as the FindPLFragment injector, via the shared
            // DoubleCheck.
            instance.viewModelFactory = appComponent.viewModelFactoryProvider.get();
        }
    }

    /**
     * Stateless factory; BaseFragment's injector sets nothing, so no app component is needed.
     */
    public static final class BaseFragmentSubcomponentFactory
            implements FragmetBuildersModule_ContributeBaseFragment.BaseFragmentSubcomponent.Factory {
        @Override
        public final AndroidInjector<BaseFragment> create(BaseFragment instance) {
            // NullPointerException for null; otherwise a new no-op injector.
            Preconditions.checkNotNull(instance);
            return new BaseFragmentSubcomponentImpl();
        }
    }

    public static final class BaseFragmentSubcomponentImpl
            implements FragmetBuildersModule_ContributeBaseFragment.BaseFragmentSubcomponent {
        /**
         * Empty: injecting a BaseFragment leaves its fields untouched.
         */
        @Override
        public final void inject(BaseFragment instance) {
        }
    }

    /**
     * Factory for MovieDetailFragment. MovieDetailViewModel's sixteen-slot factory sits in the
     * app-wide map, but this injector sets only the ViewModelFactory.
     */
    public static final class MovieDetailFragmentSubcomponentFactory
            implements FragmetBuildersModule_ContributeMovieDetailFragment.MovieDetailFragmentSubcomponent.Factory {
        public final AppComponentImpl appComponent;

        public MovieDetailFragmentSubcomponentFactory(
                AppComponentImpl appComponent,
                RootTabbarActivitySubcomponentImpl rootTabbarActivitySubcomponentImpl) {
            this.appComponent = appComponent;
        }

        @Override
        public final AndroidInjector<MovieDetailFragment> create(MovieDetailFragment instance) {
            // Null is rejected with NullPointerException; a new injector comes back otherwise.
            Preconditions.checkNotNull(instance);
            return new MovieDetailFragmentSubcomponentImpl(appComponent);
        }
    }

    public static final class MovieDetailFragmentSubcomponentImpl
            implements FragmetBuildersModule_ContributeMovieDetailFragment.MovieDetailFragmentSubcomponent {
        public final AppComponentImpl appComponent;

        public MovieDetailFragmentSubcomponentImpl(AppComponentImpl appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public final void inject(MovieDetailFragment instance) {
            // Receives the cached ViewModelFactory; the same object that the list and shelf
            // screens get.
            instance.viewModelFactory = appComponent.viewModelFactoryProvider.get();
        }
    }

    /**
     * Stateless factory for AppRatingFragment, whose injector sets nothing.
     */
    public static final class AppRatingFragmentSubcomponentFactory
            implements FragmetBuildersModule_ContributeAppRatingFragment.AppRatingFragmentSubcomponent.Factory {
        @Override
        public final AndroidInjector<AppRatingFragment> create(AppRatingFragment instance) {
            // NullPointerException for null, else a new no-op injector.
            Preconditions.checkNotNull(instance);
            return new AppRatingFragmentSubcomponentImpl();
        }
    }

    public static final class AppRatingFragmentSubcomponentImpl
            implements FragmetBuildersModule_ContributeAppRatingFragment.AppRatingFragmentSubcomponent {
        /**
         * Empty: the fragment is left unchanged.
         */
        @Override
        public final void inject(AppRatingFragment instance) {
        }
    }

    /**
     * Factory for BrowseFragment, keyed by BrowseFragment.class from the ui.browse package.
     */
    public static final class BrowseFragmentSubcomponentFactory
            implements FragmetBuildersModule_ContributeBrowseFragment.BrowseFragmentSubcomponent.Factory {
        public final AppComponentImpl appComponent;

        public BrowseFragmentSubcomponentFactory(
                AppComponentImpl appComponent,
                RootTabbarActivitySubcomponentImpl rootTabbarActivitySubcomponentImpl) {
            this.appComponent = appComponent;
        }

        @Override
        public final AndroidInjector<BrowseFragment> create(BrowseFragment instance) {
            // A null fragment fails here.
            Preconditions.checkNotNull(instance);
            return new BrowseFragmentSubcomponentImpl(appComponent);
        }
    }

    public static final class BrowseFragmentSubcomponentImpl
            implements FragmetBuildersModule_ContributeBrowseFragment.BrowseFragmentSubcomponent {
        public final AppComponentImpl appComponent;

        public BrowseFragmentSubcomponentImpl(AppComponentImpl appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public final void inject(BrowseFragment instance) {
            // Sets the one component-wide ViewModelFactory on the fragment.
            instance.viewModelFactory = appComponent.viewModelFactoryProvider.get();
        }
    }

    /**
     * Factory for MembershipsFragment, reached through
     * membershipsFragmentSubcomponentFactoryProvider and the MembershipsFragment.class key.
     */
    public static final class MembershipsFragmentSubcomponentFactory
            implements FragmetBuildersModule_ContributeProfileFragment.MembershipsFragmentSubcomponent.Factory {
        public final AppComponentImpl appComponent;

        public MembershipsFragmentSubcomponentFactory(
                AppComponentImpl appComponent,
                RootTabbarActivitySubcomponentImpl rootTabbarActivitySubcomponentImpl) {
            this.appComponent = appComponent;
        }

        @Override
        public final AndroidInjector<MembershipsFragment> create(MembershipsFragment instance) {
            // NullPointerException on null; otherwise a new injector.
            Preconditions.checkNotNull(instance);
            return new MembershipsFragmentSubcomponentImpl(appComponent);
        }
    }

    public static final class MembershipsFragmentSubcomponentImpl
            implements FragmetBuildersModule_ContributeProfileFragment.MembershipsFragmentSubcomponent {
        public final AppComponentImpl appComponent;

        public MembershipsFragmentSubcomponentImpl(AppComponentImpl appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public final void inject(MembershipsFragment instance) {
            // Shares the cached ViewModelFactory with the other screens of the more section.
            instance.viewModelFactory = appComponent.viewModelFactoryProvider.get();
        }
    }

    /**
     * Factory for MoreFragment; MoreViewModel's provider, fed four callback slots, is in the
     * app-wide map.
     */
    public static final class MoreFragmentSubcomponentFactory
            implements FragmetBuildersModule_ContributeMoreFragment.MoreFragmentSubcomponent.Factory {
        public final AppComponentImpl appComponent;

        public MoreFragmentSubcomponentFactory(
                AppComponentImpl appComponent,
                RootTabbarActivitySubcomponentImpl rootTabbarActivitySubcomponentImpl) {
            this.appComponent = appComponent;
        }

        @Override
        public final AndroidInjector<MoreFragment> create(MoreFragment instance) {
            // A null fragment fails here with NullPointerException.
            Preconditions.checkNotNull(instance);
            return new MoreFragmentSubcomponentImpl(appComponent);
        }
    }

    public static final class MoreFragmentSubcomponentImpl
            implements FragmetBuildersModule_ContributeMoreFragment.MoreFragmentSubcomponent {
        public final AppComponentImpl appComponent;

        public MoreFragmentSubcomponentImpl(AppComponentImpl appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public final void inject(MoreFragment instance) {
            // Public field write of the shared ViewModelFactory.
            instance.viewModelFactory = appComponent.viewModelFactoryProvider.get();
        }
    }

    /**
     * Factory for SettingsAppFragment, created fresh per dispatch.
     */
    public static final class SettingsAppFragmentSubcomponentFactory
            implements FragmetBuildersModule_ContributeSettingsAppFragment.SettingsAppFragmentSubcomponent.Factory {
        public final AppComponentImpl appComponent;

        public SettingsAppFragmentSubcomponentFactory(
                AppComponentImpl appComponent,
                RootTabbarActivitySubcomponentImpl rootTabbarActivitySubcomponentImpl) {
            this.appComponent = appComponent;
        }

        @Override
        public final AndroidInjector<SettingsAppFragment> create(SettingsAppFragment instance) {
            // Rejects null before building the injector.
            Preconditions.checkNotNull(instance);
            return new SettingsAppFragmentSubcomponentImpl(appComponent);
        }
    }

    public static final class SettingsAppFragmentSubcomponentImpl
            implements FragmetBuildersModule_ContributeSettingsAppFragment.SettingsAppFragmentSubcomponent {
        public final AppComponentImpl appComponent;

        public SettingsAppFragmentSubcomponentImpl(AppComponentImpl appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public final void inject(SettingsAppFragment instance) {
            // The ViewModelFactory assigned is built at most once per component and then reused.
            instance.viewModelFactory = appComponent.viewModelFactoryProvider.get();
        }
    }

    /**
     * Factory for CategoryShelfFragment, from the root com.talletix package rather than a ui
     * subpackage.
     */
    public static final class CategoryShelfFragmentSubcomponentFactory
            implements FragmetBuildersModule_ContributeCategoryShelfFragment.CategoryShelfFragmentSubcomponent.Factory {
        public final AppComponentImpl appComponent;

        public CategoryShelfFragmentSubcomponentFactory(
                AppComponentImpl appComponent,
                RootTabbarActivitySubcomponentImpl rootTabbarActivitySubcomponentImpl) {
            this.appComponent = appComponent;
        }

        @Override
        public final AndroidInjector<CategoryShelfFragment> create(
                CategoryShelfFragment instance) {
            // NullPointerException for null; otherwise a new injector.
            Preconditions.checkNotNull(instance);
            return new CategoryShelfFragmentSubcomponentImpl(appComponent);
        }
    }

    public static final class CategoryShelfFragmentSubcomponentImpl
            implements FragmetBuildersModule_ContributeCategoryShelfFragment.CategoryShelfFragmentSubcomponent {
        public final AppComponentImpl appComponent;

        public CategoryShelfFragmentSubcomponentImpl(AppComponentImpl appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public final void inject(CategoryShelfFragment instance) {
            // The only screen here that is injected through a setter rather than a field write.
            // The setter must be public, since the fragment's package differs from this one.
            instance.setViewModelFactory(appComponent.viewModelFactoryProvider.get());
        }
    }

    /**
     * Factory for VideoListDisplayFragment, keyed by that class in getMap.
     */
    public static final class VideoListDisplayFragmentSubcomponentFactory
            implements FragmetBuildersModule_ContributeVideoListDisplayFragment.VideoListDisplayFragmentSubcomponent.Factory {
        public final AppComponentImpl appComponent;

        public VideoListDisplayFragmentSubcomponentFactory(
                AppComponentImpl appComponent,
                RootTabbarActivitySubcomponentImpl rootTabbarActivitySubcomponentImpl) {
            this.appComponent = appComponent;
        }

        @Override
        public final AndroidInjector<VideoListDisplayFragment> create(
                VideoListDisplayFragment instance) {
            // A null fragment fails here.
            Preconditions.checkNotNull(instance);
            return new VideoListDisplayFragmentSubcomponentImpl(appComponent);
        }
    }

    public static final class VideoListDisplayFragmentSubcomponentImpl
            implements FragmetBuildersModule_ContributeVideoListDisplayFragment.VideoListDisplayFragmentSubcomponent {
        public final AppComponentImpl appComponent;

        public VideoListDisplayFragmentSubcomponentImpl(AppComponentImpl appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public final void inject(VideoListDisplayFragment instance) {
            // Same cached ViewModelFactory as every other screen.
            instance.viewModelFactory = appComponent.viewModelFactoryProvider.get();
        }
    }

    /**
     * Factory for SearchFragment; SearchViewModel's factory, with its three-slot order, is in the
     * app-wide map.
     */
    public static final class SearchFragmentSubcomponentFactory
            implements FragmetBuildersModule_ContributeSearchFragment.SearchFragmentSubcomponent.Factory {
        public final AppComponentImpl appComponent;

        public SearchFragmentSubcomponentFactory(
                AppComponentImpl appComponent,
                RootTabbarActivitySubcomponentImpl rootTabbarActivitySubcomponentImpl) {
            this.appComponent = appComponent;
        }

        @Override
        public final AndroidInjector<SearchFragment> create(SearchFragment instance) {
            // NullPointerException for null; a new injector otherwise.
            Preconditions.checkNotNull(instance);
            return new SearchFragmentSubcomponentImpl(appComponent);
        }
    }

    public static final class SearchFragmentSubcomponentImpl
            implements FragmetBuildersModule_ContributeSearchFragment.SearchFragmentSubcomponent {
        public final AppComponentImpl appComponent;

        public SearchFragmentSubcomponentImpl(AppComponentImpl appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public final void inject(SearchFragment instance) {
            // Assigns the shared ViewModelFactory.
            instance.viewModelFactory = appComponent.viewModelFactoryProvider.get();
        }
    }

    /**
     * Factory for SearchFilterBottomSheet, which, unlike the two other bottom sheets, receives a
     * ViewModelFactory.
     */
    public static final class SearchFilterBottomSheetSubcomponentFactory
            implements FragmetBuildersModule_ContributeSearchFilterBottomSheet.SearchFilterBottomSheetSubcomponent.Factory {
        public final AppComponentImpl appComponent;

        public SearchFilterBottomSheetSubcomponentFactory(
                AppComponentImpl appComponent,
                RootTabbarActivitySubcomponentImpl rootTabbarActivitySubcomponentImpl) {
            this.appComponent = appComponent;
        }

        @Override
        public final AndroidInjector<SearchFilterBottomSheet> create(
                SearchFilterBottomSheet instance) {
            // Rejects a null sheet with NullPointerException.
            Preconditions.checkNotNull(instance);
            return new SearchFilterBottomSheetSubcomponentImpl(appComponent);
        }
    }

    public static final class SearchFilterBottomSheetSubcomponentImpl
            implements FragmetBuildersModule_ContributeSearchFilterBottomSheet.SearchFilterBottomSheetSubcomponent {
        public final AppComponentImpl appComponent;

        public SearchFilterBottomSheetSubcomponentImpl(AppComponentImpl appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public final void inject(SearchFilterBottomSheet instance) {
            // Sets the shared ViewModelFactory on the bottom sheet.
            instance.viewModelFactory = appComponent.viewModelFactoryProvider.get();
        }
    }

    /**
     * Builds injectors for PlayerFragment, the video-play screen. It sits under the
     * FragmetBuildersModule_ContributeVideoPlayFragment name, and that name must match the provider
     * field and map entry.
     */
    public static final class PlayerFragmentSubcomponentFactory
            implements FragmetBuildersModule_ContributeVideoPlayFragment.VideoPlayFragmentSubcomponent.Factory {
        /**
         * Keeps the app component, from which its injectors read viewModelFactoryProvider.
         */
        public final AppComponentImpl appComponent;

        public PlayerFragmentSubcomponentFactory(
                AppComponentImpl appComponent,
                RootTabbarActivitySubcomponentImpl rootTabbarActivitySubcomponentImpl) {
            this.appComponent = appComponent;
        }

        @Override
        public final AndroidInjector<PlayerFragment> create(PlayerFragment instance) {
            // NullPointerException for a null fragment; otherwise a new injector per call.
            Preconditions.checkNotNull(instance);
            return new PlayerFragmentSubcomponentImpl(appComponent);
        }
    }

    /**
     * Injector for PlayerFragment, declared under the VideoPlayFragmentSubcomponent interface it
     * implements.
     */
    public static final class PlayerFragmentSubcomponentImpl
            implements FragmetBuildersModule_ContributeVideoPlayFragment.VideoPlayFragmentSubcomponent {
        public final AppComponentImpl appComponent;

        public PlayerFragmentSubcomponentImpl(AppComponentImpl appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public final void inject(PlayerFragment instance) {
            // PlayerFragment gets the same ViewModelFactory as the other screens;
            // PlayerViewModel's provider in that map takes no bindings.
            instance.viewModelFactory = appComponent.viewModelFactoryProvider.get();
        }
    }

    /**
     * Stateless factory for PlayerSettingsBottomSheet, whose injector sets nothing.
     */
    public static final class PlayerSettingsBottomSheetSubcomponentFactory
            implements FragmetBuildersModule_ContributePlayerSettingsBottomSheet.PlayerSettingsBottomSheetSubcomponent.Factory {
        @Override
        public final AndroidInjector<PlayerSettingsBottomSheet> create(
                PlayerSettingsBottomSheet instance) {
            // Null fails here; otherwise a new no-op injector.
            Preconditions.checkNotNull(instance);
            return new PlayerSettingsBottomSheetSubcomponentImpl();
        }
    }

    public static final class PlayerSettingsBottomSheetSubcomponentImpl
            implements FragmetBuildersModule_ContributePlayerSettingsBottomSheet.PlayerSettingsBottomSheetSubcomponent {
        /**
         * Empty: the sheet's fields stay as they were.
         */
        @Override
        public final void inject(PlayerSettingsBottomSheet instance) {
        }
    }

    /**
     * Factory for MyListsFragment, keyed by MyListsFragment.class.
     */
    public static final class MyListsFragmentSubcomponentFactory
            implements FragmetBuildersModule_ContributeMyListFragment.MyListsFragmentSubcomponent.Factory {
        public final AppComponentImpl appComponent;

        public MyListsFragmentSubcomponentFactory(
                AppComponentImpl appComponent,
                RootTabbarActivitySubcomponentImpl rootTabbarActivitySubcomponentImpl) {
            this.appComponent = appComponent;
        }

        @Override
        public final AndroidInjector<MyListsFragment> create(MyListsFragment instance) {
            // NullPointerException on null; a fresh injector otherwise.
            Preconditions.checkNotNull(instance);
            return new MyListsFragmentSubcomponentImpl(appComponent);
        }
    }

    public static final class MyListsFragmentSubcomponentImpl
            implements FragmetBuildersModule_ContributeMyListFragment.MyListsFragmentSubcomponent {
        public final AppComponentImpl appComponent;

        public MyListsFragmentSubcomponentImpl(AppComponentImpl appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public final void inject(MyListsFragment instance) {
            // Sets the shared ViewModelFactory.
            instance.viewModelFactory = appComponent.viewModelFactoryProvider.get();
        }
    }

    /**
     * Factory for ContinueWatchingFragment; ContinueWatchingViewModel's provider comes from
     * create() with no bindings.
     */
    public static final class ContinueWatchingFragmentSubcomponentFactory
            implements FragmetBuildersModule_ContributeContinueWatchingFragment.ContinueWatchingFragmentSubcomponent.Factory {
        public final AppComponentImpl appComponent;

        public ContinueWatchingFragmentSubcomponentFactory(
                AppComponentImpl appComponent,
                RootTabbarActivitySubcomponentImpl rootTabbarActivitySubcomponentImpl) {
            this.appComponent = appComponent;
        }

        @Override
        public final AndroidInjector<ContinueWatchingFragment> create(
                ContinueWatchingFragment instance) {
            // A null fragment fails here.
            Preconditions.checkNotNull(instance);
            return new ContinueWatchingFragmentSubcomponentImpl(appComponent);
        }
    }

    public static final class ContinueWatchingFragmentSubcomponentImpl
            implements FragmetBuildersModule_ContributeContinueWatchingFragment.ContinueWatchingFragmentSubcomponent {
        public final AppComponentImpl appComponent;

        public ContinueWatchingFragmentSubcomponentImpl(AppComponentImpl appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public final void inject(ContinueWatchingFragment instance) {
            // Same cached ViewModelFactory as the list screens next to it.
            instance.viewModelFactory = appComponent.viewModelFactoryProvider.get();
        }
    }

    /**
     * Factory for WatchlistFragment, created fresh per dispatch.
     */
    public static final class WatchlistFragmentSubcomponentFactory
            implements FragmetBuildersModule_ContributeWatchlistFragment.WatchlistFragmentSubcomponent.Factory {
        public final AppComponentImpl appComponent;

        public WatchlistFragmentSubcomponentFactory(
                AppComponentImpl appComponent,
                RootTabbarActivitySubcomponentImpl rootTabbarActivitySubcomponentImpl) {
            this.appComponent = appComponent;
        }

        @Override
        public final AndroidInjector<WatchlistFragment> create(WatchlistFragment instance) {
            // Rejects null before making the injector.
            Preconditions.checkNotNull(instance);
            return new WatchlistFragmentSubcomponentImpl(appComponent);
        }
    }

    public static final class WatchlistFragmentSubcomponentImpl
            implements FragmetBuildersModule_ContributeWatchlistFragment.WatchlistFragmentSubcomponent {
        public final AppComponentImpl appComponent;

        public WatchlistFragmentSubcomponentImpl(AppComponentImpl appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public final void inject(WatchlistFragment instance) {
            // Assigns the shared ViewModelFactory.
            instance.viewModelFactory = appComponent.viewModelFactoryProvider.get();
        }
    }

    /**
     * Stateless factory for MyListBottomSheet, whose injector sets nothing.
     */
    public static final class MyListBottomSheetSubcomponentFactory
            implements FragmetBuildersModule_ContributeMyListBottomSheet.MyListBottomSheetSubcomponent.Factory {
        @Override
        public final AndroidInjector<MyListBottomSheet> create(MyListBottomSheet instance) {
            // NullPointerException for null; otherwise a new no-op injector.
            Preconditions.checkNotNull(instance);
            return new MyListBottomSheetSubcomponentImpl();
        }
    }

    public static final class MyListBottomSheetSubcomponentImpl
            implements FragmetBuildersModule_ContributeMyListBottomSheet.MyListBottomSheetSubcomponent {
        /**
         * Empty: the sheet is left unchanged.
         */
        @Override
        public final void inject(MyListBottomSheet instance) {
        }
    }

    /**
     * Stateless factory; ParentalControlSettingsFragment's injector sets nothing.
     */
    public static final class ParentalControlSettingsFragmentSubcomponentFactory
            implements FragmetBuildersModule_ContributeParentalControlSettingsFragment.ParentalControlSettingsFragmentSubcomponent.Factory {
        @Override
        public final AndroidInjector<ParentalControlSettingsFragment> create(
                ParentalControlSettingsFragment instance) {
            // Null is rejected here.
            Preconditions.checkNotNull(instance);
            return new ParentalControlSettingsFragmentSubcomponentImpl();
        }
    }

    public static final class ParentalControlSettingsFragmentSubcomponentImpl
            implements FragmetBuildersModule_ContributeParentalControlSettingsFragment.ParentalControlSettingsFragmentSubcomponent {
        /**
         * Empty: no field is set on this fragment.
         */
        @Override
        public final void inject(ParentalControlSettingsFragment instance) {
        }
    }

    /**
     * Factory for ParentalControlsFragment which, unlike the settings screen above, receives a
     * ViewModelFactory.
     */
    public static final class ParentalControlsFragmentSubcomponentFactory
            implements FragmetBuildersModule_ContributeParentalControlsFragment.ParentalControlsFragmentSubcomponent.Factory {
        public final AppComponentImpl appComponent;

        public ParentalControlsFragmentSubcomponentFactory(
                AppComponentImpl appComponent,
                RootTabbarActivitySubcomponentImpl rootTabbarActivitySubcomponentImpl) {
            this.appComponent = appComponent;
        }

        @Override
        public final AndroidInjector<ParentalControlsFragment> create(
                ParentalControlsFragment instance) {
            // NullPointerException for null; a new injector otherwise.
            Preconditions.checkNotNull(instance);
            return new ParentalControlsFragmentSubcomponentImpl(appComponent);
        }
    }

    public static final class ParentalControlsFragmentSubcomponentImpl
            implements FragmetBuildersModule_ContributeParentalControlsFragment.ParentalControlsFragmentSubcomponent {
        public final AppComponentImpl appComponent;

        public ParentalControlsFragmentSubcomponentImpl(AppComponentImpl appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public final void inject(ParentalControlsFragment instance) {
            // Sets the shared ViewModelFactory.
            instance.viewModelFactory = appComponent.viewModelFactoryProvider.get();
        }
    }

    /**
     * Stateless factory for DebugMenuFragment, whose injector sets nothing.
     */
    public static final class DebugMenuFragmentSubcomponentFactory
            implements FragmetBuildersModule_ContributeDebugMenuFragment.DebugMenuFragmentSubcomponent.Factory {
        @Override
        public final AndroidInjector<DebugMenuFragment> create(DebugMenuFragment instance) {
            // A null fragment fails here.
            Preconditions.checkNotNull(instance);
            return new DebugMenuFragmentSubcomponentImpl();
        }
    }

    public static final class DebugMenuFragmentSubcomponentImpl
            implements FragmetBuildersModule_ContributeDebugMenuFragment.DebugMenuFragmentSubcomponent {
        /**
         * Empty: the fragment is untouched.
         */
        @Override
        public final void inject(DebugMenuFragment instance) {
        }
    }

    /**
     * AboutTalletixKidsFragment's injector sets no field.
     */
    public static final class AboutTalletixKidsFragmentSubcomponentFactory
            implements FragmetBuildersModule_ContributeAboutTalletixKidsFragment.AboutTalletixKidsFragmentSubcomponent.Factory {
        @Override
        public final AndroidInjector<AboutTalletixKidsFragment> create(
                AboutTalletixKidsFragment instance) {
            // NullPointerException for null; otherwise a new no-op injector.
            Preconditions.checkNotNull(instance);
            return new AboutTalletixKidsFragmentSubcomponentImpl();
        }
    }

    public static final class AboutTalletixKidsFragmentSubcomponentImpl
            implements FragmetBuildersModule_ContributeAboutTalletixKidsFragment.AboutTalletixKidsFragmentSubcomponent {
        /**
         * Empty body, matching the factory's no-argument construction.
         */
        @Override
        public final void inject(AboutTalletixKidsFragment instance) {
        }
    }

    /**
     * Factory for LinkDeviceFragment, keyed by that class in getMap.
     */
    public static final class LinkDeviceFragmentSubcomponentFactory
            implements FragmetBuildersModule_ContributeLinkDeviceFragment.LinkDeviceFragmentSubcomponent.Factory {
        public final AppComponentImpl appComponent;

        public LinkDeviceFragmentSubcomponentFactory(
                AppComponentImpl appComponent,
                RootTabbarActivitySubcomponentImpl rootTabbarActivitySubcomponentImpl) {
            this.appComponent = appComponent;
        }

        @Override
        public final AndroidInjector<LinkDeviceFragment> create(LinkDeviceFragment instance) {
            // Rejects null with NullPointerException.
            Preconditions.checkNotNull(instance);
            return new LinkDeviceFragmentSubcomponentImpl(appComponent);
        }
    }

    public static final class LinkDeviceFragmentSubcomponentImpl
            implements FragmetBuildersModule_ContributeLinkDeviceFragment.LinkDeviceFragmentSubcomponent {
        public final AppComponentImpl appComponent;

        public LinkDeviceFragmentSubcomponentImpl(AppComponentImpl appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public final void inject(LinkDeviceFragment instance) {
            // Assigns the shared ViewModelFactory.
            instance.viewModelFactory = appComponent.viewModelFactoryProvider.get();
        }
    }

    /**
     * Stateless factory for VideoPlayedErrorFragment, whose injector sets nothing.
     */
    public static final class VideoPlayedErrorFragmentSubcomponentFactory
            implements FragmetBuildersModule_ContributeVideoPlayedErrorFragment.VideoPlayedErrorFragmentSubcomponent.Factory {
        @Override
        public final AndroidInjector<VideoPlayedErrorFragment> create(
                VideoPlayedErrorFragment instance) {
            // A null fragment fails here.
            Preconditions.checkNotNull(instance);
            return new VideoPlayedErrorFragmentSubcomponentImpl();
        }
    }

    public static final class VideoPlayedErrorFragmentSubcomponentImpl
            implements FragmetBuildersModule_ContributeVideoPlayedErrorFragment.VideoPlayedErrorFragmentSubcomponent {
        /**
         * Empty: no field is set.
         */
        @Override
        public final void inject(VideoPlayedErrorFragment instance) {
        }
    }

    /**
     * Factory for TrailerPlayFragment, declared under the TrailerPlayFragmentSubcomponent
     * interface; TrailerPlayViewModel's provider takes no bindings.
     */
    public static final class TrailerPlayFragmentSubcomponentFactory
            implements FragmetBuildersModule_ContributeYoutubePlayFragment.TrailerPlayFragmentSubcomponent.Factory {
        public final AppComponentImpl appComponent;

        public TrailerPlayFragmentSubcomponentFactory(
                AppComponentImpl appComponent,
                RootTabbarActivitySubcomponentImpl rootTabbarActivitySubcomponentImpl) {
            this.appComponent = appComponent;
        }

        @Override
        public final AndroidInjector<TrailerPlayFragment> create(TrailerPlayFragment instance) {
            // NullPointerException for null; a fresh injector otherwise.
            Preconditions.checkNotNull(instance);
            return new TrailerPlayFragmentSubcomponentImpl(appComponent);
        }
    }

    public static final class TrailerPlayFragmentSubcomponentImpl
            implements FragmetBuildersModule_ContributeYoutubePlayFragment.TrailerPlayFragmentSubcomponent {
        public final AppComponentImpl appComponent;

        public TrailerPlayFragmentSubcomponentImpl(AppComponentImpl appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public final void inject(TrailerPlayFragment instance) {
            // Sets the shared ViewModelFactory.
            instance.viewModelFactory = appComponent.viewModelFactoryProvider.get();
        }
    }

    /**
     * Factory for DeleteAccountFragment, created fresh per dispatch.
     */
    public static final class DeleteAccountFragmentSubcomponentFactory
            implements FragmetBuildersModule_ContributeDeleteAccountFragment.DeleteAccountFragmentSubcomponent.Factory {
        public final AppComponentImpl appComponent;

        public DeleteAccountFragmentSubcomponentFactory(
                AppComponentImpl appComponent,
                RootTabbarActivitySubcomponentImpl rootTabbarActivitySubcomponentImpl) {
            this.appComponent = appComponent;
        }

        @Override
        public final AndroidInjector<DeleteAccountFragment> create(DeleteAccountFragment instance) {
            // A null fragment fails here.
            Preconditions.checkNotNull(instance);
            return new DeleteAccountFragmentSubcomponentImpl(appComponent);
        }
    }

    public static final class DeleteAccountFragmentSubcomponentImpl
            implements FragmetBuildersModule_ContributeDeleteAccountFragment.DeleteAccountFragmentSubcomponent {
        public final AppComponentImpl appComponent;

        public DeleteAccountFragmentSubcomponentImpl(AppComponentImpl appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public final void inject(DeleteAccountFragment instance) {
            // Assigns the cached ViewModelFactory.
            instance.viewModelFactory = appComponent.viewModelFactoryProvider.get();
        }
    }

    /**
     * Builds injectors for MobileFAQFragment that set its ViewModel factory.
     */
    public static final class MobileFAQFragmentSubcomponentFactory
            implements FragmetBuildersModule_ContributeMobileFAQFragment.MobileFAQFragmentSubcomponent.Factory {
        /**
         * Stores only the app component.
         */
        public final AppComponentImpl appComponent;

        public MobileFAQFragmentSubcomponentFactory(
                AppComponentImpl appComponent,
                RootTabbarActivitySubcomponentImpl rootTabbarActivitySubcomponentImpl) {
            this.appComponent = appComponent;
        }

        @Override
        public final AndroidInjector<MobileFAQFragment> create(MobileFAQFragment instance) {
            // NullPointerException for null; otherwise a new injector.
            Preconditions.checkNotNull(instance);
            return new MobileFAQFragmentSubcomponentImpl(appComponent);
        }
    }

    public static final class MobileFAQFragmentSubcomponentImpl
            implements FragmetBuildersModule_ContributeMobileFAQFragment.MobileFAQFragmentSubcomponent {
        public final AppComponentImpl appComponent;

        public MobileFAQFragmentSubcomponentImpl(AppComponentImpl appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public final void inject(MobileFAQFragment instance) {
            // The value is the component-wide cached ViewModelFactory.
            instance.viewModelFactory = appComponent.viewModelFactoryProvider.get();
        }
    }

    /**
     * Builds injectors for AddLibraryFAQFragment that set its ViewModel factory.
     */
    public static final class AddLibraryFAQFragmentSubcomponentFactory
            implements FragmetBuildersModule_ContributeAddLibraryFAQFragment.AddLibraryFAQFragmentSubcomponent.Factory {
        /**
         * Stores only the app component.
         */
        public final AppComponentImpl appComponent;

        public AddLibraryFAQFragmentSubcomponentFactory(
                AppComponentImpl appComponent,
                RootTabbarActivitySubcomponentImpl rootTabbarActivitySubcomponentImpl) {
            this.appComponent = appComponent;
        }

        @Override
        public final AndroidInjector<AddLibraryFAQFragment> create(AddLibraryFAQFragment instance) {
            // A null fragment fails here.
            Preconditions.checkNotNull(instance);
            return new AddLibraryFAQFragmentSubcomponentImpl(appComponent);
        }
    }

    public static final class AddLibraryFAQFragmentSubcomponentImpl
            implements FragmetBuildersModule_ContributeAddLibraryFAQFragment.AddLibraryFAQFragmentSubcomponent {
        public final AppComponentImpl appComponent;

        public AddLibraryFAQFragmentSubcomponentImpl(AppComponentImpl appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public final void inject(AddLibraryFAQFragment instance) {
            // Same cached ViewModelFactory as MobileFAQFragment above.
            instance.viewModelFactory = appComponent.viewModelFactoryProvider.get();
        }
    }

    /**
     * VideoSettingsFragment's injector sets no field.
     */
    public static final class VideoSettingsFragmentSubcomponentFactory
            implements FragmetBuildersModule_ContributeVideoSettingsFragment.VideoSettingsFragmentSubcomponent.Factory {
        @Override
        public final AndroidInjector<VideoSettingsFragment> create(VideoSettingsFragment instance) {
            // NullPointerException for null; otherwise a new no-op injector.
            Preconditions.checkNotNull(instance);
            return new VideoSettingsFragmentSubcomponentImpl();
        }
    }

    public static final class VideoSettingsFragmentSubcomponentImpl
            implements FragmetBuildersModule_ContributeVideoSettingsFragment.VideoSettingsFragmentSubcomponent {
        /**
         * Empty body.
         */
        @Override
        public final void inject(VideoSettingsFragment instance) {
        }
    }

    /**
     * VideoQualityFragment's injector sets no field.
     */
    public static final class VideoQualityFragmentSubcomponentFactory
            implements FragmetBuildersModule_ContributeVideoQualityFragment.VideoQualityFragmentSubcomponent.Factory {
        @Override
        public final AndroidInjector<VideoQualityFragment> create(VideoQualityFragment instance) {
            // A null fragment fails here.
            Preconditions.checkNotNull(instance);
            return new VideoQualityFragmentSubcomponentImpl();
        }
    }

    public static final class VideoQualityFragmentSubcomponentImpl
            implements FragmetBuildersModule_ContributeVideoQualityFragment.VideoQualityFragmentSubcomponent {
        /**
         * Empty body.
         */
        @Override
        public final void inject(VideoQualityFragment instance) {
        }
    }

    /**
     * Builds injectors for ProfileFragment that set its ViewModel factory.
     */
    public static final class ProfileFragmentSubcomponentFactory
            implements FragmetBuildersModule_ContributeProfileFragment.ProfileFragmentSubcomponent.Factory {
        /**
         * Stores only the app component.
         */
        public final AppComponentImpl appComponent;

        public ProfileFragmentSubcomponentFactory(
                AppComponentImpl appComponent,
                RootTabbarActivitySubcomponentImpl rootTabbarActivitySubcomponentImpl) {
            this.appComponent = appComponent;
        }

        @Override
        public final AndroidInjector<ProfileFragment> create(ProfileFragment instance) {
            // NullPointerException for null; a new injector otherwise.
            Preconditions.checkNotNull(instance);
            return new ProfileFragmentSubcomponentImpl(appComponent);
        }
    }

    public static final class ProfileFragmentSubcomponentImpl
            implements FragmetBuildersModule_ContributeProfileFragment.ProfileFragmentSubcomponent {
        public final AppComponentImpl appComponent;

        public ProfileFragmentSubcomponentImpl(AppComponentImpl appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public final void inject(ProfileFragment instance) {
            // Shares the cached ViewModelFactory with the other more-section screens.
            instance.viewModelFactory = appComponent.viewModelFactoryProvider.get();
        }
    }

    /**
     * Builds injectors for NpsSurveyFragment that set its ViewModel factory.
     */
    public static final class NpsSurveyFragmentSubcomponentFactory
            implements FragmetBuildersModule_ContributeNpsSurveyFragment.NpsSurveyFragmentSubcomponent.Factory {
        /**
         * Stores only the app component.
         */
        public final AppComponentImpl appComponent;

        public NpsSurveyFragmentSubcomponentFactory(
                AppComponentImpl appComponent,
                RootTabbarActivitySubcomponentImpl rootTabbarActivitySubcomponentImpl) {
            this.appComponent = appComponent;
        }

        @Override
        public final AndroidInjector<NpsSurveyFragment> create(NpsSurveyFragment instance) {
            // A null fragment fails here.
            Preconditions.checkNotNull(instance);
            return new NpsSurveyFragmentSubcomponentImpl(appComponent);
        }
    }

    public static final class NpsSurveyFragmentSubcomponentImpl
            implements FragmetBuildersModule_ContributeNpsSurveyFragment.NpsSurveyFragmentSubcomponent {
        public final AppComponentImpl appComponent;

        public NpsSurveyFragmentSubcomponentImpl(AppComponentImpl appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public final void inject(NpsSurveyFragment instance) {
            // The assigned value is the one DoubleCheck-cached ViewModelFactory.
            instance.viewModelFactory = appComponent.viewModelFactoryProvider.get();
        }
    }

    /**
     * Builder-style injector factory (the module declares a Subcomponent.Builder): the fragment is
     * seeded first, then build() returns the injector that sets its ViewModel factory.
     */
    public static final class CantFindYourPlaceFragmentSubcomponentBuilder
            extends FragmetBuildersModule_ContributeCantFindYourPlaceFragment.CantFindYourPlaceFragmentSubcomponent.Builder {
        /**
         * The app component, passed on to the injector that build() returns.
         */
        public final AppComponentImpl appComponent;

        /**
         * Holds the fragment given to seedInstance(). build() only checks that it was set; the
         * injector is handed the fragment again through inject().
         */
        public CantFindYourPlaceFragment seedInstance;

        public CantFindYourPlaceFragmentSubcomponentBuilder(AppComponentImpl appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public void seedInstance(CantFindYourPlaceFragment instance) {
            // Rejects null at once, so a null seed fails with NullPointerException here rather
            // than later in build().
            this.seedInstance = Preconditions.checkNotNull(instance);
        }

        @Override
        public AndroidInjector<CantFindYourPlaceFragment> build() {
            // checkBuilderRequirement throws IllegalStateException naming
            // CantFindYourPlaceFragment when seedInstance() was never called, so build() without a
            // seed fails.
            Preconditions.checkBuilderRequirement(seedInstance, CantFindYourPlaceFragment.class);
            return new CantFindYourPlaceFragmentSubcomponentImpl(appComponent);
        }
    }

    public static final class CantFindYourPlaceFragmentSubcomponentImpl
            implements FragmetBuildersModule_ContributeCantFindYourPlaceFragment.CantFindYourPlaceFragmentSubcomponent {
        public final AppComponentImpl appComponent;

        public CantFindYourPlaceFragmentSubcomponentImpl(AppComponentImpl appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public final void inject(CantFindYourPlaceFragment instance) {
            // Sets the shared ViewModelFactory on the fragment.
            instance.viewModelFactory = appComponent.viewModelFactoryProvider.get();
        }
    }

    /**
     * Builder-style injector factory, as for CantFindYourPlaceFragment.
     */
    public static final class CantFindRequestSentFragmentSubcomponentBuilder
            extends FragmetBuildersModule_ContributeCantFindRequestSentFragment.CantFindRequestSentFragmentSubcomponent.Builder {
        /**
         * The app component, passed on to the injector that build() returns.
         */
        public final AppComponentImpl appComponent;

        /**
         * Set by seedInstance(); it stays null until then, which is what build() checks.
         */
        public CantFindRequestSentFragment seedInstance;

        public CantFindRequestSentFragmentSubcomponentBuilder(AppComponentImpl appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public void seedInstance(CantFindRequestSentFragment instance) {
            // NullPointerException for a null seed.
            this.seedInstance = Preconditions.checkNotNull(instance);
        }

        @Override
        public AndroidInjector<CantFindRequestSentFragment> build() {
            // IllegalStateException when no fragment was seeded first.
            Preconditions.checkBuilderRequirement(seedInstance, CantFindRequestSentFragment.class);
            return new CantFindRequestSentFragmentSubcomponentImpl(appComponent);
        }
    }

    public static final class CantFindRequestSentFragmentSubcomponentImpl
            implements FragmetBuildersModule_ContributeCantFindRequestSentFragment.CantFindRequestSentFragmentSubcomponent {
        public final AppComponentImpl appComponent;

        public CantFindRequestSentFragmentSubcomponentImpl(AppComponentImpl appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public final void inject(CantFindRequestSentFragment instance) {
            // Assigns the shared ViewModelFactory.
            instance.viewModelFactory = appComponent.viewModelFactoryProvider.get();
        }
    }

    /**
     * Stateless factory for CreateNewPinFragment.
     */
    public static final class CreateNewPinFragmentSubcomponentFactory
            implements FragmetBuildersModule_ContributeCreateNewPinFragment.CreateNewPinFragmentSubcomponent.Factory {
        @Override
        public final AndroidInjector<CreateNewPinFragment> create(CreateNewPinFragment instance) {
            // A null fragment fails here; otherwise a new no-op injector.
            Preconditions.checkNotNull(instance);
            return new CreateNewPinFragmentSubcomponentImpl();
        }
    }

    public static final class CreateNewPinFragmentSubcomponentImpl
            implements FragmetBuildersModule_ContributeCreateNewPinFragment.CreateNewPinFragmentSubcomponent {
        /**
         * Empty: the fragment's fields are left unchanged.
         */
        @Override
        public final void inject(CreateNewPinFragment instance) {
        }
    }
}
