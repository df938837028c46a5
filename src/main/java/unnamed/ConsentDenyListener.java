/*
 * Handles a dialog button that records a refusal of geofencing consent through the given callback
 * and then cancels the dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.mapbox.maps.geofencing.MapGeofencingConsent;

public final class ConsentDenyListener implements DialogInterface.OnClickListener {
    public final ConsentHolder consentHolder;
    public final ConsentCallback callback;

    public ConsentDenyListener(ConsentHolder consentHolder, ConsentCallback callback) {
        this.consentHolder = consentHolder;
        this.callback = callback;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        MapGeofencingConsent mapGeofencingConsent = this.consentHolder.consent;
        // The consent is read from the holder at click time, not at construction. While it is
        // still null no refusal is recorded, but the dialog is cancelled either way.
        if (mapGeofencingConsent != null) {
            mapGeofencingConsent.setUserConsent(false, this.callback);
        }
        dialog.cancel();
    }
}
