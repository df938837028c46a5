/*
 * Dialog button listener that cancels the dialog and then calls the callback's onCancel, whichever
 * button was pressed.
 */
package unnamed;

import android.content.DialogInterface;

public final class CancelDialogClickListener implements DialogInterface.OnClickListener {
    public final AuthCallback callback;

    public CancelDialogClickListener(AuthCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        callback.onCancel();
    }
}
