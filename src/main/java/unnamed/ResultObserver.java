package unnamed;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.talletix.TalletixApplication;
import com.talletix.R;
import com.talletix.RootTabbarActivity;
import com.talletix.ui.more.MembershipsFragment;
import com.talletix.ui.player.PlayerFragment;

import java.util.List;
import java.util.Objects;

import org.openapitools.kapi.models.GetInstitutionDto;

/**
 * Routes one observed value to the fragment's handler; kind picks which fragment type `fragment`
 * is cast to, so a mismatched pairing throws ClassCastException on the first value.
 */
public final class ResultObserver implements Callback {
    // 0 observes membership request states, any other value the player's cast state
    public final int kind;
    public final RootTabFragment fragment;

    /**
     * Kind 0 needs a MembershipsFragment; any other kind needs a PlayerFragment.
     */
    public ResultObserver(RootTabFragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override
    public final void onValue(Object obj) {
        RootTabFragment rootTabFragment = this.fragment;
        switch (this.kind) {
            case 0:
                MembershipsFragment membershipsFragment = (MembershipsFragment) rootTabFragment;
                RequestState requestState = (RequestState) obj;
                // A null state maps to -1, which matches no branch, so a null emission changes
                // nothing on screen.
                int i2 = requestState == null ? -1 : MembershipsFragment.StateOrdinalMap.$SwitchMap$unnamed$RequestState[requestState.ordinal()];
                if (i2 == 1) {
                    View view = membershipsFragment.pbLoader;
                    if (view != null) {
                        // 8 is View.GONE; the loader is hidden before the host activity refreshes
                        // its menu and layout.
                        view.setVisibility(8);
                        FragmentActivity activity = membershipsFragment.getActivity();
                        ((RootTabbarActivity) activity).updateMenuItemsEnabled();
                        FragmentActivity activity1 = membershipsFragment.getActivity();
                        ((RootTabbarActivity) activity1).refreshLayout();
                    } else {
                        // The helper is expected to throw; `throw null` still ends the branch with
                        // a NullPointerException if it returns.
                        ObjectUtils.throwUninitialized("pbLoader");
                        throw null;
                    }
                } else if (i2 == 2) {
                    membershipsFragment.getAuthViewModel();
                    membershipsFragment.getViewModel();
                    // The auth model's domain is set first because the onboarding model copies it
                    // from there below.
                    membershipsFragment.getAuthViewModel().selectedDomain = membershipsFragment.getViewModel().domain;
                    FragmentActivity activityRequireActivity2 = membershipsFragment.requireActivity();
                    ViewModelProvider.Factory factory = membershipsFragment.viewModelFactory;
                    if (factory == null) {
                        ObjectUtils.throwUninitialized("viewModelFactory");
                        throw null;
                    }
                    // The model is scoped to the activity's store, not the fragment's, so other
                    // screens of the same activity share this instance.
                    ViewModelStore viewModelStore = activityRequireActivity2.getViewModelStore();
                    CreationExtras creationExtras = ViewModelExtras.defaultExtras(activityRequireActivity2, viewModelStore);
                    ViewModelProvider2 viewModelProvider2 = new ViewModelProvider2(viewModelStore, factory, creationExtras);
                    ClassReference classReference = Reflection.factory.getOrCreateKotlinClass(OnboardingViewModel.class);
                    String qualifiedName = classReference.getQualifiedName();
                    if (qualifiedName != null) {
                        // This key has the same form as ViewModelProvider's default key, so it
                        // resolves to the instance a plain get(OnboardingViewModel) call would
                        // return.
                        OnboardingViewModel onboardingViewModel = (OnboardingViewModel) viewModelProvider2.get(classReference, "androidx.lifecycle.ViewModelProvider.DefaultKey:" + qualifiedName);
                        onboardingViewModel.selectedDomain = membershipsFragment.getAuthViewModel().selectedDomain;
                        DomainInfo domainInfo = membershipsFragment.getViewModel().domain;
                        // A null domain or null institution type counts as not a public library
                        // and leads to the education route.
                        boolean z = (domainInfo != null ? domainInfo.getInstitutionType() : null) == GetInstitutionDto.InstitutionType.publiclibrary;
                        TalletixApplication talletixApplication = TalletixApplication.instance;
                        AppNavigator appNavigator = TalletixApplication.Accessors.getInstance().downloader;
                        // Navigation is skipped silently unless the navigator, its controller and
                        // the root activity all exist.
                        if (appNavigator != null && appNavigator.controller != null) {
                            RootTabbarActivity rootActivity = TalletixApplication.Accessors.getRootTabbarActivity();
                            if (rootActivity != null) {
                                if (z) {
                                    rootActivity.getNavController().navigate(R.id.action_global_to_add_pl_card, null, NavDefaults.options());
                                } else {
                                    rootActivity.getNavController().navigate(R.id.action_global_to_add_edu, null, NavDefaults.options());
                                }
                            }
                        }
                    } else {
                        // Kotlin returns no qualified name for local or anonymous classes, and
                        // such classes can't form a store key.
                        Failures.fail("Local and anonymous classes can not be ViewModels");
                    }
                } else if (i2 == 3) {
                    UserModel userModel = membershipsFragment.getViewModel().user;
                    // A success state with no user throws here.
                    Objects.requireNonNull(userModel);
                    View view2 = membershipsFragment.pbLoader;
                    if (view2 != null) {
                        view2.setVisibility(8);
                        // selectedIndex takes the user's uid and must be non-null, as checked
                        // below before the adapter is built.
                        membershipsFragment.selectedIndex = userModel.getUid();
                        // Without a current identity the list is neither shown nor rebuilt, so any
                        // earlier adapter stays in place.
                        if (userModel.getCurrentIdentity() != null) {
                            // 0 is View.VISIBLE.
                            membershipsFragment.getLibrariesRecycler().setVisibility(0);
                            List<IdentityModel> identityList = userModel.getIdentityList();
                            // Identities are ordered by IsNonInstant first;
                            // IdentitySortSelector(0) only breaks ties.
                            UnaryFunction[] selectors = {new IsNonInstant(), new IdentitySortSelector(0)};
                            List list = ListUtils.sortedWith(new SelectorComparator(selectors), identityList);
                            FragmentActivity activityRequireActivity3 = membershipsFragment.requireActivity();
                            SelectMembershipCallback selectCallback = new SelectMembershipCallback(membershipsFragment);
                            Objects.requireNonNull(membershipsFragment.selectedIndex);
                            MembershipLongClickCallback longClickCallback = new MembershipLongClickCallback(membershipsFragment);
                            membershipsFragment.membershipAdapter = new MembershipAdapter(activityRequireActivity3, list, selectCallback, longClickCallback);
                            RecyclerView recyclerView = membershipsFragment.getLibrariesRecycler();
                            MembershipAdapter membershipAdapter = membershipsFragment.membershipAdapter;
                            if (membershipAdapter == null) {
                                ObjectUtils.throwUninitialized("membershipAdapter");
                                throw null;
                            }
                            recyclerView.setAdapter(membershipAdapter);
                        }
                        DeepLinkPrefs deepLinkPrefs = DeepLinkPrefs.instance;
                        DeepLinkPrefs.Loader.ensureLoaded();
                        // This flag is set when the player error led here, and it asks for the
                        // current identity to be reselected.
                        if (DeepLinkPrefs.prefs.getBoolean("COMING_FROM_PLAYER_ERR_TO_ADD_LIBRARY", false)) {
                            DeepLinkPrefs.Loader.ensureLoaded();
                            // The flag is cleared before selecting, so a later emission of this
                            // state doesn't select again.
                            DeepLinkPrefs.setComingFromPlayerError(false);
                            IdentityModel currentIdentity = userModel.getCurrentIdentity();
                            // If the flag is set while there is no current identity, this throws.
                            Objects.requireNonNull(currentIdentity);
                            membershipsFragment.selectMembership(currentIdentity);
                        }
                        DeepLinkPrefs.Loader.ensureLoaded();
                        // Every successful load clears the refresh request, whether or not the
                        // list was rebuilt.
                        DeepLinkPrefs.setRefreshRequired(false);
                    } else {
                        ObjectUtils.throwUninitialized("pbLoader");
                        throw null;
                    }
                } else if (i2 == 4) {
                    // On failure both flags are cleared, so a failed load is neither retried nor
                    // used to reselect.
                    DeepLinkPrefs deepLinkPrefs = DeepLinkPrefs.instance;
                    DeepLinkPrefs.Loader.ensureLoaded();
                    DeepLinkPrefs.setRefreshRequired(false);
                    DeepLinkPrefs.Loader.ensureLoaded();
                    DeepLinkPrefs.setComingFromPlayerError(false);
                    View view3 = membershipsFragment.pbLoader;
                    if (view3 != null) {
                        view3.setVisibility(8);
                        DialogUtils.showMessage(membershipsFragment.getActivity(), membershipsFragment.getResources().getString(R.string.error), membershipsFragment.getResources().getString(R.string.sorry_experiencing_an_issue));
                    } else {
                        ObjectUtils.throwUninitialized("pbLoader");
                        throw null;
                    }
                } else if (i2 == 5) {
                    View view4 = membershipsFragment.pbLoader;
                    if (view4 != null) {
                        view4.setVisibility(8);
                        // The alert has no listener, so dismissing it leaves the screen as it is.
                        DialogUtils.showAlert(membershipsFragment.requireActivity(), membershipsFragment.getResources().getString(R.string.error), "Sorry your membership cannot be changed this time", null);
                    } else {
                        ObjectUtils.throwUninitialized("pbLoader");
                        throw null;
                    }
                }
                break;
            default:
                PlayerFragment playerFragment = (PlayerFragment) rootTabFragment;
                CastState castState = (CastState) obj;
                // A null cast state maps to -1 and shows no dialog.
                int i3 = castState == null ? -1 : PlayerFragment.SwitchMaps.$SwitchMap$unnamed$CastState[castState.ordinal()];
                if (i3 == 1) {
                    // Ordinal 0 and any ordinal above 5 use the final branch, the same as ordinal
                    // 1.
                    int i4 = playerFragment.getViewModel().errorHandle.ordinal();
                    if (i4 == 1) {
                        playerFragment.showConfirmDialog(playerFragment.getViewModel().errorTitle, playerFragment.getViewModel().errorMessage, true);
                    } else if (i4 == 2) {
                        playerFragment.showConfirmDialog(playerFragment.getViewModel().errorTitle, playerFragment.getViewModel().errorMessage, false);
                    } else if (i4 == 3) {
                        String title = playerFragment.getViewModel().errorTitle;
                        // errorTitle must be non-null; an empty title falls back to the generic
                        // error string.
                        if (title.length() == 0) {
                            title = playerFragment.getResources().getString(R.string.error);
                        }
                        DialogUtils.showSingleButtonDialog(playerFragment.getActivity(), title, playerFragment.getViewModel().errorMessage, playerFragment.getResources().getString(R.string.ok), new PlayerErrorOkListener(playerFragment));
                    } else if (i4 == 4) {
                        DialogUtils.showRetryDialog(playerFragment.getActivity(), new PlayerRetryListener(playerFragment), playerFragment.getViewModel().errorTitle, playerFragment.getViewModel().errorMessage, Boolean.FALSE);
                    } else if (i4 == 5) {
                        DialogUtils.showTwoButtonDialog(playerFragment.getActivity(), playerFragment.getViewModel().errorTitle, playerFragment.getViewModel().errorMessage, playerFragment.getResources().getString(R.string.ok), playerFragment.getResources().getString(R.string.browse_unlimited), new PlayerLayoutAdapter(playerFragment, 2));
                    } else {
                        playerFragment.showConfirmDialog(playerFragment.getViewModel().errorTitle, playerFragment.getViewModel().errorMessage, true);
                    }
                } else if (i3 == 2) {
                    // This branch has no two-button case, so ordinal 5 gets the default confirm
                    // dialog here.
                    int i5 = playerFragment.getViewModel().errorHandle.ordinal();
                    if (i5 == 1) {
                        playerFragment.showConfirmDialog(playerFragment.getViewModel().errorTitle, playerFragment.getViewModel().errorMessage, true);
                    } else if (i5 == 2) {
                        playerFragment.showConfirmDialog(playerFragment.getViewModel().errorTitle, playerFragment.getViewModel().errorMessage, false);
                    } else if (i5 == 3) {
                        // The title is always the generic error string here; the model's
                        // errorTitle is ignored.
                        DialogUtils.showAlert(playerFragment.getActivity(), playerFragment.getResources().getString(R.string.error), playerFragment.getViewModel().errorMessage, new PlayerErrorDismissListener(playerFragment));
                    } else if (i5 == 4) {
                        DialogUtils.showRetryDialog(playerFragment.getActivity(), new PlayerRetryListener(playerFragment), playerFragment.getViewModel().errorTitle, playerFragment.getViewModel().errorMessage, Boolean.FALSE);
                    } else {
                        playerFragment.showConfirmDialog(playerFragment.getViewModel().errorTitle, playerFragment.getViewModel().errorMessage, true);
                    }
                }
                break;
        }
    }
}
