/*
 * Lifecycle observer that reacts to results for one of two fragments, chosen by kind. Onboarding
 * search states drive FindEDUFragment's progress bar, results, dialogs and add-university step.
 * Membership results drive MoreFragment's profile header, kids-mode toggle, layout refresh and
 * error dialogs. Fragment view fields are read directly, and any that is still null raises
 * Kotlin's uninitialized-property exception instead of being skipped. The success path also reads
 * two preference flags and either redirects to memberships or moves accessibility focus.
 */
package unnamed;

import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.talletix.TalletixApplication;
import com.talletix.R;
import com.talletix.RootTabbarActivity;
import com.talletix.ui.more.MoreFragment;
import com.talletix.ui.onboarding.OnboardingViewModel;
import com.talletix.ui.onboarding.edu.FindEDUFragment;
import com.talletix.utils.DialogHelper;
import com.talletix.utils.OnboardingDataState;

import org.openapitools.kapi.models.MembershipDto;

import kotlin.jvm.internal.Intrinsics;

import com.talletix.models.TokenModel;
import com.talletix.models.UserModel;
import com.talletix.shared_pref.SharedPrefUtils;
import com.talletix.ui.more.MoreViewModel;
import com.talletix.utils.DialogHelper;

public final class ResultHandler implements androidx.lifecycle.Observer<Object> {
    // 0 handles FindEDUFragment search states, anything else MoreFragment membership results
    public final int kind;
    /**
     * Held as the common RootTabFragment type and cast to the concrete fragment on every change.
     */
    public final RootTabFragment fragment;

    /**
     * The fragment must be a FindEDUFragment when kind is 0 and a MoreFragment otherwise, or the
     * cast in onChanged throws ClassCastException.
     */
    public ResultHandler(RootTabFragment rootTabFragment, int i) {
        this.kind = i;
        this.fragment = rootTabFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                FindEDUFragment findEDUFragment = (FindEDUFragment) this.fragment;
                // The value is cast according to kind, so feeding this observer the wrong data
                // type fails with ClassCastException.
                OnboardingDataState onboardingEvent = (OnboardingDataState) obj;
                // A null event falls through to the default no-op.
                switch (onboardingEvent == null ? OnboardingDataState.NONE : onboardingEvent) {
                    case EDU_SEARCH_SUCCESS:
                        // A search result is shown only while the query the view model searched
                        // for still equals the text in the search box. A stale result for older
                        // input returns and leaves the progress bar as it is.
                        if (Intrinsics.areEqual(findEDUFragment.getViewModel().getSearchQuery(), findEDUFragment.getSearchInput().getText().toString())) {
                            View view = findEDUFragment.progressBar;
                            if (view != null) {
                                view.setVisibility(View.GONE);
                                findEDUFragment.showResults();
                                return;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("progressBar");
                            // This throw is never reached because the Intrinsics call always
                            // throws; it only marks the end of the branch for the compiler.
                            throw null;
                        }
                        return;
                    case EDU_SEARCH_ERROR:
                        // The progress bar is hidden before the dialog opens, so an uninitialized
                        // bar throws before any dialog appears.
                        View errorProgressBar = findEDUFragment.progressBar;
                        if (errorProgressBar != null) {
                            errorProgressBar.setVisibility(View.GONE);
                            // getActivity may be null if the fragment is detached. requireActivity
                            // in the domain-info error case throws instead.
                            DialogHelper.showMessageDialog(findEDUFragment.getActivity(), findEDUFragment.getResources().getString(R.string.error), findEDUFragment.getResources().getString(R.string.sorry_we_expected_an_issue));
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("progressBar");
                        throw null;
                    case EDU_DOMAIN_INFO_SUCC:
                        // The fourth callback opens the add-university screen.
                        OnboardingViewModel viewModel = findEDUFragment.getViewModel();
                        viewModel.setErrorMessage("");
                        // getOnEduClick() must return a non-null callback. It runs last, after the
                        // error message has been reset to an empty string.
                        viewModel.getOnEduClick().invoke();
                        return;
                    case EDU_DOMAIN_INFO_ERROR:
                        DialogHelper.showErrorDialog(findEDUFragment.requireActivity(), findEDUFragment.getResources().getString(R.string.error), findEDUFragment.getResources().getString(R.string.sorry_cannot_add_this_university));
                        return;
                    default:
                        return;
                }
            default:
                MoreFragment moreFragment = (MoreFragment) this.fragment;
                MembershipChangeResult membershipChangeResult = (MembershipChangeResult) obj;
                // A null result maps to -1 and reaches the default no-op. Otherwise the enum
                // ordinal selects the case, so reordering the MembershipChangeResult constants
                // changes which branch runs.
                switch (membershipChangeResult != null ? membershipChangeResult.ordinal() : -1) {
                    case 1:
                        // The header update below needs pbUserProfile, tvAvatar, tvUsername and
                        // tvEmail to be initialized. The first one that is null throws, and every
                        // later step is skipped.
                        View loader = moreFragment.pbUserProfile;
                        if (loader != null) {
                            loader.setVisibility(View.GONE);
                            MoreViewModel moreViewModel = moreFragment.viewModel;
                            if (moreViewModel == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                throw null;
                            }
                            UserModel userModel = moreViewModel.getUser();
                            // getClass() forces a NullPointerException if the view model has no
                            // user, after the loader is already hidden.
                            userModel.getClass();
                            String firstName = userModel.getFirstName();
                            // The initial is written only for a non-empty first name. With an
                            // empty or null name, the avatar text keeps whatever it showed before.
                            if (firstName != null && firstName.length() != 0) {
                                TextView avatarView = moreFragment.tvAvatar;
                                if (avatarView != null) {
                                    String avatarName = userModel.getFirstName();
                                    avatarName.getClass();
                                    // substring(0, 1) takes the first UTF-16 unit, so a first name
                                    // of "Ann" gives "A".
                                    String initial = avatarName.substring(0, 1);
                                    avatarView.setText(initial);
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("tvAvatar");
                                    throw null;
                                }
                            }
                            TextView avatarBackgroundView = moreFragment.tvAvatar;
                            if (avatarBackgroundView != null) {
                                String backgroundName = userModel.getFirstName();
                                avatarBackgroundView.setBackgroundResource((backgroundName == null || backgroundName.length() == 0) ? R.drawable.bg_avatar_icon : R.drawable.bg_avatar_empty);
                                TextView userNameView = moreFragment.tvUsername;
                                if (userNameView != null) {
                                    userNameView.setText(moreFragment.getResources().getString(R.string.profile_user_name, userModel.getFirstName(), userModel.getLastName()));
                                    TextView userEmailView = moreFragment.tvEmail;
                                    if (userEmailView != null) {
                                        userEmailView.setText(userModel.getEmail());
                                        // With no current identity the library text is set to null
                                        // here, then replaced with membership_no further down.
                                        moreFragment.getTvActiveLibrary().setText(userModel.getCurrentIdentity() != null ? userModel.getCurrentIdentity().getDomainName() : null);
                                        // Any status other than active gets the expired icon,
                                        // including a missing identity, whose status reads as null
                                        // here.
                                        if ((userModel.getCurrentIdentity() != null ? userModel.getCurrentIdentity().getStatus() : null) != MembershipDto.Status.active) {
                                            TextView tvActiveLibrary = moreFragment.getTvActiveLibrary();
                                            tvActiveLibrary.setCompoundDrawablesRelativeWithIntrinsicBounds(TalletixApplication.Accessors.getAppContext().getDrawable(R.drawable.ic_status_expired), null, null, null);
                                        }
                                        // This check runs after the status check, so for a missing
                                        // identity the icon is set twice and the null text is
                                        // replaced with membership_no.
                                        if (userModel.getCurrentIdentity() == null) {
                                            TextView noLibraryView = moreFragment.getTvActiveLibrary();
                                            noLibraryView.setCompoundDrawablesRelativeWithIntrinsicBounds(TalletixApplication.Accessors.getAppContext().getDrawable(R.drawable.ic_status_expired), null, null, null);
                                            moreFragment.getTvActiveLibrary().setText(R.string.membership_no);
                                        }
                                        // Built after all text changes, so the description reads
                                        // the final label, for example the selected_library
                                        // string, ". ", then the domain name or the membership_no
                                        // text.
                                        moreFragment.getTvActiveLibrary().setContentDescription(moreFragment.getResources().getString(R.string.selected_library) + ". " + ((Object) moreFragment.getTvActiveLibrary().getText()));
                                        MoreViewModel currentViewModel = moreFragment.viewModel;
                                        if (currentViewModel == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                            throw null;
                                        }
                                        // Stored on the view model so that the kids-mode toggle
                                        // result can decide whether to prompt through the confirm
                                        // callback.
                                        currentViewModel.setParentalControlsPinOn(userModel.isParentalControlsPinOn());
                                        // Mode 0 is Context.MODE_PRIVATE. If either player-error
                                        // flag in this file is true, the focus handling is skipped
                                        // and the view model is sent to memberships instead.
                                        SharedPreferences preferences = TalletixApplication.Accessors.getAppContext().getSharedPreferences("TALLETIX_DATA_STATUS", 0);
                                        if (!preferences.getBoolean("COMING_FROM_PLAYER_ERR_TO_ADD_LIBRARY", false)) {
                                            if (!preferences.getBoolean("COMING_FROM_PLAYER_ERR_TO_MEMBERSHIP", false)) {
                                                if (TokenModel.getIsKidsModeOn()) {
                                                    View exitButton = moreFragment.btnExitKids;
                                                    if (exitButton != null) {
                                                        // In kids mode, focus goes to the exit-kids button.
                                                        // Event type 8 is
                                                        // AccessibilityEvent.TYPE_VIEW_FOCUSED, so
                                                        // accessibility services are told about the newly
                                                        // focused view.
                                                        exitButton.requestFocus();
                                                        View exitKidsButton = moreFragment.btnExitKids;
                                                        if (exitKidsButton != null) {
                                                            exitKidsButton.sendAccessibilityEvent(8);
                                                            return;
                                                        } else {
                                                            Intrinsics.throwUninitializedPropertyAccessException("btnExitKids");
                                                            throw null;
                                                        }
                                                    }
                                                    Intrinsics.throwUninitializedPropertyAccessException("btnExitKids");
                                                    throw null;
                                                }
                                                ViewGroup recyclerView = moreFragment.recyclerView;
                                                if (recyclerView != null) {
                                                    // Outside kids mode, the list's first child takes
                                                    // focus. An empty list returns without focusing or
                                                    // announcing anything.
                                                    View childAt = recyclerView.getChildAt(0);
                                                    if (childAt != null) {
                                                        childAt.requestFocus();
                                                    }
                                                    if (childAt != null) {
                                                        childAt.sendAccessibilityEvent(8);
                                                        return;
                                                    }
                                                    return;
                                                }
                                                Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
                                                throw null;
                                            }
                                        }
                                        MoreViewModel redirectViewModel = moreFragment.viewModel;
                                        if (redirectViewModel != null) {
                                            redirectViewModel.goToMemberships();
                                            return;
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                            throw null;
                                        }
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException("tvUserEmail");
                                    throw null;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("tvUserName");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("tvAvatar");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("pbLoader");
                        throw null;
                    case 2:
                        // With kids mode on and a parental PIN set, only the confirm callback
                        // runs, and a null callback means nothing happens. Without both
                        // conditions, kids mode is toggled directly.
                        if (TokenModel.getIsKidsModeOn()) {
                            MoreViewModel kidsViewModel = moreFragment.viewModel;
                            if (kidsViewModel == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                throw null;
                            }
                            if (kidsViewModel.getParentalControlsPinOn()) {
                                kotlin.jvm.functions.Function0<kotlin.Unit> pinPrompt = kidsViewModel.getOnConfirmCallback();
                                if (pinPrompt != null) {
                                    pinPrompt.invoke();
                                    return;
                                }
                                return;
                            }
                        }
                        MoreViewModel toggleViewModel = moreFragment.viewModel;
                        if (toggleViewModel != null) {
                            // Passes the negation of the current kids-mode state, so on becomes
                            // off and off becomes on.
                            toggleViewModel.goToKids(null, !TokenModel.getIsKidsModeOn());
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                            throw null;
                        }
                    case 3:
                        // requireActivity throws when the fragment is detached. The cast that
                        // follows throws ClassCastException unless the host is a
                        // RootTabbarActivity.
                        FragmentActivity activity = moreFragment.requireActivity();
                        activity.getClass();
                        ((RootTabbarActivity) activity).refreshLayout();
                        return;
                    case 4:
                        // Both player-error flags are reset through SharedPrefUtils before the
                        // loader is hidden and the error dialog is shown.
                        SharedPrefUtils.Companion.setComingFromPlayerErrToMembership(false);
                        SharedPrefUtils.Companion.setComingFromPlayerErrToAddLibrary(false);
                        View errorLoader = moreFragment.pbUserProfile;
                        if (errorLoader != null) {
                            errorLoader.setVisibility(View.GONE);
                            DialogHelper.showMessageDialog(moreFragment.getActivity(), moreFragment.getResources().getString(R.string.error), moreFragment.getResources().getString(R.string.sorry_experiencing_an_issue));
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("pbLoader");
                        throw null;
                    case 5:
                        // Unlike the other dialogs, this message is a literal string rather than a
                        // resource, and the loader's visibility is left unchanged.
                        DialogHelper.showMessageDialog(moreFragment.getActivity(), moreFragment.getResources().getString(R.string.error), "Sorry your membership cannot be changed this time");
                        return;
                    default:
                        return;
                }
        }
    }
}
