package unnamed;

import androidx.fragment.app.FragmentActivity;

import com.talletix.RootTabbarActivity;
import com.talletix.ui.more.DeleteAccountFragment;

public final class DeleteAccountStateHandler implements UnaryFunction
{
    public final DeleteAccountFragment fragment;

    public DeleteAccountStateHandler(DeleteAccountFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(final Object o) {
        final MembershipState membershipState = (MembershipState)o;
        // A null state maps to -1, so nothing happens. Unit is returned for every state.
        switch ((membershipState == null) ? -1 : DeleteAccountFragment.MembershipStateMapping.$EnumSwitchMapping$0[membershipState.ordinal()]) {
            case 2:
                final FragmentActivity activity = this.fragment.requireActivity();
                final String title = this.fragment.getString(com.talletix.R.string.delete_account);
                final StatefulCallbackViewModel viewModel = this.fragment.viewModel;
                String message = viewModel.message;
                // Fall back to a generic error text when the view model has none
                if (message == null) {
                    message = this.fragment.getString(com.talletix.R.string.delete_error);
                }
                DialogUtils.show(activity, title, message, null);
                break;
            case 1:
                // The activity must be a RootTabbarActivity, or the cast throws.
                final FragmentActivity requireActivity = this.fragment.requireActivity();
                requireActivity.getClass();
                ((RootTabbarActivity)requireActivity).logOut();
                break;
        }
        return Unit.INSTANCE;
    }
}
