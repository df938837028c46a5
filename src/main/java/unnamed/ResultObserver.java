/*
 * Reacts to each new value of an androidx lifecycle Observer for a tab fragment, and kind 0 reads
 * that value as the RequestState of the memberships screen and branches on its ordinal. Ordinal 1
 * hides the loader and refreshes the root activity's menu and layout. Ordinal 2 copies the domain
 * info into the auth and onboarding view models and navigates to an add-card screen. Ordinal 3
 * rebuilds the membership list from the loaded user, and ordinals 4 and 5 hide the loader and show
 * an error dialog. Ordinal 0, a null value and any other ordinal change nothing.
 */
package unnamed;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.talletix.TalletixApplication;
import com.talletix.R;
import com.talletix.RootTabbarActivity;
import com.talletix.models.DomainInfoModel;
import com.talletix.models.IdentityModel;
import com.talletix.models.UserModel;
import com.talletix.shared_pref.SharedPrefUtils;
import com.talletix.ui.more.MembershipAdapter;
import com.talletix.ui.more.MembershipsFragment;
import com.talletix.utils.DialogHelper;

import java.util.List;
import java.util.Objects;

import org.openapitools.kapi.models.GetInstitutionDto;

import kotlin.jvm.internal.Intrinsics;

public final class ResultObserver implements androidx.lifecycle.Observer<Object> {
    // 0 observes membership request states
    public final int kind;
    public final RootTabFragment fragment;

    /**
     * Kind 0 needs a MembershipsFragment.
     */
    public ResultObserver(RootTabFragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        RootTabFragment rootTabFragment = this.fragment;
        switch (this.kind) {
            case 0:
                MembershipsFragment membershipsFragment = (MembershipsFragment) rootTabFragment;
                RequestState requestState = (RequestState) obj;
                // A null state becomes -1 and matches no branch; a state with ordinal 3, for
                // example, takes the list-rebuilding branch.
                int i2 = requestState == null ? -1 : requestState.ordinal();
                if (i2 == 1) {
                    View view = membershipsFragment.progressBar;
                    // progressBar must already be set; if it is null, the uninitialized-property
                    // exception is thrown under the name "pbLoader" instead of the step being
                    // skipped.
                    if (view != null) {
                        view.setVisibility(View.GONE);
                        // getActivity is cast to the root tab activity without a null check, so
                        // this branch assumes the fragment is attached to that activity.
                        FragmentActivity activity = membershipsFragment.getActivity();
                        ((RootTabbarActivity) activity).updateMenuItemsEnabled();
                        FragmentActivity activity1 = membershipsFragment.getActivity();
                        ((RootTabbarActivity) activity1).refreshLayout();
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("pbLoader");
                        throw null;
                    }
                } else if (i2 == 2) {
                    membershipsFragment.getAuthViewModel();
                    membershipsFragment.getViewModel();
                    // The auth view model gets its domain info from this fragment's view model
                    // before the onboarding view model copies it from the auth one, so this order
                    // matters.
                    membershipsFragment.getAuthViewModel().setDomainInfo(membershipsFragment.getViewModel().getDomainInfo());
                    FragmentActivity activityRequireActivity2 = membershipsFragment.requireActivity();
                    ViewModelProvider.Factory factory = membershipsFragment.viewModelFactory;
                    if (factory == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModelFactory");
                        throw null;
                    }
                    // The provider is scoped to the activity and uses the fragment's factory, so
                    // the onboarding view model obtained here is shared at activity scope.
                    ViewModelProvider viewModelProvider2 = new ViewModelProvider(activityRequireActivity2, factory);
                    String qualifiedName = com.talletix.ui.onboarding.OnboardingViewModel.class.getCanonicalName();
                    if (qualifiedName != null) {
                        // The key follows ViewModelProvider's default-key format, so this returns
                        // the same instance a plain get(Class) would.
                        com.talletix.ui.onboarding.OnboardingViewModel onboardingViewModel = viewModelProvider2.get("androidx.lifecycle.ViewModelProvider.DefaultKey:" + qualifiedName, com.talletix.ui.onboarding.OnboardingViewModel.class);
                        onboardingViewModel.setDomainInfo(membershipsFragment.getAuthViewModel().getDomainInfo());
                        DomainInfoModel domainInfo = membershipsFragment.getViewModel().getDomainInfo();
                        // A publiclibrary institution type picks the first navigation action; null
                        // domain info or any other type picks the second.
                        boolean z = (domainInfo != null ? domainInfo.getInstitutionType() : null) == GetInstitutionDto.InstitutionType.publiclibrary;
                        // Navigation is skipped silently unless the root activity exists.
                        {
                            RootTabbarActivity rootActivity = TalletixApplication.Accessors.getRootTabbarActivity();
                            if (rootActivity != null) {
                                if (z) {
                                    rootActivity.getNavController().navigate(R.id.action_global_to_add_pl_card);
                                } else {
                                    rootActivity.getNavController().navigate(R.id.action_global_to_add_edu);
                                }
                            }
                        }
                    } else {
                        throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
                    }
                } else if (i2 == 3) {
                    UserModel userModel = membershipsFragment.getViewModel().getUser();
                    // The user must already be loaded; a null user throws NullPointerException
                    // before any view changes.
                    Objects.requireNonNull(userModel);
                    View view2 = membershipsFragment.progressBar;
                    if (view2 != null) {
                        view2.setVisibility(View.GONE);
                        membershipsFragment.setSelectedIndex(userModel.getUid());
                        // The list is shown and rebuilt only when the user has a current identity;
                        // otherwise the recycler keeps its earlier visibility and adapter.
                        if (userModel.getCurrentIdentity() != null) {
                            membershipsFragment.getRvLibraries().setVisibility(View.VISIBLE);
                            List<IdentityModel> identityList = userModel.getIdentityList();
                            // Active identities come first; the library name only breaks ties.
                            List<IdentityModel> list = new java.util.ArrayList<>(identityList);
                            // The sort runs on a copy, so the user's identity list is left
                            // unchanged; false sorts before true, so negating isActive puts active
                            // identities first.
                            list.sort(java.util.Comparator.comparing((IdentityModel identity) -> !identity.isActive()).thenComparing(IdentityModel::getDomainName));
                            FragmentActivity activityRequireActivity3 = membershipsFragment.requireActivity();
                            // The activate button of an inactive membership leads to adding the library again.
                            kotlin.jvm.functions.Function0<kotlin.Unit> selectCallback = () -> { new ActionClickListener3(membershipsFragment, 5).onClick(null); return kotlin.Unit.INSTANCE; };
                            // Throws NullPointerException if no selected index has been set,
                            // although the value is not otherwise used here.
                            Objects.requireNonNull(membershipsFragment.getSelectedIndex());
                            kotlin.jvm.functions.Function1<IdentityModel, kotlin.Unit> longClickCallback = identity -> { membershipsFragment.selectMembership(identity); return kotlin.Unit.INSTANCE; };
                            // The adapter receives the sorted copy, so its positions follow the
                            // sorted order, not the user's original list.
                            membershipsFragment.setMembershipAdapter(new MembershipAdapter(activityRequireActivity3, list, selectCallback, longClickCallback));
                            RecyclerView recyclerView = membershipsFragment.getRvLibraries();
                            MembershipAdapter membershipAdapter = membershipsFragment.getMembershipAdapter();
                            if (membershipAdapter == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("membershipAdapter");
                                throw null;
                            }
                            recyclerView.setAdapter(membershipAdapter);
                        }
                        // When the user arrived here from a player error, the flag is cleared
                        // first and then the current identity is selected automatically; a null
                        // current identity throws at this point even though the list step was
                        // skipped.
                        if (TalletixApplication.Accessors.getAppContext().getSharedPreferences("TALLETIX_DATA_STATUS", 0).getBoolean("COMING_FROM_PLAYER_ERR_TO_ADD_LIBRARY", false)) {
                            SharedPrefUtils.Companion.setComingFromPlayerErrToAddLibrary(false);
                            IdentityModel currentIdentity = userModel.getCurrentIdentity();
                            Objects.requireNonNull(currentIdentity);
                            membershipsFragment.selectMembership(currentIdentity);
                        }
                        // The pending-update flag is cleared after every successful load, whether
                        // or not the list was rebuilt.
                        SharedPrefUtils.Companion.setUpdatePending(false);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("pbLoader");
                        throw null;
                    }
                } else if (i2 == 4) {
                    // On this error both preference flags are cleared before the dialog, so the
                    // automatic selection after a player error does not stay pending.
                    SharedPrefUtils.Companion.setUpdatePending(false);
                    SharedPrefUtils.Companion.setComingFromPlayerErrToAddLibrary(false);
                    View view3 = membershipsFragment.progressBar;
                    if (view3 != null) {
                        view3.setVisibility(View.GONE);
                        DialogHelper.showMessageDialog(membershipsFragment.getActivity(), membershipsFragment.getResources().getString(R.string.error), membershipsFragment.getResources().getString(R.string.sorry_experiencing_an_issue));
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("pbLoader");
                        throw null;
                    }
                } else if (i2 == 5) {
                    View view4 = membershipsFragment.progressBar;
                    if (view4 != null) {
                        view4.setVisibility(View.GONE);
                        // Uses requireActivity, which throws if the fragment is detached, whereas
                        // the ordinal 4 branch passes getActivity.
                        DialogHelper.showMessageDialog(membershipsFragment.requireActivity(), membershipsFragment.getResources().getString(R.string.error), "Sorry your membership cannot be changed this time");
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("pbLoader");
                        throw null;
                    }
                }
                break;
            default:
                // The player observes its own play state; only kind 0 is created.
                break;
        }
    }
}
