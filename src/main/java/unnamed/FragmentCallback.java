/*
 * A callback that handles an emitted value for one of two fragments, chosen by classId. For id 0
 * it casts the value to a membership-change result for the parental-controls fragment. Depending
 * on that result, it logs out, refreshes the layout, handles a wrong PIN or shows a generic error.
 * For any other id it handles a Boolean for the player fragment, restoring the control view's last
 * position for the current video.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.talletix.R;
import com.talletix.RootTabbarActivity;
import com.talletix.ui.more.ParentalControlsFragment;
import com.talletix.ui.player.PlayerFragment;

public final class FragmentCallback implements Callback {
    public final int classId;
    public final RootTabFragment fragment;

    public FragmentCallback(RootTabFragment rootTabFragment, int i) {
        this.classId = i;
        this.fragment = rootTabFragment;
    }

    @Override
    public final void accept(Object it) {
        switch (this.classId) {
            case 0:
                ParentalControlsFragment parentalFragment = (ParentalControlsFragment) this.fragment;
                MembershipChangeResult result = (MembershipChangeResult) it;
                // A null result maps to -1, which matches none of the branches below, so nothing
                // happens.
                int i = result == null ? -1 : ParentalControlsFragment.WhenMappings.$EnumSwitchMapping$0[result.ordinal()];
                if (i == 1) {
                    // hide the soft keyboard
                    Activity currentActivity = parentalFragment.requireActivity();
                    if (currentActivity != null) {
                        View currentFocus = currentActivity.getCurrentFocus();
                        if (currentFocus != null) {
                            // "input_method" is the system service name for the input method
                            // manager; focus must exist, or there is no window token to hide from.
                            InputMethodManager inputMethodManager = (InputMethodManager) currentActivity.getSystemService("input_method");
                            inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                        }
                    }
                    // The host activity is assumed to be a RootTabbarActivity; any other host
                    // would throw on the cast.
                    FragmentActivity activity = parentalFragment.getActivity();
                    ((RootTabbarActivity) activity).logOut();
                } else if (i == 2) {
                    FragmentActivity activity2 = parentalFragment.getActivity();
                    ((RootTabbarActivity) activity2).refreshLayout();
                } else if (i == 3) {
                    // hide the soft keyboard
                    Activity currentActivity = parentalFragment.requireActivity();
                    if (currentActivity != null) {
                        View currentFocus = currentActivity.getCurrentFocus();
                        if (currentFocus != null) {
                            InputMethodManager inputMethodManager = (InputMethodManager) currentActivity.getSystemService("input_method");
                            inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                        }
                    }
                    DialogUtils.showAlert(parentalFragment.getActivity(), parentalFragment.getResources().getString(R.string.enter_pin), parentalFragment.getResources().getString(R.string.your_pin_wa_entered_incorrectly));
                    parentalFragment.getPinField1().setText("");
                    TextView textView2 = parentalFragment.pinField2;
                    // A null field here raises an uninitialized-property error, so the wrong-PIN
                    // path requires all four PIN views to have been bound.
                    if (textView2 == null) {
                        ObjectUtils.throwUninitialized("parentalControlsPin2");
                        throw null;
                    }
                    textView2.setText("");
                    TextView textView3 = parentalFragment.pinField3;
                    if (textView3 == null) {
                        ObjectUtils.throwUninitialized("parentalControlsPin3");
                        throw null;
                    }
                    textView3.setText("");
                    parentalFragment.getPinField4().setText("");
                    parentalFragment.getPinField1().requestFocus();
                    // Counts consecutive wrong PIN entries. For example, from 2 the count becomes
                    // 3, which shows the forgot-PIN dialog and resets the count to 0 for a fresh
                    // set of attempts.
                    int i2 = parentalFragment.currentPinIndex + 1;
                    parentalFragment.currentPinIndex = i2;
                    if (i2 >= 3) {
                        parentalFragment.showForgotPinDialog();
                        parentalFragment.currentPinIndex = 0;
                    }
                } else if (i == 4) {
                    DialogUtils.showAlert(parentalFragment.getActivity(), parentalFragment.getResources().getString(R.string.error), parentalFragment.getResources().getString(R.string.sorry_experiencing_an_issue));
                }
                return;
            default:
                PlayerFragment playerFragment = (PlayerFragment) this.fragment;
                Boolean value = (Boolean) it;
                // Only a true value acts; the stored position for the current video ID is pushed
                // into the playback controls.
                if (value.booleanValue()) {
                    int videoPositionMs = AuthSession.getInstance().videoPositions.getVideoPositionMs(playerFragment.getViewModel().currentVideo.getVideoId());
                    playerFragment.getPlayerView().getTalletixPlaybackControlView().setCurrentLastPosition(videoPositionMs);
                    return;
                }
                return;
        }
    }
}
