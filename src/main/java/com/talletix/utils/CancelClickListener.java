/*
 * Dialog button handler that only cancels the dialog it belongs to.
 */
package com.talletix.utils;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {

	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
