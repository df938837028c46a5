/*
 * Dialog button listener for the login flow: a press first notifies the login callbacks through
 * onDialogConfirmed and then cancels the dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.talletix.ui.onboarding.login.LoginFragment.LoginCallbacks;

public final class LoginCancelListener implements DialogInterface.OnClickListener {
    public final LoginCallbacks callback;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        this.callback.onDialogConfirmed();
        // Cancelling after the callback means the callback runs while the dialog is still showing;
        // cancel also fires any cancel listener set on the dialog.
        dialogInterface.cancel();
    }

    public LoginCancelListener(LoginCallbacks callback) {
        super();
        this.callback = callback;
    }
}
