/*
 * One click listener serves three screens, chosen by kind. Kind 0 resets the find-library screen,
 * kind 1 handles the sign-in/sign-up button of the root tab-bar activity, and any other value runs
 * the settings screen's delete-cancel callback. For kind 1 the button's current text decides the
 * flow. When it reads the log-in string, an onboarding/log_in analytics event named after the
 * current destination is logged and the app navigates to login. Otherwise an onboarding/sign_up
 * event is logged and the app navigates to get started.
 */
package unnamed;

import android.view.View;
import android.widget.PopupWindow;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;

import com.talletix.TalletixApplication;
import com.talletix.R;
import com.talletix.RootTabbarActivity;
import com.talletix.ui.more.SettingsAppFragment;
import com.talletix.ui.onboarding.OnboardingViewModel;
import com.talletix.ui.onboarding.pl.FindPLFragment;
import com.talletix.utils.FAnalyticsTracker;
import com.talletix.utils.FirebaseAnalyticsEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public final class OnboardingClickListener implements View.OnClickListener {
    /**
     * Selects which cast and action onClick applies to target; note the constructor takes target
     * first and kind second.
     */
    public final int kind;
    /**
     * FindPLFragment for kind 0, RootTabbarActivity for kind 1, SettingsAppFragment for anything
     * else; a mismatch throws ClassCastException on click.
     */
    public final Object target;

    public OnboardingClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        String analyticsScreen;
        int id;
        int k = this.kind;
        Object obj = this.target;
        switch (k) {
            case 0:
                FindPLFragment fragment = (FindPLFragment)obj;
                PopupWindow popup = fragment.popupWindow;
                if (popup != null) {
                    popup.dismiss();
                }
                // domainId is set to -1 whether or not a popup was showing.
                fragment.getViewModel().setDomainId(-1);
                fragment.clearBranchSelection();
                break;
            case 1:
                RootTabbarActivity activity = (RootTabbarActivity)obj;
                int flag = RootTabbarActivity.DEFAULT_FLAG;
                // The displayed text is compared with the localized string resource, so both sides
                // come from the same locale.
                Object logInText = activity.getSignInOrSignUp().getText();
                Object loginStr = activity.getResources().getString(R.string.log_in);

                // The flow is chosen by comparing text, not by a state flag. Only text equal to
                // the log_in string takes the log-in path; any other text, including empty text,
                // takes the sign-up path.
                if (Intrinsics.areEqual(logInText, loginStr)) {
                    ViewModelProvider.Factory factory = activity.getViewModelFactory();
                    ViewModelStore store = activity.getViewModelStore();
                    CreationExtras extras = activity.getDefaultViewModelCreationExtras();
                    // These getClass calls are null checks on the store and extras before the
                    // provider is built.
                    store.getClass();
                    extras.getClass();
                    ViewModelProvider provider = new ViewModelProvider(store, factory, extras);
                    KClass vmClass = Reflection.getOrCreateKotlinClass(OnboardingViewModel.class);
                    String name = vmClass.getQualifiedName();
                    // A class without a qualified name, such as a local or anonymous class, throws;
                    // no event is tracked and no navigation happens.
                    if (name != null) {
                        // The key matches the default key ViewModelProvider uses for a class. This
                        // returns the same OnboardingViewModel instance that default lookups in
                        // this activity's store get, or creates it with the activity's factory if
                        // absent.
                        OnboardingViewModel vm = provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(name), OnboardingViewModel.class);
                        NavController controller = activity.getNavController();
                        // Without a current back-stack entry no event is logged, but navigation to
                        // login below still happens.
                        if (controller.getCurrentBackStackEntry() != null) {
                            NavBackStackEntry currentItem = controller.getCurrentBackStackEntry();
                            currentItem.getClass();
                            // Only the destination id is used; the entry is fetched again after
                            // the null check, and getClass guards that second read.
                            id = currentItem.getDestination().getId();

                            FirebaseAnalyticsEvent currentEvent;
                            // The destination id picks the third event field. For example, the
                            // add-library-card screen logs onboarding, log_in,
                            // add_your_library_card, and an unlisted destination logs unknown.
                            if (id == R.id.navigation_getStarted) {
                                currentEvent = new FirebaseAnalyticsEvent("onboarding", "log_in", "get_started");
                            } else {
                                switch (id) {
                                    case R.id.navigation_find_pl:
                                        // isInitialState picks which find-library label is logged.
                                        if (vm.isInitialState$talletix()) {
                                            currentEvent = new FirebaseAnalyticsEvent("onboarding", "log_in", "find_your_public_library_geolocation_off");
                                        } else {
                                            currentEvent = new FirebaseAnalyticsEvent("onboarding", "log_in", "find_your_public_library_reduced_card_view");
                                        }
                                        break;
                                    case R.id.navigation_add_pl_card:
                                        currentEvent = new FirebaseAnalyticsEvent("onboarding", "log_in", "add_your_library_card");
                                        break;
                                    case R.id.navigation_find_edu:
                                        currentEvent = new FirebaseAnalyticsEvent("onboarding", "log_in", "find_your_university");
                                        break;
                                    case R.id.navigation_add_edu:
                                        currentEvent = new FirebaseAnalyticsEvent("onboarding", "log_in", "add_your_university_login");
                                        break;
                                    case R.id.navigation_add_card_webview:
                                        currentEvent = new FirebaseAnalyticsEvent("onboarding", "log_in", "add_your_university_login_webview");
                                        break;
                                    case R.id.navigation_create_account:
                                        // The label depends on enum ordinals: 1 gives
                                        // create_your_account_pl, 2 create_your_account_edu,
                                        // anything else "unknown". Reordering OnboardingOptions
                                        // constants changes what is logged.
                                        int pathOrd = vm.getOnboardingOption$talletix().ordinal();
                                        if (pathOrd != 1) {
                                            if (pathOrd != 2) {
                                                analyticsScreen = "unknown";
                                            } else {
                                                analyticsScreen = "create_your_account_edu";
                                            }
                                        } else {
                                            analyticsScreen = "create_your_account_pl";
                                        }

                                        currentEvent = new FirebaseAnalyticsEvent("onboarding", "log_in", analyticsScreen);
                                        break;
                                    default:
                                        currentEvent = new FirebaseAnalyticsEvent("onboarding", "log_in", "unknown");
                                        break;
                                }
                            }
                            // Logged before navigating, so the event records the screen the user
                            // is leaving.
                            FAnalyticsTracker.INSTANCE.logEvent(currentEvent);
                        }

                        TalletixApplication app = TalletixApplication.instance;
                        // The navigator comes from the downloader field of the instance returned
                        // by TalletixApplication.Accessors.getInstance(); getClass throws
                        // NullPointerException if that field is null.
                        AppNavigator nav = TalletixApplication.Accessors.getInstance().downloader;
                        nav.getClass();
                        MainNavigator mainNav = nav.mainNavigator;
                        mainNav.navigateToLogin();
                    } else {
                        throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
                    }
                } else {
                    // The sign-up path mirrors the log-in path but needs no view model; only the
                    // forgot-password and login destinations get named labels.
                    NavController controller = activity.getNavController();
                    if (controller.getCurrentBackStackEntry() != null) {
                        NavBackStackEntry currentItem = controller.getCurrentBackStackEntry();
                        currentItem.getClass();
                        id = currentItem.getDestination().getId();

                        FirebaseAnalyticsEvent currentEvent;
                        if (id == R.id.navigation_forgot_password) {
                            currentEvent = new FirebaseAnalyticsEvent("onboarding", "sign_up", "forgot_password");
                        } else if (id != R.id.navigation_login) {
                            currentEvent = new FirebaseAnalyticsEvent("onboarding", "sign_up", "unknown");
                        } else {
                            currentEvent = new FirebaseAnalyticsEvent("onboarding", "sign_up", "log_in");
                        }

                        FAnalyticsTracker.INSTANCE.logEvent(currentEvent);
                    }

                    TalletixApplication app = TalletixApplication.instance;
                    AppNavigator nav = TalletixApplication.Accessors.getInstance().downloader;
                    nav.getClass();
                    // mainNavigator is only null-checked, because navigateToGetStarted is static
                    // and needs no instance.
                    nav.mainNavigator.getClass();
                    MainNavigator.navigateToGetStarted();
                }
                break;
            default:
                // For the default kind, the settings view model must already be assigned;
                // otherwise an uninitialized-property exception is thrown and no callback runs.
                com.talletix.ui.more.SettingsViewModel vm = ((SettingsAppFragment)obj).viewModel;
                if (vm != null) {
                    Function0<Unit> onCancel = vm.getOnDeleteCancelCallback();
                    // A null callback throws NullPointerException here, before invoke.
                    onCancel.getClass();
                    onCancel.invoke();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                break;
        }
    }
}
