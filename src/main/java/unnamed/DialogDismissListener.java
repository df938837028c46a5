/*
 * Click handler that dismisses the AlertDialog it was built with, whatever view was clicked.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

public final class DialogDismissListener implements View.OnClickListener {
	public final AlertDialog dialog;

	public DialogDismissListener(AlertDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		dialog.dismiss();
	}
}
