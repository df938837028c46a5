/*
 * Callback that reacts to events emitted by onboarding view models and updates the owning
 * fragment's views and state. The kind code fixed at construction picks the branch. Kind 0 treats
 * the target as an AddEDUFragment and the value as an EduEvent; any other kind treats them as a
 * FindPLFragment and an OnboardingEvent. Each event re-shows the form, advances the flow, shows an
 * error or message dialog, or writes values into view models and invokes their callbacks. A null
 * event is ignored. Many branches read lateinit fragment fields and fail through
 * NullChecks.throwUninitialized when those fields were never set.
 */
package unnamed;

import android.app.Activity;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.talletix.R;
import com.talletix.RootTabbarActivity;
import com.talletix.ui.onboarding.edu.AddEDUFragment;
import com.talletix.ui.onboarding.pl.FindPLFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.openapitools.kapi.models.KapiErrorResponseDto;

public final class StateObserver implements Callback {
    /**
     * A value of 0 selects the AddEDUFragment path, and any other value selects the FindPLFragment
     * path.
     */
    public final int kind;
    /**
     * Declared as RootTabFragment but cast to the concrete fragment inside accept, so the target
     * must match the kind or a ClassCastException follows on the first event.
     */
    public final RootTabFragment target;
    /**
     * The last search-results RecyclerView that received a scroll listener from this observer. It
     * is compared by reference so that each recycler instance gets one listener.
     */
    private Object scrollRecycler;

    public StateObserver(RootTabFragment rootTabFragment, int i) {
        this.kind = i;
        this.target = rootTabFragment;
    }

    @Override
    public final void accept(Object obj) {
        // Every inner case of kind 0 returns or throws, so control never falls through into the
        // FindPLFragment branch below.
        switch (this.kind) {
            case 0:
                AddEDUFragment this$0 = (AddEDUFragment) this.target;
                EduEvent event = (EduEvent) obj;
                if (event != null) {
                    switch (event) {
                        // Re-shows the form first, then calls onNextClicked; USER_LOGGED_IN,
                        // USEFORM, USE_FORM_API_CALL and USE_FORM_LOGIN call onNextClicked without
                        // showing the form.
                        case FORM_VISIBILITY:
                            this$0.showForm();
                            this$0.onNextClicked();
                            return;
                        // Re-shows the form, then opens an error dialog. requireActivity throws if
                        // the fragment is no longer attached, so this path needs a live host.
                        case FORM_VISIBILITY_ERROR:
                            this$0.showForm();
                            Activity hostActivity = this$0.requireActivity();
                            String errorTitle = this$0.getResources().getString(R.string.error);
                            DialogUtils.showError(hostActivity, errorTitle, this$0.getResources().getString(R.string.sorry_cannot_add_this_university));
                            return;
                        // Assumes the host is a RootTabbarActivity. The navigation controller is
                        // called with navigation_more only while the more tab is selected. Menu
                        // enablement is refreshed either way, and a kind-6 ActivityRunnable is
                        // then posted to the UI thread.
                        case USER_EXISTS_CLEAR:
                            if (((RootTabbarActivity) this$0.getActivity()).getBottomNav().getSelectedItemId() == R.id.more) {
                                ((RootTabbarActivity) this$0.getActivity()).getNavController().b_3.l(R.id.navigation_more, false);
                            }
                            ((RootTabbarActivity) this$0.getActivity()).updateMenuItemsEnabled();
                            RootTabbarActivity rootActivity = (RootTabbarActivity) this$0.getActivity();
                            rootActivity.runOnUiThread(new ActivityRunnable(rootActivity, 6));
                            return;
                        case USER_LOGGED_IN:
                            this$0.onNextClicked();
                            return;
                        case WEB_LOGIN_SUCCESS:
                            this$0.showForm();
                            this$0.showCurrentAuthMethod();
                            return;
                        // Only a non-empty view-model error message leads to
                        // showCurrentAuthMethod. With an empty message the form is shown and
                        // nothing else happens.
                        case SET_PASSWORD_TEXT:
                            this$0.showForm();
                            AuthInstituteViewModel passwordViewModel = this$0.viewModel;
                            if (passwordViewModel == null) {
                                NullChecks.throwUninitialized("viewModel");
                                throw null;
                            }
                            if (!(passwordViewModel.errorMessage.length() == 0)) {
                                AuthInstituteViewModel messageViewModel = this$0.viewModel;
                                if (messageViewModel == null) {
                                    NullChecks.throwUninitialized("viewModel");
                                    throw null;
                                } else {
                                    this$0.showCurrentAuthMethod();
                                    return;
                                }
                            } else {
                                return;
                            }
                        // An empty error message falls back to a generic issue dialog. A non-empty
                        // one is shown as-is in a message dialog, with a SignInCallback bound to
                        // this fragment as its callback.
                        case SHOW_ERROR_MESSAGE:
                            this$0.showForm();
                            AuthInstituteViewModel errorViewModel = this$0.viewModel;
                            if (errorViewModel == null) {
                                NullChecks.throwUninitialized("viewModel");
                                throw null;
                            } else if (errorViewModel.errorMessage.length() == 0) {
                                FragmentActivity currentActivity = this$0.getActivity();
                                String issueTitle = this$0.getResources().getString(R.string.error);
                                DialogUtils.showError(currentActivity, issueTitle, this$0.getResources().getString(R.string.sorry_experiencing_an_issue));
                                return;
                            } else {
                                FragmentActivity dialogActivity = this$0.getActivity();
                                AuthInstituteViewModel dialogViewModel = this$0.viewModel;
                                if (dialogViewModel == null) {
                                    NullChecks.throwUninitialized("viewModel");
                                    throw null;
                                }
                                DialogUtils.showMessageDialog(dialogActivity, dialogViewModel.errorMessage, new AddEDUFragment.SignInCallback(this$0));
                                return;
                            }
                        case SHOW_FORM:
                            this$0.showForm();
                            return;
                        // Events that have no case here are ignored. A default label in the middle
                        // of the switch still matches only unlisted values, because every case
                        // returns.
                        default:
                            return;
                        // Switches the screen to instruction mode. The main container, the
                        // instruction container and the Next button are set to VISIBLE (0). The
                        // username title, password title, both input rows and the verify button
                        // are set to GONE (8).
                        case SHOW_USERNAME:
                            this$0.showForm();
                            this$0.getMainContainer().setVisibility(0);
                            this$0.getUsernameTitle().setVisibility(8);
                            View passwordTitle = this$0.passwordTitle;
                            if (passwordTitle == null) {
                                NullChecks.throwUninitialized("passwordTitle");
                                throw null;
                            }
                            passwordTitle.setVisibility(8);
                            this$0.getLlPass().setVisibility(8);
                            this$0.getLlUsername().setVisibility(8);
                            View instructionContainer = this$0.instructionContainer;
                            if (instructionContainer == null) {
                                NullChecks.throwUninitialized("instructionContainer");
                                throw null;
                            }
                            instructionContainer.setVisibility(0);
                            this$0.getBtnVerify().setVisibility(8);
                            View btnNext = this$0.btnNext;
                            if (btnNext == null) {
                                NullChecks.throwUninitialized("btnNext");
                                throw null;
                            }
                            btnNext.setVisibility(0);
                            // Builds "<use_your><domain name><to_connect_with_talletix>" with only
                            // the domain name in bold. StyleSpan(1) is Typeface.BOLD.
                            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                            spannableStringBuilder.append(this$0.getResources().getString(R.string.use_your));
                            StyleSpan styleSpan = new StyleSpan(1);
                            // The length recorded before the name is appended marks where the bold
                            // span starts. A missing domain or a null name appends an empty
                            // string, which gives a zero-width span and unbolded text.
                            int length = spannableStringBuilder.length();
                            DomainInfo domainInfo = this$0.selectedDomain;
                            String str = "";
                            if (domainInfo != null) {
                                String name = domainInfo.getName();
                                if (name != null) {
                                    str = name;
                                }
                            }
                            spannableStringBuilder.append(str);
                            // Flag 17 is Spanned.SPAN_INCLUSIVE_EXCLUSIVE, so the span covers
                            // exactly the name that was just appended.
                            spannableStringBuilder.setSpan(styleSpan, length, spannableStringBuilder.length(), 17);
                            spannableStringBuilder.append(this$0.getResources().getString(R.string.to_connect_with_talletix));
                            TextView instructionText = this$0.instructionText;
                            if (instructionText == null) {
                                NullChecks.throwUninitialized("instructionText");
                                throw null;
                            }
                            instructionText.setText(spannableStringBuilder);
                            return;
                        case USEFORM:
                            this$0.onNextClicked();
                            return;
                        // Both add-card outcomes are handled the same way. A duplicateCard subcode
                        // shows the server's error message with a LoginCallback; any other
                        // subcode, including null, shows the generic not-recognized error.
                        case USE_FORM_ADDCARD:
                        case USE_FORM_ADDCARD_ERROR:
                            this$0.showForm();
                            AuthInstituteViewModel cardViewModel = this$0.viewModel;
                            if (cardViewModel == null) {
                                NullChecks.throwUninitialized("viewModel");
                                throw null;
                            } else if (cardViewModel.errorSubcode == KapiErrorResponseDto.ErrorSubcode.duplicateCard) {
                                FragmentActivity duplicateActivity = this$0.getActivity();
                                AuthInstituteViewModel duplicateViewModel = this$0.viewModel;
                                if (duplicateViewModel != null) {
                                    DialogUtils.showMessageDialog(duplicateActivity, duplicateViewModel.errorMessage, new AddEDUFragment.LoginCallback(this$0));
                                    return;
                                }
                                NullChecks.throwUninitialized("viewModel");
                                throw null;
                            } else {
                                Activity cardActivity = this$0.requireActivity();
                                String cardErrorTitle = this$0.getResources().getString(R.string.error);
                                DialogUtils.showError(cardActivity, cardErrorTitle, this$0.getResources().getString(R.string.sorry_looks_like_your_university_didnot_recognize_you));
                                return;
                            }
                        case USE_FORM_API_CALL:
                            this$0.onNextClicked();
                            return;
                        case USE_FORM_LOGIN:
                            this$0.onNextClicked();
                            return;
                        // Resets authMethodIndex to 0 and copies the auth view model's
                        // webVersionUrl into the onboarding view model. Only then is onClose
                        // invoked, so the URL is already in place when onClose runs.
                        case USE_FORM_WEB:
                            this$0.authMethodIndex = 0;
                            OnboardingViewModel onboardingViewModel = this$0.onboardingViewModel;
                            if (onboardingViewModel == null) {
                                NullChecks.throwUninitialized("onboardingViewModel");
                                throw null;
                            }
                            AuthInstituteViewModel webViewModel = this$0.viewModel;
                            if (webViewModel == null) {
                                NullChecks.throwUninitialized("viewModel");
                                throw null;
                            }
                            String webVersionUrl = webViewModel.webVersionUrl;
                            onboardingViewModel.webUrl = webVersionUrl;
                            OnboardingViewModel closingViewModel = this$0.onboardingViewModel;
                            if (closingViewModel != null) {
                                closingViewModel.onClose.invoke();
                                return;
                            } else {
                                NullChecks.throwUninitialized("onboardingViewModel");
                                throw null;
                            }
                    }
                } else {
                    return;
                }
            // Reached only for a non-zero kind, because every kind-0 path returns earlier.
            default:
                FindPLFragment findPLFragment = (FindPLFragment) this.target;
                OnboardingEvent event2 = (OnboardingEvent) obj;
                if (event2 != null) {
                    switch (event2) {
                        // Always shows the data layout and plots mapResults. The extra steps run
                        // only when all three hold: searchEvents holds SEARCH_SELECTED, the device
                        // is a tablet, and orientation is 1 (ORIENTATION_PORTRAIT).
                        case HIDE_LOADER:
                            findPLFragment.showDataLayout();
                            findPLFragment.showLocations(findPLFragment.getViewModel().mapResults);
                            if (findPLFragment.getViewModel().searchEvents.d() == PlSearchState.SEARCH_SELECTED && findPLFragment.isTablet && findPLFragment.getResources().getConfiguration().orientation == 1) {
                                // NONE is handed to searchEvents and firstLoad is cleared, so this
                                // block does not repeat for the same selection.
                                findPLFragment.getViewModel().searchEvents.j(PlSearchState.NONE);
                                findPLFragment.getViewModel().firstLoad = false;
                                OnboardingViewModel viewModel = findPLFragment.getViewModel();
                                String query = findPLFragment.getMapSearchEditText().getText().toString();
                                // pending and pendingQuery are set before onSkip is invoked.
                                // SEARCH_NO_LOCATIONS later compares pendingQuery with the search
                                // box text, so this map search text decides whether those results
                                // are applied.
                                viewModel.pending = true;
                                viewModel.pendingQuery = query;
                                viewModel.onSkip.invoke();
                                return;
                            }
                            return;
                        // MAP_NETWORK_ERROR and NETWORK_ERROR run identical steps. They hide the
                        // loader, dismiss the soft keyboard if a view has focus, then show a
                        // generic alert with no callback. The loader container must be initialized
                        // or the branch throws.
                        case MAP_NETWORK_ERROR:
                            findPLFragment.showDataLayout();
                            View loaderContainer = findPLFragment.rlLoaderContainer;
                            if (loaderContainer != null) {
                                loaderContainer.setVisibility(8);
                                Activity hostActivity = findPLFragment.requireActivity();
                                Activity activity = hostActivity instanceof Activity ? hostActivity : null;
                                if (activity != null) {
                                    View currentFocus = activity.getCurrentFocus();
                                    if (currentFocus != null) {
                                        // "input_method" is Context.INPUT_METHOD_SERVICE. The
                                        // keyboard is hidden using the focused view's window
                                        // token, with flags 0.
                                        Object systemService = hostActivity.getSystemService("input_method");
                                        ((InputMethodManager) systemService).hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                                    }
                                }
                                String errorTitle = findPLFragment.getResources().getString(R.string.error);
                                String errorMessage = findPLFragment.getResources().getString(R.string.sorry_we_expected_an_issue);
                                DialogUtils.showAlert(findPLFragment.getActivity(), errorTitle, errorMessage, null);
                                return;
                            }
                            NullChecks.throwUninitialized("rlLoaderContainer");
                            throw null;
                        case NETWORK_ERROR:
                            findPLFragment.showDataLayout();
                            View networkLoaderContainer = findPLFragment.rlLoaderContainer;
                            if (networkLoaderContainer != null) {
                                networkLoaderContainer.setVisibility(8);
                                Activity hostActivity = findPLFragment.requireActivity();
                                Activity activity = hostActivity instanceof Activity ? hostActivity : null;
                                if (activity != null) {
                                    View currentFocus = activity.getCurrentFocus();
                                    if (currentFocus != null) {
                                        // Same keyboard dismissal as the map error: the focused
                                        // view's window token, flags 0.
                                        Object systemService = hostActivity.getSystemService("input_method");
                                        ((InputMethodManager) systemService).hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                                    }
                                }
                                String errorTitle = findPLFragment.getResources().getString(R.string.error);
                                String errorMessage = findPLFragment.getResources().getString(R.string.sorry_we_expected_an_issue);
                                DialogUtils.showAlert(findPLFragment.getActivity(), errorTitle, errorMessage, null);
                                return;
                            }
                            NullChecks.throwUninitialized("rlLoaderContainer");
                            throw null;
                        case ADD_LIBRARY_ERROR_MESSAGE:
                            // Uses requireActivity, so this dialog also needs the fragment to be
                            // attached.
                            Activity libraryActivity = findPLFragment.requireActivity();
                            String libraryErrorTitle = findPLFragment.getResources().getString(R.string.error);
                            DialogUtils.showError(libraryActivity, libraryErrorTitle, findPLFragment.getResources().getString(R.string.sorry_cannot_add_library));
                            return;
                        // Copies the selected domainInfo into the auth view model's membership. It
                        // then clears countryCode and deeplinkUrl to empty strings and invokes
                        // onBackPressed, so those values are reset before the back action runs.
                        case LIBRARY_VISIBILITY:
                            AuthInstituteViewModel authInstituteViewModel = findPLFragment.authViewModel;
                            if (authInstituteViewModel != null) {
                                authInstituteViewModel.membership = findPLFragment.getViewModel().domainInfo;
                                OnboardingViewModel resetViewModel = findPLFragment.getViewModel();
                                resetViewModel.countryCode = "";
                                resetViewModel.deeplinkUrl = "";
                                resetViewModel.onBackPressed.invoke();
                                return;
                            }
                            NullChecks.throwUninitialized("authViewModel");
                            throw null;
                        case SEARCH_NO_LOCATIONS:
                            // Acts only when pendingQuery equals the current search box text,
                            // compared with NullChecks.equalsNullable so that two nulls also
                            // match. Otherwise the event is dropped without any UI change.
                            if (NullChecks.equalsNullable(findPLFragment.getViewModel().pendingQuery, findPLFragment.getSearchEditText().getText().toString())) {
                                View searchLoaderContainer = findPLFragment.rlLoaderContainer;
                                if (searchLoaderContainer == null) {
                                    NullChecks.throwUninitialized("rlLoaderContainer");
                                    throw null;
                                }
                                searchLoaderContainer.setVisibility(8);
                                // Rebuilds sectionList from mapResults, with one LibrarySection
                                // per domain holding its id, its upper-cased name and its
                                // branches. For example, domains "Central" with 3 branches and
                                // "East" with 0 give sections "CENTRAL" with 3 entries and "EAST"
                                // with an empty list.
                                List<Domain> result = findPLFragment.getViewModel().mapResults;
                                findPLFragment.hasSearchResults = true;
                                findPLFragment.locationList = result;
                                ArrayList<OnboardingViewModel.LibrarySection> sectionList = new ArrayList<>();
                                for (Domain domain : findPLFragment.locationList) {
                                    ArrayList sectionData = new ArrayList();
                                    for (Branch branch : domain.getBranches()) {
                                        sectionData.add(branch);
                                    }
                                    String domainId = domain.getDomainId();
                                    String domainName = domain.getName();
                                    // Locale.ROOT keeps upper-casing independent of the device
                                    // locale, so letters such as "i" convert the same way
                                    // everywhere.
                                    String upperCase = domainName.toUpperCase(Locale.ROOT);
                                    sectionList.add(new OnboardingViewModel.LibrarySection(domainId, upperCase, sectionData));
                                }
                                findPLFragment.sectionList = sectionList;
                                // The results list is shown and filled only while firstLoad is
                                // true. The adapter is created on the first pass and updated with
                                // fresh items on later passes.
                                if (findPLFragment.getViewModel().firstLoad) {
                                    findPLFragment.getSearchResultsRecycler().setVisibility(0);
                                    ArrayList items = findPLFragment.buildSearchItems();
                                    LocationSearchAdapter searchAdapter = findPLFragment.searchResultsAdapter;
                                    NoItems noItems = NoItems.INSTANCE;
                                    if (searchAdapter == null) {
                                        // The first adapter is built with the search items,
                                        // NoItems and a reference to onSearchOnlyBranchClicked,
                                        // which acts as its branch-click handler.
                                        findPLFragment.searchResultsAdapter = new LocationSearchAdapter(items, noItems, new FindPLFragmentReference(3, findPLFragment, FindPLFragment.class, "onSearchOnlyBranchClicked", "onSearchOnlyBranchClicked(ILjava/lang/String;Lcom/talletix/models/BranchInfoModel;)V", 0), null);
                                    } else {
                                        searchAdapter.update(items, noItems);
                                    }
                                    findPLFragment.getSearchResultsRecycler().setAdapter(findPLFragment.searchResultsAdapter);
                                    // A ScrollListener wrapping a kind-1 FragmentCallback is
                                    // passed to the recycler's i method only when the recycler
                                    // instance differs from the last one seen. Repeated events on
                                    // the same recycler therefore do not stack listeners.
                                    Object recycler = findPLFragment.getSearchResultsRecycler();
                                    if (recycler != this.scrollRecycler) {
                                        this.scrollRecycler = recycler;
                                        findPLFragment.getSearchResultsRecycler().i(new ScrollListener(findPLFragment.getSearchResultsRecycler(), new FragmentCallback(findPLFragment, 1)));
                                    }
                                }
                                // The result count is refreshed whenever the query matches, even
                                // when firstLoad is false and the list was left untouched.
                                findPLFragment.updateResultCount();
                            }
                            return;
                        default:
                            return;
                    }
                } else {
                    return;
                }
        }
    }
}
