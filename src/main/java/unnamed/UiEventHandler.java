/*
 * Observes a value and dispatches it by kind to one of two fragments held as target. Kind 0 passes
 * each non-null value to a new continue-watching observer. Kind 1 turns a membership result into a
 * success, invalid-code or error dialog on the link-device screen. Any other kind does nothing.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;

import com.talletix.R;
import com.talletix.ui.more.LinkDeviceFragment;
import com.talletix.ui.mylist.ContinueWatchingFragment;
import com.talletix.ui.mylist.ContinueWatchingObserver;
import com.talletix.utils.ContinueWatchingState;
import com.talletix.utils.DialogHelper;

/**
 * Handles a value observed for one of two fragments. kind picks the type target is cast to: 0 is
 * continue-watching and 1 is link-device.
 */
public final class UiEventHandler implements androidx.lifecycle.Observer<Object> {
    public final int kind;
    public final RootTabFragment target;

    public UiEventHandler(RootTabFragment rootTabFragment, int i) {
        this.kind = i;
        this.target = rootTabFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = this.kind;
        int index = -1;
        RootTabFragment rootTabFragment = this.target;
        switch (i) {
            case 0: {
                // The continue-watching screen now handles its states in its own observer.
                if (obj != null) {
                    // A new observer is built for every value, and null values are dropped before
                    // the cast.
                    new ContinueWatchingObserver((ContinueWatchingFragment) rootTabFragment).onChanged((ContinueWatchingState) obj);
                }
                return;
            }
            case 1: {
                LinkDeviceFragment fragment = (LinkDeviceFragment) rootTabFragment;
                MembershipChangeResult membershipChangeResult = (MembershipChangeResult) obj;
                if (membershipChangeResult != null) {
                    // SUCCESS maps to 1, INVALID_CODE to 2 and FAILURE_UNKNOWN to 3; null or any
                    // other result stays -1 and shows no dialog.
                    index = membershipChangeResult == MembershipChangeResult.SUCCESS ? 1 : membershipChangeResult == MembershipChangeResult.INVALID_CODE ? 2 : membershipChangeResult == MembershipChangeResult.FAILURE_UNKNOWN ? 3 : -1;
                }
                if (index != 1) {
                    if (index != 2) {
                        if (index == 3) {
                            // An unknown failure shows the generic error dialog.
                            DialogHelper.showErrorDialog(fragment.getActivity(), fragment.getResources().getString(R.string.error),
                                    fragment.getResources().getString(R.string.sorry_experiencing_an_issue));
                        }
                    } else {
                        // An invalid or already-used code gets its own message dialog.
                        DialogHelper.showMessageDialog(fragment.getActivity(), fragment.getResources().getString(R.string.error),
                                fragment.getResources().getString(R.string.you_have_entered_invalid_code_or_already_activated));
                    }
                } else {
                    androidx.fragment.app.FragmentActivity activity = fragment.getActivity();
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    // The success dialog cannot be cancelled, so OK is the only way out, and it
                    // navigates the root activity up.
                    builder.setTitle(R.string.add_device_success_title)
                            .setMessage(R.string.device_successfully_linked).setCancelable(false)
                            .setNegativeButton(R.string.ok, (dialog, which) -> ((com.talletix.RootTabbarActivity) fragment.requireActivity()).navigateUp());
                    Dialog create = builder.create();
                    // When the fragment is not added or not visible, the dialog is built but never
                    // shown.
                    if (fragment.isAdded() && fragment.isVisible()) {
                        create.show();
                    }
                }
                return;
            }
            default:
                // The video list screen observes its own states; no kind other than 0 and 1 is created.
                return;
        }
    }
}
