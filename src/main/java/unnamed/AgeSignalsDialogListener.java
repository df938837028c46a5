package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * OK on the splash age dialog. When the store asks for verification, its page for this app is
 * opened (the Amazon Appstore on an Amazon device without Play services); the app then closes,
 * since access stays blocked until the check passes.
 */
public final class AgeSignalsDialogListener implements DialogInterface.OnClickListener {
    public final boolean verificationRequired;
    public final boolean amazonDevice;
    public final Activity activity;

    public AgeSignalsDialogListener(boolean verificationRequired, boolean amazonDevice, Activity activity) {
        this.verificationRequired = verificationRequired;
        this.amazonDevice = amazonDevice;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (verificationRequired) {
            String store = amazonDevice ? "amzn://apps/android?p=" : "market://details?id=";
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(store + activity.getPackageName())));
            } catch (Exception ignored) {
            }
        }
        activity.finish();
    }
}
