/*
 * Forwards a Play services task failure to a listener on the given executor by wrapping the
 * exception in a FailureRunnable, unless the cancellation check on the stored signal returns true.
 */
package unnamed;

import android.os.CancellationSignal;

import androidx.credentials.playservices.CredentialProviderPlayServicesImpl;

import com.google.android.gms.tasks.OnFailureListener;

import java.util.concurrent.Executor;

public final class CredentialFailureListener implements OnFailureListener {
    public final Listener callback;
    public final CancellationSignal cancellationSignal;
    public final Executor executor;

    public CredentialFailureListener(CancellationSignal cancellationSignal, Executor executor, Listener callback) {
        this.cancellationSignal = cancellationSignal;
        this.executor = executor;
        this.callback = callback;
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public final void onFailure(Exception it) {
        // When CredentialProviderPlayServicesImpl.a.a returns true for the signal, the failure is
        // dropped and the listener is never called.
        if (CredentialProviderPlayServicesImpl.a.a(this.cancellationSignal)) {
            return;
        }
        this.executor.execute(new FailureRunnable(this.callback, it, 0));
        UnitValue unit = UnitValue.INSTANCE;
    }
}
