/*
 * Routes one View click to one of five fragment actions fixed when the listener is built: opening
 * the parental-controls link, opening the current VPN auth method's instruction link, toggling
 * confirm-password visibility, clearing the map search, or starting the trailer flow on a movie
 * detail screen. The listener holds a fragment and an action code. onClick casts the fragment to
 * the type that code implies and calls into it, so the pair chosen at construction decides both
 * what runs and whether the cast succeeds.
 */
package unnamed;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.talletix.TalletixApplication;
import com.talletix.R;
import com.talletix.models.AuthMethodModel;
import com.talletix.models.VPNAuth;
import com.talletix.models.VideoModel;
import com.talletix.utils.DialogHelper;
import com.talletix.utils.FAnalyticsTracker;
import com.talletix.utils.FirebaseAnalyticsEvent;
import com.talletix.ui.home.MovieDetailViewModel;
import com.talletix.ui.home.MovieDetailFragment;
import com.talletix.ui.more.AboutTalletixKidsFragment;
import com.talletix.ui.onboarding.pl.AddPLCardFragment;
import com.talletix.ui.onboarding.pl.FindPLFragment;
import com.talletix.utils.UserFlowOptions;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

/**
 * Click listener that dispatches to one of several fragment actions selected by {@code actionType}.
 */
public final class ClickActionListener implements View.OnClickListener {
    /**
     * Selects the action and the fragment type target must be. 0 needs AboutTalletixKidsFragment, 1
     * AddPLCardFragment, 2 BaseSignUpFragment, 3 FindPLFragment, 4 MovieDetailFragment.
     * Any other value does nothing.
     */
    public final int actionType;
    /**
     * Held for the listener's lifetime and cast anew on every click, so its runtime class must
     * match the fragment type that actionType requires.
     */
    public final Fragment target;

    /**
     * Nothing here checks the pairing of target and actionType; a mismatch only shows up as a
     * ClassCastException on the first click.
     */
    public ClickActionListener(Fragment target, int actionType) {
        this.actionType = actionType;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        String str;
        // Every branch returns on its own; an actionType outside 0 to 4 falls past the switch and
        // the click is ignored.
        switch (this.actionType) {
            case 0:
                TalletixApplication talletixApplication = TalletixApplication.instance;
                TalletixApplication.Accessors.getInstance();
                // The URL comes from the fragment's string resources, so it follows the device
                // locale's resource selection.
                TalletixApplication.openUrl(((AboutTalletixKidsFragment)this.target).getString(R.string.parental_controls_url));
                return;
            case 1:
                AddPLCardFragment addPLCardFragment = (AddPLCardFragment)this.target;
                TalletixApplication talletixApplication2 = TalletixApplication.instance;
                TalletixApplication.Accessors.getInstance();
                // str ends up as the VPN auth method's instruction URL, or null when either the
                // auth method or its VPN part is missing; every path reaches openUrl.
                AuthMethodModel authMethodModel = addPLCardFragment.getCurrentAuthMethod();
                if (authMethodModel != null) {
                    VPNAuth vpnAuthMethod = authMethodModel.getVpnAuthMethod();
                    if (vpnAuthMethod != null) {
                        str = vpnAuthMethod.getInstructionUrl();
                    } else {
                        str = null;
                        TalletixApplication.openUrl(str);
                        return;
                    }
                } else {
                    str = null;
                }
                TalletixApplication.openUrl(str);
                return;
            case 2:
                BaseSignUpFragment baseSignUpFragment = (BaseSignUpFragment)this.target;
                ImageButton imageButton = baseSignUpFragment.btnPasswordConfirmPrivacy;
                // A null button means the lateinit property was never assigned; the Kotlin
                // intrinsic then throws, so the line after it is never reached.
                if (imageButton == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("btnPasswordConfirmPrivacy");
                    throw null;
                }
                // The same button is passed in so the toggle can update its icon along with the
                // confirm-password field.
                baseSignUpFragment.togglePasswordVisibility(imageButton, baseSignUpFragment.getEtPasswordConfirm());
                return;
            case 3:
                FindPLFragment findPLFragment = (FindPLFragment)this.target;
                // Empties the field before resetting the search, so the reset runs against an
                // empty query.
                findPLFragment.getMapSearchEditText().setText("");
                findPLFragment.resetSearch();
                ImageView btnClearMapSearch = findPLFragment.btnClearMapSearch;
                if (btnClearMapSearch != null) {
                    // The clear button is optional; if it is not bound, hiding is skipped instead
                    // of failing.
                    btnClearMapSearch.setVisibility(View.GONE);
                }
                // Focus goes back to the search field so the user can type a new query right away.
                findPLFragment.getMapSearchEditText().requestFocus();
                return;
            case 4:
                MovieDetailFragment movieDetailFragment = (MovieDetailFragment)this.target;
                // Only ordinal 0 continues to the video. 1 shows the cellular-data dialog, 2 the
                // offline dialog, and anything else throws NoWhenBranchMatchedException.
                int ordinal = MovieDetailViewModel.Companion.getNetworkOptions().ordinal();
                if (ordinal == 0) {
                    // With no video loaded, an error message is stored on the view model before
                    // the dialog shows, so the dialog has text to display.
                    if (movieDetailFragment.getViewModel().getVideo() == null) {
                        movieDetailFragment.getViewModel().setErrorMessage(movieDetailFragment.getResources().getString(R.string.failed_to_load_video));
                        movieDetailFragment.showErrorDialog();
                    } else {
                        MovieDetailViewModel viewModel = movieDetailFragment.getViewModel();
                        VideoModel videoItem = movieDetailFragment.getViewModel().getVideo();
                        videoItem.getClass();
                        // The refreshing state is set before the analytics event and the user-flow
                        // dispatch, so the loading state is on while the flow starts.
                        viewModel.setRefreshing(true);
                        // Logs the trailer event with its action and category strings, on every
                        // valid tap whether or not a user flow follows.
                        FAnalyticsTracker.INSTANCE.logEvent(new FirebaseAnalyticsEvent("trailer", "go_trailer", "product"));
                        UserFlowOptions userFlowOptions = viewModel.getUserFlowOptions();
                        // Without user flow options, the tap only sets refreshing and logs the
                        // event.
                        if (userFlowOptions != null) {
                            // The option picks the selection, play, watchlist or share flow.
                            viewModel.handleUserFlow();
                        }
                    }
                } else if (ordinal == 1) {
                    // Title and message both come from resources; the dialog is attached to the
                    // fragment's current activity.
                    DialogHelper.showMessageDialog(movieDetailFragment.getActivity(), movieDetailFragment.getResources().getString(R.string.cellular_data_disabled), movieDetailFragment.getResources().getString(R.string.your_internet_connection_is_currently_over_cellular_data));
                } else if (ordinal == 2) {
                    DialogHelper.showMessageDialog(movieDetailFragment.getActivity(), movieDetailFragment.getResources().getString(R.string.error), movieDetailFragment.getResources().getString(R.string.the_internet_connection_appears_to_be_offline));
                } else {
                    throw new NoWhenBranchMatchedException();
                }
                return;
        }
    }
}
