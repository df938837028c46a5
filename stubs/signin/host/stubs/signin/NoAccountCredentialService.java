package stubs.signin;

import android.content.Context;
import android.credentials.GetCredentialException;
import android.credentials.GetCredentialRequest;
import android.credentials.ICredentialManager;
import android.credentials.IGetCredentialCallback;
import android.os.Build;
import android.os.ICancellationSignal;
import android.os.RemoteException;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.shadows.ShadowServiceManager;

/**
 * Stand-in for the host's part: Android's credential service ({@code Context.CREDENTIAL_SERVICE}, which
 * Credential Manager asks on Android 14 and later) on a device with no Google account. Robolectric
 * registers an inert binder for it that never answers, so a request would wait forever; this one
 * answers a sign-in request as the device's service does when no provider holds a credential:
 * {@code TYPE_NO_CREDENTIAL}. Installed for every test application (a Robolectric plugin).
 */
public final class NoAccountCredentialService implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        if (Build.VERSION.SDK_INT >= 34) {
            ShadowServiceManager.addBinderService(Context.CREDENTIAL_SERVICE, ICredentialManager.class, new Service());
        }
    }

    /** The other requests get the empty answers of the interface's default. */
    static final class Service extends ICredentialManager.Default {
        @Override
        public ICancellationSignal executeGetCredential(GetCredentialRequest request, IGetCredentialCallback callback,
                String callingPackage) throws RemoteException {
            callback.onError(GetCredentialException.TYPE_NO_CREDENTIAL, "No credentials available");
            return null;
        }
    }
}
