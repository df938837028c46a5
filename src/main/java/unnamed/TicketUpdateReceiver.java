/*
 * Handles Cast messages that carry play updates. An updatedTicketsAvailable count is saved on the
 * signed-in identity, posted to the UI thread through TicketCountRunnable, and followed by a
 * content reload. A creditConsumed value of "r" makes the user refresh its identity instead. Any
 * other message is ignored, and errors inside the try go to Sentry instead of propagating.
 */
package unnamed;

import android.app.Activity;

import com.google.android.gms.cast.Cast;
import com.google.android.gms.cast.CastDevice;
import com.talletix.RootTabbarActivity;
import com.talletix.models.IdentityModel;
import com.talletix.models.UserModel;
import com.talletix.utils.AuthService;

import org.json.JSONObject;

public final class TicketUpdateReceiver implements Cast.MessageReceivedCallback {
    public final RootTabbarActivity activity;

    public TicketUpdateReceiver(RootTabbarActivity rootTabbarActivity) {
        this.activity = rootTabbarActivity;
    }

    @Override
    public final void onMessageReceived(CastDevice castDevice, String namespace, String message) {
        RootTabbarActivity activity = this.activity;
        int i = RootTabbarActivity.DEFAULT_FLAG;
        namespace.getClass();
        try {
            JSONObject response = new JSONObject(message).optJSONObject("playUpdateResponse");
            // optInt gives 0 when the key is missing, so only a playUpdateResponse object that
            // carries the count yields one.
            Integer updatedTickets = (response != null && !response.isNull("updatedTicketsAvailable")) ? Integer.valueOf(response.optInt("updatedTicketsAvailable")) : null;
            if (updatedTickets != null) {
                // With no user or identity the count is not saved, but the UI post and the reload
                // still run.
                UserModel currentUser = AuthService.getInstance().user;
                if (currentUser != null) {
                    IdentityModel currentIdentity = currentUser.getCurrentIdentity();
                    if (currentIdentity != null) {
                        currentIdentity.setTicketsAvailable(updatedTickets);
                    }
                }
                AuthService authSession = AuthService.getInstance();
                RootTabbarActivity currentActivity = authSession.activity;
                if (currentActivity != null) {
                    UserModel sessionUser = authSession.user;
                    // The count is read back from the session, so it is null when the session has
                    // no user or identity.
                    Integer tickets = (sessionUser == null || sessionUser.getCurrentIdentity() == null) ? null : authSession.user.getCurrentIdentity().getTicketsAvailable();
                    currentActivity.runOnUiThread(new TicketCountRunnable(17, currentActivity, tickets));
                }
                activity.reloadContent();
                return;
            } else if (java.util.Objects.equals(response != null ? response.optString("creditConsumed") : null, "r")) {
                // This relies on a signed-in user; a null user throws, and the catch below reports
                // it.
                AuthService.getInstance().user.refreshCurrentIdentity();
                return;
            } else {
                return;
            }
        } catch (Throwable error) {
            io.sentry.Sentry.captureException(error);
        }
    }
}
