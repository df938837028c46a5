package unnamed;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.talletix.TalletixApplication;
import com.talletix.R;
import com.talletix.ui.home.MovieDetailFragment;
import com.talletix.ui.more.AboutTalletixKidsFragment;
import com.talletix.ui.onboarding.pl.AddPLCardFragment;
import com.talletix.ui.onboarding.pl.FindPLFragment;
import com.talletix.ui.player.PlayerFragment;
import com.talletix.utils.UserFlowOptions;

/**
 * Click listener that dispatches to one of several fragment actions selected by {@code actionType}.
 */
public final class ClickActionListener implements View.OnClickListener {
    /**
     * Selects the action and the fragment type target must be. 0 needs AboutTalletixKidsFragment, 1
     * AddPLCardFragment, 2 BaseSignUpFragment, 3 FindPLFragment, 4 MovieDetailFragment, and any
     * other value PlayerFragment.
     */
    public final int actionType;
    public final RootTabFragment target;

    public ClickActionListener(RootTabFragment target, int actionType) {
        this.actionType = actionType;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        String str;
        // Each case casts target to its fragment type, so a mismatched actionType throws
        // ClassCastException on click.
        switch (this.actionType) {
            case 0:
                TalletixApplication talletixApplication = TalletixApplication.instance;
                TalletixApplication.Accessors.getInstance();
                TalletixApplication.openUrl(((AboutTalletixKidsFragment)this.target).getString(R.string.parental_controls_url));
                return;
            case 1:
                AddPLCardFragment addPLCardFragment = (AddPLCardFragment)this.target;
                TalletixApplication talletixApplication2 = TalletixApplication.instance;
                TalletixApplication.Accessors.getInstance();
                // When there is no auth method or no VPN method, openUrl is still called, with
                // null.
                AuthMethodModel authMethodModel = addPLCardFragment.currentAuthMethod;
                if (authMethodModel != null) {
                    VpnAuthMethod vpnAuthMethod = authMethodModel.getVpnAuthMethod();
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
                // An unbound button ends the click with an exception, so the toggle never receives
                // null.
                if (imageButton == null) {
                    ObjectUtils.throwUninitialized("btnPasswordConfirmPrivacy");
                    throw null;
                }
                baseSignUpFragment.togglePasswordVisibility(imageButton, baseSignUpFragment.getEtPasswordConfirm());
                return;
            case 3:
                FindPLFragment findPLFragment = (FindPLFragment)this.target;
                // Clears the text and resets the search before hiding the clear button. Focus
                // returns to the field last.
                findPLFragment.getMapSearchEditText().setText("");
                findPLFragment.resetSearch();
                ImageView btnClearMapSearch = findPLFragment.btnClearMapSearch;
                if (btnClearMapSearch != null) {
                    // 8 is View.GONE.
                    btnClearMapSearch.setVisibility(8);
                }
                findPLFragment.getMapSearchEditText().requestFocus();
                return;
            case 4:
                MovieDetailFragment movieDetailFragment = (MovieDetailFragment)this.target;
                movieDetailFragment.getViewModel();
                // Only ordinal 0 continues to the video. 1 shows the cellular-data dialog, 2 the
                // offline dialog, and anything else goes to ErrorHandler.e().
                int ordinal = MovieDetailViewModel.getNetworkType().ordinal();
                if (ordinal == 0) {
                    if (movieDetailFragment.currentVideo == null) {
                        // The message is stored on the view model before showErrorDialog is
                        // called.
                        movieDetailFragment.getViewModel().errorMessage = movieDetailFragment.getResources().getString(R.string.failed_to_load_video);
                        movieDetailFragment.showErrorDialog();
                    } else {
                        MovieDetailViewModel viewModel = movieDetailFragment.getViewModel();
                        VideoItem videoItem = movieDetailFragment.currentVideo;
                        // getClass() here acts as a null check and throws NullPointerException on
                        // null.
                        videoItem.getClass();
                        // Refreshing is flagged and the trailer event logged before any callback
                        // runs. This happens even when no flow option matches below.
                        viewModel.isRefreshing = true;
                        Analytics.tracker.logEvent("trailer", EventParams.a("Action", "go_trailer", "Label", "product"));
                        UserFlowOptions userFlowOptions = viewModel.userFlowOptions;
                        if (userFlowOptions != null) {
                            // Values 1 to 4 pick the selection, play, watchlist or share callback.
                            // A null option or any other value invokes nothing.
                            int i2 = MovieDetailViewModel.UserFlowOptionsMap.$SwitchMap$com$talletix$utils$UserFlowOptions[userFlowOptions.ordinal()];
                            if (i2 == 1) {
                                UnaryFunction<VideoItem, Unit> unaryFunction = viewModel.onVideoItemSelected;
                                unaryFunction.getClass();
                                unaryFunction.invoke(videoItem);
                            } else if (i2 == 2) {
                                UnaryFunction<VideoItem, Unit> unaryFunction2 = viewModel.onPlayClicked;
                                unaryFunction2.getClass();
                                unaryFunction2.invoke(videoItem);
                            } else if (i2 == 3) {
                                UnaryFunction<VideoItem, Unit> unaryFunction3 = viewModel.onWatchlistClicked;
                                unaryFunction3.getClass();
                                unaryFunction3.invoke(videoItem);
                            } else if (i2 == 4) {
                                UnaryFunction<VideoItem, Unit> unaryFunction4 = viewModel.onShareClicked;
                                unaryFunction4.getClass();
                                unaryFunction4.invoke(videoItem);
                            }
                        }
                    }
                } else if (ordinal == 1) {
                    DialogUtils.e(movieDetailFragment.getActivity(), movieDetailFragment.getResources().getString(R.string.cellular_data_disabled), movieDetailFragment.getResources().getString(R.string.your_internet_connection_is_currently_over_cellular_data), null);
                } else if (ordinal == 2) {
                    DialogUtils.e(movieDetailFragment.getActivity(), movieDetailFragment.getResources().getString(R.string.error), movieDetailFragment.getResources().getString(R.string.the_internet_connection_appears_to_be_offline), null);
                } else {
                    ErrorHandler.e();
                }
                return;
            default:
                // Default handles every actionType other than 0 to 4.
                PlayerFragment playerFragment = (PlayerFragment)this.target;
                playerFragment.getTimerLayout().setVisibility(8);
                playerFragment.getViewModel().J(true);
                playerFragment.getViewModel().m.j(Boolean.FALSE);
                // With F null, only the timer is hidden and the two view-model updates above are
                // applied.
                if (playerFragment.getViewModel().F != null) {
                    playerFragment.getViewModel().F.s(0L);
                    playerFragment.getViewModel().F.h(false);
                    return;
                }
                return;
        }
    }
}
