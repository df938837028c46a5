/*
 * Reacts to account-deletion state updates from the settings flow. One state shows an error
 * dialog, another logs the user out through the host activity, and every other state, including
 * null, is ignored.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;

import com.talletix.RootTabbarActivity;
import com.talletix.ui.more.DeleteAccountFragment;
import com.talletix.ui.more.SettingsViewModel;
import com.talletix.utils.DialogHelper;
import com.talletix.utils.SettingsState;

public final class DeleteAccountStateHandler implements UnaryFunction
{
    public final DeleteAccountFragment fragment;

    public DeleteAccountStateHandler(DeleteAccountFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(final Object o) {
        final SettingsState membershipState = (SettingsState)o;
        // null maps to -1, which matches no case. Ordinal 2 shows the error dialog, ordinal 1 logs
        // out, and all other ordinals do nothing.
        switch ((membershipState == null) ? -1 : membershipState.ordinal()) {
            case 2:
                // requireActivity throws if the fragment is not attached when the state arrives.
                final FragmentActivity activity = this.fragment.requireActivity();
                final String title = this.fragment.getString(com.talletix.R.string.delete_account);
                final SettingsViewModel viewModel = this.fragment.viewModel;
                String message = viewModel.getErrorMessage();
                // Fall back to a generic error text when the view model has none
                if (message == null) {
                    message = this.fragment.getString(com.talletix.R.string.delete_error);
                }
                DialogHelper.showMessageDialog(activity, title, message);
                break;
            case 1:
                final FragmentActivity requireActivity = this.fragment.requireActivity();
                requireActivity.getClass();
                ((RootTabbarActivity)requireActivity).logOut();
                break;
        }
        // Unit is returned on every path, including the ignored states.
        return kotlin.Unit.INSTANCE;
    }
}
