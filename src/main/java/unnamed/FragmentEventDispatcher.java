/*
 * Routes an observed state value to one of three fragment types, chosen by the type number fixed
 * at construction: 0 handles a PLCardState for AddPLCardFragment, 1 handles a CastState for
 * MovieDetailFragment, and any other number handles a PlayerState for PlayerFragment. The stored
 * RootTabFragment is cast to the matching subclass inside onChanged, so the type and the fragment
 * passed to the constructor must agree, or a ClassCastException follows. Each branch turns the
 * enum into a case label through the fragment's switch map, and a null state becomes -1, which
 * takes no action. The reactions toggle forms and progress, show dialogs, navigate, or resize the
 * player.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;

import androidx.fragment.app.FragmentActivity;

import com.talletix.R;
import com.talletix.RootTabbarActivity;
import com.talletix.ui.home.MovieDetailFragment;
import com.talletix.ui.onboarding.pl.AddPLCardFragment;
import com.talletix.ui.onboarding.pl.AddPLCardFragment.LibraryCardCallback;
import com.talletix.ui.onboarding.pl.AddPLCardFragment.InstitutionUrlCallback;
import com.talletix.ui.player.PlayerFragment;

import org.openapitools.kapi.models.KapiErrorResponseDto;

/**
 * Each instance is one observer bound to one fragment; several instances with different type
 * values share this class instead of each fragment defining its own observer.
 */
public final class FragmentEventDispatcher implements Callback {
    /**
     * Only 0 and 1 are tested; every other value, negative ones included, reaches the player
     * branch.
     */
    public final int type;
    public final RootTabFragment target;

    public FragmentEventDispatcher(RootTabFragment rootTabFragment, int i) {
        this.type = i;
        this.target = rootTabFragment;
    }

    /**
     * Runs once per emitted value and does nothing but cast and dispatch; it keeps no state of its
     * own between calls.
     */
    @Override
    public final void onChanged(Object obj) {
        RootTabFragment rootTabFragment = this.target;
        switch (this.type) {
            case 0:
                AddPLCardFragment addPLCardFragment = (AddPLCardFragment) rootTabFragment;
                PLCardState cardState = (PLCardState) obj;
                // Case labels are positions in the fragment's switch map, not raw ordinals, so
                // reordering the PLCardState enum keeps these branches correct as long as the map
                // is rebuilt.
                switch (cardState == null ? -1 : AddPLCardFragment.SwitchMaps.$SwitchMap$unnamed$PLCardState[cardState.ordinal()]) {
                    case 1:
                        addPLCardFragment.hideProgress();
                        addPLCardFragment.showCardForm();
                        break;
                    case 2:
                        addPLCardFragment.hideProgress();
                        break;
                    case 3:
                        addPLCardFragment.hideProgress();
                        // requireActivity throws IllegalStateException when the fragment is
                        // detached, while the other branches use getActivity, which returns null
                        // instead.
                        DialogUtils.showAlert(addPLCardFragment.requireActivity(), addPLCardFragment.getResources().getString(R.string.error), addPLCardFragment.getResources().getString(R.string.sorry_cannot_add_library));
                        break;
                    case 4: {
                        // When the bottom navigation has the more tab selected, the stack is
                        // popped back to navigation_more and that destination is kept, because the
                        // inclusive argument is false; content is then reloaded on every path.
                        if (((RootTabbarActivity) addPLCardFragment.getActivity()).getBottomNavigationView().getSelectedItemId() == R.id.more) {
                            ((RootTabbarActivity) addPLCardFragment.getActivity()).getNavigationHelper().navController.popBackStack(R.id.navigation_more, false);
                        }
                        ((RootTabbarActivity) addPLCardFragment.getActivity()).reloadContent();
                        Activity rootActivity = (RootTabbarActivity) addPLCardFragment.getActivity();
                        // The ActivityTask is posted through runOnUiThread on the host activity,
                        // so it runs on the main thread even if onChanged was called from another
                        // thread.
                        rootActivity.runOnUiThread(new ActivityTask(rootActivity, 6));
                        break;
                    }
                    case 5:
                        addPLCardFragment.showCardForm();
                        break;
                    case 6:
                        // The retry counter resets, and the card id is copied into the onboarding
                        // view model before onCardAdded runs, so that callback reads the newly
                        // added id.
                        addPLCardFragment.attemptCount = 0;
                        addPLCardFragment.onboardingViewModel.cardId = addPLCardFragment.viewModel.cardId;
                        addPLCardFragment.onboardingViewModel.onCardAdded.invoke();
                        break;
                    case 7: {
                        // Switches from the entry form to the instruction screen by hiding the
                        // card number, PIN and submit views and showing the instruction container
                        // and the next button.
                        addPLCardFragment.getCardNumberLayout().setVisibility(8);
                        addPLCardFragment.getPinLayout().setVisibility(8);
                        addPLCardFragment.instructionContainer.setVisibility(0);
                        addPLCardFragment.getSubmitButton().setVisibility(8);
                        addPLCardFragment.btnNext.setVisibility(0);
                        SpannableStringBuilder builder = new SpannableStringBuilder().append(addPLCardFragment.getResources().getString(R.string.use_your));
                        StyleSpan span = new StyleSpan(1);
                        // The span starts where the library name will go. For example, if use_your
                        // is 9 characters and the name is "City", then start is 9, the length
                        // becomes 13, and the span covers 9 to 13.
                        int start = builder.length();
                        LibraryInfo library = addPLCardFragment.selectedLibrary;
                        String name;
                        // A missing library or name becomes the empty string, so the span then has
                        // start equal to end and the sentence still reads correctly.
                        if (library == null || (name = library.getName()) == null) {
                            name = "";
                        }
                        builder.append(name);
                        // bold span over the library name
                        builder.setSpan(span, start, builder.length(), 17);
                        SpannableStringBuilder instruction = builder.append(addPLCardFragment.getResources().getString(R.string.to_connect_with_talletix));
                        addPLCardFragment.instructionText.setText(instruction);
                        break;
                    }
                    case 8:
                        addPLCardFragment.showCardForm();
                        break;
                    case 9:
                        addPLCardFragment.hideProgress();
                        addPLCardFragment.showPinForm();
                        break;
                    case 10:
                        addPLCardFragment.showCardForm();
                        break;
                    case 11:
                        addPLCardFragment.showCardForm();
                        break;
                    case 12:
                    // Labels 12 and 13 share one path. A duplicate-card error code shows the view
                    // model's message with a LibraryCardCallback action, and any other code shows
                    // a fixed contact-your-library dialog.
                    case 13: {
                        addPLCardFragment.hideProgress();
                        if (addPLCardFragment.viewModel.errorCode == KapiErrorResponseDto.ErrorCode.duplicateCard) {
                            DialogUtils.showMessageWithAction(addPLCardFragment.getActivity(), addPLCardFragment.viewModel.errorMessage, new LibraryCardCallback(addPLCardFragment));
                            break;
                        }
                        FragmentActivity activity = addPLCardFragment.getActivity();
                        InstitutionUrlCallback contactCallback = new InstitutionUrlCallback(addPLCardFragment);
                        // No dialog is built for a finishing activity, because a window cannot be
                        // attached to it.
                        if (activity.isFinishing()) {
                            break;
                        }
                        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
                        // With cancel disabled, the user must tap try again, which only dismisses,
                        // or contact your library, which runs the InstitutionUrlCallback.
                        dialogBuilder.setCancelable(false);
                        dialogBuilder.setMessage(activity.getResources().getString(R.string.there_is_an_issue_with_your_library_account));
                        dialogBuilder.setTitle(activity.getResources().getString(R.string.contact_your_library));
                        dialogBuilder.setPositiveButton(R.string.try_again, new DismissClickListener());
                        dialogBuilder.setNegativeButton(R.string.contact_your_library, new CallbackClickListener(contactCallback));
                        AlertDialog dialog = dialogBuilder.create();
                        try {
                            DialogUtils.show(dialog);
                        } catch (Exception e) {
                            // failures to show the dialog are ignored
                        }
                        break;
                    }
                    case 14:
                        addPLCardFragment.hideProgress();
                        // An empty error message only hides progress; a non-empty one sends the
                        // user back to the PIN form.
                        if (addPLCardFragment.viewModel.errorMessage.length() == 0) {
                            break;
                        }
                        addPLCardFragment.showPinForm();
                        break;
                    case 15:
                        addPLCardFragment.hideProgress();
                        // The fixed sorry_experiencing_an_issue text replaces an empty server
                        // message, so the alert never has a blank body.
                        if (addPLCardFragment.viewModel.errorMessage.length() == 0) {
                            DialogUtils.showAlert(addPLCardFragment.getActivity(), addPLCardFragment.getResources().getString(R.string.error), addPLCardFragment.getResources().getString(R.string.sorry_experiencing_an_issue));
                            break;
                        }
                        DialogUtils.showAlert(addPLCardFragment.getActivity(), addPLCardFragment.getResources().getString(R.string.error), addPLCardFragment.viewModel.errorMessage);
                        break;
                    default:
                        break;
                }
                return;
            case 1:
                MovieDetailFragment movieDetailFragment = (MovieDetailFragment) rootTabFragment;
                CastState castState = (CastState) obj;
                // Only map value 1 looks further into the view model's error type; value 2 reports
                // a lost Chromecast connection, and null or any other value returns silently.
                int i2 = castState == null ? -1 : MovieDetailFragment.SwitchMaps.$SwitchMap$unnamed$CastState[castState.ordinal()];
                if (i2 != 1) {
                    if (i2 == 2) {
                        DialogUtils.showErrorDialog(movieDetailFragment.getActivity(), movieDetailFragment.getResources().getString(R.string.error), movieDetailFragment.getResources().getString(R.string.chromecase_not_connected_please_check_the_connection), null);
                        return;
                    }
                    return;
                }
                // This uses the raw enum ordinal, not a switch map, so the branches depend on the
                // declaration order of errorType. Ordinal 0 and any ordinal above 5 get the same
                // reload confirm as ordinal 1.
                int i3 = movieDetailFragment.getChromeCastViewModel().errorType.ordinal();
                if (i3 == 1) {
                    DialogUtils.showConfirmDialog(movieDetailFragment.getActivity(), new ReloadCallback(movieDetailFragment), movieDetailFragment.getChromeCastViewModel().title, movieDetailFragment.getChromeCastViewModel().message, Boolean.TRUE);
                    return;
                }
                if (i3 == 2) {
                    DialogUtils.showConfirmDialog(movieDetailFragment.getActivity(), new ReloadCallback(movieDetailFragment), movieDetailFragment.getChromeCastViewModel().title, movieDetailFragment.getChromeCastViewModel().message, Boolean.FALSE);
                    return;
                }
                if (i3 == 3) {
                    DialogUtils.showErrorDialog(movieDetailFragment.getActivity(), movieDetailFragment.getResources().getString(R.string.error), movieDetailFragment.getChromeCastViewModel().message, new RetryCallback(movieDetailFragment));
                    return;
                }
                if (i3 == 4) {
                    DialogUtils.showConfirmDialog(movieDetailFragment.getActivity(), new SignInCallback(movieDetailFragment), movieDetailFragment.getChromeCastViewModel().title, movieDetailFragment.getChromeCastViewModel().message, Boolean.FALSE);
                    return;
                } else if (i3 != 5) {
                    DialogUtils.showConfirmDialog(movieDetailFragment.getActivity(), new ReloadCallback(movieDetailFragment), movieDetailFragment.getChromeCastViewModel().title, movieDetailFragment.getChromeCastViewModel().message, Boolean.TRUE);
                    return;
                } else {
                    DialogUtils.showActionDialog(movieDetailFragment.getActivity(), movieDetailFragment.getChromeCastViewModel().title, movieDetailFragment.getChromeCastViewModel().message, movieDetailFragment.getResources().getString(R.string.browse_unlimited), new BrowseCallback(movieDetailFragment));
                    return;
                }
            default:
                PlayerFragment playerFragment = (PlayerFragment) rootTabFragment;
                // Only map value 1 acts; a null state gives -1 and leaves the layout unchanged.
                if ((obj == null ? -1 : PlayerFragment.SwitchMaps.$SwitchMap$unnamed$PlayerState[((PlayerState) obj).ordinal()]) == 1) {
                    // The ratio is width times pixel ratio over height, with 1.0 when the height
                    // is 0 to avoid dividing by zero. For example, width 1600, height 800 and
                    // pixel ratio 1 give 2.
                    playerFragment.getPlayerView().getLayout().setAspectRatio(playerFragment.getViewModel().videoHeight == 0 ? 1.0F : (playerFragment.getViewModel().videoWidth * playerFragment.getViewModel().pixelRatio) / playerFragment.getViewModel().videoHeight);
                    return;
                }
                return;
        }
    }
}
