/*
 * Runs one click action chosen by the fixed actionId, casting the stored target to the fragment
 * that action needs each time a click arrives. Two actions hide the soft keyboard first, using the
 * target's activity and the view that currently holds focus. One then submits a valid form and the
 * other clears the search field's focus. The others toggle password visibility, dismiss a popup
 * and clear a branch selection, navigate to the get-started screen, play a video or show a network
 * dialog, or hide a disclaimer view.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.PopupWindow;

import com.talletix.TalletixApplication;
import com.talletix.R;
import com.talletix.utils.DialogHelper;
import com.talletix.TrailerPlayFragment;
import com.talletix.ui.home.MovieDetailFragment;
import com.talletix.ui.more.MembershipsFragment;
import com.talletix.ui.onboarding.pl.AddPLCardFragment;
import com.talletix.ui.onboarding.pl.FindPLFragment;
import com.talletix.ui.onboarding.pl.FindPLSearchBarFragment;
import com.talletix.ui.home.MovieDetailViewModel;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

/** Click listener that runs one of several screen actions, chosen by {@code actionId}. */
public final class ActionClickListener3 implements View.OnClickListener {
    /**
     * actionId fixes the type of target: 0 AddPLCardFragment, 1 BaseSignUpFragment, 2
     * FindPLFragment, 3 FindPLSearchBarFragment, 5
     * MembershipsFragment, 6 MovieDetailFragment, any other TrailerPlayFragment. A mismatch throws
     * ClassCastException on click.
     */
    public final int actionId;
    /**
     * Held as Object and cast on every click, so a wrong type only shows up when the view is
     * tapped.
     */
    public final Object target;

    public ActionClickListener3(Object target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Stays null unless the fragment returns an activity, so a detached fragment skips the
        // keyboard step but still runs its action.
        Activity activity = null;
        switch (actionId) {
            case 0: {
                AddPLCardFragment addCardFragment = (AddPLCardFragment) target;
                Activity fragmentActivity = addCardFragment.getActivity();
                if (fragmentActivity != null) {
                    activity = fragmentActivity;
                }

                if (activity != null) {
                    // The keyboard is hidden only when some view has focus, because
                    // hideSoftInputFromWindow needs that view's window token; flag 0 asks for no
                    // special hide mode.
                    View currentFocus = activity.getCurrentFocus();
                    if (currentFocus != null) {
                        Object systemService = fragmentActivity.getSystemService("input_method");
                        ((InputMethodManager) systemService)
                                .hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                    }
                }

                // The keyboard is hidden whether or not the form is valid; credentials are
                // submitted only when isFormValid returns true.
                if (addCardFragment.isFormValid()) {
                    addCardFragment.submitCredentials();
                }
                break;
            }
            case 1: {
                BaseSignUpFragment signUpFragment = (BaseSignUpFragment) target;
                ImageButton passwordPrivacyButton = signUpFragment.btnPasswordPrivacy;
                // An unassigned button raises UninitializedPropertyAccessException naming
                // btnPasswordPrivacy instead of passing null to the toggle.
                if (passwordPrivacyButton == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("btnPasswordPrivacy");
                    throw null;
                }

                signUpFragment.togglePasswordVisibility(passwordPrivacyButton, signUpFragment.getEtPassword());
                break;
            }
            case 2: {
                FindPLFragment findPLFragment = (FindPLFragment) target;
                PopupWindow popupWindow = findPLFragment.popupWindow;
                // The popup may never have been created; the branch selection is cleared in either
                // case.
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }

                findPLFragment.clearBranchSelection();
                break;
            }
            case 3: {
                FindPLSearchBarFragment searchBarFragment = (FindPLSearchBarFragment) target;
                // requireActivity throws IllegalStateException when the fragment is not attached,
                // so this action needs an attached fragment.
                Activity requiredActivity = searchBarFragment.requireActivity();
                if (requiredActivity != null) {
                    activity = requiredActivity;
                }

                if (activity != null) {
                    View currentFocus = activity.getCurrentFocus();
                    if (currentFocus != null) {
                        Object systemService = requiredActivity.getSystemService("input_method");
                        ((InputMethodManager) systemService)
                                .hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                    }
                }

                // Focus is cleared after the keyboard step, so the search field gives up focus
                // even when no keyboard was shown.
                searchBarFragment.getEtSearchLibrary().clearFocus();
                break;
            }
            case 5:
                // Navigation needs both an identity on the current user and an available root
                // tab-bar activity; if either is missing, the click does nothing.
                if (((MembershipsFragment) target).getViewModel().getUser().getCurrentIdentity() != null) {
                    if (TalletixApplication.Accessors.getRootTabbarActivity() != null) {
                        MainNavigator.navigateToGetStarted();
                    }
                }
                break;
            case 6: {
                MovieDetailFragment movieDetailFragment = (MovieDetailFragment) target;
                // Ordinal 0 plays the current video, and 1 and 2 show the cellular-data or offline
                // dialog. Any other value throws NoWhenBranchMatchedException.
                switch (MovieDetailViewModel.Companion.getNetworkOptions().ordinal()) {
                    case 0:
                        // The video to play is read from the fragment's view model at click time.
                        movieDetailFragment.playVideo(movieDetailFragment.getViewModel().getVideo());
                        break;
                    case 1:
                        // Both dialogs take their title and message from string resources and are
                        // shown over the fragment's activity.
                        DialogHelper.showMessageDialog(movieDetailFragment.getActivity(), movieDetailFragment.getResources().getString(R.string.cellular_data_disabled), movieDetailFragment.getResources().getString(R.string.your_internet_connection_is_currently_over_cellular_data));
                        break;
                    case 2:
                        DialogHelper.showMessageDialog(movieDetailFragment.getActivity(), movieDetailFragment.getResources().getString(R.string.error), movieDetailFragment.getResources().getString(R.string.the_internet_connection_appears_to_be_offline));
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                break;
            }
            default: {
                // The view is hidden with GONE, so it also stops taking layout space; an
                // unassigned view raises UninitializedPropertyAccessException naming
                // disclaimerView.
                View disclaimerView = ((TrailerPlayFragment) target).getDisclaimerView();
                if (disclaimerView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("disclaimerView");
                    throw null;
                }
                disclaimerView.setVisibility(View.GONE);
            }
        }
    }
}
