/*
 * Function adapter for the get-credential flow. invoke casts its argument to Boolean, so any other
 * type throws ClassCastException. It forwards that value, with the stored cancellation signal,
 * executor and listener, to a static lambda in CredentialProviderPlayServicesImpl and returns that
 * call's result.
 */
package unnamed;

import android.os.CancellationSignal;

import androidx.credentials.playservices.CredentialProviderPlayServicesImpl;

import java.util.concurrent.Executor;

public final class GetCredentialInvoker implements UnaryFunction {
    public final android.os.CancellationSignal cancellationSignal;
    public final Executor executor;
    public final Listener callback;

    public GetCredentialInvoker(android.os.CancellationSignal cancellationSignal, Executor executor, Listener callback) {
        this.cancellationSignal = cancellationSignal;
        this.executor = executor;
        this.callback = callback;
    }

    @Override
    public Object invoke(Object obj) {
        Listener listener = this.callback;
        Boolean flag = (Boolean) obj;
        return CredentialProviderPlayServicesImpl.$r8$lambda$pdpGIYvPEfq_hpYnJSMZXGd3BSQ(cancellationSignal, this.executor, listener, flag);
    }
}
